/*
 * Wraps an AssemblerModule so EventAssembler instances can be obtained through Dagger's Factory
 * interface. create and the constructor do the same thing.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.EventAssembler;

public final class AssemblerModule_ProvideEventAssemblerFactory implements Factory<EventAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvideEventAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  @Override
  public EventAssembler get() {
    return provideEventAssembler(module);
  }

  public static AssemblerModule_ProvideEventAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvideEventAssemblerFactory(module);
  }

  /**
   * Delegates to the package-private module method on every call and throws if it returns null.
   */
  public static EventAssembler provideEventAssembler(AssemblerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventAssembler());
  }
}
