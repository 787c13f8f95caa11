package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.common.dto.SocialAccessTokenDTO;

/**
 * API for methods which are not associated with any specific program
 */
public interface AuthenticationApi {
    /**
     * Method to login to backend with social access token provided by OAuth service provider
     */
    void socialLogin(SocialAccessTokenDTO socialAccessToken, ApiCallback callback);
}
