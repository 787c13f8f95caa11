/*
 * Stores and queries festival events in the local SQLite database through OrmLite DAOs taken from
 * the shared DatabaseHelper, plus one raw SQL query that returns a Cursor for list screens. Bulk
 * saves upsert the referenced moderator, location and category, rebuild presenter links, and keep
 * per-event alarms in step with the favourite flag through CalendarUtil.
 * findAllFavouritesByProgramId, findFavourites, findFavouritesFromInterval and
 * findAllBySearchStringAndProgramId call refresh to load location, category, moderator and
 * presenters; the other finders return the rows as queried. Most SQL failures are logged and
 * rethrown as RepositoryException, while numberOfFavourites and storesEventFromProgram fall back
 * to 0 or false.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.analytics.AnalyticsLoggerImpl;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.EventAccount;
import edu.valtetro.festivapp.android.model.EventPresenter;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Presenter;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.util.CalendarUtil;

import java.sql.SQLException;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;

public class OrmLiteEventRepository implements EventRepository {

	/**
	 * Base of the cursor query; callers append filters after its program_id placeholder. Start and
	 * end are compared in epoch milliseconds, so durationHour is the whole hours of end minus
	 * start and durationMinute is the leftover minutes. For 5,400,000 ms, 5,400,000/3,600,000 = 1
	 * hour and (5,400,000 - 3,600,000)/60,000 = 30 minutes. The left joins keep events with no
	 * category or location, and their name columns come back null.
	 */
	private static final String EVENT_WITH_CATEGORY_AND_LOCATION_QUERY = "SELECT event_id, event_title, category_name, location_name, ((event_end_date - event_start_date)/3600000) AS durationHour, ((event_end_date - event_start_date) - ((event_end_date - event_start_date)/3600000) *3600000  )/60000  AS durationMinute, event_start_date, event_end_date, favourite FROM event LEFT JOIN category ON event.category_id = category.category_id LEFT JOIN location ON event.location_id=location.location_id WHERE event.program_id=?";

	public static final String TAG = OrmLiteEventRepository.class
			.getSimpleName();

	private DatabaseHelper databaseHelper;

	private Dao<Event, Integer> eventDao;

	private Dao<Presenter, Integer> presenterDao;

	private Dao<Location, Integer> locationDao;

	private Dao<Category, Integer> categoryDao;

	private Dao<EventPresenter, Integer> eventPresenterDao;

	private Dao<EventAccount, Integer> eventAccountDao;

	private PresenterRepository presenterRepository;

	private AnalyticsLogger analyticsLogger;

	/**
	 * Kept for CalendarUtil alarm calls and for opening the helper's readable database in the
	 * cursor query.
	 */
	private Context context;

	/**
	 * Takes every DAO from the singleton DatabaseHelper up front. A SQLException from any of them
	 * is logged and turned into RepositoryException, so a repository that constructs successfully
	 * has all its DAOs set.
	 */
	public OrmLiteEventRepository(Context context) {

		try {
			this.context = context;
			this.databaseHelper = DatabaseHelper.getInstance(context);
			eventDao = databaseHelper.getEventDao();
			presenterDao = databaseHelper.getPresenterDao();
			locationDao = databaseHelper.getLocationDao();
			categoryDao = databaseHelper.getCategoryDao();
			eventPresenterDao = databaseHelper.getEventPresenterDao();
			eventAccountDao = databaseHelper.getEventAccountDao();
			presenterRepository = new OrmLitePresenterRepository(context);
			analyticsLogger = new AnalyticsLoggerImpl(context);
		} catch (SQLException e) {
			Log.e(TAG, "Could not initialize EventRepository");
			throw new RepositoryException(
					"Could not initialize EventRepository", e);
		}

	}

	/**
	 * Returns the events of one program sorted by start time ascending, without refreshing their
	 * related objects.
	 */
	@Override
	public List<Event> findAllByProgramId(Long programId) {
		try {
			QueryBuilder<Event, Integer> queryBuilder = eventDao
					.queryBuilder();
			queryBuilder.where().eq("program_id", programId);
			queryBuilder.orderBy("event_start_date", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events by title");
			throw new RepositoryException("Could not find all events by title",
					e);
		}
	}

	/**
	 * Replaces the stored contents inside one callBatchTasks block, so the DAO runs the deletes
	 * and upserts as a batch. All event accounts are cleared first, whatever program the incoming
	 * events belong to. callBatchTasks declares Exception, which is why the catch is broader than
	 * in the other methods.
	 */
	@Override
	public void save(final List<Event> events) {
		try {
			eventDao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws SQLException {

					// before setting the new events, remove all the event
					// accounts
					eventAccountDao.delete(eventAccountDao.queryForAll());

					// Disabled events are deleted instead of saved, with their presenter links and
					// reminder. Every enabled one goes through saveEvent.
					for (Event event : events) {
						if(event.getEnabled()){
							saveEvent(event);
						} else {
							eventDao.delete(event);
							// The presenter links of a removed event are deleted by event_id, and
							// its alarm is cancelled, so no reminder is left for an event whose
							// row is gone.
							DeleteBuilder<EventPresenter, Integer> deleteEventPresenters = eventPresenterDao.deleteBuilder();
							deleteEventPresenters.where().eq("event_id", event.getId());
							deleteEventPresenters.delete();
							CalendarUtil.cancelAlarm(context, event.getId());
						}
					}

					return null;
				}
			});

		} catch (Exception e) {
			Log.e(TAG, "Could not save events");
			throw new RepositoryException("Could not save events", e);
		}

	}

	/**
	 * Upserts one enabled event together with its related rows. The program's current favourites
	 * are read before anything is written, so an incoming event that equals a stored favourite
	 * gets favourite = true and does not lose the flag on overwrite. That event's alarm is
	 * cancelled before the write and set again after it. One favourites query runs for each saved
	 * event.
	 */
	private void saveEvent(Event event) {
		try {

			List<Event> favourites = findAllFavouritesByProgramId(event
					.getProgram().getId());

			if (favourites.contains(event)) {
				Event existingEvent = eventDao
						.queryForId((int) (long) event.getId());
				CalendarUtil.cancelAlarm(context, existingEvent.getId());
				event.setFavourite(true);
			}

			// Moderator, location and category are upserted before the event row that refers to
			// them.
			presenterDao.createOrUpdate(event.getModerator());
			locationDao.createOrUpdate(event.getLocation());
			categoryDao.createOrUpdate(event.getCategory());
			eventDao.createOrUpdate(event);

			// Presenter links are rebuilt from scratch: the old rows for this event_id are
			// removed, then each presenter is upserted and one EventPresenter is created for it.
			// Without the delete, create would add duplicate links on every save.
			DeleteBuilder<EventPresenter, Integer> deleteEventPresenters = eventPresenterDao
					.deleteBuilder();
			deleteEventPresenters.where().eq("event_id", event.getId());
			deleteEventPresenters.delete();

			for (Presenter presenter : event.getPresenters()) {
				presenterDao.createOrUpdate(presenter);
				eventPresenterDao.create(new EventPresenter(event, presenter));
			}

			if (favourites.contains(event)) {
				CalendarUtil.setAlarm(context, event.getId());
			}

		} catch (SQLException e) {
			Log.e(TAG, "Could not save events");
			throw new RepositoryException("Could not save events", e);
		}
	}

	/**
	 * Only changes an already stored event: update does not insert, so an event with no row is not
	 * added.
	 */
	@Override
	public void save(Event event) {
		try {
			eventDao.update(event);
		} catch (SQLException e) {
			Log.e(TAG, "Could not save event");
			throw new RepositoryException("Could not save event", e);
		}

	}

	@Override
	public void deleteAll() {
		try {
			eventDao.delete(eventDao.queryForAll());
		} catch (SQLException e) {
			Log.e(TAG, "Could not delete all events");
			throw new RepositoryException("Could not delete all events", e);
		}

	}

	@Override
	public void delete(Long id) {
		try {
			// The Long id is narrowed to int because the DAO key type is Integer.
			eventDao.deleteById(id.intValue());
		} catch (SQLException e) {
			Log.e(TAG, "Could not delete event");
			throw new RepositoryException("Could not delete event", e);
		}
	}

	@Override
	public List<Event> findAll() {

		try {
			QueryBuilder<Event, Integer> queryBuilder = eventDao
					.queryBuilder();
			queryBuilder.orderBy("event_title", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events");
			throw new RepositoryException("Could not find all events", e);
		}
	}

	/**
	 * Runs the search below inside callBatchTasks, then refreshes each hit, so the returned events
	 * carry their location, category, moderator and presenters.
	 */
	@Override
	public List<Event> findAllBySearchStringAndProgramId(final String searchString,
			final Long programId) {

		try {
			return eventDao.callBatchTasks(new Callable<List<Event>>() {
				@Override
				public List<Event> call() throws SQLException {
					List<Event> events = searchByStringAndProgramId(searchString, programId);

					for (Event event : events) {
						refresh(event);
					}

					return events;
				}
			});

		} catch (Exception e) {
			Log.e(TAG, "Could not find all events by search string");
			throw new RepositoryException("Could not find all events by search string", e);
		}

	}

	/**
	 * Free-text search within one program. An event matches when its ascii title, title or
	 * description contains the string, or when a joined presenter, location or category of the
	 * same program has a matching name. leftJoinOr ORs each joined builder's where clause with the
	 * event clause. distinct collapses the repeated rows that several matching presenters would
	 * produce. Every pattern is bound through SelectArg instead of being spliced into the SQL.
	 */
	@Override
	public List<Event> searchByStringAndProgramId(String searchString,
												  Long programId) {
		try {

			QueryBuilder<Event, Integer> queryBuilderEvent = eventDao.queryBuilder();
			QueryBuilder<EventPresenter, Integer> queryBuilderEventPresenter = eventPresenterDao.queryBuilder();
			QueryBuilder<Presenter, Integer> queryBuilderPresenter = presenterDao.queryBuilder();
			QueryBuilder<Location, Integer> queryBuilderLocation = locationDao.queryBuilder();
			QueryBuilder<Category, Integer> queryBuilderCategory = categoryDao.queryBuilder();

			// The presenter, location and category conditions are each limited to the program. The
			// presenter ones group as (ascii name OR name) AND program; the trailing and() of the
			// location and category ones is completed by the like clauses below.
			Where<Presenter, Integer> presenterWhereClause = queryBuilderPresenter
					.where();
			
			Where<Event, Integer> eventWhereClause = queryBuilderEvent.where();
			Where<Location, Integer> locationWhereClause = queryBuilderLocation.where().eq("program_id", programId).and();
			Where<Category, Integer> categoryWhereClause = queryBuilderCategory.where().eq("program_id", programId).and();

			eventWhereClause.like("ascii_event_title",
					new SelectArg("%" + searchString + "%")).or();
			eventWhereClause.like("event_title", new SelectArg("%" + searchString + "%"))
					.or();
			eventWhereClause.like("event_description",
					new SelectArg("%" + searchString + "%"));
			// Under OrmLite's left-to-right grouping this and() gives (ascii title OR title OR
			// description) AND program_id.
			eventWhereClause.and().eq("program_id", programId);
			presenterWhereClause.like("ascii_presenter_name",
					new SelectArg("%" + searchString + "%")).or();
			presenterWhereClause.like("presenter_name",
					new SelectArg("%" + searchString + "%")).and().eq("program_id", programId);
			locationWhereClause.like("location_name",
					new SelectArg("%" + searchString + "%"));
			categoryWhereClause.like("category_name",
					new SelectArg("%" + searchString + "%"));
			// Event joins EventPresenter, which in turn joins Presenter; location and category
			// join the event directly.
			queryBuilderEvent.leftJoinOr(queryBuilderEventPresenter.leftJoinOr(queryBuilderPresenter));
			queryBuilderEvent.leftJoinOr(queryBuilderLocation);
			queryBuilderEvent.leftJoinOr(queryBuilderCategory);

			queryBuilderEvent.orderBy("event_start_date", true);
			queryBuilderEvent.distinct();

			return eventDao.query(queryBuilderEvent.prepare());

		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events by search string");
			throw new RepositoryException("Could not find all events by search string", e);
		}
	}

	/**
	 * NFD splits accented letters into a base letter plus a combining mark, and the regex then
	 * strips every non-ASCII character. For example, "Café" becomes "Cafe", which is then matched
	 * against ascii_event_title.
	 */
	@Override
	public List<Event> findAllByTitleAndByProgramId(String title, Long programId) {
		try {
			String asciiTitle = Normalizer.normalize(title,
					Normalizer.Form.NFD);
			asciiTitle = asciiTitle.replaceAll("[^\\p{ASCII}]", "");
			QueryBuilder<Event, Integer> queryBuilder = eventDao.queryBuilder();
			queryBuilder.where().eq("program_id", programId).and().like("ascii_event_title", new SelectArg("%" + asciiTitle + "%"));
			queryBuilder.orderBy("event_start_date", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events by title");
			throw new RepositoryException("Could not find all events by title",
					e);
		}
	}

	@Override
	public List<Event> findAllByDescriptionAndByProgramId(String description,
			Long programId) {
		try {
			QueryBuilder<Event, Integer> queryBuilder = eventDao
					.queryBuilder();
			queryBuilder.where().eq("program_id", programId).and()
					.like("event_description", new SelectArg("%" + description + "%"));
			queryBuilder.orderBy("event_start_date", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events by description");
			throw new RepositoryException(
					"Could not find all events by description", e);
		}
	}

	/**
	 * Returns the program's favourite events by start time, each refreshed. saveEvent relies on
	 * this list to carry the favourite flag through a bulk save.
	 */
	@Override
	public List<Event> findAllFavouritesByProgramId(Long programId) {
		QueryBuilder<Event, Integer> queryBuilder = eventDao
				.queryBuilder();
		queryBuilder.orderBy("event_start_date", true);
		Where<Event, Integer> where = queryBuilder.where();

		try {
			where.eq("favourite", true).and()
					.eq("program_id", programId);

			List<Event> events = eventDao.query(queryBuilder.prepare());

			for (Event event : events) {
				refresh(event);
			}

			return events;
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all favourites");
			throw new RepositoryException("Could not find all favourites", e);
		}
	}

	@Override
	public List<Event> findFavourites() {
		QueryBuilder<Event, Integer> queryBuilder = eventDao
				.queryBuilder();
		Where<Event, Integer> where = queryBuilder.where();

		try {
			where.eq("favourite", true);

			List<Event> events = eventDao.query(queryBuilder.prepare());

			for (Event event : events) {
				refresh(event);
			}

			return events;
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events modified since");
			throw new RepositoryException(
					"Could not find all events modified since", e);
		}
	}

	/**
	 * where.and and where.or take the clauses built inside their arguments, giving favourite AND
	 * (start in range OR end in range). between includes both ends, so an event is kept when its
	 * start or end falls anywhere in from..to.
	 */
	@Override
	public List<Event> findFavouritesFromInterval(Date from,
			Date to) {

		QueryBuilder<Event, Integer> queryBuilder = eventDao
				.queryBuilder();
		Where<Event, Integer> where = queryBuilder.where();

		try {
			where.and(where.eq("favourite", true),
					where.or(where.between("event_start_date", from, to),
							where.between("event_end_date", from, to)));

			queryBuilder.orderBy("event_start_date", true);

			List<Event> events = eventDao.query(queryBuilder.prepare());

			for (Event event : events) {
				refresh(event);
			}

			return events;
		} catch (SQLException e) {
			Log.e(TAG, "Could not find favourite events");
			throw new RepositoryException("Could not find favourite events", e);
		}
	}

	/**
	 * Returns 0 instead of throwing when the count query fails.
	 */
	@Override
	public Long numberOfFavourites() {
		Where<Event, Integer> where = eventDao
				.queryBuilder().where();
		try {
			where.eq("favourite", true);
			return where.countOf();
		} catch (SQLException e) {
			Log.e(TAG, "Could not defince number of favourites");
		}
		return 0l;
	}

	@Override
	public Event findById(Long id) {
		try {
			return eventDao.queryForId(id.intValue());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find event by id");
			throw new RepositoryException("Could not find event by id", e);
		}
	}

	/**
	 * Works in two steps: a raw MIN(event_start_date) for the program, then the first event whose
	 * start equals that instant. The minimum comes back as a string and is parsed to epoch
	 * milliseconds. With no events in the program, MIN gives NULL, and parsing throws
	 * NumberFormatException. That exception is only logged, and the lookup then runs with date 0.
	 */
	@Override
	public Event findFirstEventOfProgram(long programId) {
		try {
			long eventStartDate = 0;
			GenericRawResults<String[]> results = eventDao.queryRaw(
					"SELECT MIN(event_start_date) AS min FROM event WHERE program_id = ?",
					String.valueOf(programId));
			String firstResult[] = results.getFirstResult();
			if (firstResult.length != 0) {
				try {
					eventStartDate = Long.valueOf(firstResult[0]);
				} catch (NumberFormatException e) {
					Log.e(TAG, "Could not find first event of the program", e);
				}
			}

			return eventDao.queryBuilder().where().eq("program_id", programId)
					.and().eq("event_start_date", new Date(eventStartDate))
					.queryForFirst();

		} catch (SQLException e) {
			Log.e(TAG, "Could not find first event of the program", e);
			throw new RepositoryException(
					"Could not find first event of the program", e);
		}
	}

	/**
	 * Same two-step lookup as findFirstEventOfProgram, but with MAX. Only index 0 of the row is
	 * read, so the column alias plays no part.
	 */
	@Override
	public Event findLastEventOfProgram(long programId) {
		try {
			long eventStartDate = 0;
			GenericRawResults<String[]> results = eventDao.queryRaw(
					"SELECT MAX(event_start_date) AS min FROM event WHERE program_id = ?", 
					String.valueOf(programId));
			String firstResult[] = results.getFirstResult();
			if (firstResult.length != 0) {
				try {
					eventStartDate = Long.valueOf(firstResult[0]);
				} catch (NumberFormatException e) {
					Log.e(TAG, "Could not find last event of the program");
				}
			}
			
			return eventDao.queryBuilder().where().eq("program_id", programId)
					.and().eq("event_start_date", new Date(eventStartDate))
					.queryForFirst();
			
		} catch (SQLException e) {
			Log.e(TAG, "Could not find last event of the program");
			throw new RepositoryException(
					"Could not find last event of the program", e);
		}
	}
	
	/**
	 * Returns a raw Cursor built on the constant query, not entities. Each filter is appended only
	 * for a non-null argument, with its own ? and a parameter added in the same order, so
	 * placeholders and params stay aligned. The caller owns the returned cursor.
	 */
	@Override
	public Cursor findEventsByProgramAndDateAndLocation(Program program,
			Date date, Category category, Location location) {
		
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();

		String query = EVENT_WITH_CATEGORY_AND_LOCATION_QUERY;
		
		List<String> params = new LinkedList<String>();
		params.add(String.valueOf(program.getId()));
		
		// A date selects a festival day running from 06:00 in the program's time zone to 06:00 the
		// next day, both ends inclusive. Only the hour is set, so the minutes, seconds and
		// milliseconds of date carry over: a date at 14:25 gives 06:25 to 06:25 the next day.
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, 6);
			
			Date from = calendar.getTime();
			
			// Adding a calendar day keeps the same local hour across a daylight-saving change,
			// which adding 24 hours of milliseconds would not.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			
			Date to = calendar.getTime();
			
			query = query + " AND event.event_start_date >= ?";
			params.add(String.valueOf(from.getTime()));
			query = query + " AND event.event_start_date <= ?";
			params.add(String.valueOf(to.getTime()));
		}
		if (category != null) {
			query = query + " AND event.category_id = ?";
			params.add(String.valueOf(category.getId()));
		}
		if (location != null) {
			query = query + " AND event.location_id = ?";
			params.add(String.valueOf(location.getId()));
		}
		
		query = query + " ORDER BY event_start_date";
		
		return db.rawQuery(query, params.toArray(new String[params.size()]));
	}

	/**
	 * Each stored event is marked favourite, updated and given an alarm; an id with no stored row
	 * is skipped for that part. The analytics call runs for every id in the list.
	 */
	@Override
	public void saveFavourites(List<Long> favourites) {
		try {
			for (Long eventId : favourites) {
				Event event = eventDao.queryForId((int) (long) eventId);
				if (event != null) {
					event.setFavourite(true);
					eventDao.update(event);
					CalendarUtil.setAlarm(context, event.getId());
				}
				analyticsLogger.logEventDetails(
						"events_marked_as_favourite",
						event);
			}
		} catch (SQLException e) {
			Log.e(TAG, "Could not save favourites");
			throw new RepositoryException("Could not save favourites", e);
		}

	}

	/**
	 * Mirror of saveFavourites: for each id it clears the flag, updates the row, cancels the alarm
	 * and logs to analytics.
	 */
	@Override
	public void deleteFavourites(List<Long> favourites) {
		try {
			for (Long eventId : favourites) {
				Event event = eventDao.queryForId((int) (long) eventId);
				event.setFavourite(false);
				eventDao.update(event);
				CalendarUtil.cancelAlarm(context, event.getId());
				analyticsLogger.logEventDetails(
						"events_unmarked_as_favourite",
						event);
			}
		} catch (SQLException e) {
			Log.e(TAG, "Could not delete favourites");
			throw new RepositoryException("Could not delete favourites", e);
		}

	}

	/**
	 * Reloads location, category and moderator in place from their tables by the ids the event
	 * already holds. It then replaces the presenter list with what the presenter repository finds
	 * for this event.
	 */
	@Override
	public void refresh(Event event) {
		try {
			locationDao.refresh(event.getLocation());
			categoryDao.refresh(event.getCategory());
			presenterDao.refresh(event.getModerator());
			event.setPresenters(presenterRepository
					.findAllByEvent(event));
		} catch (SQLException e) {
			Log.e(TAG, "Could not refresh event");
			throw new RepositoryException("Could not refresh event", e);
		}
	}

	/**
	 * True when at least one event has this program_id; a query failure is logged and reported as
	 * false.
	 */
	@Override
	public boolean storesEventFromProgram(Long id) {
		try {
			if (0 != eventDao.queryBuilder().where()
					.eq("program_id", id.intValue()).countOf()) {
				return true;
			}
		} catch (SQLException e) {
			Log.e(TAG, "Error in searching after event!");
			return false;
		}
		return false;
	}

	/**
	 * Unlike findFavouritesFromInterval, this tests only the start date, inclusive at both ends,
	 * and does not refresh the events.
	 */
	@Override
	public List<Event> findAllFavouritesBetween(Date dateFrom, Date dateTo) {
		try {
			QueryBuilder<Event, Integer> queryBuilder = eventDao.queryBuilder();
			queryBuilder.where().eq("favourite", true).and().ge("event_start_date", dateFrom).and().le("event_start_date", dateTo);
			queryBuilder.orderBy("event_start_date", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all favourites");
			throw new RepositoryException("Could not find all favourites", e);
		}
	}

	/**
	 * Matches on the category's id alone, across all programs, sorted by start time and not
	 * refreshed.
	 */
	@Override
	public List<Event> findAllByCategory(Category category) {
		try {
			QueryBuilder<Event, Integer> queryBuilder = eventDao.queryBuilder();
			queryBuilder.where().eq("category_id", category.getId());
			queryBuilder.orderBy("event_start_date", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events by category");
			throw new RepositoryException("Could not find all events by category", e);
		}
	}

	/**
	 * Matches on the location's id alone, across all programs, sorted by start time and not
	 * refreshed.
	 */
	@Override
	public List<Event> findAllByLocation(Location location) {
		try {
			QueryBuilder<Event, Integer> queryBuilder = eventDao.queryBuilder();
			queryBuilder.where().eq("location_id", location.getId());
			queryBuilder.orderBy("event_start_date", true);

			return eventDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Log.e(TAG, "Could not find all events by category");
			throw new RepositoryException("Could not find all events by category", e);
		}
	}
	
}
