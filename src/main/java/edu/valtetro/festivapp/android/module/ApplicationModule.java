/*
 * Dagger module built around the single FestivApplication it receives. From it the module hands
 * out the application Context, an analytics logger, a navigator and an AnalyticsConsentsActivity,
 * each marked @Singleton so a component reuses the first instance. The logger and navigator are
 * built from getApplicationContext rather than from the application object itself.
 */
package edu.valtetro.festivapp.android.module;

import android.content.Context;

import dagger.Provides;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.ForApplication;
import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.analytics.AnalyticsLoggerImpl;
import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity;
import edu.valtetro.festivapp.android.ui.navigation.Navigator;
import edu.valtetro.festivapp.android.ui.navigation.NavigatorImpl;

import javax.inject.Singleton;

/**
 * This module provides the context for the rest of the application.
 *
 */
@dagger.Module
public class ApplicationModule {

    private final FestivApplication application;

    public ApplicationModule(FestivApplication application) {
        this.application = application;
    }

    @Provides
    @ForApplication
    @Singleton
    Context provideApplicationContext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    AnalyticsLogger provideAnalyticsLogger() {
        return new AnalyticsLoggerImpl(application.getApplicationContext());
    }

    @Provides
    @Singleton
    Navigator provideNavigator() {
        return new NavigatorImpl(application.getApplicationContext());
    }

    @Provides
    @Singleton
    AnalyticsConsentsActivity provideAnalyticsConsentsActivity() {
        return new AnalyticsConsentsActivity();
    }
}
