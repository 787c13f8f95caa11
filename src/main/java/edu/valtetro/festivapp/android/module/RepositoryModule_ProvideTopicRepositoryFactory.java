/*
 * Holds a RepositoryModule and turns its provideTopicRepository method into a Factory, so a
 * TopicRepository is obtained by calling get().
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.TopicRepository;

public final class RepositoryModule_ProvideTopicRepositoryFactory
    implements Factory<TopicRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideTopicRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TopicRepository get() {
    return provideTopicRepository(module);
  }

  public static RepositoryModule_ProvideTopicRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideTopicRepositoryFactory(module);
  }

  public static TopicRepository provideTopicRepository(RepositoryModule instance) {
    // A null from the module raises a NullPointerException here; a non-null repository passes
    // through as given.
    return Preconditions.checkNotNullFromProvides(instance.provideTopicRepository());
  }
}
