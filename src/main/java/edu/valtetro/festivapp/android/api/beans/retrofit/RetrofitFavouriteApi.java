/*
 * Retrofit interface that reads and writes a program's favourites as one DTO on the same path,
 * using GET to fetch and POST to store.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.FavouriteDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetrofitFavouriteApi {

    @GET("api/programs/{programId}/favourites")
    Call<FavouriteDTO> getFavourites(@Path("programId") Long programId);

    /**
     * With Call<Void>, Retrofit discards any response body.
     */
    @POST("api/programs/{programId}/favourites")
    Call<Void> saveFavourites(@Path("programId") Long programId, @Body FavouriteDTO favourite);
}
