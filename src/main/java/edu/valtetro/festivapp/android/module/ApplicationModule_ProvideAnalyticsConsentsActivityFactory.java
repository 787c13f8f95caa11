/*
 * Exposes ApplicationModule.provideAnalyticsConsentsActivity as a
 * Factory<AnalyticsConsentsActivity>. get forwards to the static helper with the stored module.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.ui.activity.AnalyticsConsentsActivity;

public final class ApplicationModule_ProvideAnalyticsConsentsActivityFactory implements Factory<AnalyticsConsentsActivity> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAnalyticsConsentsActivityFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Does no reuse itself. One shared activity exists only if a caller keeps the first result.
   */
  @Override
  public AnalyticsConsentsActivity get() {
    return provideAnalyticsConsentsActivity(module);
  }

  public static ApplicationModule_ProvideAnalyticsConsentsActivityFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAnalyticsConsentsActivityFactory(module);
  }

  /**
   * Each call runs the module method again, which constructs a new AnalyticsConsentsActivity.
   * checkNotNullFromProvides throws instead of returning null.
   */
  public static AnalyticsConsentsActivity provideAnalyticsConsentsActivity(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsConsentsActivity());
  }
}
