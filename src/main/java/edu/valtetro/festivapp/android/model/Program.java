/*
 * Persistent program record, mapped column by column with ORMLite annotations, holding both server
 * data and per-device choices such as favourite, selected language and filters. Style and Social
 * are foreign rows, the languages are one serialised array column, and tags exist only in memory.
 * Beyond the accessors, only equals and hashCode do any work, both on the id.
 */
package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A festival program with its style, social data and local settings (favourite, language,
 * filters, image CRCs). Equality is by id.
 */
public class Program extends AbstractModel implements Serializable {

    @DatabaseField(columnName = "program_id", id = true)
    private Long id;

    @DatabaseField(columnName = "program_name")
    private String name;

    /**
     * Unlike Event's dates, these two use ORMLite's default Date type rather than DATE_LONG, so
     * their stored column format differs from the event columns.
     */
    @DatabaseField(columnName = "program_start")
    private Date startDate;

    @DatabaseField(columnName = "program_end")
    private Date endDate;

    @DatabaseField(columnName = "enabled")
    private boolean enabled;

    /**
     * A TimeZone id such as "Europe/Budapest".
     */
    @DatabaseField(columnName = "time_zone")
    private String timeZone;

    /**
     * Foreign row: after a query only the style's id is set unless it is refreshed, so until then
     * its colour getters return 0.
     */
    @DatabaseField(columnName = "style_id", foreign = true)
    private Style style;

    @DatabaseField(columnName = "active")
    private boolean active;

    /**
     * defaultLanguage and selectedLanguage are separate columns; nothing in this class falls back
     * from one to the other when selectedLanguage is null.
     */
    @DatabaseField(columnName = "default_language")
    private String defaultLanguage;

    @DatabaseField(columnName = "selected_language")
    private String selectedLanguage;

    @DatabaseField(columnName = "topic")
    private String topic;

    @DatabaseField(columnName = "social_id", foreign = true)
    private Social social;

    /**
     * The whole array is written as one serialised value, so single languages cannot be queried.
     * The getter and setter share the array reference, so editing an element changes the program
     * in memory but not the stored row until it is saved again.
     */
    @DatabaseField(columnName = "available_languages", dataType = DataType.SERIALIZABLE)
    private String[] availableLanguages;

    /**
     * Not persisted: the repository rebuilds it from the ProgramTag links.
     */
    private List<Tag> tags;

    @DatabaseField(columnName = "favourite")
    private boolean favourite;

    @DatabaseField(columnName = "logo_crc")
    private Long logoCrc;

    @DatabaseField(columnName = "map_crc")
    private Long mapCrc;

    @DatabaseField(columnName = "program_image_crc")
    private Long programImageCrc;

    /**
     * Ids of the chosen location and category filters; null or 0 means no filter.
     */
    @DatabaseField(columnName = "filter_location")
    private Long filterLocation;

    @DatabaseField(columnName = "filter_category")
    private Long filterCategory;

    @DatabaseField(columnName = "is_private")
    private boolean isPrivate;

    public Program() {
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

    public Style getStyle() {
        return style;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public String getSelectedLanguage() {
        return selectedLanguage;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Social getSocial() {
        return social;
    }

    public void setSocial(Social social) {
        this.social = social;
    }

    public String[] getAvailableLanguages() {
        return availableLanguages;
    }

    public void setAvailableLanguages(String[] availableLanguages) {
        this.availableLanguages = availableLanguages;
    }

    /**
     * May return null, because tags has no initial value, unlike Event's presenters list.
     */
    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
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

    public Long getFilterLocation() {
        return filterLocation;
    }

    public void setFilterLocation(Long filterLocation) {
        this.filterLocation = filterLocation;
    }

    public Long getFilterCategory() {
        return filterCategory;
    }

    public void setFilterCategory(Long filterCategory) {
        this.filterCategory = filterCategory;
    }

    /**
     * Backed by the isPrivate field; the setter's parameter shadows it, hence the explicit this.
     */
    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * Equal whenever the ids match, so an edited copy equals a freshly loaded one, and two
     * programs without ids also count as equal. The getClass check keeps subclasses apart.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((Program) o).id);
    }

    /**
     * Hashes the id only; keep the id fixed while a program sits in a HashSet or serves as a
     * HashMap key.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
