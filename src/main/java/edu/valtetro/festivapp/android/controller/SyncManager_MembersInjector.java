/*
 * Dagger members injector for SyncManager. It holds providers for the event repository, device API
 * and favourite API, and when injectMembers runs it copies one value from each into the manager's
 * package-visible fields. The static create method builds a new injector, and the static per-field
 * methods perform the same assignments one at a time.
 */
package edu.valtetro.festivapp.android.controller;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.repository.EventRepository;

import javax.inject.Provider;

public final class SyncManager_MembersInjector implements MembersInjector<SyncManager> {

    /**
     * Each provider is read once per injectMembers call, not cached here.
     */
    private final Provider<EventRepository> eventRepositoryProvider;
    private final Provider<DeviceApi> deviceApiProvider;
    private final Provider<FavouriteApi> favouriteApiProvider;

    public SyncManager_MembersInjector(Provider<EventRepository> eventRepositoryProvider, Provider<DeviceApi> deviceApiProvider, Provider<FavouriteApi> favouriteApiProvider) {
        this.eventRepositoryProvider = eventRepositoryProvider;
        this.deviceApiProvider = deviceApiProvider;
        this.favouriteApiProvider = favouriteApiProvider;
    }

    /**
     * Returns a fresh injector around the given providers and injects nothing itself.
     */
    public static MembersInjector<SyncManager> create(Provider<EventRepository> eventRepositoryProvider, Provider<DeviceApi> deviceApiProvider, Provider<FavouriteApi> favouriteApiProvider) {
        return new SyncManager_MembersInjector(eventRepositoryProvider, deviceApiProvider, favouriteApiProvider);
    }

    @Override
    public void injectMembers(SyncManager instance) {
        // Each assignment is independent of the others; a provider's get() may build or look up
        // its value depending on its scoping.
        injectEventRepository(instance, eventRepositoryProvider.get());
        injectDeviceApi(instance, deviceApiProvider.get());
        injectFavouriteApi(instance, favouriteApiProvider.get());
    }


    /**
     * This is a direct field write, valid only because SyncManager's field has default access in
     * this package.
     */
    public static void injectEventRepository(SyncManager instance, EventRepository eventRepository) {
        instance.eventRepository = eventRepository;
    }

    /**
     * Sets the API that uploadDeviceDetails calls, so it must run before that method is used.
     */
    public static void injectDeviceApi(SyncManager instance, DeviceApi deviceApi) {
        instance.deviceApi = deviceApi;
    }

    /**
     * Same direct package-level write as the other two, here for the favourite API field.
     */
    public static void injectFavouriteApi(SyncManager instance, FavouriteApi favouriteApi) {
        instance.favouriteApi = favouriteApi;
    }

}
