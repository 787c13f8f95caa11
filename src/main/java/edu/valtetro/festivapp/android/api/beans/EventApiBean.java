/*
 * Fetches festival events from the server and keeps each event's set of images in step with the
 * server. Event lists come through the async getEvents (via ApiCallback) or the blocking one
 * (returned, or the unchecked ApiException), and both pass through the injected EventAssembler.
 * downloadEventImages compares the image CRC string stored by EventRepository with the server's.
 * When they differ it downloads a ZIP, replaces the event's image folder with its contents and
 * saves the new CRC. unzip and deleteFolder are its helpers. Unlike the category bean, image
 * failures are rethrown as ApiException.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.api.assembler.EventAssembler;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitEventApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.common.dto.EventDTO;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Objects;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventApiBean implements EventApi {

    public static final String TAG = "EventApiBean";

    /**
     * Used for building Retrofit services, reaching the files directory, reading the endpoint
     * preference and reaching Picasso.
     */
    private final Context context;

    @Inject
    EventAssembler eventAssembler;

    @Inject
    EventRepository eventRepository;

    public EventApiBean(Context context) {
        FestivApplication.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    public void getEvents(Program program, String date, Long locationId, Long lastChecked, ApiCallback<List<Event>> callback) {
        RetrofitEventApi api = ApiManager.createApi(context, RetrofitEventApi.class);
        // date, locationId and lastChecked go to the server unchanged; each may be null.
        Call<List<EventDTO>> eventsCall = api.getEvents(program.getId(), date, locationId, lastChecked);
        eventsCall.enqueue(new Callback<List<EventDTO>>() {
            @Override
            public void onResponse(Call<List<EventDTO>> call, Response<List<EventDTO>> response) {
                // An error reply has no body.
                if (response.body() == null) {
                    callback.onFailure(new ApiException("Failed to get events", null));
                    return;
                }
                List<Event> eventList = eventAssembler.createModelList(program, response.body());
                callback.onSuccess(eventList);
            }

            @Override
            public void onFailure(Call<List<EventDTO>> call, Throwable t) {
                callback.onFailure(new ApiException("Failed to get events", t));
            }
        });
    }

    @Override
    public List<Event> getEvents(Program program, String date, Long locationId, Long lastChecked) {
        try {
            RetrofitEventApi api = ApiManager.createApi(context, RetrofitEventApi.class);
            Call<List<EventDTO>> call = api.getEvents(program.getId(), date, locationId, lastChecked);
            // This blocks the calling thread. A non-2xx reply has a null body and becomes
            // ApiException below.
            List<EventDTO> events = call.execute().body();
            if (events == null) {
                throw new ApiException("Failed to get events", null);
            }
            return eventAssembler.createModelList(program, events);
        } catch (IOException e) {
            Log.e(TAG, "Failed to get events", e);
            throw new ApiException("Failed to get events", e);
        }
    }

    @Override
    public void downloadEventImages(Long programId, Long eventId) throws ApiException {
        try {
            // An event that is not in the local repository is skipped, and nothing is downloaded
            // or saved.
            Event event = eventRepository.findById(eventId);
            if (event != null) {

                String imageCrcList = event.getImageCrcList();
                // The CRC is compared as a whole string. If the request fails, ApiException skips
                // everything below, including the save.
                String newEventImagesCrc = getNewEventImagesCrc(programId, eventId);

                // Program 3 with event 40 gives the folder "event_images_3_40" under the files
                // directory.
                File eventImagesFolder = new File(context.getFilesDir(), "event_images_" + programId + "_" + eventId);

                // The images are fetched only when the server CRC is non-null and differs from the
                // stored one. Stored null with server "x" downloads; stored "x" with server "x"
                // does nothing.
                if (newEventImagesCrc != null && !newEventImagesCrc.equals(imageCrcList)) {
                    DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
                    // The screen size is sent so the server can size the images. A 1080×1920
                    // screen gives "...&screenWidth=1080&screenHeight=1920".
                    String url = SharedPreferencesUtil.getEndpoint(context) +
                            "/api/programs/" + programId + "/events/" + eventId +
                            "/images?screenWidth=" + metrics.widthPixels + "&screenHeight=" + metrics.heightPixels;

                    URL imageUrl = new URL(url);
                    // The ZIP path depends only on the program id, so each download for any event
                    // of that program writes to the same file.
                    File zipFile = new File(context.getFilesDir(), "images" + programId + ".zip");

                    // Download the ZIP file
                    try (InputStream inputStream = imageUrl.openConnection().getInputStream();
                         BufferedInputStream bis = new BufferedInputStream(inputStream);
                         BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(zipFile))) {

                        // The download is copied in 64 KiB chunks until read returns -1.
                        byte[] buffer = new byte[65536];
                        int readCount;
                        while ((readCount = bis.read(buffer)) >= 0) {
                            bos.write(buffer, 0, readCount);
                        }
                    }

                    Log.d(TAG, "ZIP saved to: " + zipFile.getAbsolutePath());

                    // An existing folder is deleted outright, taking its old images with it. unzip
                    // then creates it again through the parent directories of the entries it
                    // writes.
                    if (!eventImagesFolder.exists()) {
                        eventImagesFolder.mkdirs();
                    } else {
                        deleteFolder(eventImagesFolder);
                    }
                    // unzip deletes the ZIP once all entries have been written.
                    unzip(zipFile, eventImagesFolder);

                    Log.d(TAG, "Unzipped to: " + eventImagesFolder.getAbsolutePath());
                }

                // The server has dropped the images but some were stored before, so the local
                // folder goes too.
                if (newEventImagesCrc == null && imageCrcList != null) {
                    deleteFolder(eventImagesFolder);
                }

                // The new CRC is saved only after the images were written or removed. A failure
                // earlier leaves the old value, so the next call retries.
                event.setImageCrcList(newEventImagesCrc);
                eventRepository.save(event);
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to write the images", e);
            throw new ApiException();
        } catch (RepositoryException e) {
            Log.e(TAG, "Failed to get event from database", e);
            throw new ApiException();
        } catch (ApiException e) {
            Log.e(TAG, "Failed to download the images", e);
            throw new ApiException();
        }
    }

    /**
     * Returns null when there is no body. I/O errors and error replies become ApiException.
     */
    private String getNewEventImagesCrc(Long programId, Long eventId) {
        try {
            RetrofitEventApi api = ApiManager.createApi(context, RetrofitEventApi.class);
            Call<EventDTO> eventCall = api.getEvent(programId, eventId);
            Response<EventDTO> response = eventCall.execute();
            // An error status becomes ApiException. A 2xx reply with no body returns null, which
            // is treated as "no images".
            if (!response.isSuccessful()) {
                throw new ApiException("Failed to get event", null);
            }
            EventDTO event = response.body();
            return event != null ? event.getImageCrcList() : null;
        } catch (IOException e) {
            Log.e(TAG, "Failed to get programs", e);
            throw new ApiException("Failed to get programs", e);
        }
    }

    /**
     * Extracts every entry of zipFile under outputDirectory, then deletes the ZIP. If an
     * IOException is thrown, the ZIP is left in place and the files written so far remain.
     */
    public void unzip(File zipFile, File outputDirectory) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];
            // The trailing separator stops a sibling with a longer name from passing the prefix
            // test. With output "/f/event_images_1_2", the entry "../x.png" resolves to "/f/x.png"
            // and is skipped. A path like "/f/event_images_1_23/a" also fails.
            String outputPath = outputDirectory.getCanonicalPath() + File.separator;
            while ((zipEntry = zis.getNextEntry()) != null) {
                File newFile = new File(outputDirectory, zipEntry.getName());
                // Skip entries that would land outside the output directory
                if (!newFile.getCanonicalPath().startsWith(outputPath)) {
                    zis.closeEntry();
                    continue;
                }
                // Parent directories are created for each file because a file entry can appear
                // before, or without, its directory entry.
                if (!zipEntry.isDirectory()) {
                    File parentDir = new File(Objects.requireNonNull(newFile.getParent()));
                    parentDir.mkdirs();
                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                        int len;
                        // The loop ends when read returns -1 at the end of the current entry.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }

                    // This drops Picasso's cached bitmap for this path, so a replaced image is
                    // shown fresh.
                    Picasso.with(context).invalidate(newFile);
                } else {
                    newFile.mkdirs();
                }
                zis.closeEntry();
            }
        }
        zipFile.delete();
    }

    /**
     * Deletes the folder and everything inside it, depth first. The contents must be emptied first
     * because File.delete fails on a non-empty directory. Failures are logged and skipped, never
     * thrown.
     */
    private void deleteFolder(File folder) {
        if (!folder.exists()) {
            Log.i(TAG, "Folder does not exist: " + folder.getAbsolutePath());
            return;
        }

        // listFiles returns null when the path is not a directory or cannot be read; in that case
        // only the final delete is tried.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteFolder(child);
                } else {
                    if (!child.delete()) {
                        Log.w(TAG, "Failed to delete file: " + child.getAbsolutePath());
                    }
                }
            }
        }

        if (!folder.delete()) {
            Log.w(TAG, "Failed to delete folder: " + folder.getAbsolutePath());
        }
    }
}
