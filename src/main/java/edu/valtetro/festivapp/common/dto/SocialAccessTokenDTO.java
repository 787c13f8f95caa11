package edu.valtetro.festivapp.common.dto;

/**
 * Body of the social (Facebook) login request: the access token obtained from the social network.
 */
public class SocialAccessTokenDTO {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
