/*
 * Declares location storage with lookups by program, by name within a program, and by location id.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Location;

import java.util.List;

public interface LocationRepository extends BaseRepository<Location> {

    public List<Location> findAllByProgramId(Long programId);

    public List<Location> findAllByNameAndByProgramId(String name, Long programId);

    public Location findLocationById(Long id);

}
