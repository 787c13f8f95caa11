/*
 * Pairs a device's public id with its push token. It does not extend BaseDTO, so it carries no id
 * of its own. The no-arg constructor leaves both fields null for filling through the setters.
 */
package edu.valtetro.festivapp.common.dto;

/**
 * A device registration: the device's public id and its push token.
 */
public class DeviceDTO {

    private String devicePublicId;
    private String pushToken;

    public DeviceDTO() {
    }

    public DeviceDTO(String devicePublicId, String pushToken) {
        this.devicePublicId = devicePublicId;
        this.pushToken = pushToken;
    }

    public String getDevicePublicId() {
        return devicePublicId;
    }

    public void setDevicePublicId(String devicePublicId) {
        this.devicePublicId = devicePublicId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
