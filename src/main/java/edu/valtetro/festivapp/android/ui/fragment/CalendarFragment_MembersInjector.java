/*
 * Fills the two injected repository fields of a CalendarFragment from providers. injectMembers
 * asks each provider once per call, setting the event repository first and then the program
 * repository.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  public CalendarFragment_MembersInjector(Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    return new CalendarFragment_MembersInjector(eventRepositoryProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  /**
   * The static setters write the package-private fields directly, so this class must stay in the
   * fragment's package; each can be called alone to set a single field.
   */
  public static void injectEventRepository(CalendarFragment instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectProgramRepository(CalendarFragment instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
