package edu.valtetro.festivapp.common.dto;

/**
 * Social network data of a program: its Facebook page id.
 */
public class SocialDTO {

    private String facebookId;

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }
}
