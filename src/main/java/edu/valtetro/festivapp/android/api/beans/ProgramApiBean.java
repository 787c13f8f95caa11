/*
 * Talks to the program endpoints: it lists programs changed since a time, fetches one program by
 * id or by topic, and downloads a program's map, logo and program image into the app's files
 * directory. Lists and single programs go through Retrofit and the injected ProgramAssembler, with
 * asynchronous forms that report through an ApiCallback. The three download methods share one
 * pattern. Each reads the stored Program from ProgramRepository and fetches the server's current
 * checksum for that file with a private getNew...Crc request. It downloads only when that checksum
 * is non-null and differs, has Picasso drop its cached copy, then stores the new checksum. They
 * log and swallow IO, repository and API errors instead of throwing.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.assembler.ProgramAssembler;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitProgramApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.common.dto.ProgramDTO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramApiBean implements ProgramApi {
    public static final String TAG = ProgramApiBean.class.getSimpleName();

    /**
     * Used for ApiManager, the files directory, the endpoint setting and Picasso.
     */
    private Context context;

    @Inject
    ProgramAssembler programAssembler;

    @Inject
    ProgramRepository programRepository;

    public ProgramApiBean(Context context) {
        this.context = context;
        // Fills programAssembler and programRepository, which the download methods need together.
        FestivApplication.getComponent(context).inject(this);
    }

    @Override
    public void getPrograms(Long lastChecked, final ApiCallback<List<Program>> callback) {
        // Returns at once, and the result reaches callback through enqueue. A reply without a body
        // goes to onFailure rather than producing an empty list.
        Call<List<ProgramDTO>> programsCall = ApiManager.createApi(context, RetrofitProgramApi.class).getPrograms(lastChecked);
        programsCall.enqueue(new Callback<List<ProgramDTO>>() {
            @Override
            public void onResponse(Call<List<ProgramDTO>> call, Response<List<ProgramDTO>> response) {
                // An error reply has no body.
                if (response.body() == null) {
                    callback.onFailure(new ApiException("Failed to get programs", null));
                    return;
                }
                ArrayList<Program> programs = programAssembler.createModelList(response.body());
                callback.onSuccess(programs);
            }

            @Override
            public void onFailure(Call<List<ProgramDTO>> call, Throwable t) {
                callback.onFailure(new ApiException("Failed to get programs", t));
            }
        });
    }

    @Override
    public List<Program> getPrograms(Long lastChecked) {
        List<Program> result = null;
        try {
            Call<List<ProgramDTO>> programsCall = ApiManager.createApi(context, RetrofitProgramApi.class).getPrograms(lastChecked);
            Response<List<ProgramDTO>> response = programsCall.execute();
            if (response.body() == null) {
                // This is not an IOException, so it escapes the catch below without being logged
                // and reaches the caller directly.
                throw new ApiException("Failed to get programs", null);
            }
            result = programAssembler.createModelList(response.body());
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            throw new ApiException("Failed to get programs", e);
        }
        return result;
    }

    @Override
    public Program getProgramById(long programId) {
        Program result = null;
        try {
            Call<ProgramDTO> programDTOCall = ApiManager.createApi(context, RetrofitProgramApi.class).getProgram(programId);
            Response<ProgramDTO> response = programDTOCall.execute();
            // The reply body goes to the assembler as it is; only an IOException is turned into
            // ApiException.
            result = programAssembler.createModel(response.body());
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            throw new ApiException("Failed to get programs", e);
        }
        return result;
    }

    @Override
    public void getProgramById(final ApiCallback<Program> callback, long programId) {
        Call<ProgramDTO> programDTOCall = ApiManager.createApi(context, RetrofitProgramApi.class).getProgram(programId);
        programDTOCall.enqueue(new Callback<ProgramDTO>() {
            @Override
            public void onResponse(Call<ProgramDTO> call, Response<ProgramDTO> response) {
                // Every reply that reaches here, whatever its HTTP status, is reported through
                // onSuccess with the assembler's result; only transport failures go to onFailure.
                Program program = programAssembler.createModel(response.body());
                callback.onSuccess(program);
            }

            @Override
            public void onFailure(Call<ProgramDTO> call, Throwable t) {
                callback.onFailure(new ApiException("Failed to get program by Id", t));
            }
        });
    }

    @Override
    public Program getProgramByTopic(String topic) {
        Program result = null;
        try {
            // Looks the program up by topic string rather than by id, and failures are handled as
            // in getProgramById.
            Call<ProgramDTO> programDTOCall = ApiManager.createApi(context, RetrofitProgramApi.class).getProgramByTopic(topic);
            Response<ProgramDTO> response = programDTOCall.execute();
            result = programAssembler.createModel(response.body());

        } catch (IOException e) {
            Log.e(TAG, "Failed to get program", e);
            throw new ApiException("Failed to get program", e);
        }
        return result;
    }

    @Override
    public void downloadMap(Long programId) {
        try {
            // A program not yet stored locally is skipped entirely: nothing is downloaded and no
            // checksum is saved.
            Program programFromRepo = programRepository.findOne(programId);
            if (programFromRepo != null) {
                Long mapCrc = programFromRepo.getMapCrc();
                // This is a separate getProgram request. Its IOException surfaces as ApiException
                // and is caught at the end of this method.
                Long newMapCrc = getNewMapCrc(programId);
                // Downloads when the server has a checksum and it differs from the stored one.
                // equals accepts a null stored value, so a first download works. Stored null with
                // server 42 gives a download, stored 42 with server 42 gives none, and server null
                // gives none.
                if ((newMapCrc != null) && !newMapCrc.equals(mapCrc)){
                    URL url = new URL(SharedPreferencesUtil.getEndpoint(context) + "/api/programs/" + programId + "/map");
                    // The file name is fixed per program, so each download overwrites the previous
                    // map.
                    File file = new File(context.getFilesDir(), "map-" + programId + ".jpeg");
                    try (InputStream urlStream = url.openConnection().getInputStream();
                         BufferedInputStream in = new BufferedInputStream(urlStream);
                         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {

                        // read returns -1 at end of stream. Only the count bytes actually read are
                        // written, so a short last chunk doesn't copy stale bytes left in the
                        // buffer.
                        byte data[] = new byte[65536];

                        int count;
                        while ((count = in.read(data)) >= 0) {
                            out.write(data, 0, count);
                        }

                        // Leaving the block closes the output, which flushes the buffered bytes to
                        // disk before Picasso is told the file changed.
                    }
                    // Makes Picasso reload the file on its next request instead of serving its
                    // cached image.
                    Picasso.with(context).invalidate(file);
                }
                // Runs whether or not a download happened, so the stored checksum always becomes
                // the server's value, including null. If the copy above threw, control has already
                // jumped to a catch and the old checksum stays, so the next call tries again. The
                // program found above must still exist, since this result is used without a null
                // check.
                Program program = programRepository.findOne(programId);
                program.setMapCrc(newMapCrc);
                programRepository.update(program);
            }
        } catch (IOException e) {
            // All three kinds of failure end here with only a log entry; the method returns
            // normally and callers learn nothing of them.
            Log.e(TAG, "Failed to download image", e);
        } catch (RepositoryException e) {
            Log.e(TAG, "Failed to get program from database", e);
        } catch (ApiException e) {
            Log.e(TAG, "Failed to download program", e);
        }
    }

    @Override
    public File downloadLogo(Long programId) {
        try {
            // Built before any check, so the same File is returned whether the logo was just
            // downloaded, was already current, or the program isn't stored; it may not exist on
            // disk. null is returned only after a caught failure.
            File file = new File(context.getFilesDir(), "logo-" + programId + ".png");
            Program programFromRepo = programRepository.findOne(programId);
            if (programFromRepo != null) {
                Long logoCrc = programFromRepo.getLogoCrc();
                Long newLogoCrc = getNewLogoCrc(programId);
                if ((newLogoCrc != null) && !newLogoCrc.equals(logoCrc)){
                    URL url = new URL(SharedPreferencesUtil.getEndpoint(context) + "/api/programs/" + programId + "/logo");
                    try (InputStream urlStream = url.openConnection().getInputStream();
                         BufferedInputStream in = new BufferedInputStream(urlStream);
                         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {

                        byte data[] = new byte[65536];

                        int count;
                        while ((count = in.read(data)) >= 0) {
                            out.write(data, 0, count);
                        }
                    }
                    Picasso.with(context).invalidate(file);
                }
                // Same checksum update as downloadMap: it is set even when unchanged or null, and
                // skipped if the download threw.
                Program program = programRepository.findOne(programId);
                program.setLogoCrc(newLogoCrc);
                programRepository.update(program);
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "Failed to download image", e);
        } catch (RepositoryException e) {
            Log.e(TAG, "Failed to get program from database", e);
        } catch (ApiException e) {
            Log.e(TAG, "Failed to download program", e);
        }
        return null;
    }

    @Override
    public void downloadProgramImage(Long programId) {
        try {
            Program programFromRepo = programRepository.findOne(programId);
            if (programFromRepo != null) {
                Long programImageCrc = programFromRepo.getProgramImageCrc();
                Long newProgramImageCrc = getNewProgramImageCrc(programId);
                if ((newProgramImageCrc != null) && !newProgramImageCrc.equals(programImageCrc)) {
                    // The system display size in pixels is sent as query parameters; a 1080 by
                    // 1920 screen adds ?screenWidth=1080&screenHeight=1920.
                    DisplayMetrics displaymetrics = Resources.getSystem().getDisplayMetrics();
                    URL url = new URL(SharedPreferencesUtil.getEndpoint(context) + "/api/programs/" + programId + "/program-image?" +
                            "screenWidth=" + displaymetrics.widthPixels + "&screenHeight=" + displaymetrics.heightPixels);
                    File file = new File(context.getFilesDir(), "program-image-" + programId + ".png");
                    try (InputStream urlStream = url.openConnection().getInputStream();
                         BufferedInputStream in = new BufferedInputStream(urlStream);
                         BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {

                        byte data[] = new byte[65536];

                        int count;
                        while ((count = in.read(data)) >= 0) {
                            out.write(data, 0, count);
                        }
                    }
                    Picasso.with(context).invalidate(file);
                }
                // As in downloadMap, the checksum is stored only after a completed copy or when no
                // copy was needed.
                Program program = programRepository.findOne(programId);
                program.setProgramImageCrc(newProgramImageCrc);
                programRepository.update(program);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to download image", e);
        } catch (RepositoryException e) {
            Log.e(TAG, "Failed to get program from database", e);
        } catch (ApiException e) {
            Log.e(TAG, "Failed to download program", e);
        }
    }


    /**
     * Each of the three checksum helpers makes its own full getProgram request and keeps one
     * checksum from the DTO. A caller running all three downloads therefore sends three such
     * requests besides the file transfers. A reply without a body gives null, which the download
     * methods treat as nothing to download.
     */
    private Long getNewLogoCrc(long programId) {
        Long result = null;
        try {
            Call<ProgramDTO> programCall = ApiManager.createApi(context, RetrofitProgramApi.class).getProgram(programId);
            Response<ProgramDTO> response = programCall.execute();
            ProgramDTO dto = response.body();
            if (dto != null) {
                result = dto.getLogoCrc();
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            // This is unchecked, so it passes through the calling download method's try to its
            // ApiException catch.
            throw new ApiException("Failed to get programs", e);
        }
        return result;
    }

    /**
     * Same as getNewLogoCrc, but reads programImageCrc.
     */
    private Long getNewProgramImageCrc(long programId) {
        Long result = null;
        try {
            Call<ProgramDTO> programCall = ApiManager.createApi(context, RetrofitProgramApi.class).getProgram(programId);
            Response<ProgramDTO> response = programCall.execute();
            ProgramDTO dto = response.body();
            if (dto != null) {
                result = dto.getProgramImageCrc();
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            throw new ApiException("Failed to get programs", e);
        }
        return result;
    }

    /**
     * Same as getNewLogoCrc, but reads mapCrc.
     */
    private Long getNewMapCrc(long programId) {
        Long result = null;
        try {
            Call<ProgramDTO> programCall = ApiManager.createApi(context, RetrofitProgramApi.class).getProgram(programId);
            Response<ProgramDTO> response = programCall.execute();
            ProgramDTO dto = response.body();
            if (dto != null) {
                result = dto.getMapCrc();
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            throw new ApiException("Failed to get programs", e);
        }
        return result;
    }
}
