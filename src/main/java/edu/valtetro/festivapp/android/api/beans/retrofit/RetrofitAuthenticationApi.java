/*
 * Retrofit interface for the token endpoints. The password grant and the refresh grant both post
 * form-encoded fields to oauth/token, and the social login posts a JSON body to its own path; each
 * one yields an access token DTO.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.android.api.dto.AccessTokenDTO;
import edu.valtetro.festivapp.common.dto.SocialAccessTokenDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetrofitAuthenticationApi {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<AccessTokenDTO> accessToken(@Field("username") String username, @Field("password") String password,
                               @Field("grant_type") String type, @Field("scope") String scope,
                               @Field("client_id") String clientId);

    @FormUrlEncoded
    @POST("oauth/token")
    AccessTokenDTO refreshToken(@Field("refresh_token") String refreshToken, @Field("client_id") String clientId,
                                @Field("grant_type") String grantType);
    @POST("social/login/facebook")
    Call<AccessTokenDTO> socialLogin(@Body SocialAccessTokenDTO socialAccessTokenDTO);

}
