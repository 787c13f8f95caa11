/*
 * Stores and queries Category rows through the ORMLite DAO that DatabaseHelper supplies, logging
 * and rewrapping SQL errors as RepositoryException. Both save overloads treat the enabled flag as
 * a keep-or-remove switch: enabled categories are inserted or updated, and disabled ones are
 * deleted. updateCategory writes the row regardless of that flag. Lookups filter by program id, by
 * id, or by a name fragment within a program.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.util.List;

public class OrmLiteCategoryRepository implements CategoryRepository {

    public static final String TAG = OrmLiteCategoryRepository.class.getSimpleName();

    /**
     * Obtained once in the constructor; if that fails, the constructor throws and no repository is
     * built.
     */
    private final Dao<Category, Integer> categoryDao;

    public OrmLiteCategoryRepository(Context context) {
        try {
            this.categoryDao =
                    DatabaseHelper.getInstance(context).getCategoryDao();
        } catch (SQLException exception) {
            Log.e(TAG, "Could not initialize CategoryRepository", exception);
            throw new RepositoryException("Could not initialize CategoryRepository", exception);
        }
    }

    @Override
    public List<Category> findAll() {
        try {
            QueryBuilder<Category, Integer> categoryDaoQueryBuilder = categoryDao.queryBuilder();

            // Ascending order, so categories come back sorted alphabetically by category_name.
            categoryDaoQueryBuilder.orderBy("category_name", true);

            return categoryDao.query(categoryDaoQueryBuilder.prepare());
        } catch (SQLException exception) {
            Log.e(TAG, "Could not find all categories", exception);
            throw new RepositoryException("Could not find all categories", exception);
        }
    }

    @Override
    public void save(List<Category> categories) {
        try {
            for (Category category : categories) {
                // Saving a category with enabled false removes its row instead of storing it; the
                // category objects are processed one at a time with no enclosing transaction here.
                if (category.getEnabled()) {
                    categoryDao.createOrUpdate(category);
                } else {
                    categoryDao.delete(category);
                }
            }
        } catch (SQLException exception) {
            Log.e(TAG, "Could not save categories", exception);
            throw new RepositoryException("Could not save categories", exception);
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Reads all rows and then deletes that list in one call.
            categoryDao.delete(categoryDao.queryForAll());
        } catch (SQLException exception) {
            Log.e(TAG, "Could not delete all categories", exception);
            throw new RepositoryException("Could not delete all categories", exception);
        }
    }

    @Override
    public void save(Category category) {
        try {
            // Same enabled-or-delete rule as the list overload.
            if (category.getEnabled()) {
                categoryDao.createOrUpdate(category);
            } else {
                categoryDao.delete(category);
            }
        } catch (SQLException exception) {
            Log.e(TAG, "Could not save category", exception);
            throw new RepositoryException("Could not save category", exception);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            // Long id narrowed to the DAO's Integer key; it must fit in int, and null throws
            // NullPointerException, which is not wrapped.
            categoryDao.deleteById(id.intValue());
        } catch (SQLException exception) {
            Log.e(TAG, "Could not delete category", exception);
            throw new RepositoryException("Could not delete category", exception);
        }
    }

    @Override
    public List<Category> findAllByProgramId(Long programId) {
        try {
            // No ordering is applied, so result order is whatever the database returns.
            return categoryDao.queryBuilder().where().eq("program_id", programId).query();
        } catch (SQLException exception) {
            Log.e(TAG, "Could not find all categories by program id", exception);
            throw new RepositoryException("Could not find all categories program id", exception);
        }
    }

    @Override
    public Category findCategoryById(Long id) {
        try {
            // ORMLite returns null when no row has this id, so callers must handle a null
            // category.
            return categoryDao.queryForId(id.intValue());
        } catch (SQLException e) {
            Log.e(TAG, "Could not find category by id");
            throw new RepositoryException("Could not find category by id", e);
        }
    }

    @Override
    public List<Category> findAllByNameAndByProgramId(String name, Long programId) {
        try {
            QueryBuilder<Category, Integer> categoryDaoQueryBuilder = categoryDao.queryBuilder();

            // Both conditions must hold: program_id matches, and category_name contains the
            // fragment.
            categoryDaoQueryBuilder
                    .where()
                    .eq("program_id", programId)
                    .and()
                    .like("category_name", new SelectArg("%" + name + "%"));

            return categoryDao.query(categoryDaoQueryBuilder.prepare());

        } catch (SQLException e) {
            Log.e(TAG, "Could not find all locations by name");
            throw new RepositoryException("Could not find all categories by name", e);
        }
    }

    @Override
    public void updateCategory(Category category) {
        try {
            // Unlike save, this ignores the enabled flag, and the updated-row count is not
            // checked, so an id with no row changes nothing and raises no error.
            categoryDao.update(category);
        } catch (SQLException e) {
            Log.e(TAG, "Could not update category");
            throw new RepositoryException("Could not update category", e);
        }
    }
}
