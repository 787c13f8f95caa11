/*
 * Robolectric tests of the home screen opened through MainActivity: a PagerFragment with a
 * TabLayout and a ViewPager2 of day pages, each listing event titles in a RecyclerView, with
 * filter buttons, a clear button, shake and pull to refresh. setUp resets the app singletons,
 * opens programme 1 and registers an accelerometer before any activity is built. openHome must run
 * first in each test, because the helpers day, titlesOfDay, click, choose and shown all read the
 * pager field it sets. day, click and choose call AppTestSupport.settle before returning, so the
 * caller asserts on the screen after the work they queued.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.service.SyncService;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.fragment.LocationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.PagerFragment;

/** Home: the programme's days as tabs, each listing its events, with filters, shake and refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough for a whole day's list
public class HomeTest {

    /**
     * Set by openHome; the filter test drives it through pause, stop, restart and resume, and the
     * rotation test recreates the activity through it.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The fragment in the main container, checked by openHome to be a PagerFragment; the helpers
     * search its view and its child fragment manager.
     */
    private Fragment pager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
        SensorManager sensors = (SensorManager) AppTestSupport.app().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the activity exists, so the shake step's getDefaultSensor
        // call finds this accelerometer.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    @Test
    public void daysListTheirEventsAndFiltersNarrowThem() throws Exception {
        openHome();
        TabLayout tabs = pager.requireView().findViewById(R.id.tab_layout);
        // Programme 1 has three days, so three tabs; only the first and last titles are checked.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Day 1", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Day 3", String.valueOf(tabs.getTabAt(2).getText()));
        // The see-through date bar is drawn over the top of the list, where the first sticky header would repeat the date.
        ViewGroup dayView = (ViewGroup) day(0).requireView();
        View bar = dayView.findViewById(R.id.fragment_day_date_lyt);
        View list = dayView.findViewById(R.id.fragment_day_swipe_refresh_lyt);
        // Equal tops put the bar over the list's top edge rather than above it, and the higher
        // child index makes it draw after the list.
        assertEquals(list.getTop(), bar.getTop());
        assertTrue(dayView.indexOfChild(bar) > dayView.indexOfChild(list));
        assertEquals(Arrays.asList("Opening Concert", "Drum Circle Workshop", "Songwriting Talk"), titlesOfDay(0));
        assertEquals(Arrays.asList("Producers' Panel", "Closing Concert"), titlesOfDay(2));
        // Kept as the unfiltered list to compare against after clearing the filters and after the
        // shake.
        List<String> wholeDay = titlesOfDay(1);
        assertEquals(Arrays.asList("Jazz on the River", "Folk Dance Workshop", "Night Concert"), wholeDay);

        // With both filters set, day 2's three events narrow to the one that is both at Main Stage
        // and a concert.
        choose(R.id.filter_locations, "Main Stage");
        choose(R.id.filter_categories, "Concerts");
        assertEquals(Collections.singletonList("Jazz on the River"), titlesOfDay(1));
        // shown also fails unless each filter label is VISIBLE while its filter is set.
        assertEquals("Main Stage", shown(R.id.filter_location));
        assertEquals("Concerts", shown(R.id.filter_category));

        // The filters are read back through a new repository after stop, so the values come from
        // the stored Program, not from the screen.
        controller.pause().stop();
        Program stored = new RepositoryModule(AppTestSupport.app()).provideProgramRepository().findOne(1L);
        assertEquals(Long.valueOf(11L), stored.getFilterLocation());
        assertEquals(Long.valueOf(11L), stored.getFilterCategory());
        // restart and resume bring back the same activity instance, so the pager field still
        // points at the live fragment.
        controller.restart().resume();
        // The day pages reload on resume on AsyncTask's pool, where the last load to finish
        // fills the list, so the clearing below waits for them.
        AppTestSupport.settleUntil("day reloads after resume",
                () -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);

        // Clearing restores the whole day and hides the location label.
        click(R.id.clear_filters);
        assertEquals(wholeDay, titlesOfDay(1));
        assertEquals(View.GONE, pager.requireView().findViewById(R.id.filter_location).getVisibility());

        // Only the location filter is set again, so the shake can be seen to undo it.
        choose(R.id.filter_locations, "River Tent");
        assertEquals(Collections.singletonList("Folk Dance Workshop"), titlesOfDay(1));
        SensorManager sensors = (SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE);
        // The reading has magnitude sqrt(30² + 20² + 9.8²) ≈ 37.4 m/s², about 3.8 times gravity;
        // once it settles, day 2 lists all three events again.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 20f, 9.8f}).build());
        AppTestSupport.settle();
        assertEquals(wholeDay, titlesOfDay(1));
    }

    @Test
    public void programImageButtonShowsImageAndPullToRefreshSyncs() throws Exception {
        openHome();
        // The image is presented once by itself on the first visit.
        Dialog first = ShadowDialog.getLatestDialog();
        assertNotNull(first);
        first.dismiss();

        // The button opens a second dialog, a new instance, that holds the programme image view.
        click(R.id.program_image);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != first && dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.program_image));

        // With no earlier check every programme comes again, those without a Facebook page too.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app());
        // commit writes synchronously, so the zero is stored before the refresh starts.
        preferences.edit().putLong("last_checked-global", 0L).commit();
        SwipeRefreshLayout refresh = day(1).requireView().findViewById(R.id.fragment_day_swipe_refresh_lyt);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // peekNextStartedService leaves the intent in Robolectric's queue; this only checks that
        // the refresh started SyncService.
        Intent sync = shadowOf(AppTestSupport.app()).peekNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());
        AppTestSupport.settle();
        // Written only by a successful sync.
        assertTrue(preferences.getLong("last_checked-global", 0L) > 0L);
    }

    @Test
    public void firstProgrammeTakesTheAppColours() throws Exception {
        // Without prev_program the app treats programme 1 as the first one opened, the case where
        // the app's own colour resources are used.
        PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app()).edit().remove("prev_program").commit();
        openHome();
        Context context = AppTestSupport.app();
        int accent = ContextCompat.getColor(context, R.color.color_accent);
        int primary = ContextCompat.getColor(context, R.color.color_primary);
        View fab = pager.requireView().findViewById(R.id.fab_menu);
        // The floating menu's tint, the toolbar behind it and the filter bar are compared with the
        // colour resources, not with programme 1's style.
        assertEquals(accent, fab.getBackgroundTintList().getDefaultColor());
        assertEquals(accent, ((ColorDrawable) pager.requireView().findViewById(R.id.fab_toolbar).getBackground()).getColor());
        assertEquals(primary, ((ColorDrawable) pager.requireView().findViewById(R.id.filter_layout).getBackground()).getColor());
    }

    @Test
    public void rotationKeepsTheShownScreenAndTheBackStack() throws Exception {
        openHome();
        // The back-stack count after the drawer tap is the baseline the recreated activity must
        // keep.
        AppTestSupport.tapDrawerItem(controller.get(), R.id.action_locations);
        int entries = controller.get().getSupportFragmentManager().getBackStackEntryCount();

        // recreate destroys and rebuilds the activity as a rotation does, so the fragments and
        // back stack come from saved state.
        controller.recreate();
        AppTestSupport.settle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertEquals(entries, fragments.getBackStackEntryCount());
        // The container must hold the locations screen again rather than the home pager.
        assertTrue(fragments.findFragmentById(R.id.activity_main_container_frame_lyt) instanceof LocationsFragment);
    }

    @Test
    public void switchedProgrammeGetsItsOwnDaysAndFilters() throws Exception {
        openHome();
        // Programme 2 is opened while the home screen is live; its first day and its location Aula
        // must then be what the pager shows.
        AppTestSupport.openProgram(2L);

        assertEquals(Arrays.asList("How Stars Are Born", "Kitchen Chemistry"), titlesOfDay(0));
        choose(R.id.filter_locations, "Aula");
        assertEquals(Collections.singletonList("How Stars Are Born"), titlesOfDay(0));
    }

    private void openHome() throws Exception {
        // setup runs create, start, post-create, resume and visible in order.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.settle();
        pager = controller.get().getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame_lyt);
        assertTrue(pager instanceof PagerFragment);
    }

    private Fragment day(int position) throws Exception {
        ViewPager2 viewPager = pager.requireView().findViewById(R.id.view_pager);
        // Passing false jumps to the page without animation; settle then lets ViewPager2 add the
        // page fragment before it is looked up.
        viewPager.setCurrentItem(position, false);
        AppTestSupport.settle();
        // FragmentStateAdapter tags each page "f" plus its item id, which with default ids is the
        // position, so day 0 is f0.
        Fragment day = pager.getChildFragmentManager().findFragmentByTag("f" + position);
        assertNotNull(day);
        return day;
    }

    private List<String> titlesOfDay(int position) throws Exception {
        RecyclerView list = day(position).requireView().findViewById(R.id.fragment_day_list_recycler_view);
        return AppTestSupport.rowTexts(list, R.id.list_item_event_title_txt);
    }

    private void click(int id) throws Exception {
        pager.requireView().findViewById(id).performClick();
        AppTestSupport.settle();
    }

    /** Opens a filter dialog, taps the named entry and confirms. */
    private void choose(int button, String name) throws Exception {
        click(button);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A name not in the list gives -1, no holder is found and the click below throws.
        int index = dialog.getItems().indexOf(name);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        // Tapping only marks the entry; the positive button applies it.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppTestSupport.settle();
    }

    private String shown(int id) {
        TextView view = pager.requireView().findViewById(id);
        // Fails when the label is hidden, as filter_location is after clear_filters.
        assertEquals(View.VISIBLE, view.getVisibility());
        return view.getText().toString();
    }
}
