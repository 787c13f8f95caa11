/*
 * Drives the settings screen, the about screen and the programme change through MainActivity's
 * navigation drawer under Robolectric. Each test checks what a choice leaves behind: messaging
 * topic subscriptions, the stored programme language, the analytics and crash-report collection
 * flags, the licenses page and the saved programme id. Every test starts from reset singletons
 * with programme 1 opened. It builds each activity itself from the intent its predecessor started,
 * found with nextStarted. The main looper is run by hand after clicks, because dialogs, fragment
 * transactions and the drawer slide only take effect once queued messages run.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.BuildConfig;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.ui.activity.LicensesActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity;
import edu.valtetro.festivapp.android.ui.fragment.AboutFragment;
import edu.valtetro.festivapp.android.ui.fragment.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * Main-looper time run after the preference click, so the dialog is open before getDialog is
     * used, and after the item pick, so the dialog closes and the change is applied.
     */
    private static final Duration FRAME = Duration.ofMillis(100);
    /**
     * Messaging topic checked with a language prefix, so the same value is looked for as "en-" and
     * "hu-" after the language changes.
     */
    private static final String TOPIC = "a6d3f0b2-41c7-4e9a-8b15-0f2c7d9e3a11";

    @Before
    public void setUp() throws Exception {
        // Cleared before openProgram, so programme 1 is opened into fresh state rather than into
        // state left by an earlier test.
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
    }

    @Test
    public void notificationLanguageMovesTopicAndAnalyticsSwitchTogglesCollection() throws Exception {
        MainActivity main = fromDrawer(R.id.action_settings);
        // The settings fragment's root view is a ListView whose items are the preferences
        // themselves: position 0 is the language list and position 2 the collection switch.
        ListView settings = (ListView) fragment(main, SettingsFragment.class).getView();
        ListPreference language = (ListPreference) settings.getItemAtPosition(0);
        assertArrayEquals(new CharSequence[]{"English", "Hungarian"}, language.getEntries());
        assertEquals("en", language.getValue());

        // Clicking position 0 opens the ListPreference's dialog, and the looper must run before
        // getDialog returns it; picking index 1 chooses "Hungarian" from the entries asserted
        // above.
        settings.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        shadowOf((AlertDialog) language.getDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);

        // The language change moves the subscription: the topic under the new prefix is added, the
        // old one is removed, and programme 1's row stores "hu".
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains("hu-" + TOPIC));
        assertFalse(FirebaseMessaging.getSubscribedTopics().contains("en-" + TOPIC));
        assertEquals("hu", new RepositoryModule(main).provideProgramRepository().findOne(1L).getSelectedLanguage());

        // Each click on position 2 flips the switch. The first click here turns both analytics and
        // crash collection on, and the second turns both off, so the two flags follow the one
        // switch.
        settings.performItemClick(null, 2, 2);
        assertTrue(FirebaseAnalytics.getInstance(main).isAnalyticsCollectionEnabled());
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
        settings.performItemClick(null, 2, 2);
        assertFalse(FirebaseAnalytics.getInstance(main).isAnalyticsCollectionEnabled());
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensLicenses() throws Exception {
        MainActivity main = fromDrawer(R.id.action_about);
        View about = fragment(main, AboutFragment.class).getView();
        assertEquals("FestivApp", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        // Built from the build's VERSION_NAME, so the assertion holds for any version.
        assertEquals("Version " + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_licenses_button).performClick();
        // Robolectric records started intents rather than launching them, so the button's intent
        // is fed into a new LicensesActivity by hand.
        Intent opened = nextStarted(main, LicensesActivity.class);
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class, opened).setup().get();

        WebView page = licenses.findViewById(R.id.activity_licenses_web_view);
        // The web view must load the bundled asset page, and the asset is read back to show that
        // it exists and holds HTML.
        assertEquals("file:///android_asset/licenses/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(new String(licenses.getAssets().open("licenses/index.html").readAllBytes()).contains("<html>"));
    }

    @Test
    public void changeProgrammeOpensChooserAndSwitchesToTheChosenOne() throws Exception {
        // Built without fromDrawer, because here the drawer is opened with the home button and
        // slid open before the change item is used, then slid again as it closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(android.R.id.home);
        slideDrawer(main);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.action_change_program, 0);
        slideDrawer(main);

        // The chooser is told by this extra that it was opened from a running programme.
        Intent chooserIntent = nextStarted(main, ProgramTagsActivity.class);
        assertTrue(chooserIntent.getBooleanExtra("is_opened_from_program", false));
        ProgramTagsActivity chooser = Robolectric.buildActivity(ProgramTagsActivity.class, chooserIntent).setup().get();
        // Rows arrive asynchronously, so the test settles until the named row is laid out before
        // clicking it.
        AppTestSupport.settleUntil("Science Days listed", () -> programRow(chooser, "Science Days") != null);
        programRow(chooser, "Science Days").performClick();
        AppTestSupport.settle();

        // Choosing Science Days stores its id 2 under "program" and starts a new MainActivity,
        // whose drawer header must show the new name.
        assertEquals(2L, PreferenceManager.getDefaultSharedPreferences(main).getLong("program", 0));
        Intent switched = nextStarted(chooser, MainActivity.class);
        MainActivity science = Robolectric.buildActivity(MainActivity.class, switched).setup().get();
        assertEquals("Science Days", ((TextView) ((NavigationView) science.findViewById(R.id.navigation_view))
                .getHeaderView(0).findViewById(R.id.festival_name)).getText().toString());
    }

    /** Robolectric draws no frames, so the drawer's slide is run to its end as the frames would. */
    private static void slideDrawer(MainActivity main) {
        // One second of looper time lets the slide's posted callbacks run; computeScroll then
        // moves the drawer's scroller on, and idle runs whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity with the given drawer item chosen. */
    private static MainActivity fromDrawer(int item) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        // Idling lets the fragment transaction from the menu action commit, so fragment() can find
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // MainActivity's screens are looked up by a tag equal to the fragment class's full name;
        // the result is null when none was added under it.
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private static Intent nextStarted(Activity activity, Class<? extends Activity> type) {
        // Drains started intents in order and skips those for other activities. Each skipped
        // intent is consumed, so a later call will not see it, and an AssertionError follows once
        // the queue is empty.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError("Not started: " + type.getSimpleName());
    }

    /** The chooser's row (first tab) of the named programme, or null while not shown. */
    private static View programRow(ProgramTagsActivity chooser, String name) {
        // ViewPager's fragment pager adapter tags each page "android:switcher:<pager
        // id>:<position>", so ":0" is the first tab.
        Fragment page = chooser.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        if (page == null || page.getView() == null) return null;
        RecyclerView list = page.getView().findViewById(R.id.fragment_programs_list_recycler_view);
        // Only children the RecyclerView has laid out are searched, so a row scrolled off screen
        // counts as not shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.lv_item_program_name_text);
            if (name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }
}
