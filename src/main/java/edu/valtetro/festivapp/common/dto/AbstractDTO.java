/*
 * Empty abstract base type that several transfer classes here extend, declaring no members.
 */
package edu.valtetro.festivapp.common.dto;

public abstract class AbstractDTO {
}
