/*
 * Declares presenter storage with lookups of the presenters linked to an event, and by name within
 * a program.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Presenter;

import java.util.List;

public interface PresenterRepository extends BaseRepository<Presenter> {

    public List<Presenter> findAllByEvent(Event event);

    List<Presenter> findAllByNameAndProgramId(String presenterName, Long programId);

}
