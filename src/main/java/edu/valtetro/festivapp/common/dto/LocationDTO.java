/*
 * Holds a location with two separate coordinate pairs, latitude/longitude and coordX/coordY. Each
 * coordinate is boxed, so any of them can be null. The class relates neither pair to the other.
 */
package edu.valtetro.festivapp.common.dto;

/**
 * Location as sent by the server.
 */
public class LocationDTO extends BaseDTO {

    private String name;
    private String description;
    /**
     * Boxed Doubles: a missing coordinate stays null, and unboxing it to a double throws a
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;
    private Double coordX;
    private Double coordY;
    /**
     * A primitive boolean, so it reads false when never set.
     */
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

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getCoordX() {
        return coordX;
    }

    public void setCoordX(Double coordX) {
        this.coordX = coordX;
    }

    public Double getCoordY() {
        return coordY;
    }

    public void setCoordY(Double coordY) {
        this.coordY = coordY;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
