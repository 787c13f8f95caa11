/*
 * Generic storage contract that the repository interfaces extend: save one or many, delete by Long
 * id, clear, and list.
 */
package edu.valtetro.festivapp.android.repository;

import java.util.List;

public interface BaseRepository<T> {

    void save(T entity);

    void save(List<T> entities);

    void delete(Long id);

    void deleteAll();

    List<T> findAll();
}
