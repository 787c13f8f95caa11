/*
 * Adapts AssemblerModule.provideTagAssembler to the Factory interface, so whoever holds this
 * object gets a TagAssembler by calling get().
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.TagAssembler;

public final class AssemblerModule_ProvideTagAssemblerFactory implements Factory<TagAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvideTagAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  @Override
  public TagAssembler get() {
    // Delegates on every call without caching, so whether one TagAssembler is shared depends on
    // the module's own method.
    return provideTagAssembler(module);
  }

  public static AssemblerModule_ProvideTagAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvideTagAssemblerFactory(module);
  }

  public static TagAssembler provideTagAssembler(AssemblerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagAssembler());
  }
}
