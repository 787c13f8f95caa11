/*
 * Fills NotificationApiBean's two package-private @Inject fields, notificationAssembler and
 * topicRepository, each from its own Provider. injectMembers asks each provider for one instance
 * per call, the assembler first and then the repository. The static inject methods set a single
 * field directly from a value the caller already holds. The class must stay in
 * NotificationApiBean's package, since the fields are not public.
 */
package edu.valtetro.festivapp.android.api.beans;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.assembler.NotificationAssembler;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class NotificationApiBean_MembersInjector
    implements MembersInjector<NotificationApiBean> {
  private final Provider<NotificationAssembler> notificationAssemblerProvider;

  private final Provider<TopicRepository> topicRepositoryProvider;

  public NotificationApiBean_MembersInjector(
      Provider<NotificationAssembler> notificationAssemblerProvider,
      Provider<TopicRepository> topicRepositoryProvider) {
    this.notificationAssemblerProvider = notificationAssemblerProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  public static MembersInjector<NotificationApiBean> create(
      Provider<NotificationAssembler> notificationAssemblerProvider,
      Provider<TopicRepository> topicRepositoryProvider) {
    return new NotificationApiBean_MembersInjector(
        notificationAssemblerProvider, topicRepositoryProvider);
  }

  /**
   * Each get call may return a new or a shared instance, as the provider decides.
   */
  @Override
  public void injectMembers(NotificationApiBean instance) {
    injectNotificationAssembler(instance, notificationAssemblerProvider.get());
    injectTopicRepository(instance, topicRepositoryProvider.get());
  }

  public static void injectNotificationAssembler(
      NotificationApiBean instance, NotificationAssembler notificationAssembler) {
    instance.notificationAssembler = notificationAssembler;
  }

  public static void injectTopicRepository(
      NotificationApiBean instance, TopicRepository topicRepository) {
    instance.topicRepository = topicRepository;
  }
}
