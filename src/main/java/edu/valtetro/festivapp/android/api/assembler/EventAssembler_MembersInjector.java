/*
 * Fills the three assembler fields of an EventAssembler from Providers. The constructor, or the
 * create factory, stores one Provider per dependency. injectMembers then calls get on each
 * Provider and passes the result to the static setter for that field, in the order location,
 * category, presenter. The static setters write the package-visible fields directly, so they work
 * without an injector instance.
 */
package edu.valtetro.festivapp.android.api.assembler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventAssembler_MembersInjector implements MembersInjector<EventAssembler> {
  private final Provider<LocationAssembler> locationAssemblerProvider;

  private final Provider<CategoryAssembler> categoryAssemblerProvider;

  private final Provider<PresenterAssembler> presenterAssemblerProvider;

  public EventAssembler_MembersInjector(
      Provider<LocationAssembler> locationAssemblerProvider,
      Provider<CategoryAssembler> categoryAssemblerProvider,
      Provider<PresenterAssembler> presenterAssemblerProvider) {
    this.locationAssemblerProvider = locationAssemblerProvider;
    this.categoryAssemblerProvider = categoryAssemblerProvider;
    this.presenterAssemblerProvider = presenterAssemblerProvider;
  }

  @Override
  public void injectMembers(EventAssembler instance) {
    // Every call asks each Provider again, so whether assemblers share instances depends on how
    // those Providers are bound.
    injectLocationAssembler(instance, locationAssemblerProvider.get());
    injectCategoryAssembler(instance, categoryAssemblerProvider.get());
    injectPresenterAssembler(instance, presenterAssemblerProvider.get());
  }

  public static MembersInjector<EventAssembler> create(
      Provider<LocationAssembler> locationAssemblerProvider,
      Provider<CategoryAssembler> categoryAssemblerProvider,
      Provider<PresenterAssembler> presenterAssemblerProvider) {
    return new EventAssembler_MembersInjector(
        locationAssemblerProvider, categoryAssemblerProvider, presenterAssemblerProvider);
  }

  /**
   * Because it is static and in the same package, this needs only the target and the value; a null
   * value is stored as is.
   */
  public static void injectLocationAssembler(
      EventAssembler instance, LocationAssembler locationAssembler) {
    instance.locationAssembler = locationAssembler;
  }

  public static void injectCategoryAssembler(
      EventAssembler instance, CategoryAssembler categoryAssembler) {
    instance.categoryAssembler = categoryAssembler;
  }

  public static void injectPresenterAssembler(
      EventAssembler instance, PresenterAssembler presenterAssembler) {
    instance.presenterAssembler = presenterAssembler;
  }
}
