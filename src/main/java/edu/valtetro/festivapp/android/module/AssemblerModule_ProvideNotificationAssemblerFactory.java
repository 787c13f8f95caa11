/*
 * Supplies a NotificationAssembler by delegating to the AssemblerModule it was built with. Both
 * get() and the static provideNotificationAssembler go through the module's method, and both
 * reject a null result.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.assembler.NotificationAssembler;

public final class AssemblerModule_ProvideNotificationAssemblerFactory
    implements Factory<NotificationAssembler> {
  private final AssemblerModule module;

  public AssemblerModule_ProvideNotificationAssemblerFactory(AssemblerModule module) {
    this.module = module;
  }

  @Override
  public NotificationAssembler get() {
    return provideNotificationAssembler(module);
  }

  public static AssemblerModule_ProvideNotificationAssemblerFactory create(AssemblerModule module) {
    return new AssemblerModule_ProvideNotificationAssemblerFactory(module);
  }

  public static NotificationAssembler provideNotificationAssembler(AssemblerModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null assembler.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationAssembler());
  }
}
