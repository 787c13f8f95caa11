package edu.valtetro.festivapp.android.listener;

/**
 * Signals that a message was deleted. The callback carries no details about which message was
 * removed.
 */
public interface OnMessageDeletionListener {

    /**
     * Handle a message deletion.
     */
    void onMessageDeletion();

}
