/*
 * Logs a user in with a social-network token through the server's REST API and keeps the tokens
 * the server returns. socialLogin builds a Retrofit service from ApiManager and enqueues the
 * request, so the method returns at once. The reply is handled in an anonymous Callback. On
 * success the access and refresh tokens are written to AuthenticationPreferences before the
 * caller's ApiCallback is told. Other beans read the stored access token when they build
 * authorised requests.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.AuthenticationApi;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitAuthenticationApi;
import edu.valtetro.festivapp.android.api.dto.AccessTokenDTO;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.preferences.AuthenticationPreferences;
import edu.valtetro.festivapp.common.dto.SocialAccessTokenDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthenticationApiBean implements AuthenticationApi {

    public static final String TAG = "AuthenticationApiBean";
    private Context context;

    public AuthenticationApiBean(Context context) {
        this.context = context;
        FestivApplication.getComponent(context).inject(this);
    }

    @Override
    public void socialLogin(SocialAccessTokenDTO dto, ApiCallback callback) {
        // A new Retrofit service is built on every call. The request runs asynchronously, so
        // socialLogin returns before either callback method fires.
        Call<AccessTokenDTO> call = ApiManager.createApi(context, RetrofitAuthenticationApi.class)
                .socialLogin(dto);
        call.enqueue(new Callback<AccessTokenDTO>() {
            @Override
            public void onResponse(Call<AccessTokenDTO> call, Response<AccessTokenDTO> response) {
                // Retrofit calls onResponse for every HTTP status, not only 2xx, and leaves the
                // body null for the others: such a reply is a failed login.
                AccessTokenDTO accessToken = response.body();
                if (accessToken == null) {
                    callback.onFailure(new ApiException("Failed to log in", null));
                    return;
                }
                // Both tokens are stored before onSuccess, so code run from the caller's success
                // handler already finds them. FavouriteApiBean reads the access token afresh on
                // each request.
                AuthenticationPreferences.setAccessToken(context, accessToken.getAccessToken());
                AuthenticationPreferences.setRefreshToken(context, accessToken.getRefreshToken());
                callback.onSuccess("Login succeeded");
            }

            @Override
            public void onFailure(Call<AccessTokenDTO> call, Throwable t) {
                // This covers a request that produced no HTTP reply at all, such as a network
                // error; the Throwable is kept as the exception's cause.
                callback.onFailure(new ApiException("Failed to log in", t));
            }
        });
    }
}
