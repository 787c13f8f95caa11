/*
 * Fills the program repository, topic repository and analytics logger fields of a
 * ProgramListFragment, each from its own Provider. The stored providers are read only when
 * injectMembers runs, and each value goes through a static setter that assigns the field. The
 * fragment's background list loader returns an empty list while programRepository is null, and
 * item clicks send events through analyticsLogger.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class ProgramListFragment_MembersInjector implements MembersInjector<ProgramListFragment> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<TopicRepository> topicRepositoryProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  public ProgramListFragment_MembersInjector(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static MembersInjector<ProgramListFragment> create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ProgramListFragment_MembersInjector(programRepositoryProvider, topicRepositoryProvider, analyticsLoggerProvider);
  }

  @Override
  public void injectMembers(ProgramListFragment instance) {
    // A fresh get() on each provider per call; the fields are assigned in order and none is
    // checked for null.
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectTopicRepository(instance, topicRepositoryProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
  }

  /**
   * The setters write the fragment's fields directly, so those fields must stay non-private.
   */
  public static void injectProgramRepository(ProgramListFragment instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectTopicRepository(ProgramListFragment instance,
      TopicRepository topicRepository) {
    instance.topicRepository = topicRepository;
  }

  public static void injectAnalyticsLogger(ProgramListFragment instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }
}
