package edu.valtetro.festivapp.android.model;

import java.util.List;

/**
 * One page of newsfeed posts with the address of the next page. Not persisted.
 */
public class NewsfeedPosts {

    private List<NewsfeedPost> posts;
    private String nextPageUrl;

    public List<NewsfeedPost> getPosts() {
        return posts;
    }

    public void setPosts(List<NewsfeedPost> posts) {
        this.posts = posts;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }
}
