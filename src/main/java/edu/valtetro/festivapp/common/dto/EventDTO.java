/*
 * Carries one event with its nested location, category, moderator and presenter DTOs, each of
 * which inherits an id from BaseDTO. The fields are set and read only through the getters and
 * setters, and nothing here checks their values.
 */
package edu.valtetro.festivapp.common.dto;

import java.util.List;

/**
 * Event as sent by the server. Dates are "yyyy-MM-dd HH:mm:ss" strings in the program's time
 * zone.
 */
public class EventDTO extends BaseDTO {

    private String title;
    private String description;
    /**
     * Both dates stay as strings. Nothing here parses them or checks that the start comes before
     * the end, so a reader has to parse them with the stated pattern.
     */
    private String startDate;
    private String endDate;
    private LocationDTO location;
    private CategoryDTO category;
    /**
     * The moderator is a single presenter held apart from the presenters list, using the same
     * PresenterDTO type.
     */
    private PresenterDTO moderator;
    private List<PresenterDTO> presenters;
    private boolean enabled;
    /**
     * Held as one String, unlike the Long CRC fields of the other DTOs. This class neither splits
     * nor checks it.
     */
    private String imageCrcList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public LocationDTO getLocation() {
        return location;
    }

    public void setLocation(LocationDTO location) {
        this.location = location;
    }

    public CategoryDTO getCategory() {
        return category;
    }

    public void setCategory(CategoryDTO category) {
        this.category = category;
    }

    public PresenterDTO getModerator() {
        return moderator;
    }

    public void setModerator(PresenterDTO moderator) {
        this.moderator = moderator;
    }

    public List<PresenterDTO> getPresenters() {
        return presenters;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getPresenters.
     */
    public void setPresenters(List<PresenterDTO> presenters) {
        this.presenters = presenters;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getImageCrcList() {
        return imageCrcList;
    }

    public void setImageCrcList(String imageCrcList) {
        this.imageCrcList = imageCrcList;
    }
}
