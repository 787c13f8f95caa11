/*
 * Hands out the ProgramAssembler produced by an AssemblerModule. get() forwards to a static
 * helper, which can also be called directly with any module instance.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.ProgramAssembler;

public final class AssemblerModule_ProvideProgramAssemblerFactory
    implements Factory<ProgramAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvideProgramAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  @Override
  public ProgramAssembler get() {
    return provideProgramAssembler(module);
  }

  public static AssemblerModule_ProvideProgramAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvideProgramAssemblerFactory(module);
  }

  public static ProgramAssembler provideProgramAssembler(AssemblerModule instance) {
    // A null from the module fails here with a NullPointerException instead of reaching the class
    // that receives the assembler.
    return Preconditions.checkNotNullFromProvides(instance.provideProgramAssembler());
  }
}
