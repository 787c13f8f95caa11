/*
 * Returns the TagRepository built by a RepositoryModule, routing get() through a static helper
 * that checks the result for null.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.TagRepository;

public final class RepositoryModule_ProvideTagRepositoryFactory
    implements Factory<TagRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideTagRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TagRepository get() {
    // No caching happens here: each call asks the module again, and the module builds a new
    // OrmLiteTagRepository.
    return provideTagRepository(module);
  }

  public static RepositoryModule_ProvideTagRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideTagRepositoryFactory(module);
  }

  public static TagRepository provideTagRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagRepository());
  }
}
