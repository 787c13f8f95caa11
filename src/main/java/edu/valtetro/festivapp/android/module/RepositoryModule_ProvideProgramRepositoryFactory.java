/*
 * Adapts RepositoryModule.provideProgramRepository to Factory<ProgramRepository>, keeping only the
 * module and delegating to it on each get().
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.ProgramRepository;

public final class RepositoryModule_ProvideProgramRepositoryFactory
    implements Factory<ProgramRepository> {
  /**
   * Final, so one factory always serves the same RepositoryModule and therefore the same Context.
   */
  private final RepositoryModule module;

  public RepositoryModule_ProvideProgramRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProgramRepository get() {
    return provideProgramRepository(module);
  }

  public static RepositoryModule_ProvideProgramRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideProgramRepositoryFactory(module);
  }

  public static ProgramRepository provideProgramRepository(RepositoryModule instance) {
    // Throws a NullPointerException if the module returns null; otherwise it returns the
    // repository built from the module's Context.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramRepository());
  }
}
