/*
 * Stand-in for the Facebook Graph API page endpoints the newsfeed reads (Facebook's servers are
 * outside this project): HTTPS on 127.0.0.1 with the same certificate as EventsApiServer, from a
 * data folder <dataDir>/<pageId>/{page.json, posts.json, image files}, read on every request.
 *
 * Start: java -cp <classes>:<jackson jars> stubs.api.GraphApiServer [port=8444] [dataDir=stubs/graph-data]
 * (working directory the project folder), or in-process with GraphApiServer.start(port, dataDir).
 *
 * A leading version segment ("/v2.10/") is accepted and ignored, as are fields and access_token.
 *   GET /{pageId}                         -> {"id","name","picture":{"data":{"url"}}}
 *   GET /{pageId}/posts?limit&since&after -> {"data":[{"id","message","created_time","full_picture",
 *                                            "permalink_url","from":{"name"}}],"paging":{"next"}}
 *                                            newest first, created after since; no "next" on the last page
 *   GET /{pageId}/{file}                  -> an image file of the page folder (picture, full_picture)
 * page.json "picture" and posts.json "full_picture" name files of the folder; created_time uses
 * the "today-N HH:mm:ss" form of EventsApiServer (UTC) and is sent as 2026-12-01T10:00:00+0000.
 */
package stubs.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GraphApiServer {

    private static final DateTimeFormatter GRAPH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    private final HttpsServer server;
    private final Path dataDir;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8444;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/graph-data");
        GraphApiServer graph = start(port, dir);
        System.out.println("Graph API stand-in: https://127.0.0.1:" + graph.getPort() + "/ from " + dir.toAbsolutePath());
    }

    public static GraphApiServer start(int port, Path dataDir) throws IOException {
        return new GraphApiServer(port, dataDir);
    }

    private GraphApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = EventsApiServer.https(port, exchange -> EventsApiServer.answer(exchange, route(exchange)));
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private EventsApiServer.Reply route(HttpExchange exchange) throws IOException {
        String[] s = EventsApiServer.segments(exchange.getRequestURI());
        if (s.length > 0 && s[0].matches("v\\d+(\\.\\d+)?")) s = Arrays.copyOfRange(s, 1, s.length);
        if (s.length == 0 || !s[0].matches("[\\w.-]+") || !Files.isDirectory(dataDir.resolve(s[0]))) return null;
        Path page = dataDir.resolve(s[0]);
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/" + s[0] + "/";
        if (s.length == 1) {
            ObjectNode out = (ObjectNode) EventsApiServer.read(page.resolve("page.json"));
            String picture = base + out.path("picture").asText();
            out.putObject("picture").putObject("data").put("url", picture);
            return EventsApiServer.json(out);
        }
        if (s.length != 2) return null;
        if (!s[1].equals("posts")) {
            String name = s[1].toLowerCase();
            if (!s[1].matches("[\\w.-]+") || !(name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"))) return null;
            return EventsApiServer.file(page.resolve(s[1]), name.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        Map<String, String> q = new TreeMap<>(EventsApiServer.query(exchange.getRequestURI()));
        long since = Long.parseLong(q.getOrDefault("since", "0"));
        List<ObjectNode> posts = new ArrayList<>();
        for (JsonNode p : EventsApiServer.read(page.resolve("posts.json"))) {
            ObjectNode out = EventsApiServer.output(p, ZoneOffset.UTC);
            LocalDateTime created = LocalDateTime.parse(out.get("created_time").asText(), EventsApiServer.DATE_TIME);
            if (created.toEpochSecond(ZoneOffset.UTC) <= since) continue;
            out.put("created_time", created.atOffset(ZoneOffset.UTC).format(GRAPH_TIME));
            if (out.has("full_picture")) out.put("full_picture", base + out.get("full_picture").asText());
            posts.add(out);
        }
        posts.sort(Comparator.comparing((ObjectNode p) -> p.get("created_time").asText()).reversed());
        int after = Integer.parseInt(q.getOrDefault("after", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "25"));
        ObjectNode result = EventsApiServer.JSON.createObjectNode();
        ArrayNode data = result.putArray("data");
        posts.stream().skip(after).limit(limit).forEach(data::add);
        ObjectNode paging = result.putObject("paging");
        if (after + limit < posts.size()) {
            q.put("after", String.valueOf(after + limit));
            StringBuilder next = new StringBuilder(base + "posts");
            char sep = '?';
            for (Map.Entry<String, String> e : q.entrySet()) {
                next.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
                sep = '&';
            }
            paging.put("next", next.toString());
        }
        return EventsApiServer.json(result);
    }
}
