package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Link table between programs and their tags.
 */
public class ProgramTag {

    @DatabaseField(generatedId = true)
    long id;

    /**
     * Foreign fields store only the referenced row's id until refreshed.
     */
    @DatabaseField(columnName = "program_id", foreign = true)
    Program program;

    @DatabaseField(columnName = "tag_id", foreign = true)
    Tag tag;

    public ProgramTag() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public ProgramTag(Program program, Tag tag) {
        this.program = program;
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
