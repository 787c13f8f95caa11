/*
 * Dagger members injector for CategoryApiBean. It fills the assembler and repository fields from
 * two providers. create wraps the providers. injectMembers pulls one instance from each provider
 * per call and hands it to the matching static setter.
 */
package edu.valtetro.festivapp.android.api.beans;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.assembler.CategoryAssembler;
import edu.valtetro.festivapp.android.repository.CategoryRepository;

import javax.inject.Provider;

public final class CategoryApiBean_MembersInjector implements MembersInjector<CategoryApiBean> {
  /**
   * The providers are held rather than their values, so each injection asks the provider again.
   * Whether that yields a new or shared instance is up to the provider.
   */
  private final Provider<CategoryAssembler> categoryAssemblerProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CategoryApiBean_MembersInjector(
      Provider<CategoryAssembler> categoryAssemblerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryAssemblerProvider = categoryAssemblerProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<CategoryApiBean> create(
      Provider<CategoryAssembler> categoryAssemblerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategoryApiBean_MembersInjector(categoryAssemblerProvider, categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoryApiBean instance) {
    // The assembler is set first, then the repository. Neither setter depends on the other.
    injectCategoryAssembler(instance, categoryAssemblerProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  public static void injectCategoryAssembler(
      CategoryApiBean instance, CategoryAssembler categoryAssembler) {
    // The field is package-private in CategoryApiBean, and this class sits in the same package, so
    // a direct assignment works with no setter or reflection.
    instance.categoryAssembler = categoryAssembler;
  }

  public static void injectCategoryRepository(
      CategoryApiBean instance, CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
