/*
 * Wraps an AssemblerModule so that a PresenterAssembler can be requested through the Factory
 * interface. The static create() and the constructor are equivalent ways to bind the module.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.PresenterAssembler;

public final class AssemblerModule_ProvidePresenterAssemblerFactory
    implements Factory<PresenterAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvidePresenterAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  @Override
  public PresenterAssembler get() {
    // No instance is kept here, so each get() calls the module's providePresenterAssembler again.
    return providePresenterAssembler(module);
  }

  public static AssemblerModule_ProvidePresenterAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvidePresenterAssemblerFactory(module);
  }

  public static PresenterAssembler providePresenterAssembler(AssemblerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenterAssembler());
  }
}
