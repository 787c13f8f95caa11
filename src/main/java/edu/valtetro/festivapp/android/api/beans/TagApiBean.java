/*
 * Downloads the tag list for a language, converts it with the injected TagAssembler, and then
 * fetches every tag's icon into the app's files directory before returning. Icons are always
 * downloaded again, with no checksum comparison, and each new file is dropped from Picasso's
 * cache. A failure of the tag list call throws ApiException, while a failed icon is only logged
 * and yields null.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.util.Log;

import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.TagApi;
import edu.valtetro.festivapp.android.api.assembler.TagAssembler;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitTagApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.common.dto.LocalizedTagDTO;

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
import retrofit2.Response;

public class TagApiBean implements TagApi {
    private static final String TAG = TagApiBean.class.getSimpleName();

    @Inject
    TagAssembler tagAssembler;

    private Context context;
    /**
     * Built once in the constructor and reused by every getTags call.
     */
    private RetrofitTagApi retrofitTagApi;

    public TagApiBean(Context context) {
        this.context = context;
        retrofitTagApi = ApiManager.createApi(context, RetrofitTagApi.class);
        FestivApplication.getComponent(context).inject(this);
    }

    @Override
    public List<Tag> getTags(String language) {
        List<Tag> result = null;
        try {
            Call<List<LocalizedTagDTO>> tagsCall = retrofitTagApi.getTags(language);
            Response<List<LocalizedTagDTO>> response = tagsCall.execute();
            if (response.body() == null) {
                // This is not an IOException, so it is thrown without logging.
                throw new ApiException("Failed to get tags", null);
            }
            result = tagAssembler.createModelList(response.body());
            // Icons are fetched one after another on the calling thread, so getTags takes as long
            // as the list plus every icon. A failed icon returns null, which is ignored here, and
            // the loop goes on.
            for (Tag tag : result) {
                downloadTagIcon(tag.getId());
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to get tags", e);
            throw new ApiException("Failed to get tags", e);
        }
        return result;
    }

    @Override
    public File downloadTagIcon(Long tagId) {
        try {
            URL url = new URL(SharedPreferencesUtil.getEndpoint(context) + "/api/tags/" + tagId + "/logo");
            // The file is named by tag id, so a new download replaces the old icon.
            File file = new File(context.getFilesDir(), "tag-icon-" + tagId + ".png");
            try (InputStream urlStream = url.openConnection().getInputStream();
                 BufferedInputStream in = new BufferedInputStream(urlStream);
                 BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {

                byte data[] = new byte[65536];

                int count;
                // Copies in chunks of up to 64 KiB, writing count bytes per chunk; -1 ends the
                // loop.
                while ((count = in.read(data)) >= 0) {
                    out.write(data, 0, count);
                }
            }
            Picasso.with(context).invalidate(file);
            // Reached only after the streams are closed and the file is complete.
            return file;
        } catch (IOException e) {
            Log.e(TAG, "Failed to download tag icon", e);
        }
        return null;
    }
}
