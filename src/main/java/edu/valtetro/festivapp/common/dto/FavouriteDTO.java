/*
 * Holds a list of event ids, storing and returning the given list itself without copying it.
 */
package edu.valtetro.festivapp.common.dto;

import java.util.List;

public class FavouriteDTO {

    private List<Long> eventIds;

    public List<Long> getEventIds() {
        return eventIds;
    }

    public void setEventIds(List<Long> eventIds) {
        this.eventIds = eventIds;
    }

}
