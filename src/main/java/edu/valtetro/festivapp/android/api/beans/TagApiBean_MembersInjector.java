/*
 * Copies a TagAssembler from its provider into TagApiBean's package-private tagAssembler field,
 * taking one instance per injectMembers call. injectTagAssembler sets the field from a value the
 * caller already holds. The class shares TagApiBean's package so the field is reachable.
 */
package edu.valtetro.festivapp.android.api.beans;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.assembler.TagAssembler;

import javax.inject.Provider;

public final class TagApiBean_MembersInjector implements MembersInjector<TagApiBean> {
  private final Provider<TagAssembler> tagAssemblerProvider;

  public TagApiBean_MembersInjector(Provider<TagAssembler> tagAssemblerProvider) {
    this.tagAssemblerProvider = tagAssemblerProvider;
  }

  public static MembersInjector<TagApiBean> create(Provider<TagAssembler> tagAssemblerProvider) {
    return new TagApiBean_MembersInjector(tagAssemblerProvider);
  }

  @Override
  public void injectMembers(TagApiBean instance) {
    injectTagAssembler(instance, tagAssemblerProvider.get());
  }

  public static void injectTagAssembler(TagApiBean instance, TagAssembler tagAssembler) {
    instance.tagAssembler = tagAssembler;
  }
}
