/*
 * Sets DayFragmentPagerAdapter's package-visible eventRepository field from a provider. The inject
 * call that the adapter's constructor makes on the application component fills the field this way.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class DayFragmentPagerAdapter_MembersInjector implements MembersInjector<DayFragmentPagerAdapter> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public DayFragmentPagerAdapter_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<DayFragmentPagerAdapter> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new DayFragmentPagerAdapter_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(DayFragmentPagerAdapter instance) {
    // Takes one value from the provider for each injection; whether repeated calls return the same
    // repository depends on the provider's binding.
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which works because the field is package-visible rather than
   * private.
   */
  public static void injectEventRepository(DayFragmentPagerAdapter instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
