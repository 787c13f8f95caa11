package edu.valtetro.festivapp.android.api.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * OAuth2 token response; only the access and refresh tokens are read.
 */
public class AccessTokenDTO {

    @JsonProperty("access_token")
    private String accessToken;

    @JsonProperty("refresh_token")
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
