/*
 * Forwards requests for a PresenterRepository to the RepositoryModule given at construction and
 * rejects a null result before returning it.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.PresenterRepository;

public final class RepositoryModule_ProvidePresenterRepositoryFactory
    implements Factory<PresenterRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePresenterRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PresenterRepository get() {
    // Each call reaches the module, which creates a new OrmLitePresenterRepository; reuse depends
    // on the @Singleton scope on that method.
    return providePresenterRepository(module);
  }

  public static RepositoryModule_ProvidePresenterRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePresenterRepositoryFactory(module);
  }

  public static PresenterRepository providePresenterRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenterRepository());
  }
}
