/*
 * Assigns EventActivity's three injected fields from providers. injectMembers asks each provider
 * once for an instance, then passes it to one of the static inject methods, which write the
 * package-visible field directly.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class EventActivity_MembersInjector implements MembersInjector<EventActivity> {
  /**
   * Each provider is kept and queried on every injectMembers call rather than resolved once at
   * construction.
   */
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<EventApi> eventApiProvider;

  public EventActivity_MembersInjector(Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider, Provider<EventApi> eventApiProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.eventApiProvider = eventApiProvider;
  }

  /**
   * Static factory that only forwards the three providers to the constructor.
   */
  public static MembersInjector<EventActivity> create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider, Provider<EventApi> eventApiProvider) {
    return new EventActivity_MembersInjector(eventRepositoryProvider, programRepositoryProvider, eventApiProvider);
  }

  @Override
  public void injectMembers(EventActivity instance) {
    // The fields are filled in a fixed order: event repository, program repository, then the event
    // API.
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectEventApi(instance, eventApiProvider.get());
  }

  /**
   * These static setters write EventActivity's fields directly, which works only because those
   * fields are not private and this class shares their package.
   */
  public static void injectEventRepository(EventActivity instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectProgramRepository(EventActivity instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectEventApi(EventActivity instance, EventApi eventApi) {
    instance.eventApi = eventApi;
  }
}
