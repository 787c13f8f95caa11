/*
 * Adds an optional social section to the fields of PushableEntityDTO.
 */
package edu.valtetro.festivapp.common.dto;

import com.fasterxml.jackson.annotation.JsonInclude;

public class SocialEntityDTO extends PushableEntityDTO {

    /**
     * With NON_NULL, Jackson leaves the social key out of the output when no SocialDTO is set.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private SocialDTO social;

    public SocialDTO getSocial() {
        return social;
    }

    public void setSocial(SocialDTO social) {
        this.social = social;
    }

}
