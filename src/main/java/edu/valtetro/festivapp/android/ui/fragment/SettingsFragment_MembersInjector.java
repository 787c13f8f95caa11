/*
 * Dagger members injector for SettingsFragment: it holds one provider for the repository and one
 * for the analytics logger, and on each injectMembers call it takes a value from each and writes
 * it straight into the fragment's package-visible fields, repository first.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector
    implements MembersInjector<SettingsFragment> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public SettingsFragment_MembersInjector(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new SettingsFragment_MembersInjector(
        programRepositoryProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * Assigns only this one field from the value passed in; injectMembers calls it with a value just
   * taken from the provider.
   */
  public static void injectProgramRepository(
      SettingsFragment instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectAnalyticsLogger(
      SettingsFragment instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
