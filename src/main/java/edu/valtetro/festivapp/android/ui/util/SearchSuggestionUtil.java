/*
 * Content provider that answers search-suggestion queries for the program saved in shared
 * preferences. query reads the typed text from the URI's last path segment and fetches matching
 * event titles, event descriptions, presenters, locations and categories. It removes repeated
 * titles, descriptions and presenter names, then returns the rows of a MatrixCursor in a fixed
 * order: titles, descriptions, categories, locations, presenters. The repositories are built once
 * in onCreate; the insert, update, delete and type methods do nothing.
 */
package edu.valtetro.festivapp.android.ui.util;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Presenter;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.List;
import java.util.Random;

public class SearchSuggestionUtil extends ContentProvider {

  private EventRepository eventRepository;
  private PresenterRepository presenterRepository;
  private LocationRepository locationRepository;
  private CategoryRepository categoryRepository;

  /**
   * True when another presenter in the list has the same name but a different id, or when any
   * event title equals this presenter's name, so a name already offered as an event title is not
   * listed again.
   */
  private static boolean containsPresenterWithSameName(Presenter presenter,
      List<Presenter> array,
      List<Event> events) {
    for (Presenter item : array) {
      if (item.getName().equals(presenter.getName()) && !item.getId().equals(presenter.getId())) {
        return true;
      }
    }
    for (Event item : events) {
      if (item.getTitle().equals(presenter.getName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when some other event in the list, with a different id, has this title; an entry with an
   * equal id counts as the event itself.
   */
  private static boolean containsEventWithSameTitle(Event item, List<Event> array) {
    for (Event event : array) {
      if (event.getTitle().equals(item.getTitle()) && !event.getId().equals(item.getId())) {
        return true;
      }
    }
    return false;
  }

  private static boolean containsEventWithSameDescription(Event item, List<Event> array) {
    for (Event event : array) {
      if (event.getDescription().equals(item.getDescription()) && !event.getId()
          .equals(item.getId())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onCreate() {
    // The repositories are built here from the provider's context and stay null until this method
    // runs.
    RepositoryModule repositoryModule = new RepositoryModule(getContext());
    eventRepository = repositoryModule.provideEventRepository();
    presenterRepository = repositoryModule.providePresenterRepository();
    locationRepository = repositoryModule.provideLocationRepository();
    categoryRepository = repositoryModule.provideCategoryRepository();
    return false;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    String query = uri.getLastPathSegment().toLowerCase();
    Random random = new Random();
    Program program = SharedPreferencesUtil.getPreferenceProgram(getContext());

    // The last segment equals SUGGEST_URI_PATH_QUERY when no text was added to the suggestion URI,
    // i.e. an empty query; with no stored program there is nothing to search either. Returning
    // null gives no suggestions.
    if (SearchManager.SUGGEST_URI_PATH_QUERY.equals(query) || program == null) {
      return null;
    }

    List<Event> events = eventRepository.findAllByTitleAndByProgramId(query, program.getId());
    List<Presenter> presenters =
        presenterRepository.findAllByNameAndProgramId(query, program.getId());
    List<Location> locations =
        locationRepository.findAllByNameAndByProgramId(query, program.getId());
    List<Event> descripionEvents =
        eventRepository.findAllByDescriptionAndByProgramId(query, program.getId());
    List<Category> categories =
        categoryRepository.findAllByNameAndByProgramId(query, program.getId());

    MatrixCursor cursor = new MatrixCursor(
        new String[] { "_ID", SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA });

    // The index only advances when nothing was removed at it
    int i = 0;
    // Keeps the last event in each group that shares a title: with A "Jazz", B "Jazz" and C
    // "Rock", A is removed because B matches, then B and C have no other match and stay.
    while (i < events.size()) {
      Event item = events.get(i);
      if (containsEventWithSameTitle(item, events)) {
        events.remove(i);
        continue;
      }
      i++;
    }

    i = 0;
    while (i < descripionEvents.size()) {
      Event item = descripionEvents.get(i);
      if (containsEventWithSameDescription(item, descripionEvents)) {
        descripionEvents.remove(i);
        continue;
      }
      i++;
    }

    i = 0;
    // This runs after the event loop, so a presenter is also dropped when its name equals the
    // title of a remaining event.
    while (i < presenters.size()) {
      Presenter presenter = presenters.get(i);
      if (containsPresenterWithSameName(presenter, presenters, events)) {
        presenters.remove(i);
        continue;
      }
      i++;
    }

    for (Event item : events) {
      cursor.addRow(new Object[] {
          item.getId() + random.nextInt(), item.getTitle(), item.getTitle()
      });
    }

    for (Event item : descripionEvents) {
      cursor.addRow(new Object[] {
          item.getId() + random.nextInt(), item.getDescription(),
          item.getDescription()
      });
    }

    // Categories and locations are added without any duplicate filtering.
    for (Category category : categories) {
      cursor.addRow(new Object[] {
          category.getId() + random.nextInt(), category.getName(), category.getName()
      });
    }

    for (Location item : locations) {
      cursor.addRow(new Object[] {
          item.getId() + random.nextInt(), item.getName(), item.getName()
      });
    }

    for (Presenter item : presenters) {
      cursor.addRow(new Object[] {
          item.getId() + random.nextInt(), item.getName(), item.getName()
      });
    }

    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    // The provider is read-only: it gives no MIME type and accepts no inserts, and delete and
    // update report zero rows.
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues contentvalues) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues contentvalues, String selection, String[] selectionArgs) {
    return 0;
  }
}
