/*
 * Lets Dagger obtain an AnalyticsLogger from a held ApplicationModule through the Factory
 * interface.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;

public final class ApplicationModule_ProvideAnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsLoggerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsLogger get() {
    return provideAnalyticsLogger(module);
  }

  public static ApplicationModule_ProvideAnalyticsLoggerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsLoggerFactory(module);
  }

  /**
   * Calls provideAnalyticsLogger on every invocation; that method builds an AnalyticsLoggerImpl
   * from the application context. Throws if the result is null.
   */
  public static AnalyticsLogger provideAnalyticsLogger(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsLogger());
  }
}
