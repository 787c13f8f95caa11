/*
 * Dagger members injector for TimelineFragment that, on each injectMembers call, takes one
 * EventRepository from its provider and assigns it to the fragment's package-visible field.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class TimelineFragment_MembersInjector
    implements MembersInjector<TimelineFragment> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public TimelineFragment_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<TimelineFragment> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new TimelineFragment_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  /**
   * Sets the field directly from the repository passed in; injectMembers uses it with the
   * provider's value.
   */
  public static void injectEventRepository(
      TimelineFragment instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
