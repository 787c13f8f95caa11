/*
 * Saves a device description, either directly or with a callback that receives a DeviceDTO.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.common.dto.DeviceDTO;

public interface DeviceApi extends BaseApi {

    void saveDevice(DeviceDTO deviceDTO);

    void saveDevice(DeviceDTO deviceDTO, ApiCallback<DeviceDTO> apiCallback);

}
