package edu.valtetro.festivapp.android.analytics;

import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;

/**
 * Sends analytics events identified by names from AnalyticsConstants. The Boolean arguments are
 * unboxed by the implementation, so null is not accepted.
 */
public interface AnalyticsLogger {
    /**
     * Change firebase analytics collection state
     *
     * @param enabled
     */
    void setAnalyticsCollectionEnabled(Boolean enabled);

    /**
     * Change Crashlytics collection state
     *
     * @param enabled
     */
    void setCrashlyticsCollectionEnabled(Boolean enabled);

    /**
     * Log program operations
     *
     * @param eventName
     * @param program   - Program object
     */
    void logProgramEvent(String eventName, Program program);

    /***
     * Log notification operations
     *
     * @param eventName
     * @param notificationId
     */
    void logNotificationEvent(String eventName, Long notificationId);

    /***
     * Log event operations
     *
     * @param eventName
     * @param event - Event object
     */
    void logEventDetails(String eventName, Event event);
}
