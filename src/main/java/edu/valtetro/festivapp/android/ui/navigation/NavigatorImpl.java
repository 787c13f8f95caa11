/*
 * Launches screens from a stored Context: the caller's intent as given, a consent screen that
 * carries the next intent, or a fallback program-tags screen.
 */
package edu.valtetro.festivapp.android.ui.navigation;

import android.content.Context;
import android.content.Intent;

import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity;

/**
 * Starts activities from the given context, each in a new task.
 */
public class NavigatorImpl implements Navigator {

  public static final String NEXT_ACTIVITY = "next_activity";
  private static final String FLAVOR_CLIENT = "festivapp";

  private Context context;

  public NavigatorImpl(Context context) {
    this.context = context;
  }

  @Override
  public void startActivity(Intent intent) {
    context.startActivity(intent);
  }

  @Override
  public void startAnalyticsConsentActivity(Intent nextActivity) {
    Intent intent =
        new Intent(context, AnalyticsConsentsActivity.class);
    // NEW_TASK is needed when the stored context is not an Activity, since starting an activity
    // from any other kind of context without it throws.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // The whole next intent is attached as a Parcelable extra under NEXT_ACTIVITY.
    intent.putExtra(NEXT_ACTIVITY, nextActivity);
    startActivity(intent);
  }

  @Override
  public void startFallbackActivity() {
    Intent intent = new Intent(context, ProgramTagsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }
}
