/*
 * Maps one ORMLite table row that links a caller-assigned social id to a Facebook id and the time
 * that Facebook id was last checked. Plain getters and setters read and write the fields.
 */
package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Represents one entry in our database so we can save additional social data to keep track
 * of updated information
 *
 */
public class Social extends AbstractModel {

    @DatabaseField(columnName = "facebook_id")
    private String facebookId;

    /**
     * Stored as a primitive long, so a row whose value was never set holds 0, not null.
     */
    @DatabaseField(columnName = "facebook_last_check_timestamp")
    private long facebookLastChecked;

    /**
     * Primary key set by the caller, not generated (id = true rather than generatedId). As a boxed
     * Long it stays null until setSocialId runs.
     */
    @DatabaseField(columnName = "social_id", id = true)
    private Long socialId;

    public Long getSocialId() {
        return socialId;
    }

    public void setSocialId(Long socialId) {
        this.socialId = socialId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public long getFacebookLastChecked() {
        return facebookLastChecked;
    }

    public void setFacebookLastChecked(long facebookLastChecked) {
        this.facebookLastChecked = facebookLastChecked;
    }
}
