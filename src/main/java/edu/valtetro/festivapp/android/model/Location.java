/*
 * Persistent venue record mapped by ORMLite annotations, with id-based equals and hashCode beyond
 * its accessors. Coordinates are boxed Doubles, so an unset value stays null rather than 0.0.
 */
package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Objects;

/**
 * A venue of a program, with optional geographic coordinates and a pixel position on the
 * program's map image. Equality is by id.
 */
public class Location extends AbstractModel implements Serializable {

    @DatabaseField(columnName = "location_id", id = true)
    private Long id;

    @DatabaseField(columnName = "location_name")
    private String name;

    @DatabaseField(columnName = "location_description")
    private String description;

    /**
     * Latitude and longitude are stored and set independently, so either one can be null while the
     * other is set.
     */
    @DatabaseField(columnName = "latitude")
    private Double latitude;

    @DatabaseField(columnName = "longitude")
    private Double longitude;

    /**
     * Pixel position on the map image; null when the location is not on the map.
     */
    @DatabaseField(columnName = "coord_x")
    private Double coordX;

    /**
     * Set separately from coordX, so one may be null while the other holds a value.
     */
    @DatabaseField(columnName = "coord_y")
    private Double coordY;

    @DatabaseField(columnName = "enabled")
    private boolean enabled;

    /**
     * Foreign row: after a query only the program's id is filled unless it is refreshed.
     */
    @DatabaseField(columnName = "program_id", foreign = true)
    private Program program;

    public Location() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Program getProgram() {
        return program;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    /**
     * Equal by id alone, so two unsaved locations with null ids compare equal, and a subclass
     * instance never equals a plain Location.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((Location) o).id);
    }

    /**
     * Matches equals; changing the id of a location already held in a HashSet makes it unfindable
     * there.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
