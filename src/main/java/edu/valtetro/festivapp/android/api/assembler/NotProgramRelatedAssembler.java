/*
 * Base for assemblers whose conversions need no Program. Subclasses supply single-item createModel
 * and createDTO, and the list helpers map each element through them in order.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;

import edu.valtetro.festivapp.android.model.AbstractModel;
import edu.valtetro.festivapp.common.dto.AbstractDTO;

import java.util.ArrayList;
import java.util.List;

public abstract class NotProgramRelatedAssembler<M extends AbstractModel, D extends AbstractDTO> {
    protected Context context;

    public NotProgramRelatedAssembler(Context context) {
        this.context = context;
    }

    abstract M createModel(D d);

    abstract D createDTO(M m);

    /**
     * Produces one model per DTO in the same order; an empty list gives an empty list, while a
     * null list throws NullPointerException in the loop.
     */
    public ArrayList<M> createModelList(List<D> dtos) {
        ArrayList<M> list = new ArrayList<>();
        for (D dto : dtos) {
            list.add(createModel(dto));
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
