/*
 * Dagger members injector that fills FcmService's five @Inject fields from providers. The
 * constructor and create only keep the providers. injectMembers asks each provider for a value and
 * writes it through a static setter that assigns the field directly. Direct assignment works
 * because the target fields are package-private and this class shares their package.
 */
package edu.valtetro.festivapp.android.service;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  /**
   * One provider per injected field. Each is asked again on every injectMembers call, so whether
   * instances are shared depends on how the provider is scoped.
   */
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<TopicRepository> topicRepositoryProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public FcmService_MembersInjector(Provider<ProgramRepository> programRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Static factory equivalent to the constructor, passing the five providers through in the same
   * order.
   */
  public static MembersInjector<FcmService> create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new FcmService_MembersInjector(programRepositoryProvider, notificationRepositoryProvider, topicRepositoryProvider, notificationApiProvider, analyticsLoggerProvider);
  }

  /**
   * Calls get on every provider exactly once per service instance, in declaration order; if a
   * provider throws, the remaining fields stay unset.
   */
  @Override
  public void injectMembers(FcmService instance) {
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectTopicRepository(instance, topicRepositoryProvider.get());
    injectNotificationApi(instance, notificationApiProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Each static setter writes one field directly, so a single dependency can be set without going
   * through the providers.
   */
  public static void injectProgramRepository(FcmService instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectNotificationRepository(FcmService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectTopicRepository(FcmService instance, TopicRepository topicRepository) {
    instance.topicRepository = topicRepository;
  }

  public static void injectNotificationApi(FcmService instance,
      NotificationApi notificationApi) {
    instance.notificationApi = notificationApi;
  }

  /**
   * Last of the five setters; analyticsLogger is read at the end of every handled message that
   * carries an id and a topic.
   */
  public static void injectAnalyticsLogger(FcmService instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
