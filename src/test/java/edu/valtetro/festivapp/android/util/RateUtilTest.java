/*
 * Checks under Robolectric that the rating dialog appears on exactly one launch. Each launch from
 * start 2 to 16 goes through the splash screen to the main screen. The test keeps the starts that
 * showed a dialog whose title is the rating title. The main screen is torn down before the next
 * launch.
 */
package edu.valtetro.festivapp.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class RateUtilTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // The programme's first opening, through the chooser, is counted start 1.
        AppTestSupport.openProgram(1L);
    }

    @Test
    public void rateDialogShowsOnceOnTheFifteenthCountedStart() throws Exception {
        List<Integer> startsWithDialog = new ArrayList<>();
        for (int start = 2; start <= 16; start++) {
            // ShadowDialog keeps every dialog shown in the test, so the count before launching
            // marks where this launch's dialogs begin.
            int shown = ShadowDialog.getShownDialogs().size();
            ActivityController<MainActivity> main = launchApp();
            for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                // Other dialogs may lack an AppCompat alert title, hence the null check; the title
                // text from resources singles out the rating dialog.
                if (title != null && title.getText().toString().equals(main.get().getString(R.string.rate_title_text))) {
                    startsWithDialog.add(start);
                }
            }
            // Tearing the main screen down makes the next iteration a fresh launch rather than a
            // return to a live one.
            main.pause().stop().destroy();
        }
        // Only [15] passes: the dialog must appear at start 15 and at no other start, including
        // start 16 just after it.
        assertEquals(List.of(15), startsWithDialog);
    }

    /** A launch from the home screen: the splash, then after its delay the main screen it starts. */
    private static ActivityController<MainActivity> launchApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing the paused main looper by three seconds runs the splash's delayed task, which
        // records the intent it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric records started intents without launching them, so the main screen is built
        // here from the splash's intent.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
