/*
 * Reads and writes Account rows through the ORMLite DAO that DatabaseHelper supplies, and finds
 * the accounts linked to an event through the EventAccount join table. Every operation wraps a
 * checked SQLException into a RepositoryException after logging it, so callers see only unchecked
 * failures. findAllByEvent depends on the static query factory, whose single placeholder it fills
 * before running the query.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import edu.valtetro.festivapp.android.model.Account;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.EventAccount;
import edu.valtetro.festivapp.android.repository.AccountRepository;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;

import java.sql.SQLException;
import java.util.List;

public class OrmLiteAccountRepository implements AccountRepository {

    public static final String TAG = OrmLiteAccountRepository.class.getSimpleName();

    /**
     * Kept only for findAllByEvent, which rebuilds the event query from it on each call.
     */
    private Context context;
    private DatabaseHelper databaseHelper;
    private Dao<Account, Integer> accountDao;

    public OrmLiteAccountRepository(Context context) {
        try {
            // Helper and DAO are fetched first, so a failing DAO leaves no half-built repository:
            // the constructor throws instead.
            this.databaseHelper = DatabaseHelper.getInstance(context);
            this.accountDao = databaseHelper.getAccountDao();
            this.context = context;
        } catch (SQLException exception) {
            Log.e(TAG, "Failed to initialize AccountRepository", exception);
            throw new RepositoryException("Failed to initialize AccountRepository", exception);
        }
    }

    @Override
    public List<Account> findAll() {
        try {

            QueryBuilder<Account, Integer> accountDaoQueryBuilder = accountDao.queryBuilder();

            // true means ascending, so accounts come back sorted alphabetically by account_name.
            accountDaoQueryBuilder.orderBy("account_name", true);

            return accountDao.query(accountDaoQueryBuilder.prepare());

        } catch (SQLException exception) {
            Log.e(TAG, "Could not find all accounts", exception);
            throw new RepositoryException("Could not find all accounts", exception);
        }
    }

    @Override
    public void save(List<Account> accounts) {
        // Each account is written by its own createOrUpdate call with no enclosing transaction
        // here, so if one fails, the accounts before it are not undone by this method.
        try {
            for (Account account : accounts) {
                accountDao.createOrUpdate(account);
            }
        } catch (SQLException exception) {
            Log.e(TAG, "Could not save accounts", exception);
            throw new RepositoryException("Could not save accounts", exception);
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Loads every row first and then deletes that collection; an empty table yields an
            // empty list to delete.
            accountDao.delete(accountDao.queryForAll());
        } catch (SQLException exception) {
            Log.e(TAG, "Could not delete all accounts", exception);
            throw new RepositoryException("Could not delete all accounts", exception);
        }
    }

    @Override
    public void save(Account account) {
        try {
            accountDao.createOrUpdate(account);
        } catch (SQLException exception) {
            Log.e(TAG, "Could not save account", exception);
            throw new RepositoryException("Could not save account", exception);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            // The DAO is keyed by Integer, so the Long id is narrowed and must fit in int; a null
            // id throws NullPointerException, which is not wrapped.
            accountDao.deleteById(id.intValue());
        } catch (SQLException exception) {
            Log.e(TAG, "Could not delete account", exception);
            throw new RepositoryException("Could not delete account", exception);
        }
    }

    /**
     * Builds a query for the accounts linked to an event; the event id is bound as argument 0.
     */
    public static PreparedQuery<Account> makeAccountForEventQuery(Context context) {

        // Builds a fresh query on each call, so the SelectArg placeholder is never shared between
        // callers.
        try {
            Dao<EventAccount, Integer> eventAccountDao =
                    DatabaseHelper.getInstance(context).getEventAccountDao();

            Dao<Account, Integer> accountDao =
                    DatabaseHelper.getInstance(context).getAccountDao();

            QueryBuilder<EventAccount, Integer> accountsForEvent = eventAccountDao.queryBuilder();
            // Subquery: account_id values from the join table whose event_id equals the
            // placeholder.
            accountsForEvent.selectColumns("account_id");
            SelectArg eventIdArg = new SelectArg();
            accountsForEvent.where().eq("event_id", eventIdArg);

            QueryBuilder<Account, Integer> accountQueryBuilder = accountDao.queryBuilder();
            // Outer query keeps accounts whose account_id is in that subquery; for event 7, it
            // returns every account with a join row (event 7, account X).
            accountQueryBuilder.where().in("account_id", accountsForEvent);

            return accountQueryBuilder.prepare();

        } catch (SQLException e) {
            Log.e(TAG, "Could not make account for event query", e);
            throw new RepositoryException("Could not make account for event query", e);
        }
    }

    /**
     * Finds all {@link Account} entities by the given {@link Event}.
     *
     * @param event
     * @return All {@link Account} entities by the given {@link Event}
     */
    @Override
    public List<Account> findAllByEvent(Event event) {
        PreparedQuery<Account> accountForEventQuery = makeAccountForEventQuery(context);
        try {
            // Index 0 is the only argument holder in the built query; a null event throws
            // NullPointerException before the query runs.
            accountForEventQuery.setArgumentHolderValue(0, event.getId());
            return accountDao.query(accountForEventQuery);
        } catch (SQLException exception) {
            Log.e(TAG, "Could not find all accounts by event", exception);
            throw new RepositoryException("Could not find all accounts by event", exception);
        }
    }
}
