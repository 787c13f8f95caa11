/*
 * Registers the device with the server through the Retrofit device service. The async saveDevice
 * delivers the reply to an ApiCallback. The blocking saveDevice runs on the calling thread and
 * throws ApiException only when the request fails at the transport level.
 */
package edu.valtetro.festivapp.android.api.beans;

import android.content.Context;
import android.util.Log;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.beans.retrofit.ApiManager;
import edu.valtetro.festivapp.android.api.beans.retrofit.RetrofitDeviceApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.common.dto.DeviceDTO;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceApiBean implements DeviceApi {

    public static final String TAG = "DeviceApiBean";

    private Context context;

    public DeviceApiBean(Context context) {
        FestivApplication.getComponent(context).inject(this);
        this.context = context;
    }

    @Override
    public void saveDevice(DeviceDTO dto, ApiCallback<DeviceDTO> callback) {
        // A new service is built and the request is enqueued, so this method returns before the
        // callback runs.
        ApiManager.createApi(context, RetrofitDeviceApi.class)
                .saveDevice(dto)
                .enqueue(new Callback<DeviceDTO>() {
                    @Override
                    public void onResponse(Call<DeviceDTO> call, Response<DeviceDTO> response) {
                        // Every HTTP reply goes to onSuccess with the parsed body. Retrofit leaves
                        // that body null for non-2xx statuses.
                        callback.onSuccess(response.body());
                    }

                    @Override
                    public void onFailure(Call<DeviceDTO> call, Throwable t) {
                        callback.onFailure(new ApiException("Failed to save device", t));
                    }
                });
    }

    @Override
    public void saveDevice(DeviceDTO dto) {
        try {
            // The reply is discarded. Only an IOException from execute() leads to an exception, so
            // an error status returns normally.
            ApiManager.createApi(context, RetrofitDeviceApi.class)
                    .saveDevice(dto)
                    .execute();
        } catch (IOException e) {
            Log.e(TAG, "Failed to save device");
            throw new ApiException("Failed to save device", e);
        }
    }
}
