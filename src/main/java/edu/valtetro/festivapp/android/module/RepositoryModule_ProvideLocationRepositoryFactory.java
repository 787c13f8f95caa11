/*
 * Wraps a RepositoryModule so that a LocationRepository can be pulled via get(). The static
 * provideLocationRepository can be used without a factory instance.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.LocationRepository;

public final class RepositoryModule_ProvideLocationRepositoryFactory
    implements Factory<LocationRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideLocationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(module);
  }

  public static RepositoryModule_ProvideLocationRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideLocationRepositoryFactory(module);
  }

  public static LocationRepository provideLocationRepository(RepositoryModule instance) {
    // A null from the module becomes a NullPointerException here, so injection fails at the
    // provider rather than later in the code that uses the repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLocationRepository());
  }
}
