/*
 * Sets the API client and program repository fields of a ProgramAdapter; the adapter's constructor
 * requests this through the application component before it stores its list and context.
 * injectMembers takes one value from each provider and passes it to a static setter.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class ProgramAdapter_MembersInjector implements MembersInjector<ProgramAdapter> {
  private final Provider<ProgramApi> programApiProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  public ProgramAdapter_MembersInjector(Provider<ProgramApi> programApiProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.programApiProvider = programApiProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<ProgramAdapter> create(Provider<ProgramApi> programApiProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    return new ProgramAdapter_MembersInjector(programApiProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(ProgramAdapter instance) {
    // Each injected adapter triggers one get call on each provider.
    injectProgramApi(instance, programApiProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  public static void injectProgramApi(ProgramAdapter instance, ProgramApi programApi) {
    // These direct field writes need the adapter's injected fields to stay non-private and in this
    // package.
    instance.programApi = programApi;
  }

  public static void injectProgramRepository(ProgramAdapter instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
