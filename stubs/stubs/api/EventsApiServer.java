/*
 * Stand-in for the organisers' events API (their server is not in this repository): a small HTTPS
 * server on 127.0.0.1 serving the REST surface the app calls from a data folder, read again on
 * every request so a run can change answers by changing files.
 *
 * Start: java -cp <classes>:<jackson jars> stubs.api.EventsApiServer [port=8443] [dataDir=stubs/api-data]
 * (working directory the project folder, where stubs/api-tls/server.p12 is found), or in-process with
 * EventsApiServer.start(port, dataDir) (port 0 = any free port).
 *
 * Data folder: programs.json (a "private" programme is left out of api/programs and reached by
 * its id or topic), programs/<id>/{categories,locations,presenters,events}.json, notifications.json
 * (per topic and "lang"), tags.json ({"<lang>":[…]}), tags/<id>.png, and per programme logo.png,
 * map.jpeg, program-image.png, categories/<c>.png, events/<e>/*.png. Events name their location,
 * category, moderator and presenters by id. Every text "today", "today+N" or "today-N", optionally
 * followed by " HH:mm:ss", is turned into that date (programme data in the programme's time zone,
 * notifications in the server's). logoCrc, mapCrc, programImageCrc, categoryImageCrc and
 * imageCrcList are the CRC32 of the image files. A record counts as changed after
 * max("lastModified", start of today), since its relative dates move every day.
 *
 * TLS material, made once (in stubs/api-tls) with:
 *   keytool -genkeypair -alias api -keyalg RSA -keysize 2048 -validity 36500 -dname CN=localhost -ext san=ip:127.0.0.1,dns:localhost -storetype PKCS12 -storepass changeit -keystore server.p12
 *   keytool -exportcert -alias api -storetype PKCS12 -storepass changeit -keystore server.p12 -rfc -file /tmp/api-cert.pem
 *   keytool -importcert -noprompt -alias api -file /tmp/api-cert.pem -storetype PKCS12 -storepass changeit -keystore truststore.p12
 * The app's JVM trusts it with -Djavax.net.ssl.trustStore=stubs/api-tls/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 */
