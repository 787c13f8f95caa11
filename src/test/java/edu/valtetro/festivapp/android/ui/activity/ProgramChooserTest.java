/*
 * Runs the programme chooser, ProgramTagsActivity, and the screens it works with (search, the QR
 * scanner and the splash screen) under Robolectric against the API set up by useApi. The results
 * are checked in the repositories, shared preferences, messaging subscriptions, started intents
 * and on-screen texts. Most tests start through chooserController, which waits until the first tab
 * has rows. Row helpers measure and lay out the tab's RecyclerView by hand, since no frames are
 * drawn. A failing server is made by writing a closed port into the "port" preference, and waits
 * go through AppTestSupport.settle and settleUntil because loads finish asynchronously.
 */
package edu.valtetro.festivapp.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.adapter.SectionedProgramAdapter;

/**
 * The programme chooser's jobs against the events API stand-in: the tabs, refresh, the offline
 * message, the favourite star, programme search, opening a programme, and reaching the private
 * programme (4) by a gallery QR code or a deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramChooserTest {

    /**
     * Name of programme 1, the first row of the current tab.
     */
    private static final String FESTIVAL = "Danube Sounds Festival";
    /**
     * Topic of programme 1, checked with the "en-" prefix after starring and through its
     * notifications after a sync.
     */
    private static final String FESTIVAL_TOPIC = "a6d3f0b2-41c7-4e9a-8b15-0f2c7d9e3a11";
    private static final String PRIVATE_TOPIC = "3f1c9a2e-7d45-4b8a-9e06-1c2b3d4e5f44";

    /**
     * Built on the application context for each test after the reset, so repository reads see what
     * the activities wrote.
     */
    private RepositoryModule repos;

    @Before
    public void setUp() throws Exception {
        // The reset comes first, so the API settings from useApi are applied to fresh state.
        AppTestSupport.resetSingletons();
        AppTestSupport.useApi();
        repos = new RepositoryModule(AppTestSupport.app());
    }

    @Test
    public void listsCurrentAndUpcomingUnderActualAndPassedUnderPassed() throws Exception {
        ProgramTagsActivity chooser = startChooser();

        ViewPager pager = chooser.findViewById(R.id.viewpager);
        // Tab 0 holds current and upcoming programmes and tab 1 past ones, under these two titles.
        assertEquals("Current", pager.getAdapter().getPageTitle(0));
        assertEquals("Past", pager.getAdapter().getPageTitle(1));
        // Festival and Science Days are in tab 0, and Film Week alone is in tab 1.
        assertEquals(List.of(FESTIVAL, "Science Days"), names(rows(chooser, 0)));
        assertEquals(List.of("Film Week"), names(rows(chooser, 1)));
    }

    @Test
    public void refreshLoadsProgrammesAfterAFailedFirstLoad() throws Exception {
        // The working port is saved so it can be put back; the first load goes to a closed port,
        // fails, and shows the short no_network_simple text.
        String port = prefs().getString("port", null);
        prefs().edit().putString("port", String.valueOf(AppTestSupport.closedPort())).commit();
        ProgramTagsActivity chooser = Robolectric.buildActivity(ProgramTagsActivity.class).setup().get();
        AppTestSupport.settleUntil("no-network message", () -> shownTexts(chooser).contains(chooser.getString(R.string.no_network_simple)));

        // With the port restored, the refresh action must reload the list in the same activity.
        prefs().edit().putString("port", port).commit();
        tapAction(chooser, R.id.action_refresh);
        AppTestSupport.settleUntil("programme list", () -> !rows(chooser, 0).isEmpty());

        assertEquals(List.of(FESTIVAL, "Science Days"), names(rows(chooser, 0)));
    }

    @Test
    public void refreshWithoutNetworkShowsNoNetworkMessage() throws Exception {
        ProgramTagsActivity chooser = startChooser();
        ConnectivityManager connectivity = AppTestSupport.app().getSystemService(ConnectivityManager.class);
        // A disconnected active network makes refresh show no_network, a different string from the
        // no_network_simple of a failed load.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        tapAction(chooser, R.id.action_refresh);

        AppTestSupport.settleUntil("no-network message", () -> shownTexts(chooser).contains(chooser.getString(R.string.no_network)));
    }

    @Test
    public void starTogglesFavouriteAndTopicSubscription() throws Exception {
        ProgramTagsActivity chooser = startChooser();
        ProgramRepository programs = repos.provideProgramRepository();

        // A tap while the list rebinds its rows has no row position and is ignored.
        RecyclerView list = chooser.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0")
                .requireView().findViewById(R.id.fragment_programs_list_recycler_view);
        // The star view is held across notifyDataSetChanged, which leaves its holder without a
        // known position until the next layout; after settling, the favourite flag must be
        // unchanged.
        ImageView rebinding = star(chooser);
        list.getAdapter().notifyDataSetChanged();
        rebinding.performClick();
        AppTestSupport.settle();
        assertFalse(programs.findOne(1L).isFavourite());

        // A fresh lookup gets the re-laid-out row. This tap sets the favourite, subscribes the
        // "en-" topic and swaps in the yellow star drawable.
        star(chooser).performClick();
        AppTestSupport.settleUntil("favourite message", () -> shownTexts(chooser).contains(FESTIVAL + " added to favourites"));
        assertTrue(programs.findOne(1L).isFavourite());
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains("en-" + FESTIVAL_TOPIC));
        assertEquals(R.drawable.ic_star_yellow_800_24dp, shadowOf(star(chooser).getDrawable()).getCreatedFromResId());

        // Material's SnackbarManager holds a snackbar waiting behind a shown one only weakly (a
        // garbage collection drops it), so the first message leaves (LENGTH_LONG) before the next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The first snackbar must be gone before the second tap, so the removal text found next
        // belongs to a new message.
        assertFalse(shownTexts(chooser).contains(FESTIVAL + " added to favourites"));
        star(chooser).performClick();
        AppTestSupport.settleUntil("unfavourite message", () -> shownTexts(chooser).contains(FESTIVAL + " removed from favourites"));
        // Unstarring clears the flag and unsubscribes the same topic.
        assertFalse(programs.findOne(1L).isFavourite());
        assertFalse(FirebaseMessaging.getSubscribedTopics().contains("en-" + FESTIVAL_TOPIC));
    }

    @Test
    public void searchFindsProgrammesByNameAndBySuggestion() throws Exception {
        ProgramTagsActivity chooser = startChooser();
        // The search action starts ProgramSearchActivity, whose intent is taken from the chooser
        // to build it; queries are then sent to that same instance with newIntent.
        tapAction(chooser, R.id.action_program_search);
        ActivityController<ProgramSearchActivity> search =
                Robolectric.buildActivity(ProgramSearchActivity.class, shadowOf(chooser).getNextStartedActivity()).setup();

        // ACTION_SEARCH with "danube" matches by name, and the list shows a section header row
        // followed by the programme row.
        search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "danube"));
        AppTestSupport.settle();
        RecyclerView list = search.get().findViewById(R.id.recycler_view);
        assertEquals(List.of("Current", FESTIVAL), texts(list));
        // The programme row is in the section of the header row above it.
        SectionedProgramAdapter adapter = (SectionedProgramAdapter) list.getAdapter();
        assertEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));

        // The query SearchView sends to the searchable's suggestion authority for the typed "film".
        Uri suggestUri = new Uri.Builder().scheme("content").authority(".util.SearchProgramSuggestionUtil")
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendPath("film").build();
        String suggestion;
        // The suggestion provider is queried directly; its first row's intent-data column holds
        // the URI that choosing the suggestion sends with ACTION_VIEW.
        try (Cursor cursor = search.get().getContentResolver().query(suggestUri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            suggestion = cursor.getString(cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA));
        }
        // Viewing that URI lists Film Week under the Past header, so a suggestion shows the
        // programme in its own section.
        search.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(suggestion)));
        AppTestSupport.settle();
        assertEquals(List.of("Past", "Film Week"), texts(list));
    }

    @Test
    public void choosingAProgrammeSyncsItAndOpensMainActivity() throws Exception {
        // Registered before the chooser starts, so every SYNC broadcast of the choice is recorded;
        // exactly one, "successful", is expected.
        List<String> statuses = new ArrayList<>();
        LocalBroadcastManager.getInstance(AppTestSupport.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getStringExtra("status"));
            }
        }, new IntentFilter("SYNC"));
        ProgramTagsActivity chooser = startChooser();

        row(chooser, 0, FESTIVAL).performClick();
        AppTestSupport.settle();

        assertEquals(List.of("successful"), statuses);
        // The sync stored programme 1's categories, locations, events and topic notifications, and
        // wrote its logo, map and image files, named with id 1, into the files dir.
        assertFalse(repos.provideCategoryRepository().findAllByProgramId(1L).isEmpty());
        assertFalse(repos.provideLocationRepository().findAllByProgramId(1L).isEmpty());
        assertFalse(repos.provideEventRepository().findAllByProgramId(1L).isEmpty());
        assertFalse(repos.provideNotificationRepository().findTopicRelatedNotifications(FESTIVAL_TOPIC).isEmpty());
        for (String name : new String[]{"logo-1.png", "map-1.jpeg", "program-image-1.png"}) {
            assertTrue(name, new File(AppTestSupport.app().getFilesDir(), name).length() > 0);
        }
        // MainActivity is started only once the sync has finished.
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAProgrammeWhileTheServerIsDownKeepsTheChooser() throws Exception {
        ProgramTagsActivity chooser = startChooser();
        // The port is closed after the list has loaded, so only the programme download fails.
        prefs().edit().putString("port", String.valueOf(AppTestSupport.closedPort())).commit();

        row(chooser, 0, FESTIVAL).performClick();

        AppTestSupport.settleUntil("download error", () -> shownTexts(chooser).contains(chooser.getString(R.string.program_download_error)));
        // A failed choice stores no programme and starts nothing.
        assertFalse(prefs().contains("program"));
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    /** The list's objects follow the rotated chooser, which the opened programme then closes. */
    @Test
    public void choosingAProgrammeAfterRotationClosesTheRotatedChooser() throws Exception {
        ActivityController<ProgramTagsActivity> controller = chooserController();
        // recreate rebuilds the activity as a rotation would, and the new instance must load its
        // list again before the tap.
        controller.recreate();
        AppTestSupport.settleUntil("programme list again", () -> !rows(controller.get(), 0).isEmpty());

        row(controller.get(), 0, FESTIVAL).performClick();
        AppTestSupport.settle();

        // Exactly one MainActivity start is expected, and the instance now showing, not only the
        // old one, must be finishing.
        assertEquals(1, startedMainActivities());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void rotationWhileAProgrammeLoadsOpensMainActivityOnce() throws Exception {
        ActivityController<ProgramTagsActivity> controller = chooserController();

        // The tap comes before recreate, so the load begun by the old instance finishes while the
        // new one is showing; it must still open MainActivity once and finish the current
        // instance.
        row(controller.get(), 0, FESTIVAL).performClick();
        controller.recreate();
        AppTestSupport.settle();

        assertEquals(1, startedMainActivities());
        assertTrue(controller.get().isFinishing());
    }

    /** The chooser stays after the failed load, with no progress dialog left over it. */
    @Test
    public void rotationWhileAProgrammeFailsToLoadLeavesNoProgressDialog() throws Exception {
        ActivityController<ProgramTagsActivity> controller = chooserController();
        prefs().edit().putString("port", String.valueOf(AppTestSupport.closedPort())).commit();

        row(controller.get(), 0, FESTIVAL).performClick();
        controller.recreate();
        AppTestSupport.settleUntil("download error", () -> shownTexts(controller.get()).contains(controller.get().getString(R.string.program_download_error)));

        // Every dialog shown during the test, including a progress dialog raised for the replaced
        // instance, must be closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void galleryQrCodeOpensThePrivateProgramme() throws Exception {
        ProgramTagsActivity chooser = startChooser();
        // The add-private button starts the scanner for a result, and the scanner then gets a
        // gallery pick of a generated QR image.
        chooser.findViewById(R.id.add_private_program_btn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(chooser).getNextStartedActivityForResult();

        QrCodeScanActivity scanner = pickImage(scan.intent, image("festivapp://programs/" + PRIVATE_TOPIC));

        assertTrue(scanner.isFinishing());
        // The scanner returns the decoded text under qr_code_content and finishes; feeding it back
        // to the chooser makes it load programme 4.
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("festivapp://programs/" + PRIVATE_TOPIC, result.getStringExtra("qr_code_content"));
        shadowOf(chooser).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertPrivateProgrammeOpened(chooser);
    }

    @Test
    public void galleryImageWithoutAFestivalCodeIsRejected() throws Exception {
        // An intent built directly is enough here, since only the scanner's response to the pick
        // is checked.
        Intent scan = new Intent(AppTestSupport.app(), QrCodeScanActivity.class);

        // A blank image holds no QR code, so the no_detected_qr_code toast shows and the scanner
        // stays open.
        QrCodeScanActivity blank = pickImage(scan, image(null));
        assertEquals(blank.getString(R.string.no_detected_qr_code), ShadowToast.getTextOfLatestToast());
        assertFalse(blank.isFinishing());

        // A readable QR code of other text gets invalid_qr_code, and the scanner stays open as
        // well.
        QrCodeScanActivity other = pickImage(scan, image("https://example.org/"));
        assertEquals(other.getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());
        assertFalse(other.isFinishing());
    }

    @Test
    public void deepLinkOpensThePrivateProgramme() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("festivapp://programs/" + PRIVATE_TOPIC));
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, link).setup().get();
        // Two seconds of looper time lets the splash screen post its start of the chooser, which
        // carries the link's topic under PROGRAM_TOPIC_EXTRA_KEY.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent chooserIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PRIVATE_TOPIC, chooserIntent.getStringExtra(ProgramTagsActivity.PROGRAM_TOPIC_EXTRA_KEY));
        assertPrivateProgrammeOpened(Robolectric.buildActivity(ProgramTagsActivity.class, chooserIntent).setup().get());
    }

    @Test
    public void deepLinkToAnUnknownProgrammeShowsNotExistsAndTheList() throws Exception {
        // The topic extra names no known programme, so the chooser must show program_not_exists
        // and still fill its list.
        Intent intent = new Intent(AppTestSupport.app(), ProgramTagsActivity.class)
                .putExtra(ProgramTagsActivity.PROGRAM_TOPIC_EXTRA_KEY, "00000000-0000-0000-0000-000000000000");
        ProgramTagsActivity chooser = Robolectric.buildActivity(ProgramTagsActivity.class, intent).setup().get();

        AppTestSupport.settleUntil("not-exists message and the list", () -> !rows(chooser, 0).isEmpty()
                && shownTexts(chooser).contains(chooser.getString(R.string.program_not_exists)));
    }

    /** Starts the chooser and waits until its programme list is shown. */
    private static ProgramTagsActivity startChooser() throws InterruptedException {
        return chooserController().get();
    }

    /** Starts the chooser as the activity's controller and waits until its programme list is shown. */
    private static ActivityController<ProgramTagsActivity> chooserController() throws InterruptedException {
        // setup runs create, start and resume; settleUntil then polls for rows in tab 0, since the
        // list loads asynchronously.
        ActivityController<ProgramTagsActivity> controller = Robolectric.buildActivity(ProgramTagsActivity.class).setup();
        AppTestSupport.settleUntil("programme list", () -> !rows(controller.get(), 0).isEmpty());
        return controller;
    }

    private static int startedMainActivities() {
        int count = 0;
        // Drains the application's started-activity queue, so a second call sees none of these
        // intents again.
        for (Intent started; (started = shadowOf(AppTestSupport.app()).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(started.getComponent().getClassName())) count++;
        }
        return count;
    }

    /** Taps an action of the chooser's current toolbar, which must show it. */
    private static void tapAction(ProgramTagsActivity chooser, int id) {
        // The chooser has a detail toolbar and a grid toolbar, and the visible layout picks which
        // menu is used; the item must be visible, as a user could only tap it then.
        boolean detail = chooser.findViewById(R.id.detail_layout).getVisibility() == View.VISIBLE;
        Menu menu = ((Toolbar) chooser.findViewById(detail ? R.id.detail_view_toolbar : R.id.grid_toolbar)).getMenu();
        assertTrue(menu.findItem(id).isVisible());
        menu.performIdentifierAction(id, 0);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppTestSupport.app());
    }

    /** Opens the scanner (camera allowed), picks the image in the gallery and hands the pick back. */
    private static QrCodeScanActivity pickImage(Intent scan, File image) throws InterruptedException {
        // Camera permission is granted first, so the scanner is set up as with the camera allowed.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeScanActivity scanner = Robolectric.buildActivity(QrCodeScanActivity.class, scan).setup().get();
        scanner.findViewById(R.id.open_gallery).performClick();
        // The gallery button must start an ACTION_PICK for a result; the image's file URI is
        // returned as the pick's data.
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Settles so that the handling of the pick, whether a toast or a result, is done before
        // the caller checks it.
        AppTestSupport.settle();
        return scanner;
    }

    /** A PNG in the app's cache holding a QR code of the text, or a blank one when it is null. */
    private static File image(String text) throws Exception {
        // new BitMatrix(200) is a 200 by 200 matrix with every bit clear, which paints an
        // all-white image; otherwise ZXing encodes the text into 200 by 200 modules' worth of
        // pixels.
        BitMatrix matrix = text == null ? new BitMatrix(200) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            // Set bits become black pixels and clear bits white.
            for (int y = 0; y < 200; y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        // The same cache file is overwritten on each call, so each image must be used before the
        // next one is made.
        File file = new File(AppTestSupport.app().getCacheDir(), "picked.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The chooser loads programme 4 by its topic, syncs it and opens MainActivity with it. */
    private static void assertPrivateProgrammeOpened(ProgramTagsActivity chooser) throws InterruptedException {
        // On each poll this drains the chooser's started intents until one targets MainActivity,
        // consuming the others.
        AppTestSupport.settleUntil("MainActivity opened", () -> {
            for (Intent started; (started = shadowOf(chooser).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null
                        && started.getComponent().getClassName().equals(MainActivity.class.getName())) return true;
            }
            return false;
        });
        // Programme 4 is read back by topic to check its name and private flag, and its id must be
        // stored as the chosen programme.
        Program program = new RepositoryModule(AppTestSupport.app()).provideProgramRepository().findByTopic(PRIVATE_TOPIC);
        assertEquals("Team Offsite (private)", program.getName());
        assertTrue(program.isPrivate());
        assertEquals(4L, prefs().getLong("program", 0));
    }

    /** The laid-out rows of the chooser's tab (0 actual, 1 passed); none before the tabs exist. */
    private static List<View> rows(ProgramTagsActivity chooser, int tab) {
        Fragment page = chooser.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
        // Empty while the pager has not yet created the tab's fragment or its view, so settleUntil
        // can poll before the tabs exist.
        if (page == null || page.getView() == null) return List.of();
        RecyclerView list = page.getView().findViewById(R.id.fragment_programs_list_recycler_view);
        // Laying out by hand makes the RecyclerView create children for its current adapter data
        // without drawn frames.
        layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View row(ProgramTagsActivity chooser, int tab, String name) {
        for (View row : rows(chooser, tab)) {
            // Reuses names on a one-element list to read the row's programme name.
            if (names(List.of(row)).contains(name)) return row;
        }
        throw new AssertionError("No row " + name);
    }

    private static ImageView star(ProgramTagsActivity chooser) {
        return row(chooser, 0, FESTIVAL).findViewById(R.id.lv_item_program_ic_favourite);
    }

    private static List<String> names(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(((TextView) row.findViewById(R.id.lv_item_program_name_text)).getText().toString());
        }
        return names;
    }

    /** The first text of each laid-out row of the list (a header title or a programme name). */
    private static List<String> texts(RecyclerView list) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> rowTexts = new ArrayList<>();
            collectTexts(list.getChildAt(i), rowTexts);
            texts.add(rowTexts.get(0));
        }
        return texts;
    }

    private static void layOut(View view) {
        // Exact specs fix the list at 1080 by 1920 whatever its parent would give, so the rows
        // shown do not depend on the window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static List<String> shownTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Starting from the decor view takes in snackbars and toolbars as well as the content.
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden and gone views are skipped with their whole subtrees, so a dismissed message or
        // hidden layout does not count as shown.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so each row's first collected text is its first visible,
        // non-empty one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
