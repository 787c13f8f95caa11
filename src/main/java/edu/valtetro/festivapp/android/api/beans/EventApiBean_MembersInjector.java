/*
 * Dagger members injector for EventApiBean. It fills the assembler and repository fields from two
 * providers. create wraps the providers. injectMembers takes one instance from each provider per
 * call and assigns it through the static setters.
 */
package edu.valtetro.festivapp.android.api.beans;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.assembler.EventAssembler;
import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class EventApiBean_MembersInjector implements MembersInjector<EventApiBean> {
  /**
   * The providers are kept rather than their values, so each injection calls get() again.
   */
  private final Provider<EventAssembler> eventAssemblerProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  public EventApiBean_MembersInjector(
      Provider<EventAssembler> eventAssemblerProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.eventAssemblerProvider = eventAssemblerProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  public static MembersInjector<EventApiBean> create(
      Provider<EventAssembler> eventAssemblerProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new EventApiBean_MembersInjector(eventAssemblerProvider, eventRepositoryProvider);
  }

  @Override
  public void injectMembers(EventApiBean instance) {
    // The assembler is set first, then the repository. The two assignments are independent.
    injectEventAssembler(instance, eventAssemblerProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
  }

  public static void injectEventAssembler(
      EventApiBean instance, EventAssembler eventAssembler) {
    // A direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.eventAssembler = eventAssembler;
  }

  public static void injectEventRepository(
      EventApiBean instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }
}
