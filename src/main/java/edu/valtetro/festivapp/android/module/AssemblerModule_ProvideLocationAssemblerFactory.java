/*
 * Supplies LocationAssembler through Factory by calling the held AssemblerModule. It relies on
 * package access to reach provideLocationAssembler.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.LocationAssembler;

public final class AssemblerModule_ProvideLocationAssemblerFactory implements Factory<LocationAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvideLocationAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  /**
   * No caching here: two get calls give two distinct assemblers, since the module constructs a new
   * one each time.
   */
  @Override
  public LocationAssembler get() {
    return provideLocationAssembler(module);
  }

  public static AssemblerModule_ProvideLocationAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvideLocationAssemblerFactory(module);
  }

  public static LocationAssembler provideLocationAssembler(AssemblerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationAssembler());
  }
}
