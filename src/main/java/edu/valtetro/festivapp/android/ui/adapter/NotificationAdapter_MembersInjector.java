/*
 * Fills the two repository fields of a NotificationAdapter from providers; the adapter's
 * constructor requests this through the application component's inject call. injectMembers asks
 * each provider for one value per call and passes it to a static setter that writes the field
 * directly.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

@SuppressWarnings("KotlinInternal")
public final class NotificationAdapter_MembersInjector implements MembersInjector<NotificationAdapter> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationAdapter_MembersInjector(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static MembersInjector<NotificationAdapter> create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationAdapter_MembersInjector(programRepositoryProvider, notificationRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationAdapter instance) {
    // Runs inside the adapter's constructor, before the adapter reads any injected field.
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
  }

  public static void injectProgramRepository(NotificationAdapter instance,
      ProgramRepository programRepository) {
    // Writes the package-private field directly, so that field must not become private or move out
    // of this package.
    instance.programRepository = programRepository;
  }

  public static void injectNotificationRepository(NotificationAdapter instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
