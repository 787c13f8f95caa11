/*
 * Dagger member injector for SplashScreen's two injected fields. injectMembers takes one instance
 * from each provider and assigns the analytics logger first, then the navigator. It does this
 * through static helpers that write the package-private fields directly, so this class must be in
 * the activity's package. Each helper can also be called alone to set just one field.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.ui.navigation.Navigator;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<Navigator> navigatorProvider;

  public SplashScreen_MembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<Navigator> navigatorProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SplashScreen> create(
      Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<Navigator> navigatorProvider) {
    return new SplashScreen_MembersInjector(analyticsLoggerProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectAnalyticsLogger(SplashScreen instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectNavigator(SplashScreen instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
