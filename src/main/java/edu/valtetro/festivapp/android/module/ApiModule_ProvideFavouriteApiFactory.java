/*
 * Exposes ApiModule.provideFavouriteApi as a Factory<FavouriteApi>, reachable either through an
 * instance built by create or through the static provideFavouriteApi helper.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.FavouriteApi;

public final class ApiModule_ProvideFavouriteApiFactory implements Factory<FavouriteApi> {
  private final ApiModule module;

  public ApiModule_ProvideFavouriteApiFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static helper every time. Any single-instance behaviour therefore comes from
   * whoever holds this factory, not from this class.
   */
  @Override
  public FavouriteApi get() {
    return provideFavouriteApi(module);
  }

  public static ApiModule_ProvideFavouriteApiFactory create(ApiModule module) {
    return new ApiModule_ProvideFavouriteApiFactory(module);
  }

  public static FavouriteApi provideFavouriteApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteApi());
  }
}
