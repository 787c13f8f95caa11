/*
 * Dagger module that binds ten API interfaces to their bean implementations and builds every bean
 * from the one Context passed to the constructor. Each provider is marked @Singleton, so a
 * component installing this module resolves each interface to one shared instance. The
 * ApiModule_Provide…Factory classes reach these methods through a module instance and reject a
 * null result.
 */
package edu.valtetro.festivapp.android.module;

import android.content.Context;

import dagger.Provides;

import edu.valtetro.festivapp.android.api.AuthenticationApi;
import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.api.LocationApi;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.TagApi;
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

import javax.inject.Singleton;

/**
 * A module for the api abstraction layer.
 *
 */
@dagger.Module
public class ApiModule {
    /**
     * Handed unchanged to every bean constructor, so all ten beans share this Context. The module
     * keeps it for as long as the module lives.
     */
    private final Context context;

    public ApiModule(Context context) {
        this.context = context;
    }

    @Provides @Singleton public EventApi provideEventApi() {
        return new EventApiBean(context);
    }
    @Provides @Singleton public LocationApi provideLocationApi() {
        return new LocationApiBean(context);
    }
    @Provides @Singleton public CategoryApi provideCategoryApi() {
        return new CategoryApiBean(context);
    }
    @Provides @Singleton public DeviceApi provideDeviceApi() {
        return new DeviceApiBean(context);
    }
    @Provides @Singleton public FavouriteApi provideFavouriteApi() {
        return new FavouriteApiBean(context);
    }
    @Provides @Singleton public ProgramApi provideProgramApi() {
        return new ProgramApiBean(context);
    }
    @Provides @Singleton public AuthenticationApi provideAuthenticationApi() {
        return new AuthenticationApiBean(context);
    }
    @Provides @Singleton public TagApi provideTagApi() { return new TagApiBean(context); }
    /**
     * ApiModule_ProvideNotificationgApiFactory calls this method by the name
     * provideNotificationgApi, so that name and the factory's calls must stay in step.
     */
    @Provides @Singleton public NotificationApi provideNotificationgApi() {
        return new NotificationApiBean(context); }
    @Provides @Singleton public NewsFeedApi provideNewsFeedApi() { return new NewsfeedApiBean(context); }
}
