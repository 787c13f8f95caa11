/*
 * Assigns SectionedAdapter's injected eventRepository: injectMembers takes one instance from the
 * provider and hands it to the static helper, which writes the package-private field directly.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class SectionedAdapter_MembersInjector implements MembersInjector<SectionedAdapter> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public SectionedAdapter_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<SectionedAdapter> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new SectionedAdapter_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(SectionedAdapter instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  /**
   * Being static, this helper can also be called with a repository obtained without any Provider.
   */
  public static void injectEventRepository(
      SectionedAdapter instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
