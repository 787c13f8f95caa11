/*
 * Holds a category's fields as plain getters and setters, with the id inherited from BaseDTO.
 * enabled is a primitive, so it reads false when never set.
 */
package edu.valtetro.festivapp.common.dto;

/**
 * Category as sent by the server, with the CRC of its image (null when it has none).
 */
public class CategoryDTO extends BaseDTO {

    private String name;
    private String description;
    private boolean enabled;
    /**
     * Kept as a boxed Long so that null stays distinct from a CRC value of 0.
     */
    private Long categoryImageCrc;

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

    public Long getCategoryImageCrc() {
        return categoryImageCrc;
    }

    public void setCategoryImageCrc(Long categoryImageCrc) {
        this.categoryImageCrc = categoryImageCrc;
    }
}
