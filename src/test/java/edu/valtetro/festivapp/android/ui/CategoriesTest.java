/*
 * Walks programme 1's categories from the drawer to a category's details and on to one of its
 * events. It opens MainActivity, taps the categories drawer item and checks the list size and
 * first row. It clicks that row and builds CategoryDetailsActivity from the intent the shadow
 * recorded. After waiting for its background work it checks the name and description, the cached
 * image file, the visible image with the initial hidden, and the category's events. Tapping the
 * first event must start EventActivity with that event's id.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.ui.activity.CategoryDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;

/** Job 13: the categories list and a category's details. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from reset singletons with programme 1 opened.
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
    }

    @Test
    public void categoryFromDrawerShowsDetailsImageAndEventsThatOpen() throws Exception {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the drawer is used.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.tapDrawerItem(main, R.id.action_categories);

        RecyclerView list = main.findViewById(R.id.fragment_categories_list_recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        View concerts = list.getChildAt(0);
        assertEquals("Concerts", text(concerts, R.id.list_item_category_name));

        concerts.findViewById(R.id.list_item_category_main_lyt).performClick();
        // The shadow records started intents instead of launching them; the test builds the next
        // activity from this intent itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryDetailsActivity.class.getName(), opened.getComponent().getClassName());
        CategoryDetailsActivity details = Robolectric.buildActivity(CategoryDetailsActivity.class, opened).setup().get();
        // Waits for the details screen's background work, including the image file checked below,
        // before any view is read.
        AppTestSupport.settleWithClock();

        View root = details.getWindow().getDecorView();
        assertEquals("Concerts", text(root, R.id.name));
        assertEquals("Live music on the stages", text(root, R.id.description));
        // The category image is cached under this name in the app's files directory.
        assertTrue(new File(details.getFilesDir(), "category_image_1_11.png").exists());
        ImageView image = details.findViewById(R.id.image_view);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
        // When a real image is shown, the initial-letter fallback view is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.initial).getVisibility());

        // Events 101, 104 and 107 are the concerts.
        RecyclerView events = details.findViewById(R.id.recycler_view);
        assertEquals(3, events.getAdapter().getItemCount());
        View opening = events.getChildAt(0);
        assertEquals("Opening Concert", text(opening, R.id.list_item_event_title_txt));
        opening.performClick();
        Intent event = shadowOf(details).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), event.getComponent().getClassName());
        // The default 0 is not a valid event id here, so a missing extra fails the check.
        assertEquals(101L, event.getLongExtra("event_id", 0));
    }

    private static String text(View root, int id) {
        // Finds a TextView by id under the given root; a null or non-text view throws rather than
        // returning a value.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
