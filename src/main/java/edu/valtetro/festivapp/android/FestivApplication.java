/*
 * Serves as the process-wide Android Application: on start it initialises Joda-Time, creates the
 * default notification channel, builds the Dagger component from four modules, injects itself and
 * installs a Picasso singleton. Other classes reach that component through the static getComponent
 * lookup or the lazy component() accessor, and the nested ApplicationComponent interface lists
 * every class that receives field injection from it. The instance also caches the selected program
 * and its primary color in memory, filling them from SharedPreferences on first read until
 * clearSelectedProgram resets them.
 */
package edu.valtetro.festivapp.android;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.Component;

import edu.valtetro.festivapp.android.analytics.AnalyticsLoggerImpl;
import edu.valtetro.festivapp.android.api.assembler.EventAssembler;
import edu.valtetro.festivapp.android.api.beans.AuthenticationApiBean;
import edu.valtetro.festivapp.android.api.beans.CategoryApiBean;
import edu.valtetro.festivapp.android.api.beans.DeviceApiBean;
import edu.valtetro.festivapp.android.api.beans.EventApiBean;
import edu.valtetro.festivapp.android.api.beans.FavouriteApiBean;
import edu.valtetro.festivapp.android.api.beans.LocationApiBean;
import edu.valtetro.festivapp.android.api.beans.NewsfeedApiBean;
import edu.valtetro.festivapp.android.api.beans.NotificationApiBean;
import edu.valtetro.festivapp.android.api.beans.ProgramApiBean;
import edu.valtetro.festivapp.android.api.beans.TagApiBean;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.ApiModule;
import edu.valtetro.festivapp.android.module.ApplicationModule;
import edu.valtetro.festivapp.android.module.AssemblerModule;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.service.FcmService;
import edu.valtetro.festivapp.android.service.SyncService;
import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity;
import edu.valtetro.festivapp.android.ui.activity.CategoryDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.activity.LocationDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramSearchActivity;
import edu.valtetro.festivapp.android.ui.activity.ProgramTagsActivity;
import edu.valtetro.festivapp.android.ui.activity.SearchActivity;
import edu.valtetro.festivapp.android.ui.activity.SplashScreen;
import edu.valtetro.festivapp.android.ui.adapter.DayFragmentPagerAdapter;
import edu.valtetro.festivapp.android.ui.adapter.EventAdapter;
import edu.valtetro.festivapp.android.ui.adapter.NotificationAdapter;
import edu.valtetro.festivapp.android.ui.adapter.ProgramAdapter;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter;
import edu.valtetro.festivapp.android.ui.adapter.SectionedProgramAdapter;
import edu.valtetro.festivapp.android.ui.adapter.TimelineAdapter;
import edu.valtetro.festivapp.android.ui.fragment.CalendarFragment;
import edu.valtetro.festivapp.android.ui.fragment.CategoriesFragment;
import edu.valtetro.festivapp.android.ui.fragment.DayFragment;
import edu.valtetro.festivapp.android.ui.fragment.FavouritesFragment;
import edu.valtetro.festivapp.android.ui.fragment.LocationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.MapFragment;
import edu.valtetro.festivapp.android.ui.fragment.NewsfeedFragment;
import edu.valtetro.festivapp.android.ui.fragment.NotificationListFragment;
import edu.valtetro.festivapp.android.ui.fragment.NotificationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.PagerFragment;
import edu.valtetro.festivapp.android.ui.fragment.ProgramListFragment;
import edu.valtetro.festivapp.android.ui.fragment.SettingsFragment;
import edu.valtetro.festivapp.android.ui.fragment.TimelineFragment;
import edu.valtetro.festivapp.android.ui.navigation.NavigatorImpl;
import edu.valtetro.festivapp.android.util.FavouriteTask;
import edu.valtetro.festivapp.android.util.ImageUtil;
import edu.valtetro.festivapp.android.util.NotificationUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import javax.inject.Singleton;

import net.danlew.android.joda.JodaTimeAndroid;

public class FestivApplication extends Application {

    /**
     * getComponent reads this field directly, so it returns null if called before onCreate, while
     * component() builds one on demand.
     */
    private ApplicationComponent component;
    /**
     * In-memory cache of the program stored in SharedPreferences; null means not yet loaded or
     * cleared.
     */
    private Program currentProgram;
    /**
     * -1 marks the color as not yet loaded; see getCurrentProgramPrimaryColor.
     */
    private int currentProgramPrimaryColor = -1;
    /**
     * Plain in-memory flag, false on each process start and not persisted.
     */
    private boolean initiallScroll = false;

    /**
     * Get the Dagger component from a {@link Context} object. This can be useful in situations where data
     * needs to be injected into {@link Service}s or {@link BroadcastReceiver}s etc. It is better not to
     * use this method in general and avoid Service Locator pattern where possible.
     */
    public static ApplicationComponent getComponent(Context context) {
        // Going through getApplicationContext lets any Activity, Service or receiver context
        // resolve to this instance; the cast throws ClassCastException if the application object
        // is of another class, and the field is returned as is, without the lazy build that
        // component() does.
        return ((FestivApplication) context.getApplicationContext()).component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Joda-Time is initialised first so its time-zone data is ready before any injected object
        // or later call uses it.
        JodaTimeAndroid.init(this);
        NotificationUtil.createDefaultNotificationChannel(this);
        // Every module receives this Application as its context; the generated builder class name
        // comes from Dagger prefixing the enclosing class name to the nested component.
        component = DaggerFestivApplication_ApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .apiModule(new ApiModule(this))
                .assemblerModule(new AssemblerModule(this))
                .repositoryModule(new RepositoryModule(this))
                .build();
        // Injection into this instance has to come after the field is assigned, because
        // component() would otherwise build its own component, which the assignment above would
        // then replace, leaving two components with separate singletons.
        component().inject(this);
        //Create picasso singleton instance
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
    }

