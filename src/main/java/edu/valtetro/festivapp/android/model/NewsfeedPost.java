/*
 * Plain holder for one post's id, texts, links and creation time, filled through setters with no
 * checks, so any field may be null.
 */
package edu.valtetro.festivapp.android.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One post of a program's Facebook newsfeed. Not persisted.
 */
public class NewsfeedPost implements Serializable {

    private String id;
    private String name;
    private String message;
    private String pictureUrl;
    private String contentUrl;
    /**
     * Stored and returned by reference, so changing the Date from getCreationDate also changes
     * this post. Every field is a String or a Date, both Serializable, so the whole post
     * serialises.
     */
    private Date creationDate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }
}
