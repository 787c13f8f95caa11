/*
 * Sets the four @Inject fields of LocationDetailsActivity from Dagger providers, through Dagger's
 * MembersInjector contract. The constructor or create stores one provider per dependency.
 * injectMembers then asks each provider for an instance and assigns it through a static setter, in
 * the order location repository, program repository, event repository, program API. The setters
 * write the activity's package-private fields directly, which works because this class is in the
 * same package.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class LocationDetailsActivity_MembersInjector implements MembersInjector<LocationDetailsActivity> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProgramApi> programApiProvider;

  public LocationDetailsActivity_MembersInjector(
          Provider<LocationRepository> locationRepositoryProvider,
          Provider<ProgramRepository> programRepositoryProvider,
          Provider<EventRepository> eventRepositoryProvider,
          Provider<ProgramApi> programApiProvider
  ) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.programApiProvider = programApiProvider;
  }

  /**
   * Factory that amounts to calling the constructor with the same four providers.
   */
  public static  MembersInjector<LocationDetailsActivity> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramApi> programApiProvider) {
    return new LocationDetailsActivity_MembersInjector(
        locationRepositoryProvider, programRepositoryProvider, eventRepositoryProvider, programApiProvider);
  }

  @Override
  public void injectMembers(LocationDetailsActivity instance) {
    // get() is called on every injection, so whether two activities share an instance depends on
    // each provider's scope.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectProgramApi(instance, programApiProvider.get());
  }

  /**
   * Public static setters let a caller give an activity a dependency directly, without any
   * providers.
   */
  public static void injectLocationRepository(LocationDetailsActivity instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectProgramRepository(LocationDetailsActivity instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectEventRepository(LocationDetailsActivity instance, EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectProgramApi(LocationDetailsActivity instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }
}
