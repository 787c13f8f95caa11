/*
 * Lets a caller obtain the CategoryRepository from a RepositoryModule through get(), which
 * forwards to the static provideCategoryRepository helper.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.CategoryRepository;

public final class RepositoryModule_ProvideCategoryRepositoryFactory
    implements Factory<CategoryRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideCategoryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CategoryRepository get() {
    return provideCategoryRepository(module);
  }

  public static RepositoryModule_ProvideCategoryRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCategoryRepositoryFactory(module);
  }

  public static CategoryRepository provideCategoryRepository(RepositoryModule instance) {
    // A null returned by the module raises a NullPointerException here; otherwise the
    // OrmLite-backed repository made by the module is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryRepository());
  }
}
