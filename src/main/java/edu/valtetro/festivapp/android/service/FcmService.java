/*
 * Handles incoming Firebase Cloud Messaging pushes. For each message it derives a topic name from
 * the sender path and a notification id from the data payload. It refreshes the stored
 * notifications for that topic from the notification API, then looks the id up locally and shows
 * the result as a CLOUD_MESSAGE notification. The repositories, the API and the analytics logger
 * are injected in onCreate, so they are set before any message is handled.
 */
package edu.valtetro.festivapp.android.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.analytics.AnalyticsConstants;
import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.util.NotificationUtil;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class FcmService extends FirebaseMessagingService {
    private static final String TAG = "FcmService";

    @Inject
    ProgramRepository programRepository;

    @Inject
    NotificationRepository notificationRepository;

    @Inject
    TopicRepository topicRepository;

    @Inject
    NotificationApi notificationApi;

    @Inject
    AnalyticsLogger analyticsLogger;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the @Inject fields, which onMessageReceived relies on.
        FestivApplication.getComponent(this).inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Takes the third slash-separated segment of the sender. For example, "/topics/xyzgeneral"
        // splits into "", "topics" and "xyzgeneral", and the next line drops the first three
        // characters to give "general".
        String topicString = remoteMessage.getFrom() == null ? null : remoteMessage.getFrom().split("/")[2];
        String topic = topicString == null ? null : topicString.substring(3, topicString.length());
        // A non-numeric id makes Long.valueOf throw NumberFormatException out of this method.
        Long notificationId = remoteMessage.getData().get("id") == null ? null :
                Long.valueOf(remoteMessage.getData().get("id"));

        if (notificationId != null && topic != null) {
            Topic topicObject = topicRepository.findByTopicId(topic);
            if (topicObject == null) {
                // An unknown topic gets a temporary Topic dated at the epoch so the API call can
                // still be made; it is not saved here.
                topicObject = new Topic(topic, true, new Date(0));
            }

            Program program = programRepository.findByTopic(topic);

            List<Notification> notificationList;
            if (program != null) {
                notificationList = notificationApi.getNotificationForTopic(topicObject, program.getSelectedLanguage());
                notificationRepository.save(notificationList);
            } else if ("general".equals(topic)) {
                notificationList = notificationApi.getNotificationForTopic(topicObject, "hu");
                notificationRepository.save(notificationList);
            }

            // The lookup runs after the save so a just-fetched notification is found; if nothing
            // was fetched, only an earlier stored copy can match.
            Notification notification = notificationRepository.findById(notificationId);
            if (notification != null) {
                notification.setType(Notification.Type.CLOUD_MESSAGE);
                // For the "general" topic, program is null here.
                NotificationUtil.createNotification(this, program, notification);
            }

            // Logged whenever both id and topic were present, even if no notification was shown.
            analyticsLogger.logNotificationEvent(AnalyticsConstants.REMOTE_NOTIFICATION_RECEIVED, notificationId);
        }
    }
}