package stubs.api;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class EventsApiServer {

    static final ObjectMapper JSON = new ObjectMapper();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Path KEYSTORE = Paths.get("stubs/api-tls/server.p12");
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?( \\d\\d:\\d\\d:\\d\\d)?");
    private static final String[] SERVER_ONLY = {"lastModified", "private", "lang"};

    /** A reply body and its content type. */
    record Reply(String type, byte[] body) {
    }

    private final HttpsServer server;
    private final Path dataDir;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/api-data");
        EventsApiServer api = start(port, dir);
        System.out.println("Events API stand-in: https://127.0.0.1:" + api.getPort() + "/api/ from " + dir.toAbsolutePath());
    }

    public static EventsApiServer start(int port, Path dataDir) throws IOException {
        return new EventsApiServer(port, dataDir);
    }

    private EventsApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = https(port, exchange -> answer(exchange, route(exchange)));
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * An HTTPS server on 127.0.0.1 with the stand-ins' self-signed certificate, already started;
     * a handler failure answers 500.
     */
    static HttpsServer https(int port, HttpHandler handler) throws IOException {
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            // Daemon workers, so an in-process server never keeps a test JVM alive.
            server.setExecutor(Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task);
                thread.setDaemon(true);
                return thread;
            }));
            server.createContext("/", exchange -> {
                try {
                    handler.handle(exchange);
                } catch (Exception e) {
                    e.printStackTrace();
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot set up TLS from " + KEYSTORE.toAbsolutePath(), e);
        }
    }

    /** Sends the reply, or 404 when it is null. */
    static void answer(HttpExchange exchange, Reply reply) throws IOException {
        int status = reply == null ? 404 : 200;
        byte[] body = reply == null ? "Not found".getBytes(StandardCharsets.UTF_8) : reply.body();
        exchange.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : reply.type());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String[] s = segments(exchange.getRequestURI());
        Map<String, String> q = query(exchange.getRequestURI());
        if (s.length < 2 || !s[0].equals("api")) return null;
        switch (s[1]) {
            case "devices":
                return s.length == 2 && "POST".equals(exchange.getRequestMethod())
                        ? new Reply("application/json", exchange.getRequestBody().readAllBytes()) : null;
            case "tags":
                if (s.length == 4 && s[3].equals("logo")) return file(dataDir.resolve("tags/" + s[2] + ".png"), "image/png");
                JsonNode tags = read(dataDir.resolve("tags.json"));
                return s.length == 2 ? json(tags.has(q.getOrDefault("lang", "")) ? tags.get(q.get("lang")) : tags.get("en")) : null;
            case "notifications":
                return s.length == 2 ? json(notifications(q)) : null;
            case "programs":
                return programs(s, q);
            default:
                return null;
        }
    }

    private ArrayNode notifications(Map<String, String> q) throws IOException {
        List<String> topics = q.containsKey("topics") ? List.of(q.get("topics").split(",")) : null;
        ZoneId zone = ZoneId.systemDefault();
        ArrayNode result = JSON.createArrayNode();
        for (JsonNode n : read(dataDir.resolve("notifications.json"))) {
            ObjectNode out = output(n, zone);
            long date = LocalDateTime.parse(out.get("date").asText(), DATE_TIME).atZone(zone).toEpochSecond();
            if ((topics == null || topics.contains(n.path("topic").asText()))
                    && (!q.containsKey("lang") || q.get("lang").equals(n.path("lang").asText()))
                    && (!q.containsKey("last_checked") || date > Long.parseLong(q.get("last_checked")))) {
                result.add(out);
            }
        }
        return result;
    }

    private Reply programs(String[] s, Map<String, String> q) throws IOException {
        JsonNode programs = read(dataDir.resolve("programs.json"));
        if (s.length == 2) {
            ArrayNode result = JSON.createArrayNode();
            for (JsonNode p : programs) {
                ZoneId zone = ZoneId.of(p.get("timeZone").asText());
                if (!p.path("private").asBoolean() && changed(p, q, zone)) result.add(program(p, zone));
            }
            return json(result);
        }
        JsonNode p = null;
        for (JsonNode candidate : programs) {
            if (candidate.get("id").asText().equals(s[2]) || candidate.path("topic").asText().equals(s[2])) p = candidate;
        }
        if (p == null) return null;
        ZoneId zone = ZoneId.of(p.get("timeZone").asText());
        Path dir = dataDir.resolve("programs/" + p.get("id").asText());
        if (s.length == 3) return json(program(p, zone));
        String item = s.length > 4 ? s[4] : null;
        switch (s[3] + "/" + s.length) {
            case "map/4": return file(dir.resolve("map.jpeg"), "image/jpeg");
            case "logo/4": return file(dir.resolve("logo.png"), "image/png");
            case "program-image/4": return file(dir.resolve("program-image.png"), "image/png");
            case "locations/4": return json(changedList(dir.resolve("locations.json"), q, zone));
            case "categories/4": return json(changedList(dir.resolve("categories.json"), q, zone));
            case "categories/5": return json(byId(changedList(dir.resolve("categories.json"), Map.of(), zone), item));
            case "categories/6":
                return s[5].equals("image") ? file(dir.resolve("categories/" + item + ".png"), "image/png") : null;
            case "events/4": return json(events(dir, q, zone));
            case "events/5": return json(byId(events(dir, Map.of(), zone), item));
            case "events/6": return s[5].equals("images") ? zip(dir.resolve("events/" + item)) : null;
            default: return null;
        }
    }

    private ObjectNode program(JsonNode p, ZoneId zone) throws IOException {
        Path dir = dataDir.resolve("programs/" + p.get("id").asText());
        ObjectNode out = output(p, zone);
        out.put("logoCrc", crc(dir.resolve("logo.png")));
        out.put("mapCrc", crc(dir.resolve("map.jpeg")));
        out.put("programImageCrc", crc(dir.resolve("program-image.png")));
        return out;
    }

    /** The records of a file changed after last_checked, with categoryImageCrc on categories. */
    private ArrayNode changedList(Path file, Map<String, String> q, ZoneId zone) throws IOException {
        ArrayNode result = JSON.createArrayNode();
        for (JsonNode r : read(file)) {
            if (!changed(r, q, zone)) continue;
            ObjectNode out = output(r, zone);
            if (file.getFileName().toString().equals("categories.json")) {
                out.put("categoryImageCrc", crc(file.resolveSibling("categories/" + r.get("id").asText() + ".png")));
            }
            result.add(out);
        }
        return result;
    }

    /** Events filtered by last_checked, date and location, their references replaced by the records. */
    private ArrayNode events(Path dir, Map<String, String> q, ZoneId zone) throws IOException {
        ArrayNode locations = changedList(dir.resolve("locations.json"), Map.of(), zone);
        ArrayNode categories = changedList(dir.resolve("categories.json"), Map.of(), zone);
        ArrayNode presenters = changedList(dir.resolve("presenters.json"), Map.of(), zone);
        ArrayNode result = JSON.createArrayNode();
        for (JsonNode e : changedList(dir.resolve("events.json"), q, zone)) {
            ObjectNode out = (ObjectNode) e;
            if (q.containsKey("date") && !out.path("startDate").asText().startsWith(q.get("date"))) continue;
            if (q.containsKey("location") && !out.path("location").asText().equals(q.get("location"))) continue;
            out.set("location", byId(locations, out.path("location").asText()));
            out.set("category", byId(categories, out.path("category").asText()));
            out.set("moderator", byId(presenters, out.path("moderator").asText()));
            ArrayNode list = JSON.createArrayNode();
            for (JsonNode id : out.path("presenters")) list.add(byId(presenters, id.asText()));
            out.set("presenters", list);
            Path images = dir.resolve("events/" + out.get("id").asText());
            List<String> crcs = new ArrayList<>();
            for (Path image : pngs(images)) crcs.add(String.valueOf(crc(image)));
            out.put("imageCrcList", crcs.isEmpty() ? null : String.join(",", crcs));
            result.add(out);
        }
        return result;
    }

    /** The event's PNG files zipped flat (entry name = file name), as the app unzips them. */
    private Reply zip(Path images) throws IOException {
        List<Path> files = pngs(images);
        if (files.isEmpty()) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path f : files) {
                zip.putNextEntry(new ZipEntry(f.getFileName().toString()));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return new Reply("application/zip", bytes.toByteArray());
    }

    private static List<Path> pngs(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(f -> f.toString().endsWith(".png")).sorted().collect(Collectors.toList());
        }
    }

    private static JsonNode byId(ArrayNode records, String id) {
        for (JsonNode r : records) {
            if (r.get("id").asText().equals(id)) return r;
        }
        return null;
    }

    private static boolean changed(JsonNode record, Map<String, String> q, ZoneId zone) {
        if (!q.containsKey("last_checked")) return true;
        long modified = Math.max(record.path("lastModified").asLong(), LocalDate.now(zone).atStartOfDay(zone).toEpochSecond());
        return modified > Long.parseLong(q.get("last_checked"));
    }

    /** A copy of the record with relative dates resolved in zone and the server-only fields removed. */
    static ObjectNode output(JsonNode record, ZoneId zone) {
        ObjectNode out = (ObjectNode) resolve(record.deepCopy(), zone);
        out.remove(List.of(SERVER_ONLY));
        return out;
    }

    static JsonNode resolve(JsonNode node, ZoneId zone) {
        if (node.isTextual()) {
            Matcher m = RELATIVE.matcher(node.asText());
            if (!m.matches()) return node;
            LocalDate day = LocalDate.now(zone).plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
            return TextNode.valueOf(day + (m.group(2) == null ? "" : m.group(2)));
        }
        if (node.isArray()) {
            ArrayNode array = (ArrayNode) node;
            for (int i = 0; i < array.size(); i++) array.set(i, resolve(array.get(i), zone));
        } else if (node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                field.setValue(resolve(field.getValue(), zone));
            }
        }
        return node;
    }

    /** CRC32 of the file, or null when there is none. */
    private static Long crc(Path file) throws IOException {
        if (!Files.isRegularFile(file)) return null;
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(file));
        return crc.getValue();
    }

    static JsonNode read(Path file) throws IOException {
        return Files.exists(file) ? JSON.readTree(file.toFile()) : JSON.createArrayNode();
    }

    static Reply json(JsonNode node) throws IOException {
        return node == null ? null : new Reply("application/json; charset=UTF-8", JSON.writeValueAsBytes(node));
    }

    static Reply file(Path file, String type) throws IOException {
        return Files.isRegularFile(file) ? new Reply(type, Files.readAllBytes(file)) : null;
    }

    /** Path segments without empty ones, so "api/notifications/" is ["api", "notifications"]. */
    static String[] segments(URI uri) {
        return Stream.of(uri.getPath().split("/")).filter(x -> !x.isEmpty()).toArray(String[]::new);
    }

    static Map<String, String> query(URI uri) {
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() == null) return q;
        for (String pair : uri.getRawQuery().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
