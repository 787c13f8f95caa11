package edu.valtetro.festivapp.android;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity;
import edu.valtetro.festivapp.android.util.ProgramStarterUtil;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.service.SyncService;
import stubs.api.EventsApiServer;

/**
 * Shared set-up of the Robolectric tests: the events API stand-in (started once per JVM), the
 * app's singletons reset between tests, and the host's part of running what the app starts.
 */
public final class AppTestSupport {

    private static EventsApiServer api;

    private AppTestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Forgets the singletons that keep the previous test's application and database. */
    public static void resetSingletons() {
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(SyncManager.class, "instance", null);
        ReflectionHelpers.setStaticField(FcmManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ProgramStarterUtil.class, "loadInProgress", false);
        // A snackbar the previous test left shown would hold the next ones back.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppTestSupport.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    /** Starts the API stand-in (once) and points the app's host and port settings at it. */
    public static EventsApiServer useApi() throws Exception {
        if (api == null) {
            api = EventsApiServer.start(0, Paths.get("stubs/api-data"));
        }
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("host", "127.0.0.1")
                .putString("port", String.valueOf(api.getPort()))
                .putBoolean("analytics_consents", true)
                .commit();
        return api;
    }

    /**
     * Opens a programme through the app: the chooser loads the programme list from the API, then
     * the programme is started as a tap on it does (ProgramStarterUtil, then the sync).
     */
    public static void openProgram(long programId) throws Exception {
        useApi();
        ProgramTagsActivity chooser = Robolectric.buildActivity(ProgramTagsActivity.class).setup().get();
        settle();
        Program program = new RepositoryModule(app()).provideProgramRepository().findOne(programId);
        ProgramStarterUtil starter = new ProgramStarterUtil(null, chooser);
        starter.createProgressDialog();
        starter.openNewProgramScreen(chooser, null, program);
        settle();
    }

    /**
     * Lets the app settle: runs the main looper, the services it started (as Android would) and
     * waits for background work, until nothing is left or the time is up.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            boolean busy = runStartedServices();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            busy |= !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Settles until done holds: the app also loads on its own threads, which settle does not wait
     * for. Layout runs on the next frame, so each round lets the clock move on a little.
     */
    public static void settleUntil(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            settle();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("Not reached: " + what);
    }

    /** The counter badge of a drawer item of MainActivity. */
    public static TextView drawerBadge(Activity main, int itemId) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        return drawer.getMenu().findItem(itemId).getActionView().findViewById(R.id.drawer_counter_action_view_text);
    }

    /** Chooses an item of MainActivity's drawer and settles. */
    public static void tapDrawerItem(Activity main, int itemId) throws InterruptedException {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    /** The texts of one view in the list's laid-out rows; rows without that view are passed over. */
    public static List<String> rowTexts(RecyclerView list, int id) throws InterruptedException {
        // A page coming back into a pager may keep a layout request pending under Robolectric.
        list.requestLayout();
        settle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** A port on this machine that nothing listens on. */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Settles while the clock moves on 2.5 s, for work the app delays (Picasso holds results back). */
    public static void settleWithClock() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            settle();
            ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        }
        settle();
    }

    private static boolean runStartedServices() {
        ShadowApplication shadowApp = Shadows.shadowOf(app());
        boolean ran = false;
        for (Intent intent; (intent = shadowApp.getNextStartedService()) != null; ) {
            ComponentName component = intent.getComponent();
            if (component != null && component.getClassName().equals(SyncService.class.getName())) {
                Robolectric.buildIntentService(SyncService.class, intent).create().handleIntent().destroy();
                ran = true;
            }
        }
        return ran;
    }
}
