/*
 * Retrofit interface that posts a device DTO as the JSON body to api/devices and reads back a
 * device DTO.
 */
package edu.valtetro.festivapp.android.api.beans.retrofit;

import edu.valtetro.festivapp.common.dto.DeviceDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetrofitDeviceApi {

    @POST("api/devices")
    Call<DeviceDTO> saveDevice(@Body DeviceDTO device);
}
