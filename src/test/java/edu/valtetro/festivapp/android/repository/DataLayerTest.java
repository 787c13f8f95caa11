/*
 * Tests of the storage layer under Robolectric. DTOs shaped as the server sends them go through
 * the app's assemblers into the repositories from RepositoryModule, and are read back through the
 * queries the screens use. saveProgramme is the shared fixture: one programme with two categories,
 * two locations and three events spread over two days, one of them with a moderator and a
 * presenter. Other tests check the schema DatabaseHelper creates, the day query's cut-off,
 * favourites and accent-free search. Two upgrade tests reshape the live database to an older
 * version, close it and reopen it through a fresh helper.
 */
package edu.valtetro.festivapp.android.repository;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.api.assembler.CategoryAssembler;
import edu.valtetro.festivapp.android.api.assembler.EventAssembler;
import edu.valtetro.festivapp.android.api.assembler.LocationAssembler;
import edu.valtetro.festivapp.android.api.assembler.ProgramAssembler;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Presenter;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.common.dto.CategoryDTO;
import edu.valtetro.festivapp.common.dto.EventDTO;
import edu.valtetro.festivapp.common.dto.LocaleDTO;
import edu.valtetro.festivapp.common.dto.LocationDTO;
import edu.valtetro.festivapp.common.dto.PresenterDTO;
import edu.valtetro.festivapp.common.dto.ProgramDTO;
import edu.valtetro.festivapp.common.dto.SocialDTO;
import edu.valtetro.festivapp.common.dto.StyleDTO;

