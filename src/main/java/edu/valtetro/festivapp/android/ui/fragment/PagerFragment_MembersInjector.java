/*
 * Fills the four repository fields of a PagerFragment, one from each held Provider. The
 * constructor or create stores the providers; injectMembers then calls get() on each of them once
 * and passes the result to a static setter, which writes the matching field directly. The static
 * setters can also be called on their own to set a single field without going through a Provider.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class PagerFragment_MembersInjector implements MembersInjector<PagerFragment> {
  /**
   * Each provider is asked for a value on every injectMembers call, not once when this object is
   * built.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  public PagerFragment_MembersInjector(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  /**
   * Does the same as the constructor, but is typed as the Dagger MembersInjector interface.
   */
  public static MembersInjector<PagerFragment> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    return new PagerFragment_MembersInjector(locationRepositoryProvider, categoryRepositoryProvider, eventRepositoryProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(PagerFragment instance) {
    // Fields are set in this order: location, category, event, program; if one get() throws, the
    // fields after it stay unset.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  /**
   * These setters write to the fragment's fields from another class, so those fields must stay
   * non-private.
   */
  public static void injectLocationRepository(PagerFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectCategoryRepository(PagerFragment instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectEventRepository(PagerFragment instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectProgramRepository(PagerFragment instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
