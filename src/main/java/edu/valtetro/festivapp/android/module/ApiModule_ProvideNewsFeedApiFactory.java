/*
 * Bridges ApiModule.provideNewsFeedApi to Dagger's Factory<NewsFeedApi>, keeping the module passed
 * to create or to the constructor.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.NewsFeedApi;

public final class ApiModule_ProvideNewsFeedApiFactory implements Factory<NewsFeedApi> {
  private final ApiModule module;

  public ApiModule_ProvideNewsFeedApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public NewsFeedApi get() {
    return provideNewsFeedApi(module);
  }

  public static ApiModule_ProvideNewsFeedApiFactory create(ApiModule module) {
    return new ApiModule_ProvideNewsFeedApiFactory(module);
  }

  /**
   * Each call returns what the module method returns, which in ApiModule is a new NewsfeedApiBean.
   * A null result throws.
   */
  public static NewsFeedApi provideNewsFeedApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsFeedApi());
  }
}
