package edu.valtetro.festivapp.android.api.beans.retrofit;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The Facebook Graph API page endpoints of the newsfeed, answered as JSON trees.
 */
public interface RetrofitNewsfeedApi {

    @GET("{pageId}")
    Call<JsonNode> getPage(@Path("pageId") String pageId, @Query("fields") String fields,
                           @Query("access_token") String accessToken);

    /**
     * A null since drops the parameter from the request.
     */
    @GET("{pageId}/posts")
    Call<JsonNode> getPosts(@Path("pageId") String pageId, @Query("fields") String fields,
                            @Query("limit") int limit, @Query("since") Long since,
                            @Query("access_token") String accessToken);

    /**
     * The next page's URL from a posts answer; it carries its own parameters.
     */
    @GET
    Call<JsonNode> getPage(@Url String url);
}
