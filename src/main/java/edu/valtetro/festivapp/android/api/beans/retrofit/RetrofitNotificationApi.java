/*
 * Retrofit interface that fetches localized notifications. Language, last_checked and a topics
 * string each go as a query parameter, and any of them that is null is left out.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.LocalizedNotificationDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitNotificationApi {

    @GET("api/notifications/")
    Call<List<LocalizedNotificationDTO>> getNotifications(@Query("lang") String lang, @Query("last_checked") Long lastChecked,
                                         @Query("topics") String topics);
}
