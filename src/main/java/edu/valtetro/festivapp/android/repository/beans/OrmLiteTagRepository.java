/*
 * Persists and lists tags in the local database through a single ORMLite DAO taken from the shared
 * DatabaseHelper, logging each SQL failure and rethrowing it as a RepositoryException.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;

import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.util.List;

public class OrmLiteTagRepository implements TagRepository {
    private static final String TAG = OrmLiteTagRepository.class.getSimpleName();

    private Dao<Tag, Long> tagDao;

    /**
     * Fails fast: a DAO lookup error surfaces as a RepositoryException from the constructor.
     */
    public OrmLiteTagRepository(Context context) {
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            tagDao = helper.getTagDao();
        } catch (SQLException e) {
            Log.e(TAG, "Could not initialize TagRepository", e);
            throw new RepositoryException("Could not initialize TagRepository", e);
        }
    }

    @Override
    public void save(Tag tag) {
        try {
            // Inserts a tag with a new id or overwrites the stored row with the same id.
            tagDao.createOrUpdate(tag);
        } catch (SQLException e) {
            Log.e(TAG, "Could not save tag", e);
            throw new RepositoryException("Could not save tag", e);
        }
    }

    @Override
    public void save(List<Tag> entities) {
        // Saves tags one at a time, so a failure partway leaves the earlier tags saved. The list
        // must be non-null.
        for (Tag tag : entities) {
            save(tag);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            tagDao.deleteById(id);
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete tag", e);
            throw new RepositoryException("Could not delete tag", e);
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Reads every tag, then deletes that collection in one call.
            tagDao.delete(tagDao.queryForAll());
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete all tags", e);
            throw new RepositoryException("Could not delete all tags", e);
        }
    }

    @Override
    public List<Tag> findAll() {
        try {
            return tagDao.queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Could not find all tags", e);
            throw new RepositoryException("Could not find all tags", e);
        }
    }
}
