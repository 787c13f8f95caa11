/*
 * Builds and holds the dependency graph for the app's Dagger application component. A Builder
 * collects four module objects, and build() refuses to continue unless all four are set. A private
 * component then wraps each module factory in a memoizing provider. Each inject overload on the
 * component passes its target to a private helper, which fetches the needed repositories, API
 * clients, assemblers, navigator or analytics logger from those providers and writes them into the
 * object through its MembersInjector. Every provider is wrapped by DoubleCheck, so each dependency
 * is created at most once per component instance, on first request, and then shared by all
 * injected objects.
 */
package edu.valtetro.festivapp.android;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.analytics.AnalyticsLoggerImpl;
import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.api.LocationApi;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.TagApi;
import edu.valtetro.festivapp.android.api.assembler.CategoryAssembler;
import edu.valtetro.festivapp.android.api.assembler.EventAssembler;
import edu.valtetro.festivapp.android.api.assembler.EventAssembler_MembersInjector;
import edu.valtetro.festivapp.android.api.assembler.LocationAssembler;
import edu.valtetro.festivapp.android.api.assembler.NotificationAssembler;
import edu.valtetro.festivapp.android.api.assembler.PresenterAssembler;
import edu.valtetro.festivapp.android.api.assembler.ProgramAssembler;
import edu.valtetro.festivapp.android.api.assembler.TagAssembler;
import edu.valtetro.festivapp.android.api.beans.AuthenticationApiBean;
import edu.valtetro.festivapp.android.api.beans.CategoryApiBean;
import edu.valtetro.festivapp.android.api.beans.CategoryApiBean_MembersInjector;
import edu.valtetro.festivapp.android.api.beans.DeviceApiBean;
import edu.valtetro.festivapp.android.api.beans.EventApiBean;
import edu.valtetro.festivapp.android.api.beans.EventApiBean_MembersInjector;
import edu.valtetro.festivapp.android.api.beans.FavouriteApiBean;
import edu.valtetro.festivapp.android.api.beans.LocationApiBean;
import edu.valtetro.festivapp.android.api.beans.LocationApiBean_MembersInjector;
import edu.valtetro.festivapp.android.api.beans.NewsfeedApiBean;
import edu.valtetro.festivapp.android.api.beans.NotificationApiBean;
import edu.valtetro.festivapp.android.api.beans.NotificationApiBean_MembersInjector;
import edu.valtetro.festivapp.android.api.beans.ProgramApiBean;
import edu.valtetro.festivapp.android.api.beans.ProgramApiBean_MembersInjector;
import edu.valtetro.festivapp.android.api.beans.TagApiBean;
import edu.valtetro.festivapp.android.api.beans.TagApiBean_MembersInjector;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.controller.FcmManager_MembersInjector;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.controller.SyncManager_MembersInjector;
import edu.valtetro.festivapp.android.module.ApiModule;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideCategoryApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideDeviceApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideEventApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideFavouriteApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideLocationApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideNewsFeedApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideNotificationgApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideProgramApiFactory;
import edu.valtetro.festivapp.android.module.ApiModule_ProvideTagApiFactory;
import edu.valtetro.festivapp.android.module.ApplicationModule;
import edu.valtetro.festivapp.android.module.ApplicationModule_ProvideAnalyticsLoggerFactory;
import edu.valtetro.festivapp.android.module.ApplicationModule_ProvideNavigatorFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvideCategoryAssemblerFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvideEventAssemblerFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvideLocationAssemblerFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvideNotificationAssemblerFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvidePresenterAssemblerFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvideProgramAssemblerFactory;
import edu.valtetro.festivapp.android.module.AssemblerModule_ProvideTagAssemblerFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideCategoryRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideEventRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideLocationRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideNotificationRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvidePresenterRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideProgramRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideTagRepositoryFactory;
import edu.valtetro.festivapp.android.module.RepositoryModule_ProvideTopicRepositoryFactory;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.service.FcmService;
import edu.valtetro.festivapp.android.service.FcmService_MembersInjector;
import edu.valtetro.festivapp.android.service.SyncService;
import edu.valtetro.festivapp.android.service.SyncService_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity;
import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.CategoryDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.CategoryDetailsActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.activity.EventActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.LocationDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.LocationDetailsActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.ProgramSearchActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramSearchActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.SearchActivity;
import edu.valtetro.festivapp.android.ui.activity.SearchActivity_MembersInjector;
import edu.valtetro.festivapp.android.ui.activity.SplashScreen;
import edu.valtetro.festivapp.android.ui.activity.SplashScreen_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.DayFragmentPagerAdapter;
import edu.valtetro.festivapp.android.ui.adapter.DayFragmentPagerAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.EventAdapter;
import edu.valtetro.festivapp.android.ui.adapter.EventAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.NotificationAdapter;
import edu.valtetro.festivapp.android.ui.adapter.NotificationAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.ProgramAdapter;
import edu.valtetro.festivapp.android.ui.adapter.ProgramAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.SectionedProgramAdapter;
import edu.valtetro.festivapp.android.ui.adapter.SectionedProgramAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.adapter.TimelineAdapter;
import edu.valtetro.festivapp.android.ui.adapter.TimelineAdapter_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.CalendarFragment;
import edu.valtetro.festivapp.android.ui.fragment.CalendarFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.CategoriesFragment;
import edu.valtetro.festivapp.android.ui.fragment.CategoriesFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.DayFragment;
import edu.valtetro.festivapp.android.ui.fragment.DayFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.FavouritesFragment;
import edu.valtetro.festivapp.android.ui.fragment.FavouritesFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.LocationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.LocationsFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.MapFragment;
import edu.valtetro.festivapp.android.ui.fragment.MapFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.NewsfeedFragment;
import edu.valtetro.festivapp.android.ui.fragment.NewsfeedFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.NotificationListFragment;
import edu.valtetro.festivapp.android.ui.fragment.NotificationListFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.NotificationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.NotificationsFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.PagerFragment;
import edu.valtetro.festivapp.android.ui.fragment.PagerFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.ProgramListFragment;
import edu.valtetro.festivapp.android.ui.fragment.ProgramListFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.SettingsFragment;
import edu.valtetro.festivapp.android.ui.fragment.SettingsFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.fragment.TimelineFragment;
import edu.valtetro.festivapp.android.ui.fragment.TimelineFragment_MembersInjector;
import edu.valtetro.festivapp.android.ui.navigation.Navigator;
import edu.valtetro.festivapp.android.ui.navigation.NavigatorImpl;
import edu.valtetro.festivapp.android.util.FavouriteTask;
import edu.valtetro.festivapp.android.util.FavouriteTask_MembersInjector;
import edu.valtetro.festivapp.android.util.ImageUtil;
import edu.valtetro.festivapp.android.util.ImageUtil_MembersInjector;

