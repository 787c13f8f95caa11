// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics. The real one reports crashes
// to Google; this one only keeps the collection flag readable.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile Boolean crashlyticsCollectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        crashlyticsCollectionEnabled = enabled;
    }

    /**
     * Stand-in only: the last value given to setCrashlyticsCollectionEnabled, or null if none.
     */
    public Boolean isCrashlyticsCollectionEnabled() {
        return crashlyticsCollectionEnabled;
    }
}
