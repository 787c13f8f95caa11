package edu.valtetro.festivapp.android.ui.navigation;

import android.content.Intent;

/**
 * Interface handling the navigation between activities.
 */
public interface Navigator {
  void startActivity(Intent intent);

  /**
   * The intent is the activity to open after the consent screen.
   */
  void startAnalyticsConsentActivity(Intent intent);

  void startFallbackActivity();
}
