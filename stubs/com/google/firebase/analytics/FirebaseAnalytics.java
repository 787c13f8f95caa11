// Stand-in for com.google.firebase.analytics.FirebaseAnalytics. The real one sends events to
// Google through Play services; this one keeps the collection flag readable and logs events to
// logcat.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private volatile boolean analyticsCollectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    /**
     * Stand-in only: the last value given to setAnalyticsCollectionEnabled (true by default).
     */
    public boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }

    public void logEvent(String name, Bundle params) {
        if (analyticsCollectionEnabled) {
            Log.d(TAG, "logEvent " + name + " " + params);
        }
    }
}
