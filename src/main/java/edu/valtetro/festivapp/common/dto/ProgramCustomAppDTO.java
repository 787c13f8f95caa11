/*
 * Carries a program's custom-app settings through Jackson: a flag, an FCM project id and a list of
 * available app names, each field null or false until set.
 */
package edu.valtetro.festivapp.common.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProgramCustomAppDTO extends AbstractDTO {
    private boolean customApp;
    private String customFcmProjectId;
    private List<String> availableApps;

    /**
     * Jackson detects getters by their get or is prefix, not has, so this annotation is what
     * exposes hasCustomApp as the customApp JSON key.
     */
    @JsonProperty("customApp")
    public boolean hasCustomApp() {
        return customApp;
    }

    @JsonProperty("customApp")
    public void setCustomApp(boolean customApp) {
        this.customApp = customApp;
    }

    @JsonProperty("customFcmProjectId")
    public String getCustomFcmProjectId() {
        return customFcmProjectId;
    }

    @JsonProperty("customFcmProjectId")
    public void setCustomFcmProjectId(String customFcmProjectId) {
        this.customFcmProjectId = customFcmProjectId;
    }

    @JsonProperty("availableApps")
    public List<String> getAvailableApps() {
        return availableApps;
    }

    @JsonProperty("availableApps")
    public void setAvailableApps(List<String> availableApps) {
        this.availableApps = availableApps;
    }
}
