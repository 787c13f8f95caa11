/*
 * Fills the three repository fields of a DayFragment from providers. The constructor or create
 * stores the providers. injectMembers then calls get on each provider once and assigns the results
 * through the static helpers, which can also set a single field on their own.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;

import javax.inject.Provider;

public final class DayFragment_MembersInjector implements MembersInjector<DayFragment> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Only stores the providers; no repository is fetched until injectMembers runs.
   */
  public DayFragment_MembersInjector(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<DayFragment> create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new DayFragment_MembersInjector(eventRepositoryProvider, locationRepositoryProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(DayFragment instance) {
    // Each call asks every provider again, so a provider that is not scoped gives every injected
    // fragment its own instances.
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  public static void injectEventRepository(DayFragment instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectLocationRepository(DayFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectCategoryRepository(DayFragment instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
