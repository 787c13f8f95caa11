/*
 * Fills a NewsfeedFragment's newsFeedApi and programRepository fields from two javax.inject
 * Providers held by this MembersInjector. injectMembers asks each provider once per call and hands
 * the result to the matching static setter. The setters write the fragment's fields directly, so a
 * caller with ready instances can use them without any Provider.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class NewsfeedFragment_MembersInjector implements MembersInjector<NewsfeedFragment> {
  private final Provider<NewsFeedApi> newsFeedApiProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  public NewsfeedFragment_MembersInjector(Provider<NewsFeedApi> newsFeedApiProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    this.newsFeedApiProvider = newsFeedApiProvider;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  public static MembersInjector<NewsfeedFragment> create(
      Provider<NewsFeedApi> newsFeedApiProvider,
      Provider<ProgramRepository> programRepositoryProvider) {
    return new NewsfeedFragment_MembersInjector(newsFeedApiProvider, programRepositoryProvider);
  }

  @Override
  public void injectMembers(NewsfeedFragment instance) {
    injectNewsFeedApi(instance, newsFeedApiProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
  }

  public static void injectNewsFeedApi(NewsfeedFragment instance, NewsFeedApi newsFeedApi) {
    instance.newsFeedApi = newsFeedApi;
  }

  public static void injectProgramRepository(NewsfeedFragment instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }
}
