/*
 * Reads and saves a user's favourites for a program through the Retrofit favourites service. Each
 * call builds the service with the access token read from AuthenticationPreferences at that
 * moment, so a token stored by a later login is used from the next call on. getFavourites and one
 * addFavourites block the calling thread. The other addFavourites enqueues and reports to an
 * ApiCallback.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.util.Log;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitFavouriteApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.preferences.AuthenticationPreferences;
import edu.valtetro.festivapp.common.dto.FavouriteDTO;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteApiBean implements FavouriteApi {

    public static final String TAG = "FavouriteApiBean";

    private Context context;

    public FavouriteApiBean(Context context) {
        FestivApplication.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    public FavouriteDTO getFavourites(Long programId) {
        try {
            Call<FavouriteDTO> favouritesCall = ApiManager.createApi(context, RetrofitFavouriteApi.class,
                    AuthenticationPreferences.getAccessToken(context))
                    .getFavourites(programId);
            return favouritesCall.execute().body();
        } catch (IOException e) {
            Log.e(TAG, "Failed to get favourites", e);
            throw new ApiException("Failed to get favourites", e);
        }
    }

    @Override
    public void addFavourites(Long programId, FavouriteDTO favouriteDTO) {
        try {
            // The reply is discarded, so an error status returns normally; only a transport
            // failure throws.
            ApiManager.createApi(context, RetrofitFavouriteApi.class,
                    AuthenticationPreferences.getAccessToken(context))
                    .saveFavourites(programId, favouriteDTO)
                    .execute();
        } catch (IOException e) {
            Log.e(TAG, "Failed to add favourites", e);
            throw new ApiException("Failed to add favourites", e);
        }
    }

    @Override
    public void addFavourites(Long programId, FavouriteDTO favouriteDTO, ApiCallback callback) {
        // The request is enqueued, so this returns before the outcome is known.
        ApiManager.createApi(context, RetrofitFavouriteApi.class,
                AuthenticationPreferences.getAccessToken(context))
                .saveFavourites(programId, favouriteDTO)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // The response type is Void, so only the status matters. A 2xx reply calls
                        // onSuccess with null, and anything else is reported as a failure.
                        if (response.isSuccessful()) {
                            callback.onSuccess(null);
                        } else {
                            callback.onFailure(new ApiException("Failed to add favourites", null));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // This is reached when no HTTP reply arrived; the Throwable becomes the
                        // exception's cause.
                        callback.onFailure(new ApiException("Failed to add favourites", t));
                    }
                });
    }
}
