/*
 * Supplies NotificationApi through Dagger's Factory interface by forwarding to
 * ApiModule.provideNotificationgApi. This class's calls must match that method name exactly.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.NotificationApi;

public final class ApiModule_ProvideNotificationgApiFactory implements Factory<NotificationApi> {
  private final ApiModule module;

  public ApiModule_ProvideNotificationgApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public NotificationApi get() {
    return provideNotificationgApi(module);
  }

  public static ApiModule_ProvideNotificationgApiFactory create(ApiModule module) {
    return new ApiModule_ProvideNotificationgApiFactory(module);
  }

  /**
   * Builds a fresh NotificationApiBean on each call, because the module method does, and throws if
   * the module returns null.
   */
  public static NotificationApi provideNotificationgApi(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationgApi());
  }
}
