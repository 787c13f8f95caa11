/*
 * IntentService that, on each intent, reads the "pull_interval" preference and converts it from
 * minutes to milliseconds into sleepInterval.
 */
package edu.valtetro.festivapp.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import edu.valtetro.festivapp.android.R;

public class PeriodicSyncService extends IntentService {
    private int sleepInterval;

    public PeriodicSyncService() {
        super("PeriodicSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String intervalString = preferences.getString("pull_interval", getString(R.string.default_pull_interval));

        try {
            // For example, "15" gives 15*60*1000 = 900000. A non-numeric value has its stack trace
            // printed and leaves sleepInterval at its previous value, initially 0.
            sleepInterval = Integer.parseInt(intervalString) * 60 * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
}
