/*
 * Holds four style colors as plain strings beside the fields of BaseDTO, with no format check on
 * any of them, and each stays null until its setter is called.
 */
package edu.valtetro.festivapp.common.dto;

public class StyleDTO extends BaseDTO {

    /**
     * The four colors are independent, so setting baseColor does not derive the light or dark
     * variants.
     */
    private String baseColor;
    private String lightBaseColor;
    private String darkBaseColor;
    private String secondaryColor;

    public String getBaseColor() {
        return baseColor;
    }

    public void setBaseColor(String baseColor) {
        this.baseColor = baseColor;
    }

    public String getLightBaseColor() {
        return lightBaseColor;
    }

    public void setLightBaseColor(String lightBaseColor) {
        this.lightBaseColor = lightBaseColor;
    }

    public String getDarkBaseColor() {
        return darkBaseColor;
    }

    public void setDarkBaseColor(String darkBaseColor) {
        this.darkBaseColor = darkBaseColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    public void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

}
