package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;

import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.common.dto.CategoryDTO;

/**
 * Assembler for Category related DTO-Model conversion. The image CRC is not copied: it is
 * fetched and stored separately when the category image is downloaded.
 */
public class CategoryAssembler extends ProgramRelatedAssembler<Category, CategoryDTO> {

    public CategoryAssembler(Context context) {
        super(context);
    }

    @Override
    public CategoryDTO createDTO(Category category) {
        CategoryDTO dto = new CategoryDTO();
        dto.setId(category.getId());
        dto.setName(category.getName());
        dto.setDescription(category.getDescription());
        dto.setEnabled(category.getEnabled());
        return dto;
    }

    @Override
    Category createModel(Program program, CategoryDTO dto) {
        Category category = new Category();
        category.setId(dto.getId());
        category.setName(dto.getName());
        category.setDescription(dto.getDescription());
        category.setEnabled(dto.getEnabled());
        category.setProgram(program);
        return category;
    }
}
