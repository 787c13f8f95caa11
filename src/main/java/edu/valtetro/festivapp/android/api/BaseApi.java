/*
 * Empty marker interface that most of the API interfaces here extend.
 */
package edu.valtetro.festivapp.android.api;

public interface BaseApi {

}
