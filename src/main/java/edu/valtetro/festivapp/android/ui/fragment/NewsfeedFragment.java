/*
 * Shows a paged social news feed for the current program: a header plus posts fetched from
 * NewsFeedApi and appended as the user scrolls. PostLoader fetches one page in the background
 * using nextPageUrl, then on the main thread either binds a new adapter or adds to the bound one.
 * InfiniteScrollListener starts the next load near the end of the list, and pull-to-refresh calls
 * resetNewsfeed and loads the first page again. The fields loading, scrolledDown and nextPageUrl
 * hold the paging state these parts share, and the posts, header and next-page URL are saved
 * across recreation.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.databinding.FragmentNewsfeedBinding;
import edu.valtetro.festivapp.android.model.NewsfeedHeader;
import edu.valtetro.festivapp.android.model.NewsfeedPost;
import edu.valtetro.festivapp.android.model.NewsfeedPosts;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.adapter.NewsFeedPostAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NewsfeedFragment extends FestivAppFragment {

    /**
     * Bundle keys for the state written in onSaveInstanceState; onCreate restores only when all
     * three values are present.
     */
    private static final String POSTS_INSTANCE_KEY = "posts_instance_key";
    private static final String HEADER_INSTANCE_KEY = "header_instance_key";
    private static final String NEXT_PAGE_URL_INSTANCE_KEY = "next_page_url_instance_key";

    // Facebook app access token in the form "app id|app secret"
    private static final String FACEBOOK_ACCESS_TOKEN = "YOUR_APP_ID|YOUR_APP_SECRET";

    @Inject
    NewsFeedApi newsFeedApi;

    @Inject
    ProgramRepository programRepository;

    /**
     * Null means no page is bound yet; the next PostLoader run then creates an adapter from the
     * posts it fetched.
     */
    private NewsFeedPostAdapter adapter;
    /**
     * Overwritten by every fetch in the background and handed to the adapter on the main thread.
     */
    private NewsfeedHeader header;
    private LinearLayoutManager layoutManager;

    private Program program;
    /**
     * Set by the scroll listener when it starts a load and cleared at the end of onPostExecute, so
     * scrolling cannot start a second page load meanwhile.
     */
    private boolean loading;
    /**
     * URL of the next page as returned by the API; null makes the next request fetch the first
     * page.
     */
    private String nextPageUrl;
    /**
     * Set once the API reports no further page; while it is true, PostLoader makes no request.
     */
    private boolean scrolledDown;

    private FragmentNewsfeedBinding binding;

    public static NewsfeedFragment newInstance() {
        return new NewsfeedFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject injectables
        FestivApplication.getComponent(getParentActivity()).inject(this);

        // Program
        FestivApplication app = (FestivApplication) getParentActivity().getApplication();
        program = app.getCurrentProgram();

        setHasOptionsMenu(true);

        scrolledDown = false;

        if (savedInstanceState != null) {
            List<NewsfeedPost> posts = (List<NewsfeedPost>) savedInstanceState.getSerializable(POSTS_INSTANCE_KEY);
            header = (NewsfeedHeader) savedInstanceState.getSerializable(HEADER_INSTANCE_KEY);
            nextPageUrl = savedInstanceState.getString(NEXT_PAGE_URL_INSTANCE_KEY, null);

            // A partial bundle counts as nothing saved. For example, a feed whose first page had
            // no next link saves a null URL, so it is fetched again from scratch.
            if (posts == null || header == null || nextPageUrl == null) {
                resetNewsfeed();
            }
            else {
                // Restored posts and header go straight into a new adapter, which onCreateView
                // then binds without a network call.
                adapter = new NewsFeedPostAdapter(getParentActivity(), posts, header);
            }
        }
        else {
            resetNewsfeed();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewsfeedBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // Program
        FestivApplication app = (FestivApplication) getParentActivity().getApplication();
        program = app.getCurrentProgram();

        // Layout manager
        layoutManager = new LinearLayoutManager(getParentActivity());

        // Recycler view
        binding.fragmentNewsfeedRecyclerView.setLayoutManager(layoutManager);
        // A listener is added for each created view; its constructor clears loading, so a load
        // left pending from an old view cannot block scrolling.
        binding.fragmentNewsfeedRecyclerView.addOnScrollListener(new InfiniteScrollListener());

        // Fetches only when nothing usable exists: a restored adapter with posts and a header is
        // bound directly, while a missing or empty one starts a load.
        if (adapter == null || header == null || adapter.getItemCount() == 0) {
            new PostLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        else {
            binding.fragmentNewsfeedRecyclerView.setAdapter(adapter);
        }

        binding.fragmentNewsfeedSwipeRefreshLyt.setColorSchemeColors(program.getStyle().getColorAccent(), program.getStyle().getColorPrimary());
        binding.fragmentNewsfeedSwipeRefreshLyt.setOnRefreshListener(() -> {
            // Clearing the paging state first makes the loader fetch the first page and, finding
            // no adapter, bind a fresh one instead of appending.
            resetNewsfeed();
            new PostLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_newsfeed));
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    /**
     * Resets paging state and drops the adapter, so the next load binds the first page anew.
     */
    public void resetNewsfeed() {

        this.adapter = null;
        this.nextPageUrl = null;
        this.scrolledDown = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Saves only when a feed has been loaded; the posts are copied into an ArrayList so the
        // bundle holds a serializable list separate from the adapter's.
        if (adapter != null && adapter.getPosts() != null && header != null) {
            outState.putSerializable(POSTS_INSTANCE_KEY, new ArrayList<>(adapter.getPosts()));
            outState.putSerializable(HEADER_INSTANCE_KEY, header);
            outState.putString(NEXT_PAGE_URL_INSTANCE_KEY, nextPageUrl);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class InfiniteScrollListener extends RecyclerView.OnScrollListener {

        /**
         * The next page is requested once the end of the list is within three items of the visible
         * range.
         */
        private final int visibleThreshold = 3;

        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;

        public InfiniteScrollListener() {
            loading = false;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // Only downward scrolls can trigger paging.
            if (dy > 0) {

                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Example: 20 items, 5 child views, first visible at 12: 20 - 5 = 15 <= 12 + 3, so
                // the next page starts loading.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    loading = true;
                    new PostLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    private class PostLoader extends AsyncTask<Void, Void, NewsfeedPosts> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress bar shows for a first load, for a list with fewer than two items, or
            // when this adapter is not the bound one; while paging a bound list it stays hidden.
            if (adapter == null || adapter.getItemCount() < 2 || !adapter.equals(binding.fragmentNewsfeedRecyclerView.getAdapter())) {
                binding.fragmentNewsfeedProgressBar.setVisibility(View.VISIBLE);
            }
            else {
                binding.fragmentNewsfeedProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        protected NewsfeedPosts doInBackground(Void... voids) {

            // Without a feed id there is nothing to fetch, and after the last page no request is
            // made; returning null lets onPostExecute show no-content if the list is empty.
            if (program == null || program.getSocial() == null || program.getSocial().getFacebookId() == null || scrolledDown) {
                return null;
            }

            try {
                String facebookId = program.getSocial().getFacebookId();

                // The header is fetched again with every page, not only with the first.
                header = newsFeedApi.getNewsFeedHeader(facebookId, FACEBOOK_ACCESS_TOKEN);
                NewsfeedPosts newsFeedPosts = newsFeedApi.getNewsFeedPosts(facebookId, FACEBOOK_ACCESS_TOKEN, nextPageUrl);
                if (newsFeedPosts != null) {
                    List<NewsfeedPost> fetchedPosts = newsFeedPosts.getPosts();

                    // Tracks the newest post time seen: stored 1000 and a first post at 1500 raise
                    // it to 1500 and save the program, while a first post at 900 changes nothing.
                    if (fetchedPosts != null && !fetchedPosts.isEmpty() &&
                            program.getSocial().getFacebookLastChecked() < fetchedPosts.get(0).getCreationDate().getTime()) {

                        program.getSocial().setFacebookLastChecked(fetchedPosts.get(0).getCreationDate().getTime());

                        programRepository.save(program);
                    }

                    // A next-page link moves paging forward; without one the feed is marked
                    // finished and nextPageUrl keeps the URL of the page just read.
                    if (newsFeedPosts.getNextPageUrl() != null) {
                        nextPageUrl = newsFeedPosts.getNextPageUrl();
                    }
                    else {
                        scrolledDown = true;
                    }
                }
                else {
                    // A null page resets paging, so the next request starts again from the first
                    // page.
                    nextPageUrl = null;
                }

                Activity activity = getParentActivity();
                // The badge is refreshed after the stored last-checked time may have changed.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).updateNewsfeedBadge();
                }

                return newsFeedPosts;
            } catch (ApiException e) {
                // API failures are handled like an empty result.
                return null;
            }
        }

        @Override
        protected void onPostExecute(NewsfeedPosts newsFeedPosts) {
            super.onPostExecute(newsFeedPosts);

            // The view may have been destroyed while loading. The paging then restarts from the
            // first page when a view is created again.
            if (binding == null) {
                resetNewsfeed();
                return;
            }

            binding.fragmentNewsfeedProgressBar.setVisibility(View.GONE);

            if (newsFeedPosts != null) {
                // A new adapter is made when none exists or a different one is bound, as after a
                // refresh or on a new view; otherwise the page goes into the bound adapter.
                if (adapter == null || adapter != binding.fragmentNewsfeedRecyclerView.getAdapter()) {

                    binding.fragmentNewsfeedNoContentView.setVisibility(View.GONE);

                    // Adapter
                    Activity activity = getParentActivity();
                    // Without an activity no adapter is created, and the list stays as it was.
                    if (activity != null) {
                        adapter = new NewsFeedPostAdapter(activity, newsFeedPosts.getPosts(), header);
                        binding.fragmentNewsfeedRecyclerView.setAdapter(adapter);
                    }
                }
                else {
                    // A bound but empty adapter takes this page as its whole list; if the page is
                    // empty too, the no-content view shows.
                    if (adapter.getItemCount() == 0) {
                        if (newsFeedPosts.getPosts() != null && !newsFeedPosts.getPosts().isEmpty()) {
                            binding.fragmentNewsfeedNoContentView.setVisibility(View.GONE);

                            adapter.setPosts(newsFeedPosts.getPosts());
                            adapter.setHeader(header);
                            adapter.notifyDataSetChanged();
                        }
                        else {
                            binding.fragmentNewsfeedNoContentView.setVisibility(View.VISIBLE);
                        }
                    }
                    else {

                        List<NewsfeedPost> posts = adapter.getPosts();
                        // Appends in place to the adapter's own list, then sets it back and
                        // redraws the whole list.
                        posts.addAll(newsFeedPosts.getPosts());
                        adapter.setPosts(posts);
                        adapter.setHeader(header);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            else if (binding.fragmentNewsfeedRecyclerView.getAdapter() == null || binding.fragmentNewsfeedRecyclerView.getAdapter().getItemCount() == 0) {
                // A failed or skipped load shows no-content only when the list is empty, so posts
                // already shown stay visible.
                binding.fragmentNewsfeedNoContentView.setVisibility(View.VISIBLE);
            }

            // On the last page the adapter is told there is nothing more, and only its final row
            // is redrawn.
            if (scrolledDown && adapter.getItemCount() != 0) {
                adapter.setHasMoreItems(false);
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }

            // Clearing loading lets the scroll listener request the next page, and the refresh
            // spinner stops whatever the result.
            loading = false;
            binding.fragmentNewsfeedSwipeRefreshLyt.setRefreshing(false);
        }
    }
}
