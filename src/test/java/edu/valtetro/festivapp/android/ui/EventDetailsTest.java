/*
 * Opens EventActivity for programme 1's events and checks what it shows and does. The open helper
 * builds the activity from an intent with event_id and waits until the gallery's progress bar is
 * gone. One test reads the text fields and gallery size, follows the location and map links, and
 * confirms a second visit reuses the cached image folder. Another toggles the favourite button and
 * follows the reminder work's state. The last clears the programme's style and checks the gallery
 * dot colour.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.activity.LocationDetailsActivity;

/** Event details: the event's fields, its image gallery, favourite with reminder, location links. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
    }

    @Test
    public void showsTheEventWithItsGalleryAndLocationLinks() throws Exception {
        // open returns only after the gallery has been shown, so the pager's adapter is ready.
        EventActivity activity = open(101L);
        assertEquals("Opening Concert", String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()));
        assertEquals("10:00 - 11:30", text(activity, R.id.time_txt));
        assertEquals("Main Stage", text(activity, R.id.location_txt));
        assertEquals("Opening Concert at Danube Sounds Festival.", text(activity, R.id.description_txt));
        // Only the moderator's name and separator are fixed; the rest of the line is not checked.
        assertTrue(text(activity, R.id.moderator_txt).startsWith("Anna Kovács - "));
        String presenters = text(activity, R.id.presenters_txt);
        assertTrue(presenters.contains("Bence Tóth") && presenters.contains("Clara Weiss"));
        assertEquals("Concerts", text(activity, R.id.category_txt));
        // The gallery holds two images for event 101.
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.image_pager)).getAdapter().getItemCount());

        activity.findViewById(R.id.location_txt).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationDetailsActivity.class.getName(), details.getComponent().getClassName());
        activity.findViewById(R.id.take_me_there_btn).performClick();
        // The map intent is an ACTION_VIEW whose URI holds the location's latitude and longitude
        // and its name, URL-encoded ("Main Stage" becomes "Main%20Stage").
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?q=47.5125,19.052(Main%20Stage)&iwloc=A&hl=es", maps.getData().toString());

        // Unchanged images are not fetched again: the second visit reads the same folder.
        File folder = new File(activity.getFilesDir(), "event_images_1_101");
        File marker = new File(folder, "kept.txt");
        // createNewFile throws if the folder does not exist, so this also proves the first visit
        // created it. It returns true only for a new file.
        assertTrue(marker.createNewFile());
        EventActivity again = open(101L);
        assertEquals(2, ((ViewPager2) again.findViewById(R.id.image_pager)).getAdapter().getItemCount());
        // The marker survives the second open, which shows the folder was not cleared or
        // refetched.
        assertTrue(marker.exists());
    }

    @Test
    public void favouriteButtonSchedulesAndCancelsTheReminder() throws Exception {
        EventActivity activity = open(107L);
        WorkManager workManager = WorkManager.getInstance(activity);

        // The first tap marks the event a favourite; settle lets the background save and the
        // reminder enqueue finish before checking.
        activity.findViewById(R.id.fab).performClick();
        AppTestSupport.settle();
        assertTrue(favourite(107L));
        // Exactly one reminder is enqueued under the event's tag.
        List<WorkInfo> reminders = workManager.getWorkInfosByTag("reminder-107").get();
        assertEquals(1, reminders.size());
        assertEquals(WorkInfo.State.ENQUEUED, reminders.get(0).getState());

        // The second tap unmarks the event. The cancelled work stays queryable by tag, with state
        // CANCELLED.
        activity.findViewById(R.id.fab).performClick();
        AppTestSupport.settle();
        assertFalse(favourite(107L));
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfosByTag("reminder-107").get().get(0).getState());
    }

    @Test
    public void galleryOfAProgrammeWithoutStyleMarksThePageInTheThemeColour() throws Exception {
        ProgramRepository programs = new RepositoryModule(AppTestSupport.app()).provideProgramRepository();
        Program program = programs.findOne(1L);
        // The style is cleared and saved before the activity opens, so the screen reads a
        // programme without a style.
        program.setStyle(null);
        programs.update(program);
        EventActivity activity = open(101L);

        ((ViewPager2) activity.findViewById(R.id.image_pager)).setCurrentItem(1, false);
        AppTestSupport.settle();
        TabLayout dots = activity.findViewById(R.id.image_pager_count_tab_ly);
        ShapeDrawable selected = (ShapeDrawable) ((ImageView) dots.getTabAt(1).getCustomView()).getDrawable();
        // The selected dot's colour must fall back to the theme's color_primary.
        assertEquals(ContextCompat.getColor(activity, R.color.color_primary), selected.getPaint().getColor());
    }

    private static EventActivity open(long eventId) throws Exception {
        // The activity reads the event to show from the event_id extra.
        Intent intent = new Intent(AppTestSupport.app(), EventActivity.class).putExtra("event_id", eventId);
        EventActivity activity = Robolectric.buildActivity(EventActivity.class, intent).setup().get();
        // The gallery is fetched in the background; its progress bar goes once it is shown.
        AppTestSupport.settleUntil("gallery shown", () -> activity.findViewById(R.id.image_pager_pb).getVisibility() == View.GONE);
        // Returned only after the wait above has succeeded.
        return activity;
    }

    private static boolean favourite(long eventId) {
        // Reads the stored flag, not the button state, so the check covers what was persisted.
        return new RepositoryModule(AppTestSupport.app()).provideEventRepository().findById(eventId).isFavourite();
    }

    private static String text(EventActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
