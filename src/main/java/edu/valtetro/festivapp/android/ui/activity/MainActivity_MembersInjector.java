/*
 * Fills five @Inject fields of MainActivity from Dagger providers: program API, program
 * repository, notification repository, news feed API and analytics logger. Providers are captured
 * once through the constructor or create. Each injectMembers call draws one instance from each
 * provider and passes it to the matching static setter, which assigns the package-private field on
 * the given activity. Injection follows the constructor's parameter order. The setters can also be
 * called directly to put a chosen object into one field.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ProgramApi> programApiProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<NewsFeedApi> newsFeedApiProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * All five parameters are Provider types with different type arguments, so passing them in the
   * wrong order fails to compile rather than mixing up dependencies.
   */
  public MainActivity_MembersInjector(Provider<ProgramApi> programApiProvider,
                                      Provider<ProgramRepository> programRepositoryProvider,
                                      Provider<NotificationRepository> notificationRepositoryProvider,
                                      Provider<NewsFeedApi> newsFeedApiProvider,
                                      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.programApiProvider = programApiProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.newsFeedApiProvider = newsFeedApiProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<ProgramApi> programApiProvider,
                                                     Provider<ProgramRepository> programRepositoryProvider,
                                                     Provider<NotificationRepository> notificationRepositoryProvider,
                                                     Provider<NewsFeedApi> newsFeedApiProvider,
                                                     Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new MainActivity_MembersInjector(programApiProvider, programRepositoryProvider,
            notificationRepositoryProvider, newsFeedApiProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() happens per call, so injecting two activities asks every provider twice; whether
    // they receive the same object depends on the provider's scope.
    injectProgramApi(instance, programApiProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectNewsFeedApi(instance, newsFeedApiProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Each setter overwrites its field unconditionally, so calling it after injectMembers replaces
   * the injected value.
   */
  public static void injectProgramApi(MainActivity instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }

  public static void injectProgramRepository(MainActivity instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectNotificationRepository(MainActivity instance, NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectNewsFeedApi(MainActivity instance, NewsFeedApi newsFeedApi) {
    instance.newsFeedApi = newsFeedApi;
  }

  public static void injectAnalyticsLogger(MainActivity instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
