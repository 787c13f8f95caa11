/*
 * Fills a NotificationListFragment's four dependencies from javax.inject Providers held by this
 * MembersInjector: notification repository, topic repository, notification API and program
 * repository. injectMembers asks each provider once and passes the result to a static setter. Each
 * setter writes one package-visible field directly, so a caller can also set a single dependency
 * without a Provider. All four fields must be set before the fragment's load tasks run, since
 * their background work reads them.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<TopicRepository> topicRepositoryProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  public NotificationListFragment_MembersInjector(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    return new NotificationListFragment_MembersInjector(notificationRepositoryProvider, topicRepositoryProvider, notificationApiProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationListFragment instance) {
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectTopicRepository(instance, topicRepositoryProvider.get());
    injectNotificationApi(instance, notificationApiProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  /**
   * Direct field write with no checks; a null argument is stored as given.
   */
  public static void injectNotificationRepository(NotificationListFragment instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectTopicRepository(NotificationListFragment instance,
      TopicRepository topicRepository) {
    instance.topicRepository = topicRepository;
  }

  public static void injectNotificationApi(NotificationListFragment instance,
      NotificationApi notificationApi) {
    instance.notificationApi = notificationApi;
  }

  public static void injectProgramRepository(NotificationListFragment instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
