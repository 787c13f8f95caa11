/*
 * Keeps festival locations in SQLite through the OrmLite Location DAO taken from the shared
 * DatabaseHelper. Saves insert or update enabled locations and delete disabled ones, and the
 * finders filter by program, id or name. Every SQL failure is logged and rethrown as
 * RepositoryException.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.util.List;

public class OrmLiteLocationRepository implements LocationRepository {

	public static final String TAG = OrmLiteLocationRepository.class
			.getSimpleName();

	private DatabaseHelper databaseHelper;

	private Dao<Location, Integer> locationDao;

	/**
	 * Throws RepositoryException when the DAO cannot be obtained, so a constructed repository
	 * always has locationDao set.
	 */
	public OrmLiteLocationRepository(Context context) {
		try {
			databaseHelper = DatabaseHelper.getInstance(context);
			locationDao = databaseHelper.getLocationDao();
		} catch (SQLException e) {
			Log.e(TAG, "Failed to initialize LocationRepository", e);
			throw new RepositoryException(
					"Failed to initialize LocationRepository", e);
		}
	}

	/**
	 * Returns the locations of all programs sorted by name. The ne filter drops rows whose name is
	 * the empty string, and it also drops null names, because comparing NULL with '' is not true
	 * in SQL.
	 */
	@Override
	public List<Location> findAll() {
		try {
			QueryBuilder<Location, Integer> queryBuilder = locationDao
					.queryBuilder();
			Where<Location, Integer> where = queryBuilder.where();
			where.ne("location_name", "");
			queryBuilder.orderBy("location_name", true);

			return locationDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all locations", e);
			throw new RepositoryException("Could not find all locations", e);
		}
	}

	/**
	 * An enabled location is inserted or updated by its id, and a disabled one is deleted, so a
	 * sync can retire it.
	 */
	@Override
	public void save(List<Location> locations) {
		try {
			for (Location location : locations) {
				if(location.getEnabled()){
					locationDao.createOrUpdate(location);
				} else {
					locationDao.delete(location);
				}
			}
		} catch (SQLException e) {
			Log.e(TAG, "Could not save locations", e);
			throw new RepositoryException("Could not save locations", e);
		}
	}

	@Override
	public void deleteAll() {
		try {
			locationDao.delete(locationDao.queryForAll());
		} catch (SQLException e) {
			Log.e(TAG, "Could not delete all locations", e);
			throw new RepositoryException("Could not delete all locations", e);
		}
	}

	/**
	 * Single-item form of the list save, following the same enabled-or-delete rule.
	 */
	@Override
	public void save(Location location) {
		try {
			if(location.getEnabled()){
				locationDao.createOrUpdate(location);
			} else {
				locationDao.delete(location);
			}
		} catch (SQLException e) {
			Log.e(TAG, "Could not save", e);
			throw new RepositoryException("Could not save", e);
		}
	}

	@Override
	public void delete(Long id) {
		try {
			// The Long id is narrowed to int because the DAO key type is Integer.
			locationDao.deleteById(id.intValue());
		} catch (SQLException e) {
			Log.e(TAG, "Could not delete location", e);
			throw new RepositoryException("Could not delete location", e);
		}

	}

	@Override
	public List<Location> findAllByProgramId(Long programId) {
		try {
			QueryBuilder<Location, Integer> builder = locationDao
					.queryBuilder();
			builder.where().eq("program_id", programId);
			builder.orderBy("location_name", true);
			return builder.query();
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all locations by program", e);
			throw new RepositoryException(
					"Could not find all locations by program", e);
		}
	}

	@Override
	public Location findLocationById(Long id) {
		try {
			return locationDao.queryForId(id.intValue());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find location by id");
			throw new RepositoryException(
					"Could not find location by id", e);
		}
	}

	/**
	 * The name is matched with LIKE against %query%, bound through SelectArg. Unlike
	 * findAllByProgramId, the results are not ordered.
	 */
	@Override
	public List<Location> findAllByNameAndByProgramId(String query, Long programId) {
		try {
			QueryBuilder<Location, Integer> builder = locationDao
					.queryBuilder();
			builder.where().eq("program_id", programId).and().like("location_name", new SelectArg("%" + query + "%"));
			return locationDao.query(builder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all locations by name");
			throw new RepositoryException("Could not find all locations by name", e);
		}
	}
	
}
