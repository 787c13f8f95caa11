/*
 * Turns changes to the program or timezone preference into a local broadcast with action
 * SHARED_PREFERENCES and a key extra naming which of the two changed, so receivers in the same
 * process can refresh; changes to any other key are ignored.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class SharedPreferencesOnChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  private static final String SHARED_PREFERENCES = "SHARED_PREFERENCES";

  private static final String KEY = "key";
  private static final String PROGRAM = "program";
  private static final String TIMEZONE = "timezone";
  private static final String HOST = "host";
  private static final String PORT = "port";
  private static final String REST_API_URL = "rest_api_url";

  private Context context;

  public SharedPreferencesOnChangeListener(Context context) {
    this.context = context;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (PROGRAM.equals(key) || TIMEZONE.equals(key)) {
      Intent intent = new Intent();
      intent.setAction(SHARED_PREFERENCES);
      // The extra carries the key's name, not the new value, so receivers must read the preference
      // themselves.
      if(PROGRAM.equals(key)) {
        intent.putExtra(KEY, PROGRAM);
      } else {
        intent.putExtra(KEY, TIMEZONE);
      }
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
  }
}
