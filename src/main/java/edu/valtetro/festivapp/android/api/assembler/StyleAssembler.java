/*
 * Turns a StyleDTO's four color strings into the packed int colors of a Style; the reverse
 * direction yields no DTO.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;
import android.graphics.Color;

import edu.valtetro.festivapp.android.model.Style;
import edu.valtetro.festivapp.common.dto.StyleDTO;

public class StyleAssembler extends NotProgramRelatedAssembler<Style, StyleDTO> {

    public StyleAssembler(Context context) {
        super(context);
    }

    @Override
    Style createModel(StyleDTO dto) {
        Style style = new Style();
        // The Long id is narrowed to int with intValue, so ids beyond the int range wrap.
        style.setId(dto.getId().intValue());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read.
        style.setColorPrimary(Color.parseColor(dto.getBaseColor()));
        style.setColorPrimaryDark(Color.parseColor(dto.getDarkBaseColor()));
        style.setColorAccent(Color.parseColor(dto.getSecondaryColor()));
        style.setColorPrimaryLight(Color.parseColor(dto.getLightBaseColor()));
        return style;
    }

    /* conversion to DTO is not supported */
    @Override
    StyleDTO createDTO(Style style) {
        return null;
    }
}
