/*
 * Declares tag storage plus two negative tag ids, ALL_TAG_ID and FAVOURITES_TAG_ID.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Tag;

public interface TagRepository extends BaseRepository<Tag> {

    public static final long ALL_TAG_ID = -1;
    public static final long FAVOURITES_TAG_ID = -2;
}
