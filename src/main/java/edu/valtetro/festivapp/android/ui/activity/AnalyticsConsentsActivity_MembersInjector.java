/*
 * Sets the navigator field of AnalyticsConsentsActivity from a Provider held since construction.
 * Each injectMembers call takes one Navigator from the provider and writes it through the static
 * injectNavigator.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.ui.navigation.Navigator;

import javax.inject.Provider;

public final class AnalyticsConsentsActivity_MembersInjector implements
    MembersInjector<AnalyticsConsentsActivity> {
  private final Provider<Navigator> navigatorProvider;

  public AnalyticsConsentsActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AnalyticsConsentsActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new AnalyticsConsentsActivity_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AnalyticsConsentsActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(AnalyticsConsentsActivity instance, Navigator navigator) {
    // Writes the field directly, which works because the field is package-private and this class
    // is in the same package.
    instance.navigator = navigator;
  }
}
