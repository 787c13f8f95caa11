/*
 * Stores and queries notifications through ORMLite DAOs taken from the DatabaseHelper, and keeps
 * each topic's last-checked date in step with the newest notification saved for it. Every list
 * query sorts by notification_date, newest first. SQLExceptions are logged and rethrown as
 * RepositoryException. The two unread counters are the exception: they log and return 0, so a
 * database error looks the same as having nothing unread.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class OrmLiteNotificationRepository implements NotificationRepository {

    public static final String TAG = "OrmLiteNotificationRepository";

    private Dao<Notification, Integer> notificationDao;
    private DatabaseHelper databaseHelper;
    private Dao<Topic, String> topicDao;

    /**
     * Both DAOs come from the same DatabaseHelper instance. If either lookup fails, the
     * constructor throws, so no repository exists with a null DAO.
     */
    public OrmLiteNotificationRepository(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            notificationDao = databaseHelper.getNotificationDao();
            topicDao = databaseHelper.getTopicDao();
        } catch (SQLException e) {
            Log.e(TAG, "Could not initialize NotificationRepository", e);
            throw new RepositoryException("Could not initialize NotificationRepository", e);
        }
    }

    /**
     * Finds all notifications, newest first.
     * @return List of all stored notifications.
     */
    @Override
    public List<Notification> findAll() {
        try {
            QueryBuilder<Notification, Integer> builder = notificationDao.queryBuilder();
            builder.orderBy("notification_date", false);
            return notificationDao.query(builder.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "Could not find all notifications", e);
            throw new RepositoryException("Could not find all notifications", e);
        }
    }

    @Override
    public void save(List<Notification> notifications) {
        // Each item goes through the synchronized single save, but the loop itself holds no lock,
        // so other saves can interleave between items. An exception stops the remaining items, and
        // the ones already saved stay stored.
        for(Notification notification: notifications) {
            save(notification);
        }
    }

    /**
     * Synchronized so that reading a topic's lastChecked, comparing it and writing it back cannot
     * interleave with another save on this same instance.
     */
    @Override
    public synchronized void save(Notification notification) {
        try {
            Log.d(TAG, "New notification: " + notification.getId() + " " + notification.getContent());
            //Avoid repeats
            notificationDao.createIfNotExists(notification);
            // The notification's topic string is the Topic primary key. When no such topic row
            // exists, queryForId gives null and the date is left alone.
            Topic topic = topicDao.queryForId(notification.getTopic());
            // Only moves the date forward. With lastChecked at 10:00, a notification dated 10:05
            // sets it to 10:05, while one dated 09:50 changes nothing.
            if(topic != null && topic.getLastChecked().getTime() < notification.getDate().getTime()) {
                // A fresh Date is built from the millis so the topic does not hold the
                // notification's own mutable Date instance.
                topic.setLastChecked(new Date(notification.getDate().getTime()));
                topicDao.update(topic);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not save notification", e);
            throw new RepositoryException("Could not save notification", e);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            // The Long id is narrowed with intValue to fit the DAO's Integer key type.
            notificationDao.deleteById(id.intValue());
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete notification", e);
            throw new RepositoryException("Could not delete notification", e);
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Loads every row and then deletes that list. On an empty table this deletes nothing.
            List<Notification> notificationList = notificationDao.queryForAll();
            notificationDao.delete(notificationList);
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete all notifications", e);
            throw new RepositoryException("Could not delete all notifications", e);
        }
    }

    @Override
    public List<Notification> findProgramRelatedAndGeneralNotifications(String topic) {
        try {
            // Yields rows whose topic equals the argument or equals "general", newest first.
            // Passing "general" itself returns the same rows as the topic-only query.
            return notificationDao.queryBuilder().orderBy("notification_date", false).where().eq("topic", topic).or().eq("topic", "general").query();
        } catch (SQLException e) {
            Log.e(TAG, "Could not find notifications for program", e);
            throw new RepositoryException("Could not find notifications for program", e);
        }
    }

    @Override
    public List<Notification> findTopicRelatedNotifications(String topic) {
        try {
            return notificationDao.queryBuilder().orderBy("notification_date", false).where().eq("topic", topic).query();
        } catch (SQLException e) {
            Log.e(TAG, "Could not find notifications for topic", e);
            throw new RepositoryException("Could not find notifications for topic", e);
        }
    }

    @Override
    public Notification findById(Long id) {
        try {
            return notificationDao.queryForId(id.intValue());
        } catch (SQLException e) {
            Log.e(TAG, "Could not find notification by id", e);
            throw new RepositoryException("Could not find notification by id", e);
        }
    }

    @Override
    public long getNumberOfUnreadNotifications() {
        try {
            // Counts rows with unread true without loading them.
            return notificationDao.queryBuilder().where().eq("unread", true).countOf();
        } catch (SQLException e) {
            Log.e(TAG, "Could not define number of unread methods", e);
        }
        return 0;
    }

    @Override
    public long getNumberOfUnreadNotificationsByTopic(String topic) {
        try {
            // Counts only rows that are both unread and in the given topic.
            return notificationDao.queryBuilder().where().eq("unread", true).and().eq("topic", topic).countOf();
        } catch (SQLException e) {
            Log.e(TAG, "Could not define number of unread methods", e);
        }
        return 0;
    }

    @Override
    public void update(Notification notification) {
        try {
            // ORMLite updates the row whose id matches this object's id.
            notificationDao.update(notification);
        } catch (SQLException e) {
            Log.e(TAG, "Could not update notification", e);
            throw new RepositoryException("Could not update notification", e);
        }
    }

    @Override
    public List<Notification> findAllUnseenNotifications() {
        try {
            QueryBuilder<Notification, Integer> builder = notificationDao.queryBuilder();
            // Same newest-first ordering as findAll, restricted to unread rows.
            builder.where().eq("unread", true);
            builder.orderBy("notification_date", false);
            return notificationDao.query(builder.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "Could not find unseen notifications", e);
            throw new RepositoryException("Could not find unseen notifications", e);
        }
    }
}
