/*
 * Switches the app to another program and waits for the sync that loads its data.
 * openNewProgramScreen stores the new and previous program in the default shared preferences,
 * registers a SyncProgramReceiver for the local "SYNC" broadcast, sets the static load flag and
 * starts SyncManager; if the program's events are already stored it opens MainActivity at once,
 * otherwise it shows the progress dialog. Because the flag and the current receiver are static, a
 * screen recreated during a load calls createProgressDialog to show the dialog again and register
 * a fresh receiver, which then becomes the only one that acts on the result. createProgressDialog
 * must run before openNewProgramScreen, which shows the dialog without a null check.
 */
package edu.valtetro.festivapp.android.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;

public class ProgramStarterUtil {

    /**
     * Belongs to this instance; receivers created by this instance dismiss this dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Static, so it outlives a recreated activity; openNewProgramScreen sets it and any receiver's
     * onReceive clears it.
     */
    private static boolean loadInProgress = false;
    /**
     * The receiver registered last, by the newest screen. Only it acts on the result; the others
     * only dismiss their own dialogs.
     */
    private static SyncProgramReceiver currentSyncProgramReceiver;
    private static final String SHARED_PREF_KEY_PROGRAM = "program";
    private static final String SHARED_PREF_KEY_PREV_PROGRAM = "prev_program";
    private static final String SHARED_PREF_KEY_LAST_CHECKED = "last_checked";
    /**
     * Extras read from the "SYNC" broadcast: a boolean flag and a status string.
     */
    private static final String INTENT_KEY_NO_CHANGE = "no_change";
    private static final String INTENT_KEY_STATUS = "status";
    private Activity parentActivity;
    private Fragment fragment;

    public ProgramStarterUtil(Fragment fragment, Activity parentActivity) {
        this.parentActivity = parentActivity;
        this.fragment = fragment;
    }

