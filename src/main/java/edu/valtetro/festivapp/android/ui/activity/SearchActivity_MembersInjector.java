/*
 * Dagger member injector that fills SearchActivity's injected EventRepository field. Each
 * injectMembers call takes one instance from the provider and assigns it through the static
 * injectEventRepository. That helper writes the package-private field directly, so this class must
 * be in the activity's package.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public SearchActivity_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new SearchActivity_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(SearchActivity instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
