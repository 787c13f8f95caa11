/*
 * Sets the injected CategoryRepository field of a CategoriesFragment, asking the provider once on
 * each injectMembers call.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.repository.CategoryRepository;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CategoriesFragment_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  public static MembersInjector<CategoriesFragment> create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategoriesFragment_MembersInjector(categoryRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in the fragment's package;
   * it can also be called on its own.
   */
  public static void injectCategoryRepository(CategoriesFragment instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }
}
