package edu.valtetro.festivapp.common.dto;

/**
 * Short program reference listed in an admin user's data. No members are used by the app.
 */
public class SimpleProgramDTO extends AbstractDTO {
}
