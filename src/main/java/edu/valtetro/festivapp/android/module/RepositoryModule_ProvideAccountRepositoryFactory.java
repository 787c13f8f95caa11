/*
 * Exposes RepositoryModule.provideAccountRepository as a Factory<AccountRepository>. get() and the
 * static provider share one path, which calls the module and fails on a null result.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.AccountRepository;

public final class RepositoryModule_ProvideAccountRepositoryFactory
    implements Factory<AccountRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideAccountRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AccountRepository get() {
    return provideAccountRepository(module);
  }

  /**
   * Equivalent to the constructor: it keeps only the module reference and builds no repository
   * until get() runs.
   */
  public static RepositoryModule_ProvideAccountRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideAccountRepositoryFactory(module);
  }

  public static AccountRepository provideAccountRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository());
  }
}
