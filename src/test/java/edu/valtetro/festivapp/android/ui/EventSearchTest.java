/*
 * Tests the event search screen and its suggestion provider. Tests open one or more programmes and
 * reach SearchActivity through MainActivity's toolbar search action or a direct ACTION_SEARCH
 * intent. Later queries are delivered as new intents to the same activity, as a SearchView does,
 * and results are read from the rows on screen. Suggestions are queried straight from the content
 * provider through the standard suggestion URI. The search controller field is shared by all
 * helpers and must be set before any of them is used.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.SearchActivity;

/** Job 14: the event search with its suggestions. */
@RunWith(RobolectricTestRunner.class)
public class EventSearchTest {

    /** The authority of ui.util.SearchSuggestionUtil, the searchable's suggestion provider. */
    private static final String AUTHORITY = "edu.valtetro.festivapp.android.ui.util.SearchSuggestionUtil";

    /**
     * Set by openSearch or by the test itself; a controller is kept rather than the activity so
     * new intents can be delivered later.
     */
    private ActivityController<SearchActivity> search;

    @Before
    public void setUp() throws Exception {
        // No programme is opened here because each test opens its own, in its own order.
        AppTestSupport.resetSingletons();
    }

    /** Opens the programmes in turn, the last one staying current, then its search screen. */
    private void openSearch(long... programIds) throws Exception {
        for (long programId : programIds) {
            // Each programme is opened in turn, so the last id becomes the current programme.
            AppTestSupport.openProgram(programId);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.settle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Triggers the search menu item as a tap would; the started intent is recorded by the
        // shadow rather than launched.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, opened).setup();
        AppTestSupport.settle();
    }

    @Test
    public void queryListsEventsMatchingTitlePresenterLocationOrCategory() throws Exception {
        openSearch(1L);
        // A query can match on the title ("jazz"), a category name ("Workshops") or a location
        // ("Garden Hall").
        assertEquals(List.of("Jazz on the River"), submit("jazz"));
        assertEquals(List.of("Drum Circle Workshop", "Folk Dance Workshop", "Closing Concert"), submit("Workshops"));
        assertEquals(List.of("Songwriting Talk", "Night Concert"), submit("Garden Hall"));
        // Clara Weiss presents events 101, 102, 105 and 106.
        assertTrue(submit("Clara Weiss").contains("Drum Circle Workshop"));
        assertEquals(4, resultCount());
        // A query with no match gives an empty list and an adapter with no items.
        assertEquals(List.of(), submit("Mozart"));
        assertEquals(0, resultCount());
    }

    @Test
    public void searchThatStartsTheScreenListsItsResults() throws Exception {
        AppTestSupport.openProgram(1L);
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(AppTestSupport.app(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, "jazz");
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        AppTestSupport.settle();
        assertEquals(List.of("Jazz on the River"), listedTitles());
    }

    @Test
    public void queryListsNoEventOfAnotherStoredProgramme() throws Exception {
        // Programme 2's events, with those Greta Lind presents, stay stored after switching back.
        openSearch(2L, 1L);

        // Programme 2's data stays stored after switching back, so this name matches there but
        // must not match in current programme 1.
        assertEquals(List.of(), submit("Greta Lind"));
        assertEquals(0, resultCount());
    }

    @Test
    public void suggestionOpensItsResult() throws Exception {
        openSearch(1L);
        List<String> suggested = suggestions("gard");
        assertEquals(List.of("Garden Hall"), suggested);

        // The suggestion's intent data is delivered as an ACTION_VIEW URI; here it names a
        // location, and the screen lists the events held there.
        search.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(suggested.get(0))));
        AppTestSupport.settle();
        assertEquals(List.of("Songwriting Talk", "Night Concert"), listedTitles());
    }

    @Test
    public void textWithAnApostropheFindsItsEvent() throws Exception {
        openSearch(1L);
        // The apostrophe must pass through both the provider query and the submitted search. The
        // suggestions match a title and a description.
        assertEquals(List.of("Producers' Panel", "Producers' Panel at Danube Sounds Festival."), suggestions("producers'"));
        assertEquals(List.of("Producers' Panel"), submit("Producers'"));
    }

    /** The suggestions' intent data for the typed text, as the SearchView asks the provider. */
    private List<String> suggestions(String typed) {
        Uri uri = new Uri.Builder().scheme("content").authority(AUTHORITY)
                .appendEncodedPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendPath(typed)
                .appendQueryParameter("limit", "50").build();
        List<String> data = new ArrayList<>();
        // try-with-resources closes the cursor. The provider is expected to return a cursor; a
        // null one would throw here.
        try (Cursor cursor = search.get().getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow fails the test if the provider leaves out the intent-data
                // column.
                data.add(cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA)));
            }
        }
        return data;
    }

    /** The intent the SearchView sends to the searchable activity for a submitted query. */
    private List<String> submit(String query) throws InterruptedException {
        // newIntent hands the intent to the existing activity rather than starting a new one;
        // settle lets the search finish.
        search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        AppTestSupport.settle();
        return listedTitles();
    }

    private int resultCount() {
        return ((RecyclerView) search.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** The titles of the result rows on screen. */
    private List<String> listedTitles() {
        RecyclerView list = search.get().findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        // Only attached child rows are read, so the list holds at most what fits on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_event_title_txt)).getText().toString());
        }
        return titles;
    }
}
