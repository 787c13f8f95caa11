/*
 * Settings screen built from an XML preference resource, using an injected program repository and
 * analytics logger. On creation it injects its fields, loads the preferences, then sets up two of
 * them. The first is a notification-language list filled from the current program's languages;
 * changing it moves the push topic subscription from the old language to the new one and saves the
 * program. The second is a switch that turns analytics and crash collection on or off together.
 * The search and timeline menu items are hidden while this screen is shown.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.SwitchPreference;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment {

  @Inject
  ProgramRepository programRepository;
  @Inject
  AnalyticsLogger analyticsLogger;

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first so programRepository and analyticsLogger are set before the listeners
    // that use them are attached.
    FestivApplication.getComponent(getParentActivity()).inject(this);

    // This must come before the two build methods below, which look preferences up by key; before
    // the resource is loaded, findPreference finds nothing to return.
    addPreferencesFromResource(R.xml.settings);

    setHasOptionsMenu(true);

    buildNotificationLanguagePreference();
    setAnalyticsCollectionEnabled();
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    // Assumes the host menu defines both items; if one were missing, findItem would return null
    // and setVisible would throw.
    MenuItem search = menu.findItem(R.id.action_search);
    MenuItem timeline = menu.findItem(R.id.action_timeline);
    search.setVisible(false);
    timeline.setVisible(false);
  }

  @Override
  public void onStart() {
    super.onStart();

    if (getParentActivity() instanceof AppCompatActivity) {
      ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(getString(R.string.action_settings));
      }
    }
  }

  private void buildNotificationLanguagePreference() {
    Program currentProgram =
        ((FestivApplication) (getParentActivity().getApplication())).getCurrentProgram();
    ListPreference notificationsLanguage =
        (ListPreference) findPreference("notification_language");
    String[] languages = currentProgram.getAvailableLanguages();
    String[] languagesDisplay = new String[languages.length];
    // Each language code becomes its name in the device's default locale, e.g. "fr" shown as
    // "French" on an English device; entries and entry values stay index-aligned.
    for (int i = 0; i < languages.length; i++) {
      languagesDisplay[i] = new Locale(languages[i]).getDisplayLanguage();
    }
    notificationsLanguage.setEntries(languagesDisplay);
    notificationsLanguage.setEntryValues(languages);
    notificationsLanguage.setValue(currentProgram.getSelectedLanguage());
    notificationsLanguage.setOnPreferenceChangeListener((preference, newValue) -> {
      String value = (String) newValue;
      FcmManager fcmManager = FcmManager.getInstance(context);
      // Unsubscribing comes before setSelectedLanguage because the program still reports the old
      // language here; in the reverse order it would unsubscribe from the new language's topic
      // instead.
      fcmManager.unsubscribeFromTopic(currentProgram.getTopic(), currentProgram.getSelectedLanguage());
      notificationsLanguage.setValue(value);
      currentProgram.setSelectedLanguage(value);
      programRepository.update(currentProgram);
      fcmManager.subscribeToTopic(currentProgram.getTopic(), currentProgram.getSelectedLanguage());
      // Returning false stops the framework from storing newValue itself, since the value was
      // already set on the preference above.
      return false;
    });
  }

  private void setAnalyticsCollectionEnabled() {
    SwitchPreference switchPreference =
        (SwitchPreference) findPreference(SharedPreferencesUtil.GOOGLE_ANALYTICS);
    switchPreference.setOnPreferenceChangeListener((preference, newValue) -> {
      boolean isEnabled = (Boolean) newValue;
      analyticsLogger.setAnalyticsCollectionEnabled(isEnabled);
      analyticsLogger.setCrashlyticsCollectionEnabled(isEnabled);
      // Returning true lets the switch store its new state; one toggle drives both analytics and
      // crash collection.
      return true;
    });
  }
}
