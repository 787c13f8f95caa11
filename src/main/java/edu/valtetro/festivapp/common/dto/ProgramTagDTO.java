/*
 * Holds a list of BaseDTO entries under tagIds, stored and returned as given without copying.
 */
package edu.valtetro.festivapp.common.dto;

import java.util.List;

public class ProgramTagDTO extends AbstractDTO {

    private List<BaseDTO> tagIds;

    public List<BaseDTO> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<BaseDTO> tagIds) {
        this.tagIds = tagIds;
    }
}
