/*
 * Empty base class for model types; declares no members.
 */
package edu.valtetro.festivapp.android.model;

public class AbstractModel {

}
