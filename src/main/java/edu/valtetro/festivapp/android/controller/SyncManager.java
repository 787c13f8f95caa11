/*
 * Singleton that starts the background sync service and uploads the device's public id and push
 * token to the server. The application component fills its API and repository fields at
 * construction. sync only launches the service, while uploadDeviceDetails calls the device API
 * directly and turns an ApiException into a ControllerException.
 */
package edu.valtetro.festivapp.android.controller;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.controller.exception.ControllerException;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.service.SyncService;
import edu.valtetro.festivapp.common.dto.DeviceDTO;

import javax.inject.Inject;

public class SyncManager {

    public static final String TAG = "SyncManager";

    @Inject
    DeviceApi deviceApi;
    @Inject
    EventRepository eventRepository;
    @Inject
    FavouriteApi favouriteApi;

    /**
     * The context from the first getInstance call is kept for the singleton's lifetime and used to
     * start the service.
     */
    private Context context;
    private static SyncManager instance;

    private SyncManager(Context context) {
        this.context = context;
        FestivApplication.getComponent(context).inject(this);
    }

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static SyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new SyncManager(context);
        }
        return instance;
    }

    public void sync() {
        // An explicit intent targeting SyncService, so the sync work runs in that service and not
        // in this call.
        Intent intent = new Intent(context, SyncService.class);
        context.startService(intent);
    }

    public void uploadDeviceDetails(String devicePublicId, String pushToken) {
        try {
            deviceApi.saveDevice(new DeviceDTO(devicePublicId, pushToken));
        } catch (ApiException e) {
            Log.e(TAG, "Failed to upload device details");
            throw new ControllerException("Failed to upload device details", e);
        }
    }

}