    /**
     * Builds the component with the same four modules as onCreate if it is reached while the field
     * is still null; once onCreate has run it simply returns that instance.
     */
    public ApplicationComponent component() {
        if (this.component == null) {
            this.component = DaggerFestivApplication_ApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .apiModule(new ApiModule(this))
                    .assemblerModule(new AssemblerModule(this))
                    .repositoryModule(new RepositoryModule(this))
                    .build();
        }
        return this.component;
    }

    /**
     * Resets only the in-memory caches; the next getCurrentProgram call reads SharedPreferences
     * again, so it returns the same program unless the stored preference was changed as well.
     */
    public void clearSelectedProgram() {
        this.currentProgram = null;
        this.currentProgramPrimaryColor = -1;
    }

    public Program getCurrentProgram() {
        // Loaded lazily; if the lookup yields null the field stays null and the lookup is repeated
        // on every call.
        if (this.currentProgram == null) {
            currentProgram = SharedPreferencesUtil.getPreferenceProgram(this);
        }
        return this.currentProgram;
    }

    public int getCurrentProgramPrimaryColor() {
        // Requires a current program with a style. Because -1 is the unset marker, a primary color
        // whose int value is exactly -1 is never cached and is fetched again on each call; any
        // other value is read once and kept until clearSelectedProgram.
        if (this.currentProgramPrimaryColor == -1) {
            this.currentProgramPrimaryColor = getCurrentProgram().getStyle().getColorPrimary();
        }
        return this.currentProgramPrimaryColor;
    }

    public boolean isInitiallScroll() {
        return initiallScroll;
    }

    public void setInitiallScroll(boolean initiallScroll) {
        this.initiallScroll = initiallScroll;
    }

    @Singleton
    @Component(modules = { ApplicationModule.class, ApiModule.class, AssemblerModule.class, RepositoryModule.class})
    public interface ApplicationComponent {
        // Called from onCreate on this application object itself.
        void inject(FestivApplication application);
        void inject(AnalyticsLoggerImpl analyticsLogger);
        void inject(EventAssembler eventAssembler);
        void inject(AuthenticationApiBean authenticationApiBean);
        void inject(CategoryApiBean categoryApiBean);
        void inject(DeviceApiBean deviceApiBean);
        void inject(EventApiBean eventApiBean);
        void inject(FavouriteApiBean favouriteApiBean);
        void inject(LocationApiBean locationApiBean);
        void inject(NewsfeedApiBean newsfeedApiBean);
        void inject(NotificationApiBean notificationApiBean);
        void inject(ProgramApiBean programApiBean);
        void inject(TagApiBean tagApiBean);
        void inject(FcmManager fcmManager);
        void inject(SyncManager syncManager);
        void inject(FcmService fcmService);
        void inject(SyncService syncService);
        void inject(AnalyticsConsentsActivity analyticsConsentsActivity);
        void inject(CategoryDetailsActivity categoryDetailsActivity);
        void inject(EventActivity eventActivity);
        void inject(LocationDetailsActivity locationDetailsActivity);
        void inject(MainActivity mainActivity);
        void inject(NotificationDetailsActivity notificationDetailsActivity);
        void inject(ProgramSearchActivity programSearchActivity);
        void inject(ProgramTagsActivity programTagsActivity);
        void inject(SearchActivity searchActivity);
        void inject(SplashScreen splashScreen);
        void inject(DayFragmentPagerAdapter dayFragmentPagerAdapter);
        void inject(EventAdapter eventAdapter);
        void inject(NotificationAdapter notificationAdapter);
        void inject(ProgramAdapter programAdapter);
        void inject(SectionedAdapter sectionedAdapter);
        void inject(SectionedProgramAdapter sectionedProgramAdapter);
        void inject(TimelineAdapter timelineAdapter);
        void inject(CalendarFragment calendarFragment);
        void inject(CategoriesFragment categoriesFragment);
        void inject(DayFragment dayFragment);
        void inject(FavouritesFragment favouritesFragment);
        void inject(LocationsFragment locationsFragment);
        void inject(MapFragment mapFragment);
        void inject(NewsfeedFragment newsfeedFragment);
        void inject(NotificationListFragment notificationListFragment);
        void inject(NotificationsFragment notificationsFragment);
        void inject(PagerFragment pagerFragment);
        void inject(ProgramListFragment programListFragment);
        void inject(SettingsFragment settingsFragment);
        void inject(TimelineFragment timelineFragment);
        void inject(NavigatorImpl navigator);
        void inject(FavouriteTask favouriteTask);
        void inject(ImageUtil imageUtil);
    }
}
