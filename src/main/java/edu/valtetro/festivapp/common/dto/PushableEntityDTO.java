package edu.valtetro.festivapp.common.dto;

/**
 * Supertype of entity DTOs that can be pushed to devices. It declares no members.
 */
public class PushableEntityDTO extends AbstractDTO {
}
