/*
 * Declares notification storage: finding unseen notifications, filtering by topic, counting unread
 * ones overall or per topic, and updating or fetching a single notification.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Notification;

import java.util.List;

public interface NotificationRepository extends BaseRepository<Notification> {

    public List<Notification> findAllUnseenNotifications();

    public List<Notification> findProgramRelatedAndGeneralNotifications(String topic);

    public List<Notification> findTopicRelatedNotifications(String topic);

    /**
     * Returns a primitive long, so the result can never be null.
     */
    public long getNumberOfUnreadNotifications();

    public long getNumberOfUnreadNotificationsByTopic(String topic);

    public void update(Notification notification);

    public Notification findById(Long id);

}
