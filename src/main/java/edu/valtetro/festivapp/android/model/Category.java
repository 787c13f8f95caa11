package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Objects;

/**
 * An event category of a program, with the CRC of its downloaded image. Equality is by id.
 */
public class Category extends AbstractModel implements Serializable {

    @DatabaseField(columnName = "category_id", id = true)
    private Long id;

    @DatabaseField(columnName = "category_name")
    private String name;

    @DatabaseField(columnName = "category_description")
    private String description;

    @DatabaseField(columnName = "enabled")
    private boolean enabled;

    @DatabaseField(columnName = "program_id", foreign = true)
    private Program program;

    /**
     * CRC of the stored category image; null when there is none.
     */
    @DatabaseField(columnName = "category_image_crc")
    private Long categoryImageCrc;

    public Category() {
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

    public Long getCategoryImageCrc() {
        return categoryImageCrc;
    }

    public void setCategoryImageCrc(Long categoryImageCrc) {
        this.categoryImageCrc = categoryImageCrc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(id, ((Category) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
