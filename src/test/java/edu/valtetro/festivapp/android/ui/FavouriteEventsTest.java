/*
 * Covers the three views of favourite events over the same data. setUp marks events 101 and 107 as
 * favourites through the repository and opens MainActivity. The timeline is reached from the
 * drawer, while the calendar and favourites list are shown by swapping fragments into the main
 * container. The calendar test draws the week view and then calls its month-change listener
 * directly for each favourite's month. The favourites test triggers the list's swipe callback by
 * reflection and checks that the event is unmarked and its reminder cancelled. The repository and
 * activity fields are set anew before each test.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.fragment.CalendarFragment;
import edu.valtetro.festivapp.android.ui.fragment.FavouritesFragment;
import edu.valtetro.festivapp.android.ui.fragment.TimelineFragment;

/** The favourite-event views: timeline (drawer), week calendar and favourites list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough for the whole lists
public class FavouriteEventsTest {

    private EventRepository events;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
        // Kept as a field so tests can read events' dates and favourite flags after the UI acts.
        events = new RepositoryModule(AppTestSupport.app()).provideEventRepository();
        // Marked as the list's star button does: yesterday's opening and tomorrow's panel.
        events.saveFavourites(Arrays.asList(101L, 107L));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the background work started by opening the activity and saving favourites finish
        // before any test runs.
        AppTestSupport.settle();
    }

    @Test
    public void timelineFromTheDrawerShowsFavouritesByDay() throws Exception {
        AppTestSupport.tapDrawerItem(activity, R.id.action_timeline);

        Fragment timeline = shown();
        assertTrue(timeline instanceof TimelineFragment);
        RecyclerView list = timeline.requireView().findViewById(R.id.fragment_timeline_recycler_view);
        // Favourites are listed in start order, with a date header row per day; the two events
        // fall on different days, hence two headers.
        assertEquals(Arrays.asList("Opening Concert", "Producers' Panel"), AppTestSupport.rowTexts(list, R.id.text_timeline_title));
        assertEquals(2, AppTestSupport.rowTexts(list, R.id.header_timeline_date).size());
    }

    @Test
    public void weekViewShowsTheFavourites() throws Exception {
        show(CalendarFragment.newInstance());
        AppTestSupport.settle();

        Fragment calendar = shown();
        assertTrue(calendar instanceof CalendarFragment);
        WeekView week = calendar.requireView().findViewById(R.id.fragment_timeline_weekview);
        // Drawing asks for the shown months; their favourites are then loaded in the background.
        week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
        AppTestSupport.settle();
        List<String> names = new ArrayList<>();
        for (long id : new long[]{101L, 107L}) {
            Calendar month = Calendar.getInstance();
            month.setTime(events.findById(id).getStartDate());
            // Calendar.MONTH is zero-based while the listener is called with a one-based month,
            // hence the +1 (June is 5 in Calendar, 6 here).
            for (WeekViewEvent event : week.getMonthChangeListener().onMonthChange(
                    month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)) {
                // Both favourites may fall in the same month, so the listener can return the same
                // event twice; names are de-duplicated, then sorted since month order is not
                // fixed.
                if (!names.contains(event.getName())) {
                    names.add(event.getName());
                }
            }
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("Opening Concert", "Producers' Panel"), names);
    }

    @Test
    public void swipeInFavouritesUnmarksTheEventAndCancelsItsReminder() throws Exception {
        WorkManager workManager = WorkManager.getInstance(activity);
        // Precondition: saving 107 as a favourite in setUp enqueued its reminder.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosByTag("reminder-107").get().get(0).getState());
        show(FavouritesFragment.newInstance());
        AppTestSupport.settle();

        Fragment favourites = shown();
        assertTrue(favourites instanceof FavouritesFragment);
        RecyclerView list = favourites.requireView().findViewById(R.id.fragment_favourites_list_recycler_view);
        assertEquals(Arrays.asList("Opening Concert", "Producers' Panel"), AppTestSupport.rowTexts(list, R.id.list_item_event_title_txt));

        // Position 1 is the second row, Producers' Panel, which is event 107.
        swipe(list, 1);
        AppTestSupport.settle();
        assertFalse(events.findById(107L).isFavourite());
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag("reminder-107").get().get(0).getState());
        // The list refreshes after the swipe and keeps only the remaining favourite.
        assertEquals(Collections.singletonList("Opening Concert"), AppTestSupport.rowTexts(list, R.id.list_item_event_title_txt));
    }

    private Fragment shown() {
        // Returns whatever fragment currently fills MainActivity's container, or null if none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame_lyt);
    }

    /** Hands the row to the list's swipe callback, as ItemTouchHelper does at the end of a swipe. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // ItemTouchHelper attaches itself to a RecyclerView as an item decoration, so it is found
        // among them. Its callback is then read from the private mCallback field by reflection.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper.Callback) ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback"))
                        .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
                return;
            }
        }
        // Reached only when no decoration is an ItemTouchHelper, i.e. the list supports no swipe.
        throw new AssertionError("no swipe helper on the list");
    }

    /** Shows a fragment in MainActivity's container, as changeFragment does: no menu opens these two. */
    private void show(Fragment fragment) {
        // commitNow runs the replacement synchronously, so shown() finds the new fragment at once.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_main_container_frame_lyt, fragment).commitNow();
    }
}
