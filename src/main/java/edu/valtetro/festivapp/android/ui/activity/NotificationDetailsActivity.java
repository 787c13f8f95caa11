/*
 * Shows one notification passed in the intent: its text, its formatted time, and the name and logo
 * of the program matching its topic, with an option to delete it. onCreate reads the notification
 * from one of two extras, fills the views and marks it read on a background thread. If no
 * notification arrives, the content is hidden and a blocking error dialog is shown instead.
 * Whether the delete confirmation is open is tracked in a flag saved with the instance state, so a
 * recreated activity reopens it.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ActivityNotificationDetailsBinding;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.util.ImageUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class NotificationDetailsActivity extends AppCompatActivity {

    public static final String TAG = NotificationDetailsActivity.class.getSimpleName();

    /**
     * Bundle key under which deleteDialogOnScreen is saved and restored.
     */
    private static final String DELETE_DIALOG_INSTANCE_KEY = "delete_dialog_instance_key";

    @Inject
    NotificationRepository notificationRepository;

    @Inject
    ProgramRepository programRepository;

    private Notification notification;
    private DateFormat dateFormat;

    /**
     * True while the delete dialog is open; saved in onSaveInstanceState and read back in onCreate
     * to reopen it.
     */
    private boolean deleteDialogOnScreen;
    /**
     * Last delete dialog shown, kept so onDestroy can dismiss it.
     */
    private AlertDialog deleteDialog;

    private ActivityNotificationDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FestivApplication.getComponent(this).inject(this);

        binding = ActivityNotificationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        Intent intent = getIntent();

        // check if notification has come from notification in status bar or from notification activity
        if (intent.hasExtra("notification")) {
            notification = (Notification) intent.getSerializableExtra("notification");
            // Opening from the status bar resets the stored notification count to zero; opening
            // from the list leaves the count alone.
            SharedPreferencesUtil.setNotificationNumber(this, 0);
        } else {
            notification = (Notification) intent.getSerializableExtra("notification_from_list");
        }

        // With neither extra present, the content is hidden and the error dialog shown. dateFormat
        // stays unset on this path, so fillFields and the dialog restore are skipped.
        if (notification == null) {
            binding.toolbar.setVisibility(View.GONE);
            binding.header.setVisibility(View.GONE);
            binding.message.setVisibility(View.GONE);
            displayErrorMessage();
        } else {
            // Both the pattern and the locale come from string resources, so the time follows the
            // app's resource language rather than the device locale.
            dateFormat = new SimpleDateFormat(
                    getResources().getString(R.string.notification_date_format),
                    new Locale(getResources().getString(R.string.locale))
            );
            fillFields(notification);
            markNotificationAsRead();

            // The flag is restored only after the fields are filled, and the dialog is rebuilt
            // from it right away.
            if (savedInstanceState != null) {
                deleteDialogOnScreen = savedInstanceState.getBoolean(DELETE_DIALOG_INSTANCE_KEY, false);
            }
            if (deleteDialogOnScreen) {
                createDeleteDialog();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_delete_notification:
                createDeleteDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can reopen the delete dialog after recreation.
        outState.putBoolean(DELETE_DIALOG_INSTANCE_KEY, deleteDialogOnScreen);
        super.onSaveInstanceState(outState);
    }

    private void fillFields(Notification notification) {
        // A topic with no program gives null; the app name is then shown, and the null program is
        // still passed to the logo loader.
        Program program = programRepository.findByTopic(notification.getTopic());

        binding.message.setText(notification.getContent());

        // The date was read in the device zone, which dateFormat formats in, so it is shown unshifted.
        binding.timeText.setText(dateFormat.format(notification.getDate()));

        binding.programNameText.setText(program == null ? getString(R.string.app_name) : program.getName());
        new ImageUtil(this).loadProgramLogoIntoImageView(program, binding.logo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the delete action, which onOptionsItemSelected answers with the confirmation
        // dialog.
        getMenuInflater().inflate(R.menu.menu_notification_details_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The toolbar always becomes the action bar, but the title, up button and colours apply only
     * when a program is stored in preferences. The header gets the primary colour at alpha 20 of
     * 255, e.g. 0xFF3366CC becomes 0x143366CC, a faint tint.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        Program program = SharedPreferencesUtil.getPreferenceProgram(this);
        if (program != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.action_notifications));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.setBackgroundColor(program.getStyle().getColorPrimary());

            int color = program.getStyle().getColorPrimary();
            int alpha = 20;
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int newColor = Color.argb(alpha, red, green, blue);
            binding.header.setBackgroundColor(newColor);

            Window window = this.getWindow();
            // Clearing translucent status and enabling system bar backgrounds lets
            // setStatusBarColor take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(program.getStyle().getColorPrimaryDark());
        }
    }

    /**
     * The update runs on a new single-thread executor to keep the repository write off the main
     * thread, and shutdown still lets the queued task finish. A RepositoryException is only
     * logged; the in-memory object then stays marked read even if the stored copy is not.
     */
    private void markNotificationAsRead() {
         ExecutorService executor = Executors.newSingleThreadExecutor();
         executor.execute(() -> {
            try {
                if (notification != null) {
                    notification.setUnread(false);
                    notificationRepository.update(notification);
                }
            } catch (RepositoryException e) {
                Log.e(TAG, "Could not update notification unread field");
            }
        });
        executor.shutdown();
    }

    private void createDeleteDialog() {
        // Set before the dialog is shown so that onSaveInstanceState records it as open. The two
        // buttons and cancelling by back or an outside tap clear it again.
        deleteDialogOnScreen = true;
        deleteDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.activity_notification_details_delete_dialog_title))
                .setMessage(getString(R.string.activity_notification_details_delete_dialog_text))
                .setPositiveButton(getString(R.string.activity_notification_details_delete_dialog_positive_btn), (dialog, which) -> {
                    deleteDialogOnScreen = false;
                    // Deletes by id on the main thread, then closes the activity.
                    notificationRepository.delete(notification.getId());
                    finish();
                })
                .setNegativeButton(getString(R.string.activity_notification_details_delete_dialog_negative_btn), (dialog, which) -> {
                    deleteDialogOnScreen = false;
                    dialog.dismiss();
                })
                .setOnCancelListener(dialog -> deleteDialogOnScreen = false)
                .show();
    }

    @Override
    protected void onDestroy() {
        // A recreated activity shows the dialog again from the saved flag.
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        super.onDestroy();
    }

    private void displayErrorMessage() {
        // Not cancelable, so back and outside taps do nothing; OK is the only way out, and it
        // closes the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.activity_notification_details_error_message))
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> finish())
                .show();
    }
}
