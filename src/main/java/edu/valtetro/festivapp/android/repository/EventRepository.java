/*
 * Declares event storage on top of the generic save, delete and list contract. It adds lookups by
 * program, location, category, id and search text. A separate group of methods marks, counts and
 * lists favourites, either by event id or within a date range.
 */
package edu.valtetro.festivapp.android.repository;

import android.database.Cursor;

import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;

import java.util.Date;
import java.util.List;

public interface EventRepository extends BaseRepository<Event> {

    public List<Event> findAllByTitleAndByProgramId(String title, Long programId);

    public List<Event> findAllByDescriptionAndByProgramId(String description, Long programId);

    public List<Event> findAllByProgramId(Long programId);

    public List<Event> findAllByLocation(Location location);

    public List<Event> findAllByCategory(Category category);

    /**
     * Takes event ids instead of Event objects, so callers can mark favourites without loading the
     * events first.
     */
    public void saveFavourites(List<Long> favourites);

    public boolean storesEventFromProgram(Long programId);

    public List<Event> findFavouritesFromInterval(Date from, Date to);

    public void deleteFavourites(List<Long> favouriteIds);

    public List<Event> findFavourites();

    public List<Event> findAllFavouritesByProgramId(Long programId);

    public Long numberOfFavourites();

    public List<Event> findAllFavouritesBetween(Date startDate, Date endDate);

    /**
     * Unlike the other queries this returns a raw Cursor, which the caller has to close when done.
     */
    Cursor findEventsByProgramAndDateAndLocation(Program program, Date date, Category category, Location location);

    public List<Event> findAllBySearchStringAndProgramId(String searchString, Long programId);

    public Event findById(Long eventId);

    public void refresh(Event event);

    /**
     * Takes a primitive long, so a null program id cannot be passed here, unlike the Long-based
     * lookups above.
     */
    public Event findFirstEventOfProgram(long programId);

    public Event findLastEventOfProgram(long programId);

    List<Event> searchByStringAndProgramId(String searchString, Long programId);
}
