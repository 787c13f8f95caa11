package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Topic;

import java.util.List;

public interface NotificationApi extends BaseApi {

    /**
     * Two lookups: this one by topic and platform, the one below by language and device id.
     */
    List<Notification> getNotificationForTopic(Topic topic, String platform);

    List<Notification> getNotificationForTopic(String language, String deviceId);

}
