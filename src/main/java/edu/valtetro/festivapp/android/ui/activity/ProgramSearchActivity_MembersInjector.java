/*
 * A Dagger MembersInjector that fills ProgramSearchActivity's two repository fields from
 * providers. Each injectMembers call takes one value from each provider and assigns it straight
 * into the activity's package-visible fields.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;

import javax.inject.Provider;

public final class ProgramSearchActivity_MembersInjector implements MembersInjector<ProgramSearchActivity> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  public ProgramSearchActivity_MembersInjector(Provider<ProgramRepository> programRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ProgramSearchActivity> create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    return new ProgramSearchActivity_MembersInjector(programRepositoryProvider, tagRepositoryProvider);
  }

  @Override
  public void injectMembers(ProgramSearchActivity instance) {
    // Both providers are asked on every call; whether the values are shared depends on each
    // provider's scope.
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
  }

  /**
   * Plain field assignment works because the field is package-private and this class is in the
   * same package.
   */
  public static void injectProgramRepository(ProgramSearchActivity instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectTagRepository(ProgramSearchActivity instance,
      TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }
}
