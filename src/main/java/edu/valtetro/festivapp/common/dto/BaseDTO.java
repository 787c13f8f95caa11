package edu.valtetro.festivapp.common.dto;

/**
 * A DTO carrying only an id; base of the DTOs of server entities.
 */
public class BaseDTO extends AbstractDTO {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
