/*
 * Dagger member injector that assigns ImageUtil's package-visible programApi field from its
 * provider.
 */
package edu.valtetro.festivapp.android.util;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.ProgramApi;

import javax.inject.Provider;

public final class ImageUtil_MembersInjector implements MembersInjector<ImageUtil> {
  private final Provider<ProgramApi> programApiProvider;

  public ImageUtil_MembersInjector(Provider<ProgramApi> programApiProvider) {
    this.programApiProvider = programApiProvider;
  }

  public static MembersInjector<ImageUtil> create(Provider<ProgramApi> programApiProvider) {
    return new ImageUtil_MembersInjector(programApiProvider);
  }

  @Override
  public void injectMembers(ImageUtil instance) {
    // Asks the provider on every injection, so sharing depends on the provider's scope.
    injectProgramApi(instance, programApiProvider.get());
  }

  public static void injectProgramApi(ImageUtil instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }
}
