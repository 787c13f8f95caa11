/*
 * Lists the three web languages EN, HU and RO.
 */
package edu.valtetro.festivapp.common.dto;

import com.fasterxml.jackson.annotation.JsonValue;

public enum WebSupportedLanguageType {
    EN,
    HU,
    RO;

    /**
     * Jackson writes each constant by this value, so HU becomes "hu".
     */
    @JsonValue
    public String toLowerCase() {
        return this.name().toLowerCase();
    }
}
