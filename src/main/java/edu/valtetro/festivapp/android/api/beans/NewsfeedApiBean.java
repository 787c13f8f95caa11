/*
 * Each public method gets a Retrofit Graph API interface from ApiManager, runs one or more
 * requests through the private execute, and reads the JsonNode answer with path. path returns a
 * missing node instead of null, so a field the answer lacks comes out as null through asText(null)
 * rather than failing. execute is the one place where transport errors, runtime errors and
 * non-success replies become ApiException. Post pages chain: the next-page URL that
 * getNewsFeedPosts returns is what a later call passes back to fetch the following page.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitNewsfeedApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.NewsfeedHeader;
import edu.valtetro.festivapp.android.model.NewsfeedPost;
import edu.valtetro.festivapp.android.model.NewsfeedPosts;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Reads a Facebook page through the Graph API (its address is a setting, see
 * SharedPreferencesUtil.getGraphApiUrl), with an app access token "APP_ID|APP_SECRET": the page's
 * name and picture, its posts page by page with the next page's URL, and the number of posts
 * created after a time. Calls are synchronous; a failed or refused request throws ApiException.
 */
public class NewsfeedApiBean implements NewsFeedApi {
    public static final String TAG = NewsfeedApiBean.class.getCanonicalName();

    /**
     * Each field read from a post in getNewsFeedPosts is named here; a field left out would come
     * back absent and read as null.
     */
    private static final String POST_FIELDS = "id,message,created_time,full_picture,permalink_url,from";
    /**
     * Posts requested on the first page only; later pages are fetched by their URL as given.
     */
    private static final int PAGE_SIZE = 10;

    private Context context;

    public NewsfeedApiBean(Context context) {
        this.context = context;
        FestivApplication.getComponent(context).inject(this);
    }

    @Override
    public NewsfeedHeader getNewsFeedHeader(String pageId, String accessToken) {
        JsonNode page = execute(ApiManager.createGraphApi(context, RetrofitNewsfeedApi.class)
                .getPage(pageId, "name,picture", accessToken));
        NewsfeedHeader header = new NewsfeedHeader();
        header.setName(page.path("name").asText(null));
        // The picture URL sits at picture.data.url, and a missing level at any depth gives null.
        header.setPictureUrl(page.path("picture").path("data").path("url").asText(null));
        return header;
    }

    /**
     * A null nextPageUrl asks for the first page.
     */
    @Override
    public NewsfeedPosts getNewsFeedPosts(String pageId, String accessToken, String nextPageUrl) {
        RetrofitNewsfeedApi api = ApiManager.createGraphApi(context, RetrofitNewsfeedApi.class);
        // When nextPageUrl is set, only that URL is requested, and pageId and accessToken are not
        // sent on that path.
        JsonNode answer = execute(nextPageUrl == null
                ? api.getPosts(pageId, POST_FIELDS, PAGE_SIZE, null, accessToken)
                : api.getPage(nextPageUrl));
        // created_time is parsed with a numeric zone offset such as +0000 (pattern letter Z). A
        // new instance is made per call because SimpleDateFormat keeps mutable state and is not
        // safe to share across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        NewsfeedPosts posts = new NewsfeedPosts();
        posts.setPosts(new LinkedList<>());
        try {
            for (JsonNode node : answer.path("data")) {
                NewsfeedPost post = new NewsfeedPost();
                post.setId(node.path("id").asText(null));
                post.setMessage(node.path("message").asText(null));
                // A created_time that doesn't fit the pattern throws ParseException and fails the
                // whole page, not just this post.
                post.setCreationDate(format.parse(node.path("created_time").asText()));
                post.setPictureUrl(node.path("full_picture").asText(null));
                post.setContentUrl(node.path("permalink_url").asText(null));
                post.setName(node.path("from").path("name").asText(null));
                posts.getPosts().add(post);
            }
        } catch (ParseException e) {
            Log.e(TAG, "Failed to read the posts", e);
            throw new ApiException("Failed to read the posts", e);
        }
        // This is null when paging.next is absent, so a null here means there is no further page
        // to ask for.
        posts.setNextPageUrl(answer.path("paging").path("next").asText(null));
        return posts;
    }

    /**
     * lastChecked is in milliseconds; the Graph API takes since in seconds. Every page of the
     * answer is counted. Without a page there are no new posts.
     */
    @Override
    public int getNumberOfNewPosts(String pageId, String accessToken, long lastChecked) {
        if (pageId == null) {
            return 0;
        }
        RetrofitNewsfeedApi api = ApiManager.createGraphApi(context, RetrofitNewsfeedApi.class);
        // Only ids are requested, 100 per page, since only the count matters. since is truncated
        // to whole seconds: a lastChecked of 90500 becomes 90.
        JsonNode answer = execute(api.getPosts(pageId, "id", 100, lastChecked / 1000, accessToken));
        int count = answer.path("data").size();
        // Follows paging.next until it is absent or null. For example, pages of 100, 100 and 30
        // posts take three requests and return 230. Any failing page throws, so no partial count
        // is ever returned.
        while (answer.path("paging").hasNonNull("next")) {
            answer = execute(api.getPage(answer.path("paging").path("next").asText()));
            count += answer.path("data").size();
        }
        return count;
    }

    private JsonNode execute(Call<JsonNode> call) {
        Response<JsonNode> response;
        try {
            response = call.execute();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Failed to reach the Graph API", e);
            throw new ApiException("Failed to reach the Graph API", e);
        }
        // A non-2xx status, or a 2xx reply with no body, throws with the status code in the
        // message and no cause attached.
        if (!response.isSuccessful() || response.body() == null) {
            throw new ApiException("Graph API answered " + response.code(), null);
        }
        return response.body();
    }
}
