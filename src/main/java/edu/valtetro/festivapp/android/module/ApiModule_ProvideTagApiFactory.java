/*
 * Factory<TagApi> over ApiModule.provideTagApi. The constructor or create stores the module, and
 * get calls through the static helper.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.TagApi;

public final class ApiModule_ProvideTagApiFactory implements Factory<TagApi> {
  private final ApiModule module;

  public ApiModule_ProvideTagApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TagApi get() {
    return provideTagApi(module);
  }

  public static ApiModule_ProvideTagApiFactory create(ApiModule module) {
    return new ApiModule_ProvideTagApiFactory(module);
  }

  /**
   * Returns the module's TagApi unchanged unless it is null, in which case
   * checkNotNullFromProvides throws.
   */
  public static TagApi provideTagApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTagApi());
  }
}
