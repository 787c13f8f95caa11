/*
 * Base for assemblers whose models belong to a Program. createModel takes the Program so it can be
 * linked into each model, createDTO needs only the model, and the list helpers map elements one by
 * one in order.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;

import edu.valtetro.festivapp.android.model.AbstractModel;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.common.dto.AbstractDTO;

import java.util.ArrayList;
import java.util.List;

public abstract class ProgramRelatedAssembler<M extends AbstractModel, D extends AbstractDTO> {
    protected Context context;

    public ProgramRelatedAssembler(Context context) {
        this.context = context;
    }

    abstract M createModel(Program program, D d);

    abstract D createDTO(M m);

    /**
     * The same Program is passed for every element; an empty list gives an empty list, and a null
     * list throws NullPointerException.
     */
    public ArrayList<M> createModelList(Program program, List<D> dtos) {
        ArrayList<M> list = new ArrayList<>();
        for (D dto : dtos) {
            list.add(createModel(program, dto));
        }
        return list;
    }

    public List<D> createDTOList(List<M> models) {
        List<D> list = new ArrayList<>();
        for (M model : models) {
            list.add(createDTO(model));
        }
        return list;
    }

}
