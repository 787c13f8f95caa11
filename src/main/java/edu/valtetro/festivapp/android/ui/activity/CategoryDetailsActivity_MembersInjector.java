/*
 * Fills the five injected fields of CategoryDetailsActivity from Providers stored at construction.
 * Each injectMembers call takes one value from each provider and passes it to a static setter. The
 * order is category repository, program repository, event repository, program API, then category
 * API. The setters assign package-private fields directly, which is why this class is in the
 * activity's package.
 */
package edu.valtetro.festivapp.android.ui.activity;

import dagger.MembersInjector;

import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;

import javax.inject.Provider;

public final class CategoryDetailsActivity_MembersInjector implements
    MembersInjector<CategoryDetailsActivity> {
  /**
   * One provider per injected field, stored but not resolved until injectMembers runs.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ProgramApi> programApiProvider;

  private final Provider<CategoryApi> categoryApiProvider;

  /**
   * The constructor only stores the providers and calls get on none of them, so no dependency is
   * created here.
   */
  public CategoryDetailsActivity_MembersInjector(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramApi> programApiProvider, Provider<CategoryApi> categoryApiProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.programApiProvider = programApiProvider;
    this.categoryApiProvider = categoryApiProvider;
  }

  /**
   * Same as the constructor, but the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<CategoryDetailsActivity> create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ProgramApi> programApiProvider, Provider<CategoryApi> categoryApiProvider) {
    return new CategoryDetailsActivity_MembersInjector(categoryRepositoryProvider, programRepositoryProvider, eventRepositoryProvider, programApiProvider, categoryApiProvider);
  }

  /**
   * Calls get on every provider on each call, so whether two activities share an instance depends
   * on how each provider is scoped.
   */
  @Override
  public void injectMembers(CategoryDetailsActivity instance) {
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectProgramRepository(instance, programRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectProgramApi(instance, programApiProvider.get());
    injectCategoryApi(instance, categoryApiProvider.get());
  }

  /**
   * Public static setters can assign any value to any instance without the providers, and they do
   * no null check, so null overwrites the field.
   */
  public static void injectCategoryRepository(CategoryDetailsActivity instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectProgramRepository(CategoryDetailsActivity instance,
      ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectEventRepository(CategoryDetailsActivity instance,
      EventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  /**
   * Stores the program API even though the activity's shown code never calls it.
   */
  public static void injectProgramApi(CategoryDetailsActivity instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }

  /**
   * The activity reads this field from its background download task.
   */
  public static void injectCategoryApi(CategoryDetailsActivity instance, CategoryApi categoryApi) {
    instance.categoryApi = categoryApi;
  }
}
