package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Topic;

import java.util.List;

public interface NotificationApi extends BaseApi {

    /**
     * Two lookups in the given language: this one by topic, the one below by topic id.
     */
    List<Notification> getNotificationForTopic(Topic topic, String language);

    List<Notification> getNotificationForTopic(String topicId, String language);

}
