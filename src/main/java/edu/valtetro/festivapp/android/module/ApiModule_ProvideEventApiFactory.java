/*
 * Turns ApiModule.provideEventApi into a Factory<EventApi>. The module is fixed at construction
 * and used on every get.
 */
package edu.valtetro.festivapp.android.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import edu.valtetro.festivapp.android.api.EventApi;

public final class ApiModule_ProvideEventApiFactory implements Factory<EventApi> {
	private final ApiModule module;

	public ApiModule_ProvideEventApiFactory(ApiModule module) {
		this.module = module;
	}

	@Override
	public EventApi get() {
		return provideEventApi(module);
	}

	public static ApiModule_ProvideEventApiFactory create(ApiModule module) {
		return new ApiModule_ProvideEventApiFactory(module);
	}

	/**
	 * Throws instead of returning null if provideEventApi yields null, so callers never receive a
	 * null EventApi.
	 */
	public static EventApi provideEventApi(ApiModule instance) {
		return Preconditions.checkNotNullFromProvides(instance.provideEventApi());
	}
}
