/*
 * Declares program storage queries that split programs into upcoming, current and passed relative
 * to a date the caller supplies. Each of these is filtered by a tag id, and some also by a search
 * string.
 */
package edu.valtetro.festivapp.android.repository;

import edu.valtetro.festivapp.android.model.Program;

import java.util.Date;
import java.util.List;

public interface ProgramRepository extends BaseRepository<Program> {

    /**
     * The tag is a primitive long, so it can also carry the negative ids ALL_TAG_ID (-1) and
     * FAVOURITES_TAG_ID (-2) declared in TagRepository.
     */
    public List<Program> findAllUpcomingProgramByDateAndTag(Date now, long tag);

    public List<Program> findAllCurrentProgramByDateAndTag(Date now, long tag);

    public List<Program> findAllPassedProgramByDateAndTag(Date now, long tag);

    public List<Program> findAllByString(long tagId, String searchString);

    public List<Program> findAllUpcomingProgramByDateAndTagAndString(Date now, long tagId, String searchString);

    public List<Program> findAllPassedProgramByDateAndTagAndString(Date now, long tagId, String searchString);

    public List<Program> findAllActualProgramByDateAndTagAndString(Date now, long tagId, String searchString);

    /**
     * Sets only the favourite flag of the program with the given id.
     */
    public void changeProgramFavouriteStatus(Long id, boolean isFavourite);

    public Program findOne(Long id);

    public Program findByTopic(String topic);

    public void update(Program program);

    public Integer numberOfProgramsByTag(long tag);
}
