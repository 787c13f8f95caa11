/*
 * Retrofit interface that reads a program's events, either one by id or a list filtered by query
 * parameters.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.EventDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitEventApi {

    /**
     * Retrofit drops a null date, location or last_checked from the query. The date string is sent
     * exactly as given, so its format is up to the caller.
     */
    @GET("api/programs/{programId}/events")
    Call<List<EventDTO>> getEvents(@Path("programId") Long programId, @Query("date") String date,
                                   @Query("location") Long location, @Query("last_checked") Long lastChecked);

    @GET("api/programs/{programId}/events/{eventId}")
    Call<EventDTO> getEvent(@Path("programId") Long programId, @Path("eventId") Long eventId);
}
