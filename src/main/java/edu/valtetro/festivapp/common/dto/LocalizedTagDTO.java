package edu.valtetro.festivapp.common.dto;

/**
 * Tag as sent by the server in the requested language; color is "#RRGGBB".
 */
public class LocalizedTagDTO extends BaseDTO {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
