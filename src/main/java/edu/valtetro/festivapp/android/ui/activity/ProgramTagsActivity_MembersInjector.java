/*
 * Fills the four injected fields of ProgramTagsActivity from Dagger providers. The constructor, or
 * create, stores the providers. injectMembers asks each provider for a value at call time and
 * assigns it through the static inject methods, which write the package-visible fields directly.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.TagApi;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;

import javax.inject.Provider;

public final class ProgramTagsActivity_MembersInjector implements MembersInjector<ProgramTagsActivity> {
  private final Provider<ProgramApi> programApiProvider;

  private final Provider<TagApi> tagApiProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<TagRepository> tagRepositoryProvider;

  public ProgramTagsActivity_MembersInjector(Provider<ProgramApi> programApiProvider,
      Provider<TagApi> tagApiProvider, Provider<ProgramRepository> programRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    this.programApiProvider = programApiProvider;
    this.tagApiProvider = tagApiProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
  }

  public static MembersInjector<ProgramTagsActivity> create(Provider<ProgramApi> programApiProvider,
      Provider<TagApi> tagApiProvider, Provider<ProgramRepository> programRepositoryProvider,
      Provider<TagRepository> tagRepositoryProvider) {
    // Only stores the providers; nothing is fetched until injectMembers runs.
    return new ProgramTagsActivity_MembersInjector(programApiProvider, tagApiProvider, programRepositoryProvider, tagRepositoryProvider);
  }

  @Override
  public void injectMembers(ProgramTagsActivity instance) {
    // Every call asks each provider again. Whether that yields new instances depends on the
    // providers, not on this class.
    injectProgramApi(instance, programApiProvider.get());
    injectTagApi(instance, tagApiProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectTagRepository(instance, tagRepositoryProvider.get());
  }

  /**
   * Static so a field can be assigned without an injector instance. It only works while the target
   * field stays non-private and in this package.
   */
  public static void injectProgramApi(ProgramTagsActivity instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }

  public static void injectTagApi(ProgramTagsActivity instance, TagApi tagApi) {
    instance.tagApi = tagApi;
  }

  public static void injectProgramRepository(ProgramTagsActivity instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectTagRepository(ProgramTagsActivity instance, TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }
}
