/*
 * Injects three dependencies into a NotificationsFragment's fields. The constructor, or the
 * equivalent static create, keeps one Provider per dependency. injectMembers asks each provider
 * for a value and passes it to the matching static setter, which assigns the fragment's
 * non-private field. The setters can also be called directly with values that were obtained
 * elsewhere.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

/**
 * Represents a collection of injectable {@link NotificationsFragment} members.
 */
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {

    /**
     * The providers are queried again on every injectMembers call, so each injection receives
     * whatever its provider returns at that moment.
     */
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<TopicRepository> topicRepositoryProvider;
    private final Provider<NotificationApi> notificationApiProvider;

    public NotificationsFragment_MembersInjector(
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<TopicRepository> topicRepositoryProvider,
            Provider<NotificationApi> notificationApiProvider) {
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.topicRepositoryProvider = topicRepositoryProvider;
        this.notificationApiProvider = notificationApiProvider;
    }

    /**
     * Static factory that only forwards to the constructor. It adds no logic of its own.
     */
    public static MembersInjector<NotificationsFragment> create(
            Provider<NotificationRepository> notificationRepositoryProvider,
            Provider<TopicRepository> topicRepositoryProvider,
            Provider<NotificationApi> notificationApiProvider) {
        return new NotificationsFragment_MembersInjector(
                notificationRepositoryProvider, topicRepositoryProvider, notificationApiProvider);
    }

    @Override
    public void injectMembers(NotificationsFragment instance) {
        // Fields are filled in this order, and each provider's get runs just before its
        // assignment. If a provider throws, the earlier fields are already set and the later ones
        // stay untouched.
        injectNotificationRepository(instance, notificationRepositoryProvider.get());
        injectTopicRepository(instance, topicRepositoryProvider.get());
        injectNotificationApi(instance, notificationApiProvider.get());
    }

    public static void injectNotificationRepository(NotificationsFragment instance,
                                                    NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    public static void injectTopicRepository(NotificationsFragment instance,
                                             TopicRepository topicRepository) {
        instance.topicRepository = topicRepository;
    }

    public static void injectNotificationApi(NotificationsFragment instance,
                                             NotificationApi notificationApi) {
        instance.notificationApi = notificationApi;
    }
}
