package edu.valtetro.festivapp.common.dto;

/**
 * A language a program is available in, as a code such as "hu".
 */
public class LocaleDTO {

    private String language;

    public LocaleDTO() {
    }

    public LocaleDTO(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
