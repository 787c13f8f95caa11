/*
 * Carries one account setting, the language as a WebSupportedLanguageType, which stays null until
 * setLanguage is called.
 */
package edu.valtetro.festivapp.common.dto;

public class AccountSettingsDTO extends AbstractDTO {

    private WebSupportedLanguageType language;

    public void setLanguage(WebSupportedLanguageType language) {
        this.language = language;
    }

    public WebSupportedLanguageType getLanguage() {
        return language;
    }

}
