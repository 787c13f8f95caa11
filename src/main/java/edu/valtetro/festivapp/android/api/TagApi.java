/*
 * Fetches tags for a language and downloads a tag's icon as a File.
 */
package edu.valtetro.festivapp.android.api;

import edu.valtetro.festivapp.android.model.Tag;

import java.io.File;
import java.util.List;

public interface TagApi extends BaseApi {

    File downloadTagIcon(Long id);

    List<Tag> getTags(String language);
}
