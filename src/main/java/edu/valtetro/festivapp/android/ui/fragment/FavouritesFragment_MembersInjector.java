/*
 * Assigns the event repository of a FavouritesFragment from a provider. The provider is stored at
 * construction, and injectMembers passes its get result to the static helper.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  private final Provider<EventRepository> eventRepositoryProvider;

  public FavouritesFragment_MembersInjector(Provider<EventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<EventRepository> eventRepositoryProvider) {
    return new FavouritesFragment_MembersInjector(eventRepositoryProvider);
  }

  @Override
  public void injectMembers(FavouritesFragment instance) {
    // The provider is asked each time a fragment is injected.
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventRepository(FavouritesFragment instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
