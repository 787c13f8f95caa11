/*
 * Serves ProgramApi to Dagger by holding an ApiModule and delegating get to the static
 * provideProgramApi helper.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.ProgramApi;

public final class ApiModule_ProvideProgramApiFactory implements Factory<ProgramApi> {
  private final ApiModule module;

  public ApiModule_ProvideProgramApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ProgramApi get() {
    return provideProgramApi(module);
  }

  public static ApiModule_ProvideProgramApiFactory create(ApiModule module) {
    return new ApiModule_ProvideProgramApiFactory(module);
  }

  /**
   * No result is cached. The module's provideProgramApi runs again on each call, and a null result
   * is turned into an exception.
   */
  public static ProgramApi provideProgramApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProgramApi());
  }
}
