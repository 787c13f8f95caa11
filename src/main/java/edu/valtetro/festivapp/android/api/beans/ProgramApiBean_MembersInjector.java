/*
 * Sets ProgramApiBean's package-private @Inject fields programAssembler and programRepository,
 * which its request and download methods rely on. injectMembers takes one instance from each
 * provider per call, the assembler first and the repository second. The static inject methods let
 * a caller set a single field from a value it already holds. Sharing ProgramApiBean's package is
 * what gives this class access to those fields.
 */
package edu.valtetro.festivapp.android.api.beans;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.assembler.ProgramAssembler;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class ProgramApiBean_MembersInjector implements MembersInjector<ProgramApiBean> {
  /**
   * The provider is asked for a value on each injectMembers call; the injector keeps no instance
   * itself.
   */
  private final Provider<ProgramAssembler> programAssemblerProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  public ProgramApiBean_MembersInjector(
      Provider<ProgramAssembler> programAssemblerProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.programAssemblerProvider = programAssemblerProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<ProgramApiBean> create(
      Provider<ProgramAssembler> programAssemblerProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    return new ProgramApiBean_MembersInjector(programAssemblerProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(ProgramApiBean instance) {
    injectProgramAssembler(instance, programAssemblerProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  public static void injectProgramAssembler(
      ProgramApiBean instance, ProgramAssembler programAssembler) {
    instance.programAssembler = programAssembler;
  }

  public static void injectProgramRepository(
      ProgramApiBean instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
