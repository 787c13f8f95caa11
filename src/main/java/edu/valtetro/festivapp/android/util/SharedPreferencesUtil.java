/*
 * Holds the app's settings in the default shared preferences under fixed string keys: the chosen
 * and previous program, time zone mode, server host and port, sync timestamps, notification
 * counters, app version numbers, and analytics and image flags. Program lookups turn a stored id
 * into a Program through a repository that RepositoryModule builds on each call, and the time zone
 * depends on that program. Readers return defaults when a key is unset. Writers use commit for
 * counters and versions and apply for flags.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import edu.valtetro.festivapp.android.BuildConfig;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.util.TimeZone;

/**
 * Static accessors over the default shared preferences. Most return 0, false or null when context
 * is null instead of throwing. getHost, getEndpoint and getGraphApiUrl have no such check.
 */
public class SharedPreferencesUtil {

  /**
   * These are public key names; PROGRAM_IMAGE_PRESENTED is only a prefix, and the image-presented
   * methods append a program id to it.
   */
  public static String GOOGLE_ANALYTICS = "google_analytics";
  public static String ANALYTICS_CONSENTS = "analytics_consents";
  public static String PROGRAM_IMAGE_PRESENTED = "program_image_presented_";
  public static String TUSVANYOS_APP_NUMBER_TEXT_ID = "tusvanyos_app_number";
  public static String CUSTOM_APP_NUMBER_TEXT_ID = "custom_app_number";

  private SharedPreferencesUtil() {
    //not called
  }

  /**
   * A timezone value of "1", which is also the default when unset, selects the chosen program's
   * zone. Any other value, a null context or no chosen program yields the device default.
   */
  public static TimeZone getPreferenceTimeZone(@Nullable Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      if ("1".equals(sharedPreferences.getString("timezone", "1"))) {
        Program program = getPreferenceProgram(context);
        // TimeZone.getTimeZone returns GMT for an id it does not recognise, so an unknown program
        // zone gives GMT rather than the device default.
        if (program != null) return TimeZone.getTimeZone(program.getTimeZone());
      }
    }

    return TimeZone.getDefault();
  }

  public static String getHost(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return sharedPreferences.getString("host", "api.events.example");
  }

  public static String getEndpoint(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return "https://" + getHost(context) + ":" + sharedPreferences.getString("port", BuildConfig.DEFAULT_PORT);
  }

  public static String getGraphApiUrl(Context context) {
    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    return sharedPreferences.getString("graph_api_url", "https://graph.facebook.com");
  }

  public static Long getGlobalLastCheckedTimestamp(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getLong("last_checked-global", 0L);
    } else {
      return 0L;
    }
  }

  /**
   * Each program has its own key: id 42 reads last_checked-42, and 0 means it has never been
   * checked.
   */
  public static Long getLastCheckedTimestampByProgram(long programId, Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getLong("last_checked-" + programId, 0L);
    } else {
      return 0L;
    }
  }

  public static Program getPreferenceProgram(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      // An id of 0, which is also the default, stands for no program chosen.
      Long programId = sharedPreferences.getLong("program", 0L);
      if (programId.equals(0L)) {
        return null;
      } else {
        // A new repository is built on every call. A RepositoryException here reaches the caller,
        // whereas getPreviousProgram turns it into null.
        return new RepositoryModule(context).provideProgramRepository().findOne(programId);
      }
    }
    return null;
  }

  public static Program getPreviousProgram(Context context){
    if(context != null){
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      Long programId = sharedPreferences.getLong("prev_program", 0L);
      if(programId.equals(0L)){
        return null;
      } else {
        try {
          return new RepositoryModule(context).provideProgramRepository().findOne(programId);
        } catch (RepositoryException ex){
          return null;
        }
      }
    }
    return null;
  }

  public static Integer getNotificationNumber(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getInt("notification_number", 0);
    }
    return 0;
  }

  public static void setNotificationNumber(Context context, Integer notificationNumber) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      // commit writes to storage before returning, unlike apply, which the flag setters below use
      // to write in the background.
      editor.putInt("notification_number", notificationNumber).commit();
    }
  }

  /**
   * This counter is kept apart from notification_number, with its own key and the same default of
   * 0.
   */
  public static Integer getNotificationDueEventNumber(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getInt("notification_due_event_number", 0);
    }
    return 0;
  }

  public static void setNotificationDueEventNumber(Context context, Integer notificationNumber) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putInt("notification_due_event_number", notificationNumber).commit();
    }
  }

  /**
   * Returns 0 when no version is stored under TUSVANYOS_APP_NUMBER_TEXT_ID.
   */
  public static Integer getTusvanyosAppVersion(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getInt(TUSVANYOS_APP_NUMBER_TEXT_ID, 0);
    }
    return 0;
  }

  /**
   * Written with commit; getCustomAppVersion reads it back and gives 0 until a version is stored.
   */
  public static void setCustomAppVersion(Context context, Integer version) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putInt(CUSTOM_APP_NUMBER_TEXT_ID, version).commit();
    }
  }

  public static Integer getCustomAppVersion(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getInt(CUSTOM_APP_NUMBER_TEXT_ID, 0);
    }
    return 0;
  }

  /**
   * Preview mode is off unless the preview key holds true.
   */
  public static boolean isPreview(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getBoolean("preview", false);
    }

    return false;
  }

  /**
   * Consent defaults to false, so analytics counts as refused until setAnalyticsAccepted stores
   * true.
   */
  public static Boolean isAnalyticsAccepted(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getBoolean(GOOGLE_ANALYTICS, false);
    }

    return false;
  }

  public static void setAnalyticsAccepted(Context context, Boolean accepted) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      sharedPreferences.edit().putBoolean(GOOGLE_ANALYTICS, accepted).apply();
    }
  }

  /**
   * Tracks whether the consent prompt was shown, separately from the answer held under
   * GOOGLE_ANALYTICS.
   */
  public static Boolean isAnalyticsConsentsPresented(Context context) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getBoolean(ANALYTICS_CONSENTS, false);
    }

    return false;
  }

  public static void setAnalyticsConsentsPresented(Context context, Boolean presented) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      sharedPreferences.edit().putBoolean(ANALYTICS_CONSENTS, presented).apply();
    }
  }

  /**
   * Marks the image as shown for one program only; for example, id 7 sets
   * program_image_presented_7 to true.
   */
  public static void setProgramImagePresented(Context context, long programId) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      sharedPreferences.edit().putBoolean(PROGRAM_IMAGE_PRESENTED + programId, true).apply();
    }
  }

  /**
   * Defaults to false, so each program's image counts as unseen until setProgramImagePresented
   * runs for its id.
   */
  public static Boolean isProgramImagePresented(Context context, long programId) {
    if (context != null) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      return sharedPreferences.getBoolean(PROGRAM_IMAGE_PRESENTED + programId, false);
    }

    return false;
  }

}
