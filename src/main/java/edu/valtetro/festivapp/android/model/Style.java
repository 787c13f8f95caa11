/*
 * Persistent set of four theme colours with an int id, mapped by ORMLite annotations. It has a
 * setter for every field but no id getter and no equals or hashCode of its own.
 */
package edu.valtetro.festivapp.android.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A program's theme colours as ARGB ints.
 */
public class Style extends AbstractModel {

    /**
     * A primitive id, so an unset id is 0, not null.
     */
    @DatabaseField(columnName = "style_id", id = true)
    private int id;

    /**
     * Each colour packs alpha, red, green and blue into one int, alpha in the top byte. An unset
     * colour stays 0, which has alpha 0 and is fully transparent.
     */
    @DatabaseField(columnName = "color_primary")
    private int colorPrimary;

    @DatabaseField(columnName = "color_primary_dark")
    private int colorPrimaryDark;

    @DatabaseField(columnName = "color_accent")
    private int colorAccent;

    @DatabaseField(columnName = "color_primary_light")
    private int colorPrimaryLight;

    public Style() {
        // all persisted classes must define a no-arg constructor with at least package visibility
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getColorPrimary() {
        return colorPrimary;
    }

    public void setColorPrimary(int colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    public void setColorPrimaryDark(int colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public int getColorAccent() {
        return colorAccent;
    }

    public void setColorAccent(int colorAccent) {
        this.colorAccent = colorAccent;
    }

    public int getColorPrimaryLight() {
        return colorPrimaryLight;
    }

    public void setColorPrimaryLight(int colorPrimaryLight) {
        this.colorPrimaryLight = colorPrimaryLight;
    }
}
