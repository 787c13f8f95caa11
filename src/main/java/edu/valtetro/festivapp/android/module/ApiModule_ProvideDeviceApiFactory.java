/*
 * Wraps an ApiModule so Dagger can obtain a DeviceApi through the Factory interface. Both get and
 * the static helper end in provideDeviceApi.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.DeviceApi;

public final class ApiModule_ProvideDeviceApiFactory implements Factory<DeviceApi> {
  private final ApiModule module;

  public ApiModule_ProvideDeviceApiFactory(ApiModule module) {
    this.module = module;
  }

  /**
   * Keeps no result. Each call returns whatever the module builds, and a null result is rejected.
   */
  @Override
  public DeviceApi get() {
    return provideDeviceApi(module);
  }

  public static ApiModule_ProvideDeviceApiFactory create(ApiModule module) {
    return new ApiModule_ProvideDeviceApiFactory(module);
  }

  public static DeviceApi provideDeviceApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceApi());
  }
}
