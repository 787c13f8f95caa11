/*
 * Robolectric tests of the drawer's newsfeed screen and its unread badge, served by a
 * GraphApiServer that is started once on a free port and shared through a static field. setUp
 * points the graph_api_url preference at that server; some tests then repoint it at a closed port
 * or an unknown path to make requests fail. Loading runs asynchronously, so each step waits with
 * settleUntil on a visible condition, such as the badge's visibility or the adapter's item count,
 * before asserting. Two tests check that leaving the screen or a programme without a page ends
 * with no exception.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;


import java.nio.file.Paths;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.adapter.NewsFeedPostAdapter;
import edu.valtetro.festivapp.android.ui.element.ExpandableTextView;
import stubs.api.GraphApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewsfeedTest {

    /**
     * Static because JUnit makes a new instance per test; the null check in setUp starts the
     * server only once.
     */
    private static GraphApiServer graph;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        if (graph == null) {
            // Port 0 lets the system pick any free port, read back with getPort.
            graph = GraphApiServer.start(0, Paths.get("stubs/graph-data"));
        }
        PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app()).edit()
                .putString("graph_api_url", "https://127.0.0.1:" + graph.getPort())
                .commit();
    }

    @Test
    public void newsfeedShowsPagesAndBadgeCountsUnseenPosts() throws Exception {
        AppTestSupport.openProgram(1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = AppTestSupport.drawerBadge(activity, R.id.action_newsfeed);
        AppTestSupport.settleUntil("badge", () -> badge.getVisibility() == View.VISIBLE);
        // Twelve unseen posts for programme 1 give a badge of 12.
        assertEquals("12", badge.getText().toString());

        AppTestSupport.tapDrawerItem(activity, R.id.action_newsfeed);
        RecyclerView list = activity.findViewById(R.id.fragment_newsfeed_recycler_view);
        AppTestSupport.settleUntil("first page, badge cleared", () -> list.getAdapter() != null && badge.getVisibility() == View.GONE);
        // A page is ten posts plus one more item; after the next page the count is 12 + 1, so the
        // extra item is the footer and the second page brought two posts.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Danube Sounds Festival", ((TextView) first.findViewById(R.id.lv_item_newsfeed_title)).getText().toString());
        assertEquals("See you next year! #DanubeSounds", ((TextView) first.findViewById(R.id.lv_item_newsfeed_message)).getText().toString());
        assertEquals(View.GONE, badge.getVisibility());

        // Scrolling far past the end reaches the last row, which makes the list request the next
        // page.
        list.scrollBy(0, 100000);
        AppTestSupport.settleUntil("next page", () -> list.getAdapter().getItemCount() > 11);
        assertEquals(12 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(12);
        AppTestSupport.settle();
        View footer = list.getLayoutManager().findViewByPosition(12);
        // The footer's no-more-items view is visible once the feed has run out.
        assertEquals(View.VISIBLE, footer.findViewById(R.id.list_item_newsfeed_load_no_more_items).getVisibility());

        RecyclerView.Adapter<?> before = list.getAdapter();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.fragment_newsfeed_swipe_refresh_lyt);
        // The private listener is taken by reflection and called directly in place of a pull
        // gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(swipe, "mListener");
        refresh.onRefresh();
        // The refresh may swap the adapter or reset the old one, so either change ends the wait;
        // the list then holds only the first page, 10 + 1.
        AppTestSupport.settleUntil("refreshed", () -> list.getAdapter() != before || before.getItemCount() != 12 + 1);
        assertEquals(10 + 1, list.getAdapter().getItemCount());

        // A failed refresh keeps the listed posts and shows no "No posts" over them.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("graph_api_url", "https://127.0.0.1:" + AppTestSupport.closedPort()).commit();
        // Set by hand so the wait below ends only when the failed refresh turns the indicator off.
        swipe.setRefreshing(true);
        refresh.onRefresh();
        AppTestSupport.settleUntil("refresh failed", () -> !swipe.isRefreshing());
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_newsfeed_no_content_view).getVisibility());

        // A row bound again, from a post with a content URL to one without, opens nothing when tapped.
        NewsFeedPostAdapter adapter = (NewsFeedPostAdapter) list.getAdapter();
        // The holder is created and bound by hand so the same row can be bound twice.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // The second post loses its content URL before the same holder is bound to it.
        adapter.getPosts().get(1).setContentUrl(null);
        adapter.bindViewHolder(row, 1);
        // Earlier recorded activities are dropped, so the check below sees only what these two
        // clicks start.
        shadowOf(activity).clearNextStartedActivities();
        row.itemView.performClick();
        row.itemView.findViewById(R.id.lv_item_newsfeed_link).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A text given by a layout, shorter than the trim length, stays whole however often it is tapped. */
    @Test
    public void expandableTextFromALayoutKeepsItsText() throws Exception {
        XmlResourceParser layout = AppTestSupport.app().getResources().getLayout(R.layout.fragment_newsfeed);
        // Advances to the first TextView start tag and stops there, so the parser's current
        // attributes are that tag's.
        while (layout.next() != XmlPullParser.START_TAG || !layout.getName().equals("TextView")) {
        }
        // XmlResourceParser is also an AttributeSet, so the view is built as if inflated from that
        // tag.
        ExpandableTextView text = new ExpandableTextView(AppTestSupport.app(), layout);
        text.performClick();
        text.performClick();
        // Two taps would expand and then collapse; the text must be unchanged after both.
        assertEquals("No posts", text.getText().toString());
    }

    @Test
    public void leavingTheNewsfeedWhileItLoadsKeepsTheApp() throws Exception {
        AppTestSupport.openProgram(1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = AppTestSupport.drawerBadge(activity, R.id.action_newsfeed);
        AppTestSupport.settleUntil("badge", () -> badge.getVisibility() == View.VISIBLE);

        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.action_newsfeed, 0);
        AppTestSupport.tapDrawerItem(activity, R.id.action_locations);
        AppTestSupport.settleUntil("first page loaded", () -> badge.getVisibility() == View.GONE);
        AppTestSupport.settle();
    }

    /** On a device the badge's request thread ended the app for a programme without a page. */
    @Test
    public void programmeWithoutPageHasNoBadge() throws Exception {
        AppTestSupport.openProgram(2L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = AppTestSupport.drawerBadge(activity, R.id.action_newsfeed);
        AppTestSupport.settle();
        // Forced visible so the wait below passes only if updateNewsfeedBadge hides it.
        badge.setVisibility(View.VISIBLE);

        activity.updateNewsfeedBadge();
        AppTestSupport.settleUntil("badge hidden", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void refusedGraphRequestShowsNoContentAndNoBadge() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app()).edit()
                .putString("graph_api_url", "https://127.0.0.1:" + graph.getPort() + "/no-such-page")
                .commit();
        AppTestSupport.openProgram(1L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.tapDrawerItem(activity, R.id.action_newsfeed);
        View noContent = activity.findViewById(R.id.fragment_newsfeed_no_content_view);
        AppTestSupport.settleUntil("no-content view", () -> noContent.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, noContent.getVisibility());
        // The failed request also leaves the badge hidden.
        assertEquals(View.GONE, AppTestSupport.drawerBadge(activity, R.id.action_newsfeed).getVisibility());
    }
}

