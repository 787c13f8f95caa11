/*
 * Fetches a program's categories for a lastChecked value, either returned directly or passed to an
 * ApiCallback, and downloads one category's image by program and category id.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Program;

import java.util.List;

/**
 * API for interactions with backend http context
 */
public interface CategoryApi extends BaseApi {

    List<Category> getCategories(Program program, Long lastChecked);

    void getCategories(Program program, Long lastChecked, ApiCallback<List<Category>> apiCallback) ;

    void downloadCategoryImage(Long programId, Long categoryId);
}
