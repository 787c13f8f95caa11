package edu.valtetro.festivapp.android.model;

import java.io.Serializable;

/**
 * Header of a program's Facebook newsfeed (page name and picture). Not persisted.
 */
public class NewsfeedHeader implements Serializable {

    private String name;
    private String pictureUrl;

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
