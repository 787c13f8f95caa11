/*
 * Assigns SectionedProgramAdapter's injected programRepository: injectMembers takes one
 * ProgramRepository from the provider and passes it to the static helper, which writes the
 * adapter's package-private field.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class SectionedProgramAdapter_MembersInjector implements MembersInjector<SectionedProgramAdapter> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  public SectionedProgramAdapter_MembersInjector(Provider<ProgramRepository> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<SectionedProgramAdapter> create(
      Provider<ProgramRepository> programRepositoryProvider) {
    return new SectionedProgramAdapter_MembersInjector(programRepositoryProvider);
  }

  @Override
  public void injectMembers(SectionedProgramAdapter instance) {
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  /**
   * Being static, this helper can also be called with a repository obtained without any Provider.
   */
  public static void injectProgramRepository(
      SectionedProgramAdapter instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
