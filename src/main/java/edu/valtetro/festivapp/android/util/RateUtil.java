/*
 * Counts app starts in a private preferences file and, on the 15th counted start, shows a one-time
 * dialog asking the user to rate the app. The positive button opens the store listing through a
 * market: URI and falls back to the web page when no app handles that URI. A gate flag limits
 * counting: checkNumberOfAppStarts does nothing while the flag is true and sets it itself, so a
 * start is counted only after saveFeedbackCheck(false) has cleared the flag again. Once the dialog
 * has been shown, counting stops for good.
 */
package edu.valtetro.festivapp.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import edu.valtetro.festivapp.android.R;

public class RateUtil {

    public static final String PREFERENCE_FILE_NAME = "festivapp_rating_util";
    public static final String NUMBER_OF_APP_STARTS_KEY = "number_of_app_starts";
    public static final String RATE_DIALOG_DISPLAYED_KEY = "rate_dialog_displayed";
    public static final String FEEDBACK_CHECK_KEY = "feedback_check_happened";
    /**
     * Example: the stored count reads 14 on a start, is raised to 15, and 14 + 1 equals this
     * value, so the dialog shows.
     */
    private static final int NR_OF_APP_STARTS_TO_RATE_DIALOG = 15;

    private Activity activity;

    public RateUtil(Activity activity) {
        this.activity = activity;
    }

    //this method checks and keeps track of user's app starts number
    //we want to launch the rate conversation dialog after 15 app starts, but only once
    public void checkNumberOfAppStarts() {
        // The gate is set before anything else, including when the dialog was already shown, so
        // further calls keep returning early until the flag is cleared.
        if(!getFeedbackCheck()) {
            saveFeedbackCheck(true);
            // The count is read before it is raised, so the start that raises it to 15 shows the
            // dialog.
            int numberOfAppStarts = getNumberOfAppStarts();
            // After the dialog has been shown the count is never raised again, so it stays at 15.
            if (getRateDisplayed()) {
                return;
            }
            increaseNumberOfAppStarts();
            if (numberOfAppStarts + 1 == NR_OF_APP_STARTS_TO_RATE_DIALOG) {
                saveRateDisplayed();
                displayRateDialog();
            }
        }

    }

    //saves whether the app start check already happened
    public void saveFeedbackCheck(boolean check) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FEEDBACK_CHECK_KEY, check);
        editor.apply();
    }

    //creates a rate conversation dialog
    private void displayRateDialog() {
        AlertDialog.Builder rateDialog = new AlertDialog.Builder(activity);
        rateDialog.setTitle(activity.getResources().getString(R.string.rate_title_text));
        // fromHtml turns the markup in the string resource into styled text.
        rateDialog.setMessage(Html.fromHtml(activity.getResources().getString(R.string.rate_popup_text)));
        rateDialog.setIcon(R.drawable.logo);
        rateDialog.setPositiveButton(R.string.rate_positive_button_text, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String appPackageName = activity.getApplicationContext().getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // The empty listener is enough, because the dialog closes itself when a button is clicked.
        rateDialog.setNegativeButton(R.string.rate_negative_button_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        rateDialog.show();
    }

    //increases the number of app starts in shared preferences
    private void increaseNumberOfAppStarts() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The count is read again here rather than passed in; apply updates the in-memory
        // preferences at once, so later reads in the same process see the new value.
        int currentStartOfApps = getNumberOfAppStarts();
        editor.putInt(NUMBER_OF_APP_STARTS_KEY, currentStartOfApps + 1);
        editor.apply();
    }

    //gets the number of app starts in shared preferences
    private int getNumberOfAppStarts() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(NUMBER_OF_APP_STARTS_KEY, 0);
    }


    //mark that the rate dialog was already displayed
    private void saveRateDisplayed() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(RATE_DIALOG_DISPLAYED_KEY, true);
        editor.apply();
    }

    /**
     * False until saveRateDisplayed has run once.
     */
    private boolean getRateDisplayed() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(RATE_DIALOG_DISPLAYED_KEY, false);
    }

    /**
     * False when the flag has never been saved, so the first call ever counts a start.
     */
    private boolean getFeedbackCheck() {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(FEEDBACK_CHECK_KEY, false);
    }

}
