/*
 * Supplies a NotificationRepository by calling the matching method of the RepositoryModule it
 * holds. get() and the static provider take the same route through a null check.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.repository.NotificationRepository;

public final class RepositoryModule_ProvideNotificationRepositoryFactory
    implements Factory<NotificationRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideNotificationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(module);
  }

  public static RepositoryModule_ProvideNotificationRepositoryFactory create(
      RepositoryModule module) {
    // Builds only the wrapper; the module's provideNotificationRepository is not called until
    // get() runs.
    return new RepositoryModule_ProvideNotificationRepositoryFactory(module);
  }

  public static NotificationRepository provideNotificationRepository(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationRepository());
  }
}
