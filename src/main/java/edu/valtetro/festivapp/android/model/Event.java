/*
 * Persistent event record, mapped column by column with ORMLite annotations. Besides plain
 * accessors, setTitle also fills the search copy of the title, and equals and hashCode work on the
 * id. The program, category, location and moderator are foreign rows, while presenters live only
 * in memory.
 */
package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * One event of a program. Dates are stored as epoch milliseconds because raw queries compute
 * durations from them. Equality is by id.
 */
public class Event extends AbstractModel {

    @DatabaseField(columnName = "event_id", id = true)
    private Long id;

    @DatabaseField(columnName = "event_title")
    private String title;

    /**
     * The title without accents, kept for searching; setTitle fills it.
     */
    @DatabaseField(columnName = "ascii_event_title")
    private String asciiTitle;

    @DatabaseField(columnName = "event_description")
    private String description;

    @DatabaseField(columnName = "event_start_date", dataType = DataType.DATE_LONG)
    private Date startDate;

    @DatabaseField(columnName = "event_end_date", dataType = DataType.DATE_LONG)
    private Date endDate;

    @DatabaseField(columnName = "favourite")
    private boolean favourite;

    @DatabaseField(columnName = "enabled")
    private boolean enabled;

    /**
     * Foreign fields store just the referenced id, so after a query these objects carry only their
     * id unless they are refreshed.
     */
    @DatabaseField(columnName = "program_id", foreign = true)
    private Program program;

    @DatabaseField(columnName = "category_id", foreign = true)
    private Category category;

    @DatabaseField(columnName = "location_id", foreign = true)
    private Location location;

    @DatabaseField(columnName = "moderator_id", foreign = true)
    private Presenter moderator;

    @DatabaseField(columnName = "image_crc_list")
    private String imageCrcList;

    /**
     * Not persisted: linked through EventPresenter and reloaded by the repository.
     */
    private List<Presenter> presenters = new ArrayList<>();

    /**
     * Leaves presenters as an empty list, so getPresenters returns null only after
     * setPresenters(null).
     */
    public Event() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * title must be non-null, because Normalizer.normalize throws on null. ORMLite fills fields
     * directly when loading, so a loaded event takes asciiTitle from its own column.
     */
    public void setTitle(String title) {
        this.title = title;
        // NFD splits an accented letter into its base letter plus a combining mark, and the regex
        // drops every non-ASCII char. "Café" becomes "Cafe" followed by U+0301, leaving "Cafe". A
        // letter with no decomposition is removed outright, so "Straße" gives "Strae".
        this.asciiTitle = Normalizer.normalize(title, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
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

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Presenter getModerator() {
        return moderator;
    }

    public void setModerator(Presenter moderator) {
        this.moderator = moderator;
    }

    public String getImageCrcList() {
        return imageCrcList;
    }

    public void setImageCrcList(String imageCrcList) {
        this.imageCrcList = imageCrcList;
    }

    /**
     * Returns the list itself rather than a copy, so a caller that adds presenters changes this
     * event's list.
     */
    public List<Presenter> getPresenters() {
        return presenters;
    }

    public void setPresenters(List<Presenter> presenters) {
        this.presenters = presenters;
    }

    /**
     * Two events are equal when their ids match, and also when both ids are null, as for unsaved
     * events. The getClass check keeps subclass instances unequal to plain events.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((Event) o).id);
    }

    /**
     * Uses the same id as equals, so an event stays findable in a hash set or map only while its
     * id is unchanged.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
