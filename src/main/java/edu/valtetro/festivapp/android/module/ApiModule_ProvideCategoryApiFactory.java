/*
 * Supplies CategoryApi through Dagger's Factory interface by holding one ApiModule and forwarding
 * each get call to its provideCategoryApi method.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.CategoryApi;

public final class ApiModule_ProvideCategoryApiFactory implements Factory<CategoryApi> {
  private final ApiModule module;

  public ApiModule_ProvideCategoryApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CategoryApi get() {
    return provideCategoryApi(module);
  }

  public static ApiModule_ProvideCategoryApiFactory create(ApiModule module) {
    return new ApiModule_ProvideCategoryApiFactory(module);
  }

  /**
   * Static, so callers can run the provider without a factory object. checkNotNullFromProvides
   * throws if the module returns null.
   */
  public static CategoryApi provideCategoryApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryApi());
  }
}
