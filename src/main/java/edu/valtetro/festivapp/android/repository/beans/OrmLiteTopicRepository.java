/*
 * Stores topics keyed by a String id through one ORMLite DAO. Because keys are strings,
 * delete(Long) throws, and all deletion goes through delete(String), including deleteAll. Saving
 * only inserts topics that are missing, while update changes rows that already exist. Each SQL
 * failure is logged and rethrown as a RepositoryException.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.util.List;

public class OrmLiteTopicRepository implements TopicRepository {
    private static final String TAG = OrmLiteTopicRepository.class.getSimpleName();

    private Dao<Topic, String> topicDao;

    public OrmLiteTopicRepository(Context context) {
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            topicDao = helper.getTopicDao();
        } catch (SQLException e) {
            Log.e(TAG, "Could not initialize TopicRepository", e);
            throw new RepositoryException("Could not initialize TopicRepository", e);
        }
    }

    @Override
    public Topic findByTopicId(String id) {
        try {
            return topicDao.queryForId(id);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find topic by id", e);
            throw new RepositoryException("Could not find topic by id", e);
        }
    }

    @Override
    public void save(Topic entity) {
        try {
            // A topic whose id is already stored is left unchanged, so changes to an existing
            // topic must go through update.
            topicDao.createIfNotExists(entity);
        } catch (SQLException e) {
            Log.e(TAG, "Could not save topic", e);
            throw new RepositoryException("Could not save topic", e);
        }
    }

    @Override
    public void save(List<Topic> entities) {
        // A null list is ignored, and each topic is saved separately.
        if (entities == null) return;
        for (Topic topic : entities) save(topic);
    }

    @Override
    public void delete(Long id) {
        // Throws unconditionally because topic keys are strings.
        throw new RepositoryException("Topic not support long id!");
    }

    @Override
    public void delete(String id) {
        try {
            topicDao.deleteById(id);
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete topic by id", e);
            throw new RepositoryException("Could not delete topic by id", e);
        }
    }

    @Override
    public void update(Topic entity) {
        try {
            // Changes only a row that already exists; a topic that was never stored is not
            // inserted.
            topicDao.update(entity);
        } catch (SQLException e) {
            Log.e(TAG, "Could not update topic", e);
            throw new RepositoryException("Could not update topic", e);
        }
    }

    @Override
    public void deleteAll() {
        try {
            // An empty or null result returns early. Topics are then deleted one by one, so a
            // failure stops the loop and leaves the remaining topics in place.
            List<Topic> topics = topicDao.queryForAll();
            if (topics == null || topics.isEmpty()) return;
            for (Topic topic : topics) delete(topic.getTopic());
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete all topics", e);
            throw new RepositoryException("Could not delete all topics", e);
        }
    }

    @Override
    public List<Topic> findAll() {
        try {
            return topicDao.queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Could not read all topics", e);
            throw new RepositoryException("Could not read all topics", e);
        }
    }

    @Override
    public List<Topic> findActives() {
        try {
            // Returns only topics whose active column is true.
            return topicDao.queryBuilder().where().eq("active", true).query();
        } catch (SQLException e) {
            Log.e(TAG, "Could not read active topics", e);
            throw new RepositoryException("Could not read active topics", e);
        }
    }
}
