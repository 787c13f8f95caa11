/*
 * Fetches festival categories from the server and keeps each category's image file in step with
 * the server's copy. The category lists come two ways. The async getCategories hands the result to
 * an ApiCallback. The blocking getCategories returns it or throws the unchecked ApiException. Both
 * turn DTOs into models through the injected CategoryAssembler. downloadCategoryImage compares the
 * CRC stored in CategoryRepository with the one the server reports. It then downloads, deletes or
 * keeps the app-private PNG to match, and finally stores the new CRC. It is blocking, and it
 * swallows every failure after logging it.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.assembler.CategoryAssembler;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitCategoryApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.common.dto.CategoryDTO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryApiBean implements CategoryApi {

    public static final String TAG = "CategoryApiBean";

    /**
     * Used for building Retrofit services, locating the files directory, reading the endpoint
     * preference and reaching Picasso.
     */
    private final Context context;

    @Inject
    CategoryAssembler categoryAssembler;

    @Inject
    CategoryRepository categoryRepository;

    public CategoryApiBean(Context context) {
        FestivApplication.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    public void getCategories(Program program, Long lastChecked, ApiCallback<List<Category>> callback) {
        RetrofitCategoryApi api = ApiManager.createApi(context, RetrofitCategoryApi.class);
        // The program's id and lastChecked go to the server unchanged. lastChecked may be null,
        // since it is a boxed Long.
        Call<List<CategoryDTO>> categoriesCall = api.getCategories(program.getId(), lastChecked);
        categoriesCall.enqueue(new Callback<List<CategoryDTO>>() {
            @Override
            public void onResponse(Call<List<CategoryDTO>> call, Response<List<CategoryDTO>> response) {
                // Retrofit calls onResponse for whatever status the server replied with, and
                // leaves the body null for non-2xx replies: those are failures.
                if (response.body() == null) {
                    callback.onFailure(new ApiException("Failed to get categories", null));
                    return;
                }
                // The assembler is given the program along with the DTOs and builds the model
                // list.
                List<Category> categoryList = categoryAssembler.createModelList(program, response.body());
                callback.onSuccess(categoryList);
            }

            @Override
            public void onFailure(Call<List<CategoryDTO>> call, Throwable t) {
                callback.onFailure(new ApiException("Failed to get categories", t));
            }
        });
    }

    /**
     * Blocking variant: the request runs on the calling thread, and I/O failures and error
     * replies surface as ApiException.
     */
    @Override
    public List<Category> getCategories(Program program, Long lastChecked) {
        try {
            RetrofitCategoryApi api = ApiManager.createApi(context, RetrofitCategoryApi.class);
            Call<List<CategoryDTO>> call = api.getCategories(program.getId(), lastChecked);
            // execute() blocks the calling thread. On Android this must run off the main thread,
            // which rejects network I/O.
            List<CategoryDTO> categories = call.execute().body();
            if (categories == null) {
                throw new ApiException("Failed to get categories", null);
            }
            return categoryAssembler.createModelList(program, categories);
        } catch (IOException e) {
            Log.e(TAG, "Failed to get categories", e);
            throw new ApiException("Failed to get categories", e);
        }
    }

    @Override
    public void downloadCategoryImage(Long programId, Long categoryId) {
        try {
            // A category that is not in the local repository is skipped entirely: nothing is
            // downloaded and nothing is saved.
            Category category = categoryRepository.findCategoryById(categoryId);
            if (category != null) {
                Long categoryImageCrc = category.getCategoryImageCrc();
                // A failed request throws ApiException from here. That jumps to the catch below
                // and skips the CRC update.
                Long newCategoryImageCrc = getNewCategoryImageCrc(programId, categoryId);

                // The image is fetched only when the server has a CRC that differs from the stored
                // one. Stored null with server 7 downloads, stored 7 with server 9 downloads, and
                // stored 9 with server 9 does nothing.
                if (newCategoryImageCrc != null && !newCategoryImageCrc.equals(categoryImageCrc)) {
                    // The system display size is sent so the server can choose the image size. A
                    // 1080×1920 screen gives "...&screenWidth=1080&screenHeight=1920".
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    String url = SharedPreferencesUtil.getEndpoint(context) +
                            "/api/programs/" + programId + "/categories/" + categoryId +
                            "/image?screenWidth=" + metrics.widthPixels + "&screenHeight=" + metrics.heightPixels;
                    URL imageUrl = new URL(url);
                    // Program 3 with category 12 gives "category_image_3_12.png". The delete
                    // branch below builds the same name, so the two must stay in step.
                    File file = new File(context.getFilesDir(), "category_image_" + programId + "_" + categoryId + ".png");

                    try (InputStream inputStream = imageUrl.openConnection().getInputStream();
                         BufferedInputStream bis = new BufferedInputStream(inputStream);
                         BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {

                        // The image is copied in 64 KiB chunks until read returns -1 at end of
                        // stream. An existing file is overwritten.
                        byte[] buffer = new byte[65536];
                        int readCount;
                        while ((readCount = bis.read(buffer)) >= 0) {
                            bos.write(buffer, 0, readCount);
                        }
                    }

                    // This drops Picasso's cached copy of this file, so the next load shows the
                    // new image rather than the old bitmap.
                    Picasso.with(context).invalidate(file);
                }

                // The server no longer has an image but one was stored earlier (stored 7, server
                // null), so the local PNG is removed.
                if (newCategoryImageCrc == null && categoryImageCrc != null) {
                    File file = new File(context.getFilesDir(), "category_image_" + programId + "_" + categoryId + ".png");
                    file.delete();
                }

                // The new CRC is saved only after the download or delete has succeeded. If an
                // earlier step throws, the old CRC stays and the next call sees the mismatch and
                // tries again.
                category.setCategoryImageCrc(newCategoryImageCrc);
                categoryRepository.updateCategory(category);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to download image", e);
        } catch (RepositoryException e) {
            Log.e(TAG, "Failed to get category from database", e);
        } catch (ApiException e) {
            Log.e(TAG, "Failed to download category", e);
        }
    }

    /**
     * Returns null when there is no body or no CRC. I/O errors and error replies become
     * ApiException.
     */
    private Long getNewCategoryImageCrc(Long programId, Long categoryId) {
        try {
            RetrofitCategoryApi api = ApiManager.createApi(context, RetrofitCategoryApi.class);
            Call<CategoryDTO> categoryCall = api.getCategory(programId, categoryId);
            Response<CategoryDTO> response = categoryCall.execute();
            // An error status such as 404 is turned into ApiException here. A 2xx reply with no
            // body instead returns null, which the caller treats as "no image".
            if (!response.isSuccessful()) {
                throw new ApiException("Failed to get category", null);
            }
            CategoryDTO category = response.body();
            return category != null ? category.getCategoryImageCrc() : null;
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            throw new ApiException("Failed to get programs", e);
        }
    }
}