    /**
     * If a load is already running, this also shows the new dialog and registers a receiver built
     * from the programs stored in preferences, making it the current receiver.
     */
    public void createProgressDialog() {
        progressDialog = new ProgressDialog(parentActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(parentActivity.getString(R.string.loading));

        if (loadInProgress) {
            progressDialog.show();
            Program newProgram = SharedPreferencesUtil.getPreferenceProgram(parentActivity);
            Program oldProgram = SharedPreferencesUtil.getPreviousProgram(parentActivity);
            currentSyncProgramReceiver = new SyncProgramReceiver(oldProgram, newProgram);
            LocalBroadcastManager.getInstance(parentActivity).registerReceiver(currentSyncProgramReceiver,
                    new IntentFilter("SYNC"));
        }
    }

    /**
     * Does nothing unless a load is running and createProgressDialog has already made a dialog.
     */
    public void showProgressDialog() {
        if (loadInProgress && progressDialog != null) {
            // The replaced dialog goes, so the one the receiver dismisses is the only one shown.
            progressDialog.dismiss();
            progressDialog = new ProgressDialog(parentActivity);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(parentActivity.getString(R.string.loading));
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The receiver is registered and the flag set before sync starts, so a broadcast sent quickly
     * by the sync can't arrive before anyone listens.
     */
    public void openNewProgramScreen(Activity activity, Program oldProgram, Program newProgram) {
        EventRepository eventRepository = new RepositoryModule(activity).provideEventRepository();
        // Clear program filter when changing programs
        ((FestivApplication)activity.getApplication()).clearSelectedProgram();
        // Change selected program to the desired program and save to shared pref
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        sharedPreferences.edit().putLong(SHARED_PREF_KEY_PROGRAM, newProgram.getId()).apply();
        // With no old program the stored previous-program value is left as it was.
        if (oldProgram != null) {
            sharedPreferences.edit().putLong(SHARED_PREF_KEY_PREV_PROGRAM, oldProgram.getId()).apply();
        }
        sharedPreferences.edit().putLong(SHARED_PREF_KEY_LAST_CHECKED, 0).apply();

        // Register the broadcast receiver for receiving sync status from sync manager
        currentSyncProgramReceiver = new SyncProgramReceiver(oldProgram, newProgram);
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                currentSyncProgramReceiver, new IntentFilter(
                        "SYNC"));

        loadInProgress = true;
        // Check if the program's events already exist
        if (!eventRepository.findAllByProgramId(newProgram.getId()).isEmpty()) {
            startMainActivity(true, oldProgram, newProgram);
        } else {
            // Throws if createProgressDialog hasn't run, because progressDialog is still null
            // then.
            progressDialog.show();
        }

        SyncManager.getInstance(activity).sync();
    }

    /**
     * Does nothing when newProgram or parentActivity is null. RESULT_CANCELED is set before
     * finishAffinity, so any caller that started this screen for a result gets it as cancelled.
     */
    public void startMainActivity(boolean isProgramChanged, Program oldProgram, Program newProgram) {
        if (newProgram != null && parentActivity != null) {
            Intent intent = new Intent(parentActivity, MainActivity.class);
            intent.putExtra("program_changed", isProgramChanged);
            parentActivity.startActivity(intent);
            parentActivity.setResult(Activity.RESULT_CANCELED);
            // Previous activities are finished and will not appear when
            // navigating back from MainActivity
            ActivityCompat.finishAffinity(parentActivity);
        }
    }

    /**
     * One-shot: handles the first "SYNC" broadcast and then unregisters itself. Only the newest
     * receiver acts on it.
     */
    private class SyncProgramReceiver extends BroadcastReceiver {
        private Program oldProgram;
        private Program newProgram;

        public SyncProgramReceiver(Program oldProgram, Program newProgram) {
            super();
            this.oldProgram = oldProgram;
            this.newProgram = newProgram;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any receiver clears the flag, even one that is no longer current, so a broadcast
            // that reaches a stale receiver still ends the load.
            loadInProgress = false;
            if (progressDialog != null && progressDialog.isShowing()) {
                // Don't call dismiss if parent is a fragment that isn't added
                if(fragment != null) {
                    if (fragment.isAdded()) {
                        progressDialog.dismiss();
                    }
                } else {
                    progressDialog.dismiss();
                }

            }
            // Unregister receiver
            LocalBroadcastManager.getInstance(parentActivity).unregisterReceiver(this);
            // A receiver of a screen recreated since, or of another screen, leaves the result to
            // the newest one.
            if (this != currentSyncProgramReceiver) {
                return;
            }
            currentSyncProgramReceiver = null;

            // The status extra must be present, or equals throws. Tracing the two checks:
            // "successful" opens MainActivity; "unsuccessful" with the flag absent or false opens
            // MainActivity and shows the no-network message; "unsuccessful" with the flag true
            // stays here and shows the download error.
            if(intent.getSerializableExtra(INTENT_KEY_STATUS).equals("successful") ||
                    !intent.getBooleanExtra(INTENT_KEY_NO_CHANGE, false)) {
                startMainActivity(true, oldProgram, newProgram);
            }

            if(intent.getSerializableExtra(INTENT_KEY_STATUS).equals("unsuccessful")) {
                Snackbar snackbar;
                if (intent.getBooleanExtra(INTENT_KEY_NO_CHANGE, false)) {
                    snackbar = Snackbar.make(parentActivity.findViewById(R.id.add_private_program_btn),
                            context.getString(R.string.program_download_error), Snackbar.LENGTH_LONG);
                } else {
                    snackbar = Snackbar.make(parentActivity.findViewById(R.id.add_private_program_btn),
                            context.getString(R.string.no_network_simple), Snackbar.LENGTH_LONG);
                }
                // The snackbar's text view is looked up by the Material id to give the message the
                // app's text colour.
                TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
                snackbarText.setTextColor(ContextCompat.getColor(context, R.color.text));
                snackbar.show();
            }
        }
    }
}
