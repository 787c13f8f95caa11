/*
 * Sends app analytics to Firebase: the constructor reads the stored analytics consent and applies
 * it to both Firebase Analytics and Crashlytics, and each log method packs an entity's identifying
 * fields into a Bundle under the keys from AnalyticsConstants before handing it to one private
 * logEvent call.
 */
package edu.valtetro.festivapp.android.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import edu.valtetro.festivapp.android.BuildConfig;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import static edu.valtetro.festivapp.android.analytics.AnalyticsConstants.EVENT_ID;
import static edu.valtetro.festivapp.android.analytics.AnalyticsConstants.EVENT_NAME;
import static edu.valtetro.festivapp.android.analytics.AnalyticsConstants.NOTIFICATION_ID;
import static edu.valtetro.festivapp.android.analytics.AnalyticsConstants.SELECTED_PROGRAM_ID;
import static edu.valtetro.festivapp.android.analytics.AnalyticsConstants.SELECTED_PROGRAM_NAME;
import static edu.valtetro.festivapp.android.analytics.AnalyticsConstants.STATUS;

public class AnalyticsLoggerImpl implements AnalyticsLogger {
    private final FirebaseAnalytics firebaseAnalytics;
    private final FirebaseCrashlytics firebaseCrashlytics;
    private final boolean debugBuild = BuildConfig.DEBUG;

    /**
     * The same consent preference drives both collectors, so there is no separate crash-reporting
     * opt-in; the setters can later change either one for this instance.
     */
    public AnalyticsLoggerImpl(Context context) {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.firebaseCrashlytics = FirebaseCrashlytics.getInstance();

        setAnalyticsCollectionEnabled(SharedPreferencesUtil.isAnalyticsAccepted(context));
        setCrashlyticsCollectionEnabled(SharedPreferencesUtil.isAnalyticsAccepted(context));
    }

    /**
     * Change firebase analytics collection state
     *
     * @param enabled - boolean enabled
     */
    @Override
    public void setAnalyticsCollectionEnabled(Boolean enabled) {
        // The Boolean is unboxed for the Firebase call, so a null argument throws
        // NullPointerException.
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * Change Crashlytics collection state
     *
     * @param enabled - boolean enabled
     */
    @Override
    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(enabled);
    }

    /**
     * Log program operations
     *
     * @param eventName
     * @param program   - Program object
     */
    @Override
    public void logProgramEvent(String eventName, Program program) {
        Bundle bundle = new Bundle();
        // Program id and name go under the short keys id and name, so the event carries which
        // program was selected.
        bundle.putLong(SELECTED_PROGRAM_ID, program.getId());
        bundle.putString(SELECTED_PROGRAM_NAME, program.getName());
        logEvent(eventName, bundle);
    }

    /**
     * Log notification operations
     *
     * @param eventName
     * @param notificationId
     */
    @Override
    public void logNotificationEvent(String eventName, Long notificationId) {
        Bundle bundle = new Bundle();
        // putLong takes a primitive long, so a null notificationId throws NullPointerException
        // here.
        bundle.putLong(NOTIFICATION_ID, notificationId);
        logEvent(eventName, bundle);
    }

    /**
     * Log event operations
     *
     * @param eventName
     * @param event  - Event object
     */
    @Override
    public void logEventDetails(String eventName,  Event event) {
        Bundle bundle = new Bundle();
        bundle.putLong(EVENT_ID, event.getId());
        bundle.putString(EVENT_NAME, event.getTitle());
        // STATUS records the favourite flag as it stands when this is called, so logging after a
        // toggle records the new state and logging before it records the old one.
        bundle.putBoolean(STATUS, event.isFavourite());
        logEvent(eventName, bundle);
    }

    /**
     * Make firebase log with event name and bundle
     * @param eventName
     * @param bundle
     */
    private void logEvent(String eventName, Bundle bundle) {
        // Sole path to Firebase for the three public log methods.
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
