/*
 * Retrofit interface that reads a program's categories, either the whole list or one category by
 * id, with the ids filled into the URL path.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.CategoryDTO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitCategoryApi {

    @GET("api/programs/{programId}/categories")
    Call<List<CategoryDTO>> getCategories(@Path("programId") Long programId, @Query("last_checked") Long lastChecked);

    @GET("api/programs/{programId}/categories/{categoryId}")
    Call<CategoryDTO> getCategory(@Path("programId") Long programId, @Path("categoryId") Long categoryId);
}
