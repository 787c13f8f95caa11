/*
 * Fills the injected repository field of LocationsFragment from a provider. The constructor or
 * create keeps the provider. On each call, injectMembers asks it for one instance and writes that
 * instance through the static injectLocationRepository, which can also set the field directly.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.LocationRepository;

import javax.inject.Provider;

public final class LocationsFragment_MembersInjector implements MembersInjector<LocationsFragment> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  public LocationsFragment_MembersInjector(Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector<LocationsFragment> create(
      Provider<LocationRepository> locationRepositoryProvider) {
    return new LocationsFragment_MembersInjector(locationRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationsFragment instance) {
    // get is called once per injection, so whether fragments share one repository depends on the
    // provider's scope.
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  public static void injectLocationRepository(
      LocationsFragment instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
