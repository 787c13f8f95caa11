/*
 * Holds a presenter's name, description and enabled flag, with an id from BaseDTO. The HTML in the
 * text fields is stored as given, with no escaping or parsing here.
 */
package edu.valtetro.festivapp.common.dto;

/**
 * Presenter as sent by the server; name and description may contain HTML.
 */
public class PresenterDTO extends BaseDTO {

    private String name;
    private String description;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
