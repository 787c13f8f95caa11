/*
 * Converts tags between the Tag model and LocalizedTagDTO, turning the int color into hex text and
 * back, and naming each tag's icon file from its id.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;
import android.graphics.Color;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.common.dto.LocalizedTagDTO;

public class TagAssembler extends NotProgramRelatedAssembler<Tag, LocalizedTagDTO> {

    public TagAssembler(Context context) {
        super(context);
    }

    @Override
    LocalizedTagDTO createDTO(Tag tag) {
        LocalizedTagDTO dto = new LocalizedTagDTO();
        // The color is written as eight hex digits with its alpha, as Color.parseColor reads it.
        // For example, 0xFF123456 becomes "#ff123456".
        dto.setColor(String.format("#%08x", tag.getColor()));
        dto.setName(tag.getName());
        dto.setId(tag.getId());
        return dto;
    }

    @Override
    Tag createModel(LocalizedTagDTO dto) {
        // The language stored on each Tag comes from the app's language_code string resource, not
        // from the DTO.
        String language = context.getResources().getString(R.string.language_code);
        // The icon name is built from the id, so id 7 gives "tag-icon-7.png", and "#ff123456"
        // parses back to 0xFF123456.
        return new Tag(dto.getId(), dto.getName(), "tag-icon-" + dto.getId() + ".png", Color.parseColor(dto.getColor()), language);
    }
}