import javax.inject.Provider;

/**
 * Entry point for creating the component. The class has no instances of its own and offers only
 * the static builder() method.
 */
public final class DaggerFestivApplication_ApplicationComponent {
  /**
   * Private so the class is reached only through builder() and never instantiated.
   */
  private DaggerFestivApplication_ApplicationComponent() {}

  /**
   * Returns a fresh Builder on each call. Builders share no state, so two builders built
   * separately yield two independent graphs, each with its own cached instance of every
   * dependency.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four modules that supply every binding. Each setter replaces any module given
   * earlier and returns this builder for chaining. Fields left unset stay null until build()
   * checks them.
   */
  public static final class Builder {
    /**
     * Source of the navigator and analytics logger bindings. Stays null until applicationModule()
     * is called.
     */
    private ApplicationModule applicationModule;

    /**
     * Source of all nine API client bindings.
     */
    private ApiModule apiModule;

    /**
     * Source of all seven assembler bindings.
     */
    private AssemblerModule assemblerModule;

    /**
     * Source of all eight repository bindings.
     */
    private RepositoryModule repositoryModule;

    /**
     * Private so builders are obtained only through the outer builder() method.
     */
    private Builder() {}

    /**
     * Preconditions.checkNotNull throws a NullPointerException at once on a null module. A bad
     * argument therefore fails at the setter rather than later in build(). Calling the setter
     * twice keeps only the last module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same null check as the other setters. The stored ApiModule is the object every API provider
     * in the component will later call into.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same null check. The stored AssemblerModule backs all assembler providers.
     */
    public Builder assemblerModule(AssemblerModule assemblerModule) {
      this.assemblerModule = Preconditions.checkNotNull(assemblerModule);
      return this;
    }

