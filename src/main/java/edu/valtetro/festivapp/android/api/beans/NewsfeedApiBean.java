package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.model.NewsfeedHeader;
import edu.valtetro.festivapp.android.model.NewsfeedPosts;

import java.util.LinkedList;

/**
 * Answers without any network call: an empty header, a posts object with an empty list, and zero
 * new posts, whatever the arguments.
 */
public class NewsfeedApiBean implements NewsFeedApi {
    public static final String TAG = NewsfeedApiBean.class.getCanonicalName();

    public NewsfeedApiBean(Context context) {
        FestivApplication.getComponent(context).inject(this);
    }

    @Override
    public NewsfeedHeader getNewsFeedHeader(String language, String programName) {
        return new NewsfeedHeader();
    }

    @Override
    public NewsfeedPosts getNewsFeedPosts(String language, String lastChecked, String programName) {
        NewsfeedPosts posts = new NewsfeedPosts();
        // The list is set rather than left unset, so callers can iterate the posts without a null
        // check.
        posts.setPosts(new LinkedList<>());
        return posts;
    }

    @Override
    public int getNumberOfNewPosts(String language, String programName, long lastChecked) {
        return 0;
    }
}
