/*
 * Robolectric tests, all on programme 1, of the drawer's locations list, a location's details with
 * its events, map pin and directions button, and the drawer's map screen. setUp resets singletons,
 * opens the programme and keeps map, the file whose existence shows a download has run. forgetMap
 * deletes that file and clears the stored checksum, so the next screen to need the map must fetch
 * it. The tests that load the map wait with settleWithClock instead of settle before asserting.
 * Two tests make no assertions and pass as long as leaving the screen mid-load throws nothing.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.navigation.NavigationView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

import java.io.File;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.LocationDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.element.PinView;
import edu.valtetro.festivapp.android.util.ColorUtil;

/**
 * Job 12: the locations list and a location's details, and the map screen. Legacy graphics, whose
 * canvas records what the pin view draws.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LocationsTest {

    /**
     * Where the tests expect programme 1's map in the app's files directory.
     */
    private File map;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
        map = new File(AppTestSupport.app().getFilesDir(), "map-1.jpeg");
    }

    @Test
    public void locationFromDrawerShowsDetailsPinnedOnDownloadedMapAndNavigates() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.tapDrawerItem(main, R.id.action_locations);

        RecyclerView list = main.findViewById(R.id.fragment_locations_list_recycler_view);
        // Programme 1 has three locations; Main Stage is child 1, which needs all rows laid out.
        assertEquals(3, list.getAdapter().getItemCount());
        View mainStage = list.getChildAt(1);
        assertEquals("Main Stage", text(mainStage, R.id.list_item_location_name));

        // Forgetting the map here makes the details screen download it, checked by map.exists
        // below.
        forgetMap();
        mainStage.findViewById(R.id.list_item_location_main_lyt).performClick();
        // The click only records an intent; the details activity is built from that same intent so
        // it gets the extras the list attached.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LocationDetailsActivity.class.getName(), opened.getComponent().getClassName());
        LocationDetailsActivity details = Robolectric.buildActivity(LocationDetailsActivity.class, opened).setup().get();
        AppTestSupport.settleWithClock();

        View root = details.getWindow().getDecorView();
        assertEquals("Main Stage", text(root, R.id.name));
        assertEquals("M", text(root, R.id.initial));
        assertEquals("Open-air stage by the river", text(root, R.id.description));
        // Events 101, 104 and 107, one on each festival day.
        RecyclerView events = details.findViewById(R.id.recycler_view);
        assertEquals(3, events.getAdapter().getItemCount());
        assertEquals("Opening Concert", text(events.getChildAt(0), R.id.list_item_event_title_txt));
        StickyRecyclerHeadersAdapter<?> days = (StickyRecyclerHeadersAdapter<?>) events.getAdapter();
        // Consecutive header ids one apart put the three events under three successive day
        // headers.
        assertEquals(days.getHeaderId(0) + 1, days.getHeaderId(1));
        assertEquals(days.getHeaderId(1) + 1, days.getHeaderId(2));

        assertTrue(map.exists());
        PinView pinView = details.findViewById(R.id.map_pin_view);
        // PinView must have its map image loaded before the drawing below is checked.
        assertTrue(pinView.isReady());
        // A fresh bitmap canvas of the view's size receives only this view's drawing.
        Canvas canvas = new Canvas(Bitmap.createBitmap(pinView.getWidth(), pinView.getHeight(), Bitmap.Config.ARGB_8888));
        pinView.draw(canvas);
        // The marker stands where the location's map point (180, 140) falls in the view.
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        PointF pin = pinView.sourceToViewCoord(180, 140);
        assertTrue(drawn.hasDrawnCircle());
        // Only x is compared, within half a pixel, and the first recorded circle is taken to be
        // the marker.
        assertEquals(pin.x, drawn.getDrawnCircle(0).centerX, 0.5f);

        details.findViewById(R.id.fab).performClick();
        Intent maps = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The query carries the location's coordinates, its name URL-encoded in brackets with the
        // space as %20, and an hl=es parameter.
        assertEquals("http://maps.google.com/maps?q=47.5125,19.052(Main%20Stage)&iwloc=A&hl=es", maps.getDataString());
    }

    @Test
    public void locationOfAProgrammeWithoutStyleIsPinnedInTheThemeColour() throws Exception {
        // Another stored programme is the current one, as after a change of programme.
        PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app()).edit().putLong("program", 2L).commit();
        ((FestivApplication) AppTestSupport.app()).clearSelectedProgram();
        RepositoryModule repos = new RepositoryModule(AppTestSupport.app());
        Program program = repos.provideProgramRepository().findOne(1L);
        // Programme 1 is stored without a style, so the pin's colour must come from the theme.
        program.setStyle(null);
        repos.provideProgramRepository().update(program);
        Intent intent = new Intent(AppTestSupport.app(), LocationDetailsActivity.class)
                .putExtra("location", repos.provideLocationRepository().findLocationById(11L));
        LocationDetailsActivity details = Robolectric.buildActivity(LocationDetailsActivity.class, intent).setup().get();
        AppTestSupport.settleWithClock();

        PinView pinView = details.findViewById(R.id.map_pin_view);
        Canvas canvas = new Canvas(Bitmap.createBitmap(pinView.getWidth(), pinView.getHeight(), Bitmap.Config.ARGB_8888));
        pinView.draw(canvas);
        int pin = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnCircle(0).paint.getColor();
        int primary = ContextCompat.getColor(details, R.color.color_primary);
        // Either a darkened or a lightened primary passes, so the test does not fix which way the
        // colour is shifted.
        assertTrue(pin == ColorUtil.darken(primary, 0.5) || pin == ColorUtil.lighten(primary, 0.5));
    }

    @Test
    public void mapFromDrawerDownloadsAMissingMap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // The map entry must be visible in the drawer before it is tapped.
        assertTrue(drawer.getMenu().findItem(R.id.action_map).isVisible());
        forgetMap();

        AppTestSupport.tapDrawerItem(main, R.id.action_map);
        AppTestSupport.settleWithClock();

        assertTrue(map.exists());
        SubsamplingScaleImageView mapView = main.findViewById(R.id.fragment_map_imageview);
        // The downloaded 800x600 map is the view's image.
        assertEquals(800, mapView.getSWidth());
        assertEquals(600, mapView.getSHeight());
        assertEquals(View.GONE, main.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void mapShowsEmptyViewWhenTheDownloadFails() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        forgetMap();
        // A port with nothing listening makes the download fail to connect.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("port", String.valueOf(AppTestSupport.closedPort())).commit();

        AppTestSupport.tapDrawerItem(main, R.id.action_map);
        AppTestSupport.settleWithClock();

        // With the download failed, the empty view shows in place of the map.
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_view).getVisibility());
    }

    /** The stored map is read, then a missing one downloaded, each time after the screen was left. */
    @Test
    public void leavingTheMapWhileItLoadsKeepsTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Nothing settles between opening the map and leaving it, so the load finishes after its
        // fragment has been replaced.
        drawer.getMenu().performIdentifierAction(R.id.action_map, 0);
        AppTestSupport.tapDrawerItem(main, R.id.action_locations);
        AppTestSupport.settleWithClock();
        // Forgetting the map between the two rounds sends the second one down the download path.
        forgetMap();

        drawer.getMenu().performIdentifierAction(R.id.action_map, 0);
        AppTestSupport.tapDrawerItem(main, R.id.action_locations);
        AppTestSupport.settleWithClock();
    }

    /** The state of a programme whose map was never fetched: no file and no stored checksum. */
    private void forgetMap() {
        // delete returns false when no file exists, which is ignored, so forgetMap works before
        // and after a download.
        map.delete();
        ProgramRepository programs = new RepositoryModule(AppTestSupport.app()).provideProgramRepository();
        Program program = programs.findOne(1L);
        program.setMapCrc(null);
        programs.update(program);
    }

    private static String text(View root, int id) {
        // Throws if the id is absent or its view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
