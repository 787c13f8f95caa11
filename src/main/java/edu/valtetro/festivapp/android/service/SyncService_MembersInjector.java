/*
 * Dagger members injector that fills SyncService's fourteen @Inject fields: seven repositories and
 * seven API clients. The constructor and the static create factory only keep the providers; no
 * value is obtained until injectMembers. That method asks each provider once and passes the result
 * to a static setter that assigns the field directly. Direct assignment works because the fields
 * in SyncService are package-private and this class is in the same package. Whether two injections
 * receive the same instance depends on how each provider is scoped, not on this class.
 */
package edu.valtetro.festivapp.android.service;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.api.LocationApi;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  /**
   * Providers for the repository fields, kept in the same order as the fields of SyncService.
   */
  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<PresenterRepository> presenterRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<TopicRepository> topicRepositoryProvider;

  /**
   * Providers for the API client fields. Like the repository providers, they are stored without a
   * null check and are read only inside injectMembers.
   */
  private final Provider<EventApi> eventApiProvider;

  private final Provider<LocationApi> locationApiProvider;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<CategoryApi> categoryApiProvider;

  private final Provider<ProgramApi> programApiProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<FavouriteApi> favouriteApiProvider;

  /**
   * Stores the fourteen providers unchanged; no provider is called until injectMembers, so
   * constructing the injector performs no lookups.
   */
  public SyncService_MembersInjector(Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<PresenterRepository> presenterRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider, Provider<EventApi> eventApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<CategoryApi> categoryApiProvider, Provider<ProgramApi> programApiProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<FavouriteApi> favouriteApiProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.presenterRepositoryProvider = presenterRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
    this.eventApiProvider = eventApiProvider;
    this.locationApiProvider = locationApiProvider;
    this.notificationApiProvider = notificationApiProvider;
    this.categoryApiProvider = categoryApiProvider;
    this.programApiProvider = programApiProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.favouriteApiProvider = favouriteApiProvider;
  }

  /**
   * Static factory that forwards the fourteen providers to the constructor in the same order;
   * every parameter has a distinct type, so a misplaced argument fails to compile.
   */
  public static MembersInjector<SyncService> create(
      Provider<EventRepository> eventRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<PresenterRepository> presenterRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<EventApi> eventApiProvider,
      Provider<LocationApi> locationApiProvider,
      Provider<NotificationApi> notificationApiProvider,
      Provider<CategoryApi> categoryApiProvider,
      Provider<ProgramApi> programApiProvider, Provider<DeviceApi> deviceApiProvider,
      Provider<FavouriteApi> favouriteApiProvider) {
    return new SyncService_MembersInjector(eventRepositoryProvider, locationRepositoryProvider, categoryRepositoryProvider, programRepositoryProvider, presenterRepositoryProvider, notificationRepositoryProvider, topicRepositoryProvider, eventApiProvider, locationApiProvider, notificationApiProvider, categoryApiProvider, programApiProvider, deviceApiProvider, favouriteApiProvider);
  }

  /**
   * Sets the repositories first, then the API clients, calling get once per provider for this
   * instance; if any provider throws, the later fields stay unset.
   */
  @Override
  public void injectMembers(SyncService instance) {
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectPresenterRepository(instance, presenterRepositoryProvider.get());
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
    injectTopicRepository(instance, topicRepositoryProvider.get());
    injectEventApi(instance, eventApiProvider.get());
    injectLocationApi(instance, locationApiProvider.get());
    injectNotificationApi(instance, notificationApiProvider.get());
    injectCategoryApi(instance, categoryApiProvider.get());
    injectProgramApi(instance, programApiProvider.get());
    injectDeviceApi(instance, deviceApiProvider.get());
    injectFavouriteApi(instance, favouriteApiProvider.get());
  }

  /**
   * Each of the fourteen static setters assigns one field directly, so a single dependency can be
   * set on its own without a provider.
   */
  public static void injectEventRepository(SyncService instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectLocationRepository(SyncService instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectCategoryRepository(SyncService instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectProgramRepository(SyncService instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectPresenterRepository(SyncService instance,
      PresenterRepository presenterRepository) {
    instance.presenterRepository = presenterRepository;
  }

  public static void injectNotificationRepository(SyncService instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  /**
   * topicRepository supplies the active topics whose notifications are refreshed during a sync.
   */
  public static void injectTopicRepository(SyncService instance,
      TopicRepository topicRepository) {
    instance.topicRepository = topicRepository;
  }

  /**
   * eventApi fetches the events that eventRepository later stores in the same sync run.
   */
  public static void injectEventApi(SyncService instance, EventApi eventApi) {
    instance.eventApi = eventApi;
  }

  public static void injectLocationApi(SyncService instance, LocationApi locationApi) {
    instance.locationApi = locationApi;
  }

  public static void injectNotificationApi(SyncService instance,
      NotificationApi notificationApi) {
    instance.notificationApi = notificationApi;
  }

  public static void injectCategoryApi(SyncService instance, CategoryApi categoryApi) {
    instance.categoryApi = categoryApi;
  }

  /**
   * During a sync, programApi both refreshes the selected program and downloads its logo, map and
   * image.
   */
  public static void injectProgramApi(SyncService instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }

  public static void injectDeviceApi(SyncService instance, DeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }

  public static void injectFavouriteApi(SyncService instance,
      FavouriteApi favouriteApi) {
    instance.favouriteApi = favouriteApi;
  }
}
