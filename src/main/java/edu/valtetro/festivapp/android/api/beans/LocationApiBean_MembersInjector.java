/*
 * Fills LocationApiBean's package-private locationAssembler field, which both getLocations
 * overloads use to build models. injectMembers asks the provider for one instance per call and
 * hands it to the static injectLocationAssembler. That method can also set the field directly from
 * a value the caller already holds.
 */
package edu.valtetro.festivapp.android.api.beans;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.assembler.LocationAssembler;

import javax.inject.Provider;

public final class LocationApiBean_MembersInjector implements MembersInjector<LocationApiBean> {
  private final Provider<LocationAssembler> locationAssemblerProvider;

  public LocationApiBean_MembersInjector(Provider<LocationAssembler> locationAssemblerProvider) {
    this.locationAssemblerProvider = locationAssemblerProvider;
  }

  public static MembersInjector<LocationApiBean> create(
      Provider<LocationAssembler> locationAssemblerProvider) {
    return new LocationApiBean_MembersInjector(locationAssemblerProvider);
  }

  @Override
  public void injectMembers(LocationApiBean instance) {
    injectLocationAssembler(instance, locationAssemblerProvider.get());
  }

  public static void injectLocationAssembler(LocationApiBean instance,
      LocationAssembler locationAssembler) {
    instance.locationAssembler = locationAssembler;
  }
}
