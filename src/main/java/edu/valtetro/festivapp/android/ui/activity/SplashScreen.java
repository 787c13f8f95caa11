/*
 * Launch screen that waits two seconds and then routes the user to program selection or to the
 * main screen. onCreate reads any deep-link URI from the launching intent into either a topic UUID
 * or a programId marker. The delayed task combines these with the stored program and the preview
 * flag to choose the target. Before starting it, the task logs the stored program and sends users
 * who have not yet been shown the analytics consent screen there first.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.ui.navigation.Navigator;
import edu.valtetro.festivapp.android.util.RateUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds before routing.
     */
    private static final int SPLASH_TIME_OUT = 2000;
    private static final String TAG           = "SplashScreen";

    private Long programId;
    private String topic;
    private Handler handler;

    // Injected
    @Inject
    Navigator          navigator;
    @Inject
    AnalyticsLogger    analyticsLogger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        FestivApplication.getComponent(this).inject(this);

        // Initialize variables
        Uri data = getIntent().getData();
        // Both stay null when there is no deep link, and at most one of them is set.
        programId = null;
        topic     = null;
        // Analyze URI
        if (data != null) {
            String url = data.toString();
            // The optional "test-" prefix is matched but kept out of group 1, so only the UUID
            // becomes the topic. A URI with no UUID at its end gets programId -1, which still
            // forces program selection.
            Pattern uuidPattern = Pattern.compile("(?:test-)?([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})/?$");
            Matcher uuidMatcher = uuidPattern.matcher(url);
            if (uuidMatcher.find()) {
                this.topic = uuidMatcher.group(1);
            } else {
                this.programId = -1L;
            }
        }

        // Handler() binds to this thread's looper, so run() executes on the main thread. The task
        // is removed in onDestroy: back leaves without routing, and a recreated splash posts its own.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // get current program
                Program program = SharedPreferencesUtil.getPreferenceProgram(SplashScreen.this);
                // Get and switch preview mode.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SplashScreen.this);
                boolean previewMode = SharedPreferencesUtil.isPreview(SplashScreen.this);
                // Preview is read once and then cleared, so the next launch routes normally.
                prefs.edit().putBoolean("preview", false).apply();
                Intent mainIntent;
                // No program chosen yet, preview mode or opened by deep link?
                if (program == null || previewMode || programId != null || topic != null) {
                    mainIntent = new Intent(SplashScreen.this, ProgramTagsActivity.class);
                    // Open by deep link?
                    if(programId != null) {
                        mainIntent.putExtra("programIdExtraKey", programId);
                    } else if (topic != null) {
                        mainIntent.putExtra("programTopicExtraKey", topic);
                    }
                } else {
                    SyncManager.getInstance(SplashScreen.this).sync();
                    mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                }
                if (program != null) {
                    analyticsLogger.logProgramEvent("selected_program_on_startup", program);
                }
                // Until consent has been shown, the navigator receives the target intent instead
                // of this code starting it, and the feedback reset and the is_opened_from_program
                // extra are skipped.
                if (!SharedPreferencesUtil.isAnalyticsConsentsPresented(SplashScreen.this)) {
                    navigator.startAnalyticsConsentActivity(mainIntent);
                } else {
                    new RateUtil(SplashScreen.this).saveFeedbackCheck(false);
                    mainIntent.putExtra("is_opened_from_program", false);
                    startActivity(mainIntent);
                }
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                // finish removes the splash, so pressing back on the next screen does not return
                // to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
