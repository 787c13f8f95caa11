/*
 * Adapts ApiModule.provideAuthenticationApi to Dagger's Factory interface. create wraps a module
 * instance, and get delegates to the static helper, which calls the module method and rejects a
 * null result.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.AuthenticationApi;

public final class ApiModule_ProvideAuthenticationApiFactory implements Factory<AuthenticationApi> {
  private final ApiModule module;

  public ApiModule_ProvideAuthenticationApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public AuthenticationApi get() {
    return provideAuthenticationApi(module);
  }

  public static ApiModule_ProvideAuthenticationApiFactory create(ApiModule module) {
    return new ApiModule_ProvideAuthenticationApiFactory(module);
  }

  /**
   * Nothing is cached here, so each call builds a new bean. A null return raises a
   * NullPointerException.
   */
  public static AuthenticationApi provideAuthenticationApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationApi());
  }
}
