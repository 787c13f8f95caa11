package edu.valtetro.festivapp.android.listener;

/**
 * Signals only that a refresh has ended. No result or error is passed to the listener.
 */
public interface OnRefreshFinishedListener {

    /**
     * Called when the refresh was finished.
     */
    void onRefreshFinished();

}
