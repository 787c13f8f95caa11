/*
 * Adds and reads a program's favourites as a FavouriteDTO keyed by program id; adding has both a
 * plain form and a form with a raw-typed callback.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.common.dto.FavouriteDTO;

/**
 * API for interactions with backend http context
 */
public interface FavouriteApi extends BaseApi {

    void addFavourites(Long programId, FavouriteDTO favourites);

    void addFavourites(Long programId, FavouriteDTO favourites, ApiCallback apiCallback);

    FavouriteDTO getFavourites(Long programId);
}