    /**
     * Same null check. The stored RepositoryModule backs every repository provider, so all
     * repositories in one component come from this single module object.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * Validates the four fields, then hands them to a new component. The builder keeps its
     * references afterwards. Calling build() again therefore makes a second, separate component
     * over the same module objects, with its own memoized providers.
     */
    public FestivApplication.ApplicationComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the module class when its
      // field is still null. The four checks run in a fixed order: application, api, assembler,
      // repository. If both the api and repository modules are missing, only ApiModule is
      // reported.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      Preconditions.checkBuilderRequirement(assemblerModule, AssemblerModule.class);
      Preconditions.checkBuilderRequirement(repositoryModule, RepositoryModule.class);
      // All four modules are known to be non-null here. The component passes them into its
      // provider factories, which call the modules later, on the first get() of each binding.
      return new ApplicationComponentImpl(applicationModule, apiModule, assemblerModule, repositoryModule);
    }
  }

  /**
   * Holds one memoized provider per binding and implements every inject overload of
   * FestivApplication.ApplicationComponent. The fields are assigned once in initialize() and only
   * read afterwards. The component keeps no other mutable state of its own.
   */
  private static final class ApplicationComponentImpl implements FestivApplication.ApplicationComponent {
    /**
     * Repository providers. Each wraps a RepositoryModule factory in DoubleCheck. The first get()
     * creates the repository, and every later get(), from any injected class, returns that same
     * object.
     */
    private Provider<EventRepository> provideEventRepositoryProvider;

    private Provider<ProgramRepository> provideProgramRepositoryProvider;

    private Provider<LocationRepository> provideLocationRepositoryProvider;

    private Provider<CategoryRepository> provideCategoryRepositoryProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<TopicRepository> provideTopicRepositoryProvider;

    private Provider<PresenterRepository> providePresenterRepositoryProvider;

    private Provider<TagRepository> provideTagRepositoryProvider;

    /**
     * API client providers, memoized the same way as the repositories. The NotificationApi binding
     * lives in provideNotificationgApiProvider, and every consumer below reads it by that exact
     * name.
     */
    private Provider<EventApi> provideEventApiProvider;

    private Provider<ProgramApi> provideProgramApiProvider;

    private Provider<LocationApi> provideLocationApiProvider;

    private Provider<CategoryApi> provideCategoryApiProvider;

    private Provider<TagApi> provideTagApiProvider;

    private Provider<NotificationApi> provideNotificationgApiProvider;

    private Provider<FavouriteApi> provideFavouriteApiProvider;

    private Provider<DeviceApi> provideDeviceApiProvider;

    private Provider<NewsFeedApi> provideNewsFeedApiProvider;

    /**
     * Assembler providers from AssemblerModule. Each factory is created from the module alone and
     * receives none of this component's other providers.
     */
    private Provider<EventAssembler> provideEventAssemblerProvider;

    private Provider<ProgramAssembler> provideProgramAssemblerProvider;

    private Provider<TagAssembler> provideTagAssemblerProvider;

    private Provider<LocationAssembler> provideLocationAssemblerProvider;

    private Provider<PresenterAssembler> providePresenterAssemblerProvider;

    private Provider<CategoryAssembler> provideCategoryAssemblerProvider;

    private Provider<NotificationAssembler> provideNotificationAssemblerProvider;

    /**
     * Single Navigator from ApplicationModule, shared by SplashScreen and
     * AnalyticsConsentsActivity.
     */
    private Provider<Navigator> provideNavigatorProvider;

    /**
     * Single AnalyticsLogger from ApplicationModule, shared by MainActivity, FcmService,
     * ProgramListFragment, SettingsFragment and SplashScreen.
     */
    private Provider<AnalyticsLogger> provideAnalyticsLoggerProvider;

    /**
     * Wires every provider before the object is returned, so any inject method can call get()
     * without checking for null. The modules are not stored in fields of the component itself;
     * only the factories hold them.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModule, ApiModule apiModule,
        AssemblerModule assemblerModule, RepositoryModule repositoryModule) {
      initialize(applicationModule, apiModule, assemblerModule, repositoryModule);
    }

    /**
     * Creates providers only; nothing is built here. Each Factory.create captures its module.
     * DoubleCheck.provider defers the module call until the first get() and then caches that
     * result, so a binding that no injected class ever requests is never constructed.
     */
    @SuppressWarnings("unchecked")
    private void initialize(ApplicationModule applicationModule, ApiModule apiModule,
        AssemblerModule assemblerModule, RepositoryModule repositoryModule) {
      // Every factory here takes only its module and no other provider. The order of these
      // assignments therefore has no effect on what gets built. New bindings can go anywhere, as
      // long as each field is set before any inject call can run.
      this.provideEventRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideEventRepositoryFactory.create(repositoryModule));
      this.provideProgramRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProgramRepositoryFactory.create(repositoryModule));
      this.provideLocationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocationRepositoryFactory.create(repositoryModule));
      this.provideCategoryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCategoryRepositoryFactory.create(repositoryModule));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNotificationRepositoryFactory.create(repositoryModule));
      this.provideTopicRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideTopicRepositoryFactory.create(repositoryModule));
      this.providePresenterRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePresenterRepositoryFactory.create(repositoryModule));
      this.provideTagRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideTagRepositoryFactory.create(repositoryModule));
      // The nine API providers all call into the same ApiModule instance.
      this.provideEventApiProvider = DoubleCheck.provider(ApiModule_ProvideEventApiFactory.create(apiModule));
      this.provideProgramApiProvider = DoubleCheck.provider(ApiModule_ProvideProgramApiFactory.create(apiModule));
      this.provideLocationApiProvider = DoubleCheck.provider(ApiModule_ProvideLocationApiFactory.create(apiModule));
      this.provideCategoryApiProvider = DoubleCheck.provider(ApiModule_ProvideCategoryApiFactory.create(apiModule));
      this.provideTagApiProvider = DoubleCheck.provider(ApiModule_ProvideTagApiFactory.create(apiModule));
      this.provideNotificationgApiProvider = DoubleCheck.provider(ApiModule_ProvideNotificationgApiFactory.create(apiModule));
      this.provideFavouriteApiProvider = DoubleCheck.provider(ApiModule_ProvideFavouriteApiFactory.create(apiModule));
      this.provideDeviceApiProvider = DoubleCheck.provider(ApiModule_ProvideDeviceApiFactory.create(apiModule));
      this.provideNewsFeedApiProvider = DoubleCheck.provider(ApiModule_ProvideNewsFeedApiFactory.create(apiModule));
      // The seven assembler providers all call into the same AssemblerModule instance.
      this.provideEventAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvideEventAssemblerFactory.create(assemblerModule));
      this.provideProgramAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvideProgramAssemblerFactory.create(assemblerModule));
      this.provideTagAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvideTagAssemblerFactory.create(assemblerModule));
      this.provideLocationAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvideLocationAssemblerFactory.create(assemblerModule));
      this.providePresenterAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvidePresenterAssemblerFactory.create(assemblerModule));
      this.provideCategoryAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvideCategoryAssemblerFactory.create(assemblerModule));
      this.provideNotificationAssemblerProvider = DoubleCheck.provider(AssemblerModule_ProvideNotificationAssemblerFactory.create(assemblerModule));
      // Application-level bindings come last. They too depend only on applicationModule.
      this.provideNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideNavigatorFactory.create(applicationModule));
      this.provideAnalyticsLoggerProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsLoggerFactory.create(applicationModule));
    }

    /**
     * Sets nothing on the application because the component has no member injections for that
     * type, so the call returns at once.
     */
    @Override
    public void inject(FestivApplication application) {}

    /**
     * Each non-empty inject overload delegates to a private helper and ignores the instance that
     * helper returns. The target is modified in place, and the caller keeps using its own
     * reference.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(EventActivity activity) {
      injectEventActivity(activity);
    }

    @Override
    public void inject(LocationDetailsActivity activity) {
      injectLocationDetailsActivity(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * The component sets no fields on AuthenticationApiBean, so this overload returns without
     * touching the bean.
     */
    @Override
    public void inject(AuthenticationApiBean bean) {}

    /**
     * Bean injections draw on the assembler providers as well as the repositories. The first bean
     * injected can therefore trigger creation of both kinds of object.
     */
    @Override
    public void inject(EventApiBean bean) {
      injectEventApiBean(bean);
    }

    @Override
    public void inject(ProgramApiBean bean) {
      injectProgramApiBean(bean);
    }

    @Override
    public void inject(CategoryApiBean bean) {
      injectCategoryApiBean(bean);
    }

    @Override
    public void inject(LocationApiBean bean) {
      injectLocationApiBean(bean);
    }

    /**
     * The component sets no fields on DeviceApiBean.
     */
    @Override
    public void inject(DeviceApiBean bean) {}

    /**
     * The component sets no fields on FavouriteApiBean.
     */
    @Override
    public void inject(FavouriteApiBean bean) {}

    /**
     * Injecting an EventAssembler pulls in three other assemblers. See injectEventAssembler for
     * the fields it receives.
     */
    @Override
    public void inject(EventAssembler assembler) {
      injectEventAssembler(assembler);
    }

    /**
     * The component sets no fields on NewsfeedApiBean.
     */
    @Override
    public void inject(NewsfeedApiBean bean) {}

    /**
     * The service receives the widest set of dependencies in the component. See injectSyncService.
     */
    @Override
    public void inject(SyncService service) {
      injectSyncService(service);
    }

    /**
     * The component sets no fields on AnalyticsLoggerImpl, even though it provides an
     * AnalyticsLogger binding elsewhere.
     */
    @Override
    public void inject(AnalyticsLoggerImpl impl) {}

    @Override
    public void inject(FcmService service) {
      injectFcmService(service);
    }

    @Override
    public void inject(SyncManager manager) {
      injectSyncManager(manager);
    }

    @Override
    public void inject(LocationsFragment fragment) {
      injectLocationsFragment(fragment);
    }

    @Override
    public void inject(CategoriesFragment fragment) {
      injectCategoriesFragment(fragment);
    }

    @Override
    public void inject(FavouritesFragment fragment) {
      injectFavouritesFragment(fragment);
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      injectNotificationsFragment(fragment);
    }

    @Override
    public void inject(PagerFragment fragment) {
      injectPagerFragment(fragment);
    }

    @Override
    public void inject(DayFragment fragment) {
      injectDayFragment(fragment);
    }

    @Override
    public void inject(EventAdapter adapter) {
      injectEventAdapter(adapter);
    }

    @Override
    public void inject(SectionedAdapter adapter) {
      injectSectionedAdapter(adapter);
    }

    @Override
    public void inject(SectionedProgramAdapter adapter) {
      injectSectionedProgramAdapter(adapter);
    }

    @Override
    public void inject(ProgramAdapter adapter) {
      injectProgramAdapter(adapter);
    }

    @Override
    public void inject(ProgramTagsActivity activity) {
      injectProgramTagsActivity(activity);
    }

    @Override
    public void inject(ProgramListFragment fragment) {
      injectProgramListFragment(fragment);
    }

    @Override
    public void inject(TagApiBean bean) {
      injectTagApiBean(bean);
    }

    @Override
    public void inject(DayFragmentPagerAdapter adapter) {
      injectDayFragmentPagerAdapter(adapter);
    }

    @Override
    public void inject(NotificationApiBean notificationApiBean) {
      injectNotificationApiBean(notificationApiBean);
    }

    @Override
    public void inject(FcmManager manager) {
      injectFcmManager(manager);
    }

    @Override
    public void inject(NotificationAdapter adapter) {
      injectNotificationAdapter(adapter);
    }

    @Override
    public void inject(NotificationDetailsActivity activity) {
      injectNotificationDetailsActivity(activity);
    }

    @Override
    public void inject(NotificationListFragment fragment) {
      injectNotificationListFragment(fragment);
    }

    @Override
    public void inject(ImageUtil util) {
      injectImageUtil(util);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(NewsfeedFragment fragment) {
      injectNewsfeedFragment(fragment);
    }

    /**
     * The component sets no fields on NavigatorImpl, even though it provides a Navigator binding
     * elsewhere.
     */
    @Override
    public void inject(NavigatorImpl impl) {}

    @Override
    public void inject(CalendarFragment fragment) {
      injectCalendarFragment(fragment);
    }

    @Override
    public void inject(MapFragment fragment) {
      injectMapFragment(fragment);
    }

    @Override
    public void inject(SplashScreen splashScreen) {
      injectSplashScreen(splashScreen);
    }

    @Override
    public void inject(ProgramSearchActivity activity) {
      injectProgramSearchActivity(activity);
    }

    @Override
    public void inject(FavouriteTask task) {
      injectFavouriteTask(task);
    }

    @Override
    public void inject(TimelineFragment fragment) {
      injectTimelineFragment(fragment);
    }

    @Override
    public void inject(TimelineAdapter adapter) {
      injectTimelineAdapter(adapter);
    }

    @Override
    public void inject(CategoryDetailsActivity activity) {
      injectCategoryDetailsActivity(activity);
    }

    @Override
    public void inject(AnalyticsConsentsActivity activity) {
      injectAnalyticsConsentsActivity(activity);
    }

    /**
     * Sets five fields in turn, each from a cached provider. Suppose MainActivity is injected
     * first: its call to provideProgramRepositoryProvider.get() runs the RepositoryModule factory
     * once. A later EventActivity injection then receives that cached object, not a new one, so
     * both activities see the same repository.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      MainActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      MainActivity_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      MainActivity_MembersInjector.injectNewsFeedApi(instance, provideNewsFeedApiProvider.get());
      MainActivity_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    /**
     * Receives the event and program repositories plus EventApi. The providers are independent, so
     * the order of the three calls does not matter.
     */
    private EventActivity injectEventActivity(EventActivity instance) {
      EventActivity_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      EventActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      EventActivity_MembersInjector.injectEventApi(instance, provideEventApiProvider.get());
      return instance;
    }

    /**
     * Needs the location, program and event repositories plus ProgramApi. The location repository
     * here is the same object that LocationsFragment, PagerFragment, DayFragment and SyncService
     * receive.
     */
    private LocationDetailsActivity injectLocationDetailsActivity(LocationDetailsActivity instance) {
      LocationDetailsActivity_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      LocationDetailsActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      LocationDetailsActivity_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      LocationDetailsActivity_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      return instance;
    }

    /**
     * Only the event repository is set.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    /**
     * Gives the bean the cached EventAssembler. This method does not inject the assembler itself,
     * so the assembler's location, category and presenter fields are filled only when
     * inject(EventAssembler) is also called on that object.
     */
    private EventApiBean injectEventApiBean(EventApiBean instance) {
      EventApiBean_MembersInjector.injectEventAssembler(instance, provideEventAssemblerProvider.get());
      EventApiBean_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the program assembler and the program repository, following the same
     * assembler-plus-repository pattern as the event and category beans.
     */
    private ProgramApiBean injectProgramApiBean(ProgramApiBean instance) {
      ProgramApiBean_MembersInjector.injectProgramAssembler(instance, provideProgramAssemblerProvider.get());
      ProgramApiBean_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the category assembler and the category repository.
     */
    private CategoryApiBean injectCategoryApiBean(CategoryApiBean instance) {
      CategoryApiBean_MembersInjector.injectCategoryAssembler(instance, provideCategoryAssemblerProvider.get());
      CategoryApiBean_MembersInjector.injectCategoryRepository(instance, provideCategoryRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the location assembler is set. Unlike the event, program and category beans, this bean
     * receives no repository.
     */
    private LocationApiBean injectLocationApiBean(LocationApiBean instance) {
      LocationApiBean_MembersInjector.injectLocationAssembler(instance, provideLocationAssemblerProvider.get());
      return instance;
    }

    /**
     * Fills the three sub-assemblers an EventAssembler uses. The location and category instances
     * are the same cached objects that LocationApiBean and CategoryApiBean receive, so any state
     * they hold is shared across all of these holders.
     */
    private EventAssembler injectEventAssembler(EventAssembler instance) {
      EventAssembler_MembersInjector.injectLocationAssembler(instance, provideLocationAssemblerProvider.get());
      EventAssembler_MembersInjector.injectCategoryAssembler(instance, provideCategoryAssemblerProvider.get());
      EventAssembler_MembersInjector.injectPresenterAssembler(instance, providePresenterAssemblerProvider.get());
      return instance;
    }

    /**
     * Receives every repository except TagRepository, and every API except TagApi and NewsFeedApi:
     * seven repositories and seven clients in total. It receives no assembler, navigator or
     * analytics logger.
     */
    private SyncService injectSyncService(SyncService instance) {
      SyncService_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      SyncService_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      SyncService_MembersInjector.injectCategoryRepository(instance, provideCategoryRepositoryProvider.get());
      SyncService_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      SyncService_MembersInjector.injectPresenterRepository(instance, providePresenterRepositoryProvider.get());
      SyncService_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      SyncService_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      SyncService_MembersInjector.injectEventApi(instance, provideEventApiProvider.get());
      SyncService_MembersInjector.injectLocationApi(instance, provideLocationApiProvider.get());
      // NotificationApi comes from provideNotificationgApiProvider, the only provider of that type
      // in this component.
      SyncService_MembersInjector.injectNotificationApi(instance, provideNotificationgApiProvider.get());
      SyncService_MembersInjector.injectCategoryApi(instance, provideCategoryApiProvider.get());
      SyncService_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      SyncService_MembersInjector.injectDeviceApi(instance, provideDeviceApiProvider.get());
      SyncService_MembersInjector.injectFavouriteApi(instance, provideFavouriteApiProvider.get());
      return instance;
    }

    /**
     * Mixes three repositories, NotificationApi and the analytics logger. All of them are the same
     * cached instances the UI classes receive, so changes made through them are visible to those
     * classes.
     */
    private FcmService injectFcmService(FcmService instance) {
      FcmService_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      FcmService_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      FcmService_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      FcmService_MembersInjector.injectNotificationApi(instance, provideNotificationgApiProvider.get());
      FcmService_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    /**
     * Receives the event repository plus the device and favourite APIs. These are the same API
     * instances SyncService holds.
     */
    private SyncManager injectSyncManager(SyncManager instance) {
      SyncManager_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      SyncManager_MembersInjector.injectDeviceApi(instance, provideDeviceApiProvider.get());
      SyncManager_MembersInjector.injectFavouriteApi(instance, provideFavouriteApiProvider.get());
      return instance;
    }

    /**
     * Only the location repository is set.
     */
    private LocationsFragment injectLocationsFragment(LocationsFragment instance) {
      LocationsFragment_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the category repository is set.
     */
    private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
      CategoriesFragment_MembersInjector.injectCategoryRepository(instance, provideCategoryRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the event repository is set.
     */
    private FavouritesFragment injectFavouritesFragment(FavouritesFragment instance) {
      FavouritesFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the notification and topic repositories plus NotificationApi.
     * NotificationListFragment gets the same three objects and the program repository as well.
     */
    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      NotificationsFragment_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      NotificationsFragment_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      NotificationsFragment_MembersInjector.injectNotificationApi(instance, provideNotificationgApiProvider.get());
      return instance;
    }

    /**
     * Receives four repositories: location, category, event and program.
     */
    private PagerFragment injectPagerFragment(PagerFragment instance) {
      PagerFragment_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      PagerFragment_MembersInjector.injectCategoryRepository(instance, provideCategoryRepositoryProvider.get());
      PagerFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      PagerFragment_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the event, location and category repositories, but not the program repository.
     */
    private DayFragment injectDayFragment(DayFragment instance) {
      DayFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      DayFragment_MembersInjector.injectLocationRepository(instance, provideLocationRepositoryProvider.get());
      DayFragment_MembersInjector.injectCategoryRepository(instance, provideCategoryRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the event repository is set. SectionedAdapter, DayFragmentPagerAdapter and
     * TimelineFragment get the same single field.
     */
    private EventAdapter injectEventAdapter(EventAdapter instance) {
      EventAdapter_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    private SectionedAdapter injectSectionedAdapter(SectionedAdapter instance) {
      SectionedAdapter_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the program repository is set.
     */
    private SectionedProgramAdapter injectSectionedProgramAdapter(SectionedProgramAdapter instance) {
      SectionedProgramAdapter_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * The adapter receives both ProgramApi and the program repository.
     */
    private ProgramAdapter injectProgramAdapter(ProgramAdapter instance) {
      ProgramAdapter_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      ProgramAdapter_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * ProgramTagsActivity is the only target that receives TagApi. TagRepository goes here and
     * also to ProgramSearchActivity.
     */
    private ProgramTagsActivity injectProgramTagsActivity(ProgramTagsActivity instance) {
      ProgramTagsActivity_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      ProgramTagsActivity_MembersInjector.injectTagApi(instance, provideTagApiProvider.get());
      ProgramTagsActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      ProgramTagsActivity_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the program and topic repositories and the shared analytics logger.
     */
    private ProgramListFragment injectProgramListFragment(ProgramListFragment instance) {
      ProgramListFragment_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      ProgramListFragment_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      ProgramListFragment_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    /**
     * Only the tag assembler is set. Unlike most other beans, this one receives no repository.
     */
    private TagApiBean injectTagApiBean(TagApiBean instance) {
      TagApiBean_MembersInjector.injectTagAssembler(instance, provideTagAssemblerProvider.get());
      return instance;
    }

    /**
     * Only the event repository is set.
     */
    private DayFragmentPagerAdapter injectDayFragmentPagerAdapter(DayFragmentPagerAdapter instance) {
      DayFragmentPagerAdapter_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the notification assembler and the topic repository. It is the only bean that gets
     * a repository other than one matching its own assembler.
     */
    private NotificationApiBean injectNotificationApiBean(NotificationApiBean instance) {
      NotificationApiBean_MembersInjector.injectNotificationAssembler(instance, provideNotificationAssemblerProvider.get());
      NotificationApiBean_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the topic and program repositories, the same pair FavouriteTask gets.
     */
    private FcmManager injectFcmManager(FcmManager instance) {
      FcmManager_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      FcmManager_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the program and notification repositories, the same pair
     * NotificationDetailsActivity gets.
     */
    private NotificationAdapter injectNotificationAdapter(NotificationAdapter instance) {
      NotificationAdapter_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      NotificationAdapter_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      return instance;
    }

    private NotificationDetailsActivity injectNotificationDetailsActivity(NotificationDetailsActivity instance) {
      NotificationDetailsActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      NotificationDetailsActivity_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives four dependencies. The topic and notification repositories are the cached objects
     * shared with FcmService and NotificationsFragment.
     */
    private NotificationListFragment injectNotificationListFragment(NotificationListFragment instance) {
      NotificationListFragment_MembersInjector.injectNotificationRepository(instance, provideNotificationRepositoryProvider.get());
      NotificationListFragment_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      NotificationListFragment_MembersInjector.injectNotificationApi(instance, provideNotificationgApiProvider.get());
      NotificationListFragment_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * ImageUtil receives only ProgramApi.
     */
    private ImageUtil injectImageUtil(ImageUtil instance) {
      ImageUtil_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      return instance;
    }

    /**
     * Receives the program repository and the shared analytics logger.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      return instance;
    }

    /**
     * NewsFeedApi goes only here and to MainActivity.
     */
    private NewsfeedFragment injectNewsfeedFragment(NewsfeedFragment instance) {
      NewsfeedFragment_MembersInjector.injectNewsFeedApi(instance, provideNewsFeedApiProvider.get());
      NewsfeedFragment_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the event and program repositories.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      CalendarFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      CalendarFragment_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * MapFragment receives only ProgramApi.
     */
    private MapFragment injectMapFragment(MapFragment instance) {
      MapFragment_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      return instance;
    }

    /**
     * Both fields come from ApplicationModule bindings. The splash screen gets no repository or
     * API client.
     */
    private SplashScreen injectSplashScreen(SplashScreen instance) {
      SplashScreen_MembersInjector.injectAnalyticsLogger(instance, provideAnalyticsLoggerProvider.get());
      SplashScreen_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
      return instance;
    }

    /**
     * Receives the program and tag repositories.
     */
    private ProgramSearchActivity injectProgramSearchActivity(ProgramSearchActivity instance) {
      ProgramSearchActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      ProgramSearchActivity_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the program and topic repositories, the same pair FcmManager gets.
     */
    private FavouriteTask injectFavouriteTask(FavouriteTask instance) {
      FavouriteTask_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      FavouriteTask_MembersInjector.injectTopicRepository(instance, provideTopicRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the event repository is set.
     */
    private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
      TimelineFragment_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      return instance;
    }

    /**
     * Only the program repository is set.
     */
    private TimelineAdapter injectTimelineAdapter(TimelineAdapter instance) {
      TimelineAdapter_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives five dependencies. This activity and SyncService are the only targets given
     * CategoryApi.
     */
    private CategoryDetailsActivity injectCategoryDetailsActivity(CategoryDetailsActivity instance) {
      CategoryDetailsActivity_MembersInjector.injectCategoryRepository(instance, provideCategoryRepositoryProvider.get());
      CategoryDetailsActivity_MembersInjector.injectProgramRepository(instance, provideProgramRepositoryProvider.get());
      CategoryDetailsActivity_MembersInjector.injectEventRepository(instance, provideEventRepositoryProvider.get());
      CategoryDetailsActivity_MembersInjector.injectProgramApi(instance, provideProgramApiProvider.get());
      CategoryDetailsActivity_MembersInjector.injectCategoryApi(instance, provideCategoryApiProvider.get());
      return instance;
    }

    /**
     * Only the navigator is set. It is the same cached instance SplashScreen receives.
     */
    private AnalyticsConsentsActivity injectAnalyticsConsentsActivity(AnalyticsConsentsActivity instance) {
      AnalyticsConsentsActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
      return instance;
    }
  }
}
