/*
 * Fills EventAdapter's package-visible eventRepository field from a provider. The inject call at
 * the start of the EventAdapter constructor runs it, so the repository is set before any row bind
 * or favourite toggle uses it.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class EventAdapter_MembersInjector implements MembersInjector<EventAdapter> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public EventAdapter_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<EventAdapter> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new EventAdapter_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(EventAdapter instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which works because EventAdapter leaves it package-visible.
   */
  public static void injectEventRepository(EventAdapter instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
