package edu.valtetro.festivapp.common.dto;

import java.util.List;

public class FavouriteDTO {

    /**
     * Jackson binds this field through getEventIds/setEventIds, so the JSON property is
     * "eventIds".
     */
    private List<Long> evenIds;

    public List<Long> getEventIds() {
        return evenIds;
    }

    public void setEventIds(List<Long> evenIds) {
        this.evenIds = evenIds;
    }

}
