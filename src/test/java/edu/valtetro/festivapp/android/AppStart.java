package edu.valtetro.festivapp.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import stubs.api.EventsApiServer;

/**
 * Starts the app in Robolectric as a launcher would (not part of the test run; see README "Run the
 * app"): SplashScreen from the manifest, with the deep link -Duri as its data when given, against
 * the events API at -Dhost/-Dport (else the stand-in, started in-process). It does the host's part
 * (runs the looper and the services the app starts, shows each activity the app starts), then
 * prints the activity it lands on and writes a PNG of that screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = AppTestSupport.app();
        String host = System.getProperty("host");
        String port = System.getProperty("port");
        if (host == null) {
            host = "127.0.0.1";
            port = String.valueOf(EventsApiServer.start(0, Paths.get("stubs/api-data")).getPort());
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("host", host).commit();
        if (port != null) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putString("port", port).commit();
        }
        System.out.println("Events API: " + SharedPreferencesUtil.getEndpoint(app));

        String uri = System.getProperty("uri");
        Intent intent = uri == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        Activity shown = show(intent);

        // The host's part: run the looper (time passes), the started services, and show each
        // activity the app starts, until nothing new starts for 5 s.
        for (int quiet = 0; quiet < 10; quiet++) {
            AppTestSupport.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shown = show(next);
                quiet = -1;
            }
        }

        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /** Builds the activity the intent resolves to (as declared in the manifest) and shows it. */
    private static Activity show(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = AppTestSupport.app().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
