/*
 * Toggles a program's favourite status and its matching FCM topic subscription. On the UI thread,
 * onPreExecute flips the flag, saves it and updates the star icon at once. doInBackground then
 * waits on the shared lock object while the static asyncRunning flag is set, claims the flag, and
 * subscribes or unsubscribes. onPostExecute either confirms with a snackbar or undoes the flip
 * when the wait was interrupted. Nothing in this class clears asyncRunning after the work, so
 * later tasks keep waiting until setAsyncRunning(false) and notifySyncObject are called from
 * outside.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Represents an asynchronous change of the applied program's favourite/unfavourite status - which means topic subscription changing basically.
 * Performs the background work while holding the given synchronization object, which keeps
 * multiple tasks from running at the same time.
 */
public class FavouriteTask extends AsyncTask<Void, Void, Boolean> {

    @Inject
    ProgramRepository programRepository;

    @Inject
    TopicRepository topicRepository;

    /**
     * Static, so every task sees it, but a wait only pairs with notify on the same lock object.
     */
    private static volatile boolean asyncRunning = false;
    /**
     * When true, makeSnackbarWithText shows nothing.
     */
    private boolean programSelected;

    private Context context;
    private FcmManager fcmManager;
    private Object syncronizableObject;

    private Program program;
    private View rootView;
    private ImageView favouriteIcon;
    private MaterialProgressBar progressBar;

    public FavouriteTask(final Context context, final Object syncronizableObject, final Program program, final View rootView, final View programView) {
        this.context = context;
        this.syncronizableObject = syncronizableObject;
        this.program = program;
        this.rootView = rootView;
        // Injection must finish here, before onPreExecute uses programRepository.
        FestivApplication.getComponent(context).inject(this);
        this.fcmManager = FcmManager.getInstance(context);
        this.progressBar = programView.findViewById(R.id.list_item_program_ic_watch_progress_bar);
        this.favouriteIcon = programView.findViewById(R.id.lv_item_program_ic_favourite);
    }

    public Program getProgram() {
        return program;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
        // The flag is flipped before the network work, so the icon and the stored value change
        // without waiting for it.
        program.setFavourite(!program.isFavourite());
        programRepository.changeProgramFavouriteStatus(program.getId(), program.isFavourite());
        favouriteIcon.setImageResource(program.isFavourite()
                ? R.drawable.ic_star_yellow_800_24dp
                : R.drawable.ic_star_border_grey_400_24dp);
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        try {
            synchronized (syncronizableObject) {
                // A loop rather than a single wait, so that a wakeup while the flag is still set
                // waits again.
                while (asyncRunning) {
                    syncronizableObject.wait();
                }

                asyncRunning = true;

                // If program already has an active topic subscription, then unsubscribe
                if (topicRepository.findByTopicId(program.getTopic()) != null && topicRepository.findByTopicId(program.getTopic()).isActive()) {
                    fcmManager.unsubscribeFromTopic(program.getTopic(), program.getDefaultLanguage());
                } else {
                    fcmManager.subscribeToTopic(program.getTopic(), program.getDefaultLanguage());
                }
                return true;
            }
        } catch (InterruptedException e) {
            // Interruption is the only path that returns false and triggers the revert in
            // onPostExecute.
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // The message comes from the new state after the flip in onPreExecute, with the
            // program name filled in.
            makeSnackbarWithText(rootView, program.isFavourite()
                    ? String.format(context.getString(R.string.notification_favourite_success), program.getName())
                    : String.format(context.getString(R.string.notification_unfavourite_success), program.getName()));
        } else {
            // Flips the flag back and saves it again, so storage and icon return to the state they
            // had before the task.
            program.setFavourite(!program.isFavourite());
            programRepository.changeProgramFavouriteStatus(program.getId(), program.isFavourite());
            favouriteIcon.setImageResource(program.isFavourite()
                    ? R.drawable.ic_star_yellow_800_24dp : R.drawable.ic_star_border_grey_400_24dp);
            makeSnackbarWithText(rootView, context.getString(R.string.no_network));
        }
        progressBar.setVisibility(View.GONE);
    }

    public void makeSnackbarWithText(final View parentView, final String message) {

        if (!programSelected) {

            Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
            final TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(context, R.color.text));
            snackbar.show();
        }
    }

    public void setAsyncRunning(boolean asyncRunning) {
        FavouriteTask.asyncRunning = asyncRunning;
    }

    public boolean isProgramSelected() {
        return programSelected;
    }

    public void setProgramSelected(boolean programSelected) {
        this.programSelected = programSelected;
    }

    public Object getSyncronizableObject() {
        return syncronizableObject;
    }

    public void notifySyncObject() {
        // Object.notify needs the caller to hold this object's monitor; otherwise it throws
        // IllegalMonitorStateException. It wakes one waiting task.
        syncronizableObject.notify();
    }
}
