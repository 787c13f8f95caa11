/*
 * Lets Dagger fetch a LocationApi from a held ApiModule. create and the constructor are two
 * equivalent ways to build the factory.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.LocationApi;

public final class ApiModule_ProvideLocationApiFactory implements Factory<LocationApi> {
  private final ApiModule module;

  public ApiModule_ProvideLocationApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public LocationApi get() {
    return provideLocationApi(module);
  }

  public static ApiModule_ProvideLocationApiFactory create(ApiModule module) {
    return new ApiModule_ProvideLocationApiFactory(module);
  }

  /**
   * Calls the module method on every invocation and throws on a null result instead of passing it
   * on.
   */
  public static LocationApi provideLocationApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationApi());
  }
}
