/*
 * Dagger member injector for FavouriteTask. It fills the two repository fields by direct
 * assignment, so those fields cannot be private.
 */
package edu.valtetro.festivapp.android.util;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;

import javax.inject.Provider;

public final class FavouriteTask_MembersInjector
    implements MembersInjector<FavouriteTask> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<TopicRepository> topicRepositoryProvider;

  public FavouriteTask_MembersInjector(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.topicRepositoryProvider = topicRepositoryProvider;
  }

  public static MembersInjector<FavouriteTask> create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<TopicRepository> topicRepositoryProvider) {
    return new FavouriteTask_MembersInjector(programRepositoryProvider, topicRepositoryProvider);
  }

  @Override
  public void injectMembers(FavouriteTask instance) {
    // Each call asks both providers once; whether instances are shared between tasks depends on
    // the providers' scope.
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectTopicRepository(instance, topicRepositoryProvider.get());
  }

  /**
   * Static so that other injectors can set this field without building a
   * FavouriteTask_MembersInjector.
   */
  public static void injectProgramRepository(FavouriteTask instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectTopicRepository(FavouriteTask instance,
      TopicRepository topicRepository) {
    instance.topicRepository = topicRepository;
  }
}
