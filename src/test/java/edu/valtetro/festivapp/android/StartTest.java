/*
 * Robolectric tests of the start from the launcher. Each test builds activities with Robolectric,
 * reads the intents they start from the shadow queues, and builds the next screen from that
 * intent, following the flow step by step. startSplash is the shared first step: it runs the
 * splash until its delay has passed and returns the intent the splash started. The first test
 * routes a first start through the consent screen to the programme chooser. The second opens a
 * stored programme, expects the main screen and a sync service start, and checks the main screen's
 * pager, title, tabs and day list. The third opens the main screen with no programme and follows
 * its drawer to the chooser.
 */
package edu.valtetro.festivapp.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import edu.valtetro.festivapp.android.service.SyncService;
import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity;
import edu.valtetro.festivapp.android.ui.activity.SplashScreen;
import edu.valtetro.festivapp.android.ui.fragment.PagerFragment;

/** Job 1: the start from the launcher, on a fresh install and with a stored programme. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppTestSupport.resetSingletons();
    }

    @Test
    public void firstStartAsksConsentThenOpensProgramChooser() throws Exception {
        AppTestSupport.useApi();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app());
        // Stores false so the splash takes the first-start path to the consent screen. commit
        // writes synchronously, so the value is in place before the splash is built.
        prefs.edit().putBoolean("analytics_consents", false).commit();

        Intent consentIntent = startSplash();
        assertEquals(AnalyticsConsentsActivity.class.getName(), consentIntent.getComponent().getClassName());
        // Built from the splash's intent, so it sees whatever extras the splash passed; setup
        // takes it through create, start and resume.
        AnalyticsConsentsActivity consent = Robolectric.buildActivity(AnalyticsConsentsActivity.class, consentIntent).setup().get();
        consent.findViewById(R.id.ok_button).performClick();
        AppTestSupport.settle();

        // The false defaults mean a missing key fails these checks, so the click must have written
        // both flags as true.
        assertTrue(prefs.getBoolean("analytics_consents", false));
        assertTrue(prefs.getBoolean("google_analytics", false));
        // Each call removes and returns one intent from the started-activity queue, so this reads
        // what the click started.
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(ProgramTagsActivity.class.getName(), next.getComponent().getClassName());
        ProgramTagsActivity chooser = Robolectric.buildActivity(ProgramTagsActivity.class, next).setup().get();
        AppTestSupport.settle();
        assertTrue(chooser.getWindow().getDecorView().isShown());
    }

    @Test
    public void laterStartWithStoredProgramSyncsAndOpensMainScreen() throws Exception {
        AppTestSupport.openProgram(1L);
        // Each call removes one intent, so the loop ends when the queue is empty. Afterwards, the
        // intent startSplash reads is the splash's own and not one left by openProgram.
        while (shadowOf(AppTestSupport.app()).getNextStartedActivity() != null) {
            // the screens opening the programme started; this test starts the app anew
        }

        Intent mainIntent = startSplash();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // Peeking leaves the intent queued; the test only requires that the next started service
        // is SyncService.
        Intent sync = shadowOf(AppTestSupport.app()).peekNextStartedService();
        assertEquals(SyncService.class.getName(), sync.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        AppTestSupport.settle();
        // The main container frame must hold the pager, and the pager must be resumed after
        // settling.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame_lyt);
        assertTrue(shown instanceof PagerFragment);
        assertTrue(shown.isResumed());
        assertEquals("Danube Sounds Festival", ((AppCompatActivity) main).getSupportActionBar().getTitle().toString());
        // A non-empty tab strip and day list show that the screen was filled from the stored
        // programme.
        assertTrue(((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount() > 0);
        RecyclerView dayList = main.findViewById(R.id.fragment_day_list_recycler_view);
        assertTrue(dayList.getAdapter().getItemCount() > 0);
    }

    @Test
    public void mainScreenWithoutStoredProgramOpensAndItsDrawerLeadsToTheChooser() throws Exception {
        AppTestSupport.useApi();
        // No openProgram here, so the main screen opens without a stored programme; setup brings
        // it to resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.tapDrawerItem(controller.get(), R.id.action_home);

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ProgramTagsActivity.class.getName(), next.getComponent().getClassName());
        // Its sync receiver must not outlive the test.
        controller.destroy();
    }

    /** Starts the launcher, lets its delay pass and returns the intent of the screen it opens. */
    private static Intent startSplash() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper's clock by 2.1 s, running each task posted with a delay up to
        // that point. A splash delay longer than 2100 ms would leave the splash unfinished and
        // fail the next assert.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A null here means the splash finished without starting a screen.
        assertNotNull(next);
        return next;
    }
}
