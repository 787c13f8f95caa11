/*
 * Stores presenters and finds them by accent-insensitive name within a program, by event, or all
 * sorted by name, using ORMLite DAOs for presenters and the event-presenter link table. Saving
 * follows each presenter's enabled flag: enabled ones are inserted or updated, and disabled ones
 * are deleted, so a single incoming list can both add and remove rows. Event lookups build a
 * prepared subquery through makePresenterForEventQuery on each call and bind the event id into its
 * one argument. SQLExceptions are logged and rethrown as RepositoryException.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.EventPresenter;
import edu.valtetro.festivapp.android.model.Presenter;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.text.Normalizer;
import java.util.List;

public class OrmLitePresenterRepository implements PresenterRepository {

    public static final String TAG = "OrmLitePresenterRepository";
    private Dao<EventPresenter, Integer> eventPresenterDao;
    private Dao<Presenter, Integer> presenterDao;
    private DatabaseHelper databaseHelper;
    /**
     * Kept only so findAllByEvent can hand it to the static query builder.
     */
    private Context context;
    public OrmLitePresenterRepository(Context context) {
        try {
            databaseHelper = DatabaseHelper.getInstance(context);
            presenterDao = databaseHelper.getPresenterDao();
            eventPresenterDao = databaseHelper.getEventPresenterDao();
            this.context = context;
        } catch (SQLException e) {
            Log.e(TAG, "Could not initialize PresenterRepository", e);
            throw new RepositoryException("Could not initialize PresenterRepository", e);
        }
    }

    @Override
    public List<Presenter> findAllByNameAndProgramId(String presenterName, Long programId) {
        try {
            // NFD splits an accented letter into its base letter plus a combining mark, and the
            // regex then drops every non-ASCII character. For example, "José" becomes "Jose",
            // which is then compared against the ascii_presenter_name column.
            String asciiPresenterName = Normalizer.normalize(presenterName, java.text.Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
            QueryBuilder<Presenter, Integer> builder = presenterDao.queryBuilder();
            QueryBuilder<EventPresenter, Integer> eventPresenters = eventPresenterDao.queryBuilder();
            // The LIKE pattern is passed as a SelectArg, so it is bound as a parameter rather than
            // spliced into the SQL. An empty name gives "%%", which matches every presenter in the
            // program.
            builder.where().eq("program_id", programId).and().like("ascii_presenter_name", new SelectArg("%" + asciiPresenterName + "%"));
            // ORMLite's join is an inner join, so only presenters linked to at least one event are
            // returned. distinct then collapses the duplicate rows a presenter linked to several
            // events would produce.
            builder.join(eventPresenters);
            builder.distinct();
            return presenterDao.query(builder.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "Could not find all presenters by name", e);
            throw new RepositoryException("Could not find all presenters by name", e);
        }
    }

   @Override
    public void save(List<Presenter> presenters) {
        try {
            for (Presenter presenter : presenters) {
                // An exception on one presenter stops the loop, and the earlier presenters stay
                // saved.
                if(presenter.getEnabled()) {
                    presenterDao.createOrUpdate(presenter);
                } else {
                    presenterDao.delete(presenter);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not save presenter", e);
            throw new RepositoryException("Could not save presenter", e);
        }
    }

    @Override
    public void deleteAll() {
        try {
            List<Presenter> presenterList = presenterDao.queryForAll();
            presenterDao.delete(presenterList);
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete all presenters", e);
            throw new RepositoryException("Could not delete all presenters", e);
        }
    }

    @Override
    public List<Presenter> findAllByEvent(Event event) {
        // Built outside the try block because the builder already wraps its own SQLException in a
        // RepositoryException.
        PreparedQuery<Presenter> preparedPresenterForEventQuery = makePresenterForEventQuery(context);
        try {
            // Index 0 is the single SelectArg on event_id created in makePresenterForEventQuery.
            preparedPresenterForEventQuery.setArgumentHolderValue(0, event.getId());
            return presenterDao.query(preparedPresenterForEventQuery);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find all presenters by event", e);
            throw new RepositoryException("Could not find all presenters by event", e);
        }
    }

    @Override
    public void save(Presenter presenter) {
        try {
            if(presenter.getEnabled()) {
                presenterDao.createOrUpdate(presenter);
            } else {
                presenterDao.delete(presenter);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not save", e);
            throw new RepositoryException("Could not save", e);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            // The Long id is narrowed to match the DAO's Integer key.
            presenterDao.deleteById(id.intValue());
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete presenter", e);
            throw new RepositoryException("Could not delete presenter", e);
        }
    }

    @Override
    public List<Presenter> findAll() {
        try {
            QueryBuilder<Presenter, Integer> builder = presenterDao.queryBuilder();
            // Ascending order, so the list runs alphabetically by presenter_name.
            builder.orderBy("presenter_name", true);
            return presenterDao.query(builder.prepare());
        } catch (SQLException e) {
            Log.e(TAG, "Could not find all presenters", e);
            throw new RepositoryException("Could not find all presenters", e);
        }
    }

    /**
     * Builds a query for the presenters of one event; the event id is bound
     * later as argument 0.
     */
    public static PreparedQuery<Presenter> makePresenterForEventQuery(Context context) {
        try {
            // The method is static, so it cannot use the instance fields and fetches both DAOs
            // itself.
            Dao<EventPresenter, Integer> eventPresenterDao = DatabaseHelper.getInstance(context).getEventPresenterDao();
            Dao<Presenter, Integer> presenterDao = DatabaseHelper.getInstance(context).getPresenterDao();

            QueryBuilder<EventPresenter, Integer> eventPresenterQB =
                    eventPresenterDao.queryBuilder();
            // The subquery must return exactly one column for it to be used inside IN.
            eventPresenterQB.selectColumns("presenter_id");
            // The SelectArg is left without a value here, and the caller sets it before running
            // the query.
            SelectArg eventIDSelectArg = new SelectArg();
            eventPresenterQB.where().eq("event_id", eventIDSelectArg);
            QueryBuilder<Presenter, Integer> presenterQB =
                    presenterDao.queryBuilder();
            // Produces presenter_id IN (SELECT presenter_id FROM the link table WHERE event_id =
            // ?). Because it filters with IN rather than a join, a presenter appears at most once
            // per event.
            presenterQB.where().in("presenter_id", eventPresenterQB);
            return presenterQB.prepare();
        } catch (SQLException e) {
            Log.e(TAG, "Could not make presenter for event prepared query", e);
            throw new RepositoryException("Could not make presenter for event prepared query", e);
        }
    }
}
