/*
 * Converts presenters between the Presenter model and PresenterDTO, attaching the given Program to
 * each model it builds; EventAssembler uses it for moderators and presenter lists.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;
import android.text.Html;

import edu.valtetro.festivapp.android.model.Presenter;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.common.dto.PresenterDTO;

/**
 * Assembler for Presenter related DTO-Model conversion
 */
public class PresenterAssembler extends ProgramRelatedAssembler<Presenter, PresenterDTO> {

    public PresenterAssembler(Context context) {
        super(context);
    }

    @Override
    public PresenterDTO createDTO(Presenter presenter) {
        // Fields are copied as held, and the program link is not carried into the DTO.
        PresenterDTO dto = new PresenterDTO();
        dto.setId(presenter.getId());
        dto.setName(presenter.getName());
        dto.setDescription(presenter.getDescription());
        dto.setEnabled(presenter.getEnabled());
        return dto;
    }

    @Override
    Presenter createModel(Program program, PresenterDTO dto) {
        Presenter presenter = new Presenter();
        presenter.setId(dto.getId());
        // Name and description are turned from HTML into plain text here, and createDTO does not
        // encode them back, so a round trip can lose markup.
        presenter.setName(Html.fromHtml(dto.getName()).toString());
        if (dto.getDescription() != null)
            presenter.setDescription(Html.fromHtml(dto.getDescription()).toString());
        presenter.setEnabled(dto.getEnabled());
        presenter.setProgram(program);
        return presenter;
    }
}
