/*
 * Forwards Dagger's Factory<CategoryAssembler> requests to
 * AssemblerModule.provideCategoryAssembler. That method is package-private, so this class must
 * stay in the module's package.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.CategoryAssembler;

public final class AssemblerModule_ProvideCategoryAssemblerFactory implements Factory<CategoryAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvideCategoryAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  @Override
  public CategoryAssembler get() {
    return provideCategoryAssembler(module);
  }

  public static AssemblerModule_ProvideCategoryAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvideCategoryAssemblerFactory(module);
  }

  /**
   * Builds a new CategoryAssembler on each call, because the module method does. A null result
   * makes checkNotNullFromProvides throw.
   */
  public static CategoryAssembler provideCategoryAssembler(AssemblerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryAssembler());
  }
}
