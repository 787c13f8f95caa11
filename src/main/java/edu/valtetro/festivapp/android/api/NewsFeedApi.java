package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.NewsfeedHeader;
import edu.valtetro.festivapp.android.model.NewsfeedPosts;

public interface NewsFeedApi {

    NewsfeedHeader getNewsFeedHeader(String pageId, String accessToken);

    /**
     * The lastChecked parameter is a long. ProgramAssembler starts Social.facebookLastChecked
     * at 0L for new programs.
     */
    int getNumberOfNewPosts(String pageId, String accessToken, long lastChecked);

    /**
     * The nextPageUrl parameter selects which page of posts to fetch.
     */
    NewsfeedPosts getNewsFeedPosts(String pageId, String accessToken, String nextPageUrl);
}
