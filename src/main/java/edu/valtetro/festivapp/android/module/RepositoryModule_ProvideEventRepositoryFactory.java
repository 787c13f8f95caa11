/*
 * Bridges a RepositoryModule to the Factory interface for EventRepository. It holds just the
 * module and asks it for a repository on each get().
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.EventRepository;

public final class RepositoryModule_ProvideEventRepositoryFactory
    implements Factory<EventRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideEventRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EventRepository get() {
    // Nothing is cached here, so repeated calls reach the module each time; one shared instance
    // depends on @Singleton scoping.
    return provideEventRepository(module);
  }

  public static RepositoryModule_ProvideEventRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideEventRepositoryFactory(module);
  }

  public static EventRepository provideEventRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEventRepository());
  }
}
