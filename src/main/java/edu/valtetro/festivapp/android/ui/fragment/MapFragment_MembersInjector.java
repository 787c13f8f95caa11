/*
 * Sets the injected ProgramApi field of MapFragment from a provider kept since construction.
 * injectMembers fetches one instance per call and hands it to the static injectProgramApi, which
 * writes the field and can also be called with an instance already in hand.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.ProgramApi;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<ProgramApi> programApiProvider;

  public MapFragment_MembersInjector(Provider<ProgramApi> programApiProvider) {
    this.programApiProvider = programApiProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<ProgramApi> programApiProvider) {
    return new MapFragment_MembersInjector(programApiProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    injectProgramApi(instance, programApiProvider.get());
  }

  public static void injectProgramApi(MapFragment instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }
}
