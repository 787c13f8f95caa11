/*
 * Dagger members injector that sets TimelineAdapter's package-visible programRepository field.
 * injectMembers takes one repository from the provider per call and passes it to the static
 * injectProgramRepository, which only assigns the field.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class TimelineAdapter_MembersInjector implements MembersInjector<TimelineAdapter> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  public TimelineAdapter_MembersInjector(Provider<ProgramRepository> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<TimelineAdapter> create(
      Provider<ProgramRepository> programRepositoryProvider) {
    return new TimelineAdapter_MembersInjector(programRepositoryProvider);
  }

  @Override
  public void injectMembers(TimelineAdapter instance) {
    // A new provider get happens on every injection, so each adapter receives whatever the
    // provider returns at that moment.
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  public static void injectProgramRepository(TimelineAdapter instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
