/*
 * Carries one program: its dates and time zone, language settings, style and social data, tag
 * references, and the CRCs of its logo, map and program image. Every field is reached only through
 * a getter and setter pair. Nothing here checks or links the values, for example that
 * defaultLanguage appears among availableLanguages.
 */
package edu.valtetro.festivapp.common.dto;

import java.util.List;

/**
 * Program as sent by the server. Dates are "yyyy-MM-dd" strings in the program's time zone;
 * tagIds holds BaseDTOs carrying only tag ids.
 */
public class ProgramDTO extends BaseDTO {

    private String name;
    private String startDate;
    private String endDate;
    /**
     * enabled and active are two separate flags, read through getEnabled and isActive, and nothing
     * here ties one to the other.
     */
    private boolean enabled;
    /**
     * The zone is a plain string, and nothing here checks that it names a valid zone.
     */
    private String timeZone;
    private boolean active;
    private String topic;
    private SocialDTO social;
    /**
     * availableLanguages holds LocaleDTO objects, while defaultLanguage is a bare code string, so
     * comparing them means reading getLanguage() from each element.
     */
    private List<LocaleDTO> availableLanguages;
    private StyleDTO style;
    private String defaultLanguage;
    /**
     * Each tag id sits inside a BaseDTO object rather than a bare Long, so a reader takes getId()
     * from each element.
     */
    private List<BaseDTO> tagIds;
    /**
     * The three CRCs are boxed Longs, so each can be null, which stays distinct from a CRC of 0.
     */
    private Long logoCrc;
    private Long mapCrc;
    private Long programImageCrc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public SocialDTO getSocial() {
        return social;
    }

    public void setSocial(SocialDTO social) {
        this.social = social;
    }

    public List<LocaleDTO> getAvailableLanguages() {
        return availableLanguages;
    }

    public void setAvailableLanguages(List<LocaleDTO> availableLanguages) {
        this.availableLanguages = availableLanguages;
    }

    public StyleDTO getStyle() {
        return style;
    }

    public void setStyle(StyleDTO style) {
        this.style = style;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public List<BaseDTO> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<BaseDTO> tagIds) {
        this.tagIds = tagIds;
    }

    public Long getLogoCrc() {
        return logoCrc;
    }

    public void setLogoCrc(Long logoCrc) {
        this.logoCrc = logoCrc;
    }

    public Long getMapCrc() {
        return mapCrc;
    }

    public void setMapCrc(Long mapCrc) {
        this.mapCrc = mapCrc;
    }

    public Long getProgramImageCrc() {
        return programImageCrc;
    }

    public void setProgramImageCrc(Long programImageCrc) {
        this.programImageCrc = programImageCrc;
    }
}
