/*
 * Supplies a Navigator through Dagger's Factory interface by calling the module's provideNavigator
 * method. get() goes through the static provideNavigator, so both paths apply the same null check.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.ui.navigation.Navigator;

/**
 * Factory for Navigator. It holds no instance, so each get() calls the module method again.
 */
public final class ApplicationModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static ApplicationModule_ProvideNavigatorFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNavigatorFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
   * get() never hands out null.
   */
  public static Navigator provideNavigator(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator());
  }
}
