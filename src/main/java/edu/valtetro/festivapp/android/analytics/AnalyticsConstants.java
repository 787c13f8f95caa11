/*
 * Holds the string event names and bundle keys that the analytics logger passes to Firebase
 * Analytics.
 */
package edu.valtetro.festivapp.android.analytics;

public class AnalyticsConstants {

    /**
     * Firebase event names
     */

    // menu selection
    public static final String QUIT_FROM_PROGRAM = "other_events_menu_selected";
    /**
     * Values are passed verbatim to FirebaseAnalytics.logEvent, so changing one changes the event
     * name recorded from then on.
     */
    public static final String SELECTED_PROGRAM_ON_STARTUP = "selected_program_on_startup";
    public static final String HOME_MENU = "home_menu_selected";
    public static final String MAP_MENU = "map_menu_selected";
    public static final String CATEGORIES_MENU = "categories_menu_selected";
    public static final String LOCATIONS_MENU = "locations_menu_selected";
    public static final String FAVOURITES_MENU = "favourites_menu_selected";
    public static final String NOTIFICATIONS_MENU = "notifications_menu_selected";
    public static final String SETTINGS_MENU = "settings_menu_selected";
    public static final String ABOUT_MENU = "about_menu_selected";

    // event favourites
    public static final String EVENTS_MARKED_AS_FAVOURITE = "events_marked_as_favourite";

    // received notification
    public static final String REMOTE_NOTIFICATION_RECEIVED = "remote_notification_received";

    //parameters
    public static final String SELECTED_PROGRAM = "selected_program";
    /**
     * Short bundle keys that logProgramEvent uses for the program's name and id; they are distinct
     * from the event_ keys used for events.
     */
    public static final String SELECTED_PROGRAM_NAME = "name";
    public static final String SELECTED_PROGRAM_ID = "id";
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_NAME = "event_name";
    public static final String NOTIFICATION_ID = "notification_id";
    /**
     * Bundle key under which logEventDetails stores the event's favourite flag.
     */
    public static final String STATUS = "status";
}
