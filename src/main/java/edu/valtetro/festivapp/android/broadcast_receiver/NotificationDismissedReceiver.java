/*
 * Broadcast receiver that reads a serialized Notification from the intent and resets one of two
 * stored counters to zero, depending on the notification's type.
 */
package edu.valtetro.festivapp.android.broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.util.NotificationUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

public class NotificationDismissedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents that lack the notification extra are ignored.
        if (intent.hasExtra(NotificationUtil.NOTIFICATION_INTENT_KEY)) {
            Notification notification = (Notification) intent.getSerializableExtra(NotificationUtil.NOTIFICATION_INTENT_KEY);
            // equals is called on the constant, so a null type does not throw; it falls to the
            // else branch and resets the due-event counter.
            if (Notification.Type.CLOUD_MESSAGE.equals(notification.getType())) {
                SharedPreferencesUtil.setNotificationNumber(context, 0);
            }
            else {
                SharedPreferencesUtil.setNotificationDueEventNumber(context, 0);
            }
        }

    }
}
