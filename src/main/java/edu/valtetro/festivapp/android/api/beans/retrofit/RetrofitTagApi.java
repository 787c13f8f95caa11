/*
 * Retrofit interface that fetches the localized tags for the language sent as the lang query
 * parameter.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.LocalizedTagDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitTagApi {

    @GET("api/tags")
    Call<List<LocalizedTagDTO>> getTags(@Query("lang") String lang);
}
