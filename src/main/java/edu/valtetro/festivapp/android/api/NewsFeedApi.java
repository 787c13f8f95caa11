package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.NewsfeedHeader;
import edu.valtetro.festivapp.android.model.NewsfeedPosts;

public interface NewsFeedApi {

    NewsfeedHeader getNewsFeedHeader(String fbLink, String programTopic);

    /**
     * The lastCheckedTime parameter is a long. ProgramAssembler starts Social.facebookLastChecked
     * at 0L for new programs.
     */
    int getNumberOfNewPosts(String fbLink, String programTopic, long lastCheckedTime);

    /**
     * The nextPagePosts parameter selects which page of posts to fetch.
     */
    NewsfeedPosts getNewsFeedPosts(String fbLink, String programTopic, String nextPagePosts);
}
