/*
 * Retrofit interface that lists a program's locations, with the program id in the path and
 * last_checked in the query, which is omitted when null.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.LocationDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitLocationApi {

    @GET("api/programs/{programId}/locations")
    Call<List<LocationDTO>> getLocations(@Path("programId") Long programId, @Query("last_checked") Long lastChecked);
}
