package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A program tag (programs are grouped by it). Negative ids are built-in pseudo tags: -1 all
 * programs, -2 favourites; their iconRes holds a drawable id as a decimal string, otherwise the
 * name of the downloaded icon file.
 */
public class Tag extends AbstractModel implements Serializable {

    @DatabaseField(columnName = "tag_id", id = true)
    private Long id;

    @DatabaseField(columnName = "tag_name")
    private String name;

    @DatabaseField(columnName = "icon_res")
    private String iconRes;

    @DatabaseField(columnName = "color")
    private int color;

    @DatabaseField(columnName = "language")
    private String language;

    public Tag() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public Tag(long id, String name, String iconRes, int color, String language) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.color = color;
        this.language = language;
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

    public String getIconRes() {
        return iconRes;
    }

    public int getColor() {
        return color;
    }
}
