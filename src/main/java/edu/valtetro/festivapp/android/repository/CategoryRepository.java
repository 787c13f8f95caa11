/*
 * Declares category storage with lookups by program, by name within a program and by id, plus
 * updating an existing category.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Category;

import java.util.List;

public interface CategoryRepository extends BaseRepository<Category> {

    public List<Category> findAllByProgramId(Long programId);

    public List<Category> findAllByNameAndByProgramId(String name, Long programId);

    void updateCategory(Category category);

    public Category findCategoryById(Long id);

}