/**
 * The data layer as the sync uses it: DTOs through the app's assemblers into the OrmLite
 * repositories, read back by the queries the screens run.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Programme id shared by the fixture and every lookup.
     */
    private static final long PROGRAM = 7L;

    private RepositoryModule repos;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetSingletons();
        // The upgrade test rebuilds this module after reopening the database, so it reads through
        // the new helper.
        repos = new RepositoryModule(AppTestSupport.app());
    }

    @Test
    public void helperCreatesEveryTableOfTheConfigWithNumericEventDates() {
        SQLiteDatabase db = DatabaseHelper.getInstance(AppTestSupport.app()).getReadableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master holds one row per schema object; the type filter keeps only tables.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        // containsAll allows extra tables such as Android's own metadata table; the set's text in
        // the message shows what was found.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("category", "location", "program",
                "presenter", "event", "eventpresenter", "notification", "account", "eventaccount", "style",
                "tag", "programtag", "topic", "social")));
        // BIGINT means event start dates are stored as numbers, not text.
        assertEquals("BIGINT", columnType(db, "event", "event_start_date"));
    }

    @Test
    public void programmeAssembledFromDtosIsReadBackWithItsEvents() {
        saveProgramme();

        Program program = repos.provideProgramRepository().findOne(PROGRAM);
        assertEquals("Danube Nights", program.getName());
        // The order matches the DTO's language list, hu then en.
        assertArrayEquals(new String[]{"hu", "en"}, program.getAvailableLanguages());
        assertEquals("danube.page", program.getSocial().getFacebookId());
        // The style's base colour string ends up as an int equal to the parsed colour.
        assertEquals(Color.parseColor("#112233"), program.getStyle().getColorPrimary());
        assertEquals(2, repos.provideCategoryRepository().findAllByProgramId(PROGRAM).size());
        assertEquals(2, repos.provideLocationRepository().findAllByProgramId(PROGRAM).size());

        List<Event> events = repos.provideEventRepository().findAllByProgramId(PROGRAM);
        // The DTO title holds the HTML entity for é, and the accented expected title shows the
        // assembler decodes it. The expected order is the events' start order.
        assertEquals(Arrays.asList("Café Concert", "Night Jam", "Morning Yoga"), titles(events));
        Event concert = events.get(0);
        repos.provideEventRepository().refresh(concert);
        assertEquals("Main Stage", concert.getLocation().getName());
        assertEquals("Concert", concert.getCategory().getName());
        assertEquals("Anna", concert.getModerator().getName());
        // The presenter's name is also decoded from its HTML entity.
        assertEquals(Collections.singletonList("Béla"), names(concert.getPresenters()));
        // 10:00 in Budapest summer time
        assertEquals(1720598400000L, concert.getStartDate().getTime());
    }

    @Test
    public void dayQueryListsTheDaysEventsUntilSixNextMorning() {
        saveProgramme();
        Program program = repos.provideProgramRepository().findOne(PROGRAM);
        TimeZone zone = TimeZone.getTimeZone(program.getTimeZone());

        // Day 0 is the programme's first day in its own time zone, with no category or location
        // filter.
        try (Cursor day = repos.provideEventRepository().findEventsByProgramAndDateAndLocation(program,
                CalendarUtil.getDayByNumber(zone, program.getStartDate(), 0), null, null)) {
            // Worked example: the concert at 10:00 falls on day 0. The night jam at 02:00 the next
            // morning is before the 06:00 cut-off, so it still counts as day 0. Morning yoga at
            // 08:00 is past the cut-off. That gives 2 rows, in start order.
            assertEquals(2, day.getCount());
            day.moveToFirst();
            assertEquals(701L, day.getLong(day.getColumnIndex("event_id")));
            assertEquals("Concert", day.getString(day.getColumnIndex("category_name")));
            assertEquals("Main Stage", day.getString(day.getColumnIndex("location_name")));
            // 10:00 to 11:30 is 90 minutes, split as 1 hour and 30 minutes.
            assertEquals(1, day.getInt(day.getColumnIndex("durationHour")));
            assertEquals(30, day.getInt(day.getColumnIndex("durationMinute")));
            day.moveToNext();
            assertEquals(702L, day.getLong(day.getColumnIndex("event_id")));
        }
        // Day 1, filtered to category 72. The night jam shares that category but belongs to day 0,
        // so only 703 remains.
        try (Cursor nextDay = repos.provideEventRepository().findEventsByProgramAndDateAndLocation(program,
                CalendarUtil.getDayByNumber(zone, program.getStartDate(), 1),
                repos.provideCategoryRepository().findCategoryById(72L), null)) {
            assertEquals(1, nextDay.getCount());
            nextDay.moveToFirst();
            assertEquals(703L, nextDay.getLong(nextDay.getColumnIndex("event_id")));
        }
    }

    @Test
    public void favouriteIsStoredAndReadBackWithItsDetails() {
        saveProgramme();
        EventRepository events = repos.provideEventRepository();

        // Favourites are saved by event id; 702 is the night jam.
        events.saveFavourites(Collections.singletonList(702L));

        List<Event> favourites = events.findAllFavouritesByProgramId(PROGRAM);
        assertEquals(Collections.singletonList("Night Jam"), titles(favourites));
        // The location's name is read without an explicit refresh, so the favourites query must
        // return it filled in.
        assertEquals("Tent", favourites.get(0).getLocation().getName());
        assertEquals(Long.valueOf(1), events.numberOfFavourites());
    }

    @Test
    public void searchFindsTitlesWithoutAccentsAndEventsByPresenter() {
        saveProgramme();
        EventRepository events = repos.provideEventRepository();

        // "Cafe" without the accent must match the stored "Café Concert".
        assertEquals(Collections.singletonList("Café Concert"),
                titles(events.findAllByTitleAndByProgramId("Cafe", PROGRAM)));
        // "Béla" appears in no title, only as the concert's presenter, so this match must come
        // through the presenter.
        assertEquals(Collections.singletonList("Café Concert"),
                titles(events.findAllBySearchStringAndProgramId("Béla", PROGRAM)));
    }

    /** A version 25 database keeps its notifications and gains the columns of steps 26 to 34. */
    @Test
    public void upgradeFromVersion25KeepsNotificationsAndStoresProgrammes() {
        // Reshapes the current schema into the version 25 layout: the later table and columns are
        // removed, the notification content column goes back to its older name, a notification row
        // is inserted, and user_version is set to 25.
        DatabaseHelper helper = DatabaseHelper.getInstance(AppTestSupport.app());
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String sql : new String[]{"DROP TABLE social", "ALTER TABLE program DROP COLUMN social_id",
                "ALTER TABLE program DROP COLUMN logo_crc", "ALTER TABLE program DROP COLUMN map_crc",
                "ALTER TABLE program DROP COLUMN filter_category", "ALTER TABLE program DROP COLUMN filter_location",
                "ALTER TABLE program DROP COLUMN is_private", "ALTER TABLE program DROP COLUMN program_image_crc",
                "ALTER TABLE event DROP COLUMN image_crc_list", "ALTER TABLE category DROP COLUMN category_image_crc",
                "ALTER TABLE notification DROP COLUMN unread",
                "ALTER TABLE notification RENAME COLUMN notification_content TO notificaiton_content",
                "INSERT INTO notification (notification_id, notificaiton_content) VALUES (5, 'Gates open')",
                "PRAGMA user_version = 25"}) {
            db.execSQL(sql);
        }
        // Closing the helper and resetting the singletons make the next open go through a new
        // helper that sees version 25 and runs the upgrade steps.
        helper.close();
        AppTestSupport.resetSingletons();
        repos = new RepositoryModule(AppTestSupport.app());

        // The row inserted under the old column name is read back with its content, so the upgrade
        // carried the data across.
        assertEquals("Gates open", repos.provideNotificationRepository().findById(5L).getContent());
        // Saving the full fixture needs the social table and the columns the upgrade restored.
        saveProgramme();
        assertEquals("danube.page", repos.provideProgramRepository().findOne(PROGRAM).getSocial().getFacebookId());
        assertEquals(3, repos.provideEventRepository().findAllByProgramId(PROGRAM).size());
    }

    /** A failing step leaves the database at its old version, so the next open runs the steps again. */
    @Test
    public void failedUpgradeKeepsTheOldVersion() {
        DatabaseHelper helper = DatabaseHelper.getInstance(AppTestSupport.app());
        SQLiteDatabase db = helper.getWritableDatabase();
        // The path is kept before closing so the file can be opened directly below.
        String path = db.getPath();
        // Step 34 alters the category table, which this version 33 database lacks.
        db.execSQL("DROP TABLE category");
        db.execSQL("PRAGMA user_version = 33");
        helper.close();
        AppTestSupport.resetSingletons();

        // Opening through a new helper runs the upgrade, and its failure surfaces here as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> DatabaseHelper.getInstance(AppTestSupport.app()).getWritableDatabase());
        // Opened directly and read-only, bypassing the helper so no upgrade runs again.
        SQLiteDatabase reopened = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Android runs the upgrade in a transaction and sets the new version only on success, so
        // the rollback leaves 33.
        assertEquals(33, reopened.getVersion());
        reopened.close();
    }

    /** Saves a programme as the sync does: program, categories, locations, then events. */
    private void saveProgramme() {
        ProgramDTO programDto = new ProgramDTO();
        programDto.setId(PROGRAM);
        programDto.setName("Danube Nights");
        programDto.setStartDate("2024-07-10");
        programDto.setEndDate("2024-07-11");
        programDto.setTimeZone("Europe/Budapest");
        programDto.setEnabled(true);
        programDto.setActive(true);
        programDto.setTopic("topic-7");
        programDto.setDefaultLanguage("hu");
        programDto.setAvailableLanguages(Arrays.asList(new LocaleDTO("hu"), new LocaleDTO("en")));
        SocialDTO social = new SocialDTO();
        social.setFacebookId("danube.page");
        programDto.setSocial(social);
        StyleDTO style = new StyleDTO();
        style.setId(7L);
        style.setBaseColor("#112233");
        style.setDarkBaseColor("#000000");
        style.setLightBaseColor("#FFFFFF");
        style.setSecondaryColor("#FF0000");
        programDto.setStyle(style);

        // The model is built first because every assembler below takes it to tie its models to the
        // programme.
        Program program = new ProgramAssembler(AppTestSupport.app()).createModel(programDto);
        List<CategoryDTO> categories = Arrays.asList(category(71L, "Concert"), category(72L, "Workshop"));
        List<LocationDTO> locations = Arrays.asList(location(71L, "Main Stage"), location(72L, "Tent"));
        // Times are wall-clock times in the programme's time zone; the title uses the HTML entity
        // that the read-back test expects decoded.
        EventDTO concert = event(701L, "Caf&eacute; Concert", "2024-07-10 10:00:00", "2024-07-10 11:30:00",
                categories.get(0), locations.get(0));
        concert.setModerator(presenter(71L, "Anna"));
        concert.setPresenters(Collections.singletonList(presenter(72L, "B&eacute;la")));

        // Saved in the order the comment above gives, with the programme before the rows that
        // refer to it.
        repos.provideProgramRepository().save(program);
        repos.provideCategoryRepository().save(
                new CategoryAssembler(AppTestSupport.app()).createModelList(program, categories));
        repos.provideLocationRepository().save(
                new LocationAssembler(AppTestSupport.app()).createModelList(program, locations));
        repos.provideEventRepository().save(new ArrayList<>(new EventAssembler(AppTestSupport.app())
                .createModelList(program, Arrays.asList(concert,
                        event(702L, "Night Jam", "2024-07-11 02:00:00", "2024-07-11 03:00:00",
                                categories.get(1), locations.get(1)),
                        event(703L, "Morning Yoga", "2024-07-11 08:00:00", "2024-07-11 09:00:00",
                                categories.get(1), locations.get(1))))));
    }

    private static CategoryDTO category(long id, String name) {
        CategoryDTO dto = new CategoryDTO();
        dto.setId(id);
        dto.setName(name);
        dto.setEnabled(true);
        return dto;
    }

    private static LocationDTO location(long id, String name) {
        LocationDTO dto = new LocationDTO();
        dto.setId(id);
        dto.setName(name);
        dto.setEnabled(true);
        return dto;
    }

    private static PresenterDTO presenter(long id, String name) {
        PresenterDTO dto = new PresenterDTO();
        dto.setId(id);
        dto.setName(name);
        dto.setEnabled(true);
        return dto;
    }

    /**
     * Presenters start as an empty list; the concert's list is replaced after creation.
     */
    private static EventDTO event(long id, String title, String start, String end, CategoryDTO category,
                                  LocationDTO location) {
        EventDTO dto = new EventDTO();
        dto.setId(id);
        dto.setTitle(title);
        dto.setStartDate(start);
        dto.setEndDate(end);
        dto.setCategory(category);
        dto.setLocation(location);
        dto.setPresenters(new ArrayList<>());
        dto.setEnabled(true);
        return dto;
    }

    private static List<String> titles(List<Event> events) {
        List<String> titles = new ArrayList<>();
        for (Event event : events) {
            titles.add(event.getTitle());
        }
        return titles;
    }

    private static List<String> names(List<Presenter> presenters) {
        List<String> names = new ArrayList<>();
        for (Presenter presenter : presenters) {
            names.add(presenter.getName());
        }
        return names;
    }

    private static String columnType(SQLiteDatabase db, String table, String column) {
        // table_info returns one row per column with its name and declared type. The table name is
        // spliced into the SQL, so only the literal names this class passes reach it.
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                if (column.equals(cursor.getString(cursor.getColumnIndex("name")))) {
                    return cursor.getString(cursor.getColumnIndex("type"));
                }
            }
        }
        // Returns null when the column is absent, which fails the caller's equality check.
        return null;
    }
}
