package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

import java.text.Normalizer;

/**
 * A presenter or moderator of events, belonging to one program.
 */
public class Presenter extends AbstractModel {

    @DatabaseField(columnName = "presenter_id", id = true)
    private Long id;

    @DatabaseField(columnName = "presenter_name")
    private String name;

    /**
     * The name without accents, kept for searching; setName fills it.
     */
    @DatabaseField(columnName = "ascii_presenter_name")
    private String asciiName;

    @DatabaseField(columnName = "presenter_description")
    private String description;

    @DatabaseField(columnName = "enabled")
    private boolean enabled;

    @DatabaseField(columnName = "program_id", foreign = true)
    private Program program;

    public Presenter() {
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
        this.asciiName = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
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

    public void setProgram(Program program) {
        this.program = program;
    }
}
