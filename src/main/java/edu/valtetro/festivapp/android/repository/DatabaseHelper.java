/*
 * Owns the app's SQLite cache database through ORMLite. One shared helper creates a table for each
 * of the fourteen entity classes on first open, migrates the schema when the version rises, and
 * hands out one DAO per entity. Callers get the helper through getInstance and then ask it for
 * DAOs. Each DAO is built on first request and kept in a field until close() clears them all.
 * Upgrades either drop and rebuild the tables for databases older than version 25 or apply
 * step-by-step ALTER TABLE changes for newer ones.
 */
package edu.valtetro.festivapp.android.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Account;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.EventAccount;
import edu.valtetro.festivapp.android.model.EventPresenter;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Presenter;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.ProgramTag;
import edu.valtetro.festivapp.android.model.Social;
import edu.valtetro.festivapp.android.model.Style;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.model.Topic;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * File name of the database inside the app's database directory; a different name would open a
     * separate, empty database.
     */
    private static final String DATABASE_NAME = "cache.db";

    /**
     * Passed to SQLiteOpenHelper, which calls onUpgrade with the stored version as
     * oldVersionNumber when this is higher. Each migration step in onUpgrade only runs if this
     * value is raised past its threshold; the oldVersionNumber < 34 step runs because this is 34.
     */
    private static final int DATABASE_VERSION = 34;

    /**
     * Kept so onUpgrade can reach the default shared preferences.
     */
    private Context context;

    // cached DAOs, created lazily by their getters
    private Dao<Category, Integer> categoryDao = null;
    private Dao<Location, Integer> locationDao = null;
    private Dao<Program, Integer> programDao = null;
    private Dao<Presenter, Integer> presenterDao = null;
    private Dao<Event, Integer> eventDao = null;
    private Dao<EventPresenter, Integer> eventPresenterDao = null;
    private Dao<Notification, Integer> notificationDao = null;
    private Dao<Account, Integer> accountDao = null;
    private Dao<EventAccount, Integer> eventAccountDao = null;
    private Dao<Style, Integer> styleDao = null;
    /**
     * These four DAOs are keyed by Long or String instead of Integer, so the id type must match
     * the id field of each model class.
     */
    private Dao<Tag, Long> tagDao;
    private Dao<ProgramTag, Long> programTagDao;
    private Dao<Topic, String> topicDao;
    private Dao<Social, Long> socialDao;

    /**
     * Process-wide instance shared by all callers, together with its cached DAOs.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // The last argument gives ORMLite a table configuration packaged as a raw resource, used
        // in place of reading the model annotations by reflection at runtime.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
        this.context = context;
    }

    /**
     * Builds the helper on the first call and returns the same object afterwards, so the Context
     * passed on later calls is ignored and the first one stays referenced by the static field.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    /**
     * This is called when the database is first created. Usually you should
     * call createTable statements here to create the tables that will store
     * your data.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created in this order; a SQLException stops the sequence at the failing
        // table, so later tables are not created, and the error is logged here and not rethrown.
        try {
            TableUtils.createTable(connectionSource, Category.class);
            TableUtils.createTable(connectionSource, Location.class);
            TableUtils.createTable(connectionSource, Program.class);
            TableUtils.createTable(connectionSource, Presenter.class);
            TableUtils.createTable(connectionSource, Event.class);
            TableUtils.createTable(connectionSource, EventPresenter.class);
            TableUtils.createTable(connectionSource, Notification.class);
            TableUtils.createTable(connectionSource, Account.class);
            TableUtils.createTable(connectionSource, EventAccount.class);
            TableUtils.createTable(connectionSource, Style.class);
            TableUtils.createTable(connectionSource, Tag.class);
            TableUtils.createTable(connectionSource, ProgramTag.class);
            TableUtils.createTable(connectionSource, Topic.class);
            TableUtils.createTable(connectionSource, Social.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to create databases", e);
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher
     * version number. This allows you to adjust the various data to match the
     * new version number.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersionNumber,
                          int newVersionNumber) {
        try {
            // Databases older than version 25 are not migrated column by column: their tables are
            // dropped and rebuilt empty through onCreate. Example: old 20 to new 34 takes this
            // branch, while old 25 to new 34 goes to the incremental steps below.
            if (newVersionNumber > oldVersionNumber && oldVersionNumber < 25) {
                // Removes the "program" preference entry along with the cached tables; apply()
                // writes this change in the background.
                PreferenceManager.getDefaultSharedPreferences(context).edit().remove("program").apply();

                // The true argument makes dropTable ignore errors, so a table missing from the old
                // schema is skipped instead of aborting the upgrade.
                TableUtils.dropTable(connectionSource, Category.class, true);

                TableUtils.dropTable(connectionSource, Location.class, true);

                TableUtils.dropTable(connectionSource, Program.class, true);

                TableUtils.dropTable(connectionSource, Presenter.class, true);

                TableUtils.dropTable(connectionSource, Event.class, true);

                TableUtils.dropTable(connectionSource, EventPresenter.class, true);

                TableUtils.dropTable(connectionSource, Notification.class, true);

                TableUtils.dropTable(connectionSource, Account.class, true);

                TableUtils.dropTable(connectionSource, EventAccount.class, true);

                TableUtils.dropTable(connectionSource, Style.class, true);
                // Tag and ProgramTag are dropped only when the target version is above 18, which
                // holds for the current version 34; Topic and Social are not dropped in this
                // branch.
                if (newVersionNumber > 18) {
                    TableUtils.dropTable(connectionSource, Tag.class, true);

                    TableUtils.dropTable(connectionSource, ProgramTag.class, true);
                }

                try {
                    // Rebuilds the tables from the entity classes; onCreate logs its own
                    // SQLException, so this catch only sees other exceptions.
                    onCreate(db, connectionSource);
                } catch (Exception e) {
                    Log.e(DatabaseHelper.class.getName(), "Unable to create databases", e);
                }
            } else {
                // Incremental steps for version 25 and up: every block whose threshold is above
                // oldVersionNumber runs, in ascending order. Example: old 30 runs the < 31, < 32,
                // < 33 and < 34 steps, while old 33 runs only the < 34 step.
                if (oldVersionNumber < 26) {
                    // The DEFAULT clause gives rows already stored an unread value of 0.
                    db.execSQL("ALTER TABLE notification ADD COLUMN unread INTEGER DEFAULT 0");
                }
                if (oldVersionNumber < 27) {
                    // Adds social_id to the program table and creates the Social table in the same
                    // step.
                    db.execSQL("ALTER TABLE program ADD COLUMN social_id TEXT DEFAULT 0");
                    TableUtils.createTable(connectionSource, Social.class);
                }

                if (oldVersionNumber < 29) {
                    db.execSQL("ALTER TABLE program ADD COLUMN logo_crc INTEGER");

                    db.execSQL("ALTER TABLE program ADD COLUMN map_crc INTEGER");
                    // SQLite's ALTER TABLE cannot change existing columns in place, so the
                    // notification table is rebuilt: rename the old one, create the new schema
                    // through ORMLite, copy the rows column by column, then drop the renamed copy.
                    db.execSQL("ALTER TABLE notification RENAME TO notification_orig");
                    TableUtils.createTable(connectionSource, Notification.class);
                    db.execSQL("INSERT INTO notification (notification_id, notification_content, notification_date, topic, unread) SELECT notification_id, notificaiton_content, notification_date, topic, unread FROM notification_orig");
                    db.execSQL("DROP TABLE notification_orig");
                }
                if (oldVersionNumber < 30) {
                    // Programs already cached get 0 for both filter columns.
                    db.execSQL("ALTER TABLE program ADD COLUMN filter_category INTEGER DEFAULT 0");
                    db.execSQL("ALTER TABLE program ADD COLUMN filter_location INTEGER DEFAULT 0");
                }

                if (oldVersionNumber < 31) {
                    // SQLite has no separate boolean storage, so BOOLEAN DEFAULT 0 stores the
                    // integer 0, read as false, for existing rows.
                    db.execSQL("ALTER TABLE program ADD COLUMN is_private BOOLEAN DEFAULT 0");
                }

                if (oldVersionNumber < 32) {
                    db.execSQL("ALTER TABLE program ADD COLUMN program_image_crc INTEGER DEFAULT 0");
                }

                if(oldVersionNumber < 33) {
                    // Events already stored get an empty string for this column instead of NULL.
                    db.execSQL("ALTER TABLE event ADD COLUMN image_crc_list TEXT DEFAULT ''");

                }
                if(oldVersionNumber < 34) {
                    db.execSQL("ALTER TABLE category ADD COLUMN category_image_crc INTEGER DEFAULT 0");
                }
            }
        } catch (Exception e) {
            // Rethrown, so SQLiteOpenHelper rolls the upgrade back and keeps the old version: the
            // next open runs every step again.
            Log.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVersionNumber + " to new " + newVersionNumber,
                    e);
            throw new IllegalStateException("Unable to upgrade database", e);
        }
    }

    /**
     * Returns the Database Access Object (DAO) for the Category class. It will
     * create it or just give the cached value.
     */
    public Dao<Category, Integer> getCategoryDao() throws SQLException {
        if (categoryDao == null) {
            categoryDao = getDao(Category.class);
        }
        return categoryDao;
    }

    /**
     * Same lazy pattern as getCategoryDao: getDao builds the DAO on the first call, and later
     * calls return the cached field until close() resets it.
     */
    public Dao<Location, Integer> getLocationDao() throws SQLException {
        if (locationDao == null) {
            locationDao = getDao(Location.class);
        }
        return locationDao;
    }

    public Dao<Program, Integer> getProgramDao() throws SQLException {
        if (programDao == null) {
            programDao = getDao(Program.class);
        }
        return programDao;
    }

    public Dao<Presenter, Integer> getPresenterDao() throws SQLException {
        if (presenterDao == null) {
            presenterDao = getDao(Presenter.class);
        }
        return presenterDao;
    }

    public Dao<Event, Integer> getEventDao() throws SQLException {
        if (eventDao == null) {
            eventDao = getDao(Event.class);
        }
        return eventDao;
    }

    public Dao<EventPresenter, Integer> getEventPresenterDao() throws SQLException {
        if (eventPresenterDao == null) {
            eventPresenterDao = getDao(EventPresenter.class);
        }
        return eventPresenterDao;
    }

    public Dao<Notification, Integer> getNotificationDao() throws SQLException {
        if (notificationDao == null) {
            notificationDao = getDao(Notification.class);
        }
        return notificationDao;
    }

    public Dao<Account, Integer> getAccountDao() throws SQLException {
        if (accountDao == null) {
            accountDao = getDao(Account.class);
        }
        return accountDao;
    }

    public Dao<EventAccount, Integer> getEventAccountDao() throws SQLException {
        if (eventAccountDao == null) {
            eventAccountDao = getDao(EventAccount.class);
        }
        return eventAccountDao;
    }

    public Dao<Style, Integer> getStyleDao() throws SQLException {
        if (styleDao == null) {
            styleDao = getDao(Style.class);
        }
        return styleDao;
    }

    /**
     * Unlike the Integer-keyed getters above, this DAO and the next three use the id types
     * declared in their fields.
     */
    public Dao<Tag, Long> getTagDao() throws SQLException {
        if (tagDao == null) {
            tagDao = getDao(Tag.class);
        }
        return tagDao;
    }

    public Dao<ProgramTag, Long> getProgramTagDao() throws SQLException {
        if (programTagDao == null) {
            programTagDao = getDao(ProgramTag.class);
        }
        return programTagDao;
    }

    public Dao<Topic, String> getTopicDao() throws SQLException {
        if (topicDao == null) {
            topicDao = getDao(Topic.class);
        }
        return topicDao;
    }

    public Dao<Social, Long> getSocialDao() throws SQLException {
        if (socialDao == null) {
            socialDao = getDao(Social.class);
        }
        return socialDao;
    }

    /**
     * Close the database connections and clear cached DAOs.
     */
    @Override
    public void close() {
        // After super.close() releases the connections, nulling each field makes the next getter
        // call getDao again instead of returning a DAO obtained before the close.
        super.close();
        categoryDao = null;
        locationDao = null;
        programDao = null;
        presenterDao = null;
        eventDao = null;
        accountDao = null;
        eventAccountDao = null;
        styleDao = null;
        eventPresenterDao = null;
        notificationDao = null;
        tagDao = null;
        programTagDao = null;
        topicDao = null;
        socialDao = null;
    }
}
