/*
 * Assigns the two @Inject fields of NotificationDetailsActivity from Dagger providers kept since
 * construction, program repository first, then notification repository. injectMembers draws one
 * instance from each provider per call and writes it through a public static setter, which can
 * also be called on its own to supply a chosen object.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class NotificationDetailsActivity_MembersInjector implements MembersInjector<NotificationDetailsActivity> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  /**
   * Takes the program repository provider first, matching the order injectMembers injects in;
   * create just forwards both providers.
   */
  public NotificationDetailsActivity_MembersInjector(Provider<ProgramRepository> programRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static MembersInjector<NotificationDetailsActivity> create(Provider<ProgramRepository> programRepositoryProvider, Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationDetailsActivity_MembersInjector(programRepositoryProvider, notificationRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationDetailsActivity instance) {
    // A provider's get() is called on every injection, so sharing across activities depends on
    // that provider's scope.
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, replacing any value already there.
   */
  public static void injectProgramRepository(NotificationDetailsActivity instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectNotificationRepository(NotificationDetailsActivity instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
