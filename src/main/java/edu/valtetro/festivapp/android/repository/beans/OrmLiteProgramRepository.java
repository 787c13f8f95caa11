/*
 * Stores and queries festival programs in a local database through ORMLite data access objects,
 * and keeps each program's style, social data and tag links in step with it. Writes go through
 * save, which first copies device-only fields from the stored row, and then through update, which
 * rewrites the program, its style, its social row and all of its tag links. The time-window query
 * methods share one pattern: a where clause on program start and end, a tag mode, a fixed
 * ordering, and then a separate load of tags for each program. Each SQL failure is logged and
 * rethrown as a RepositoryException.
 */
package edu.valtetro.festivapp.android.repository.beans;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.ProgramTag;
import edu.valtetro.festivapp.android.model.Social;
import edu.valtetro.festivapp.android.model.Style;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.DatabaseHelper;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("SqlDialectInspection")
public class OrmLiteProgramRepository implements ProgramRepository {
    public static final String TAG = OrmLiteProgramRepository.class.getSimpleName();

    /**
     * The five DAOs are fetched once from the shared DatabaseHelper in the constructor and reused
     * by every method.
     */
    private Dao<Program, Integer> programDao;
    private Dao<Style, Integer> styleDao;
    private Dao<Social, Long> socialDao;
    private Dao<ProgramTag, Long> programTagDao;
    private Dao<Tag, Long> tagDao;
    /**
     * The context is kept only so save(List) can read the preference program.
     */
    private Context context;

    /**
     * Fails fast: if any DAO lookup throws, the constructor throws a RepositoryException instead
     * of returning a half-built repository.
     */
    public OrmLiteProgramRepository(Context context) {
        this.context = context;
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(context);
            programDao = helper.getProgramDao();
            programTagDao = helper.getProgramTagDao();
            styleDao = helper.getStyleDao();
            socialDao = helper.getSocialDao();
            tagDao = helper.getTagDao();
        } catch (SQLException e) {
            Log.e(TAG, "Could not initialize ProgramRepository", e);
            throw new RepositoryException("Could not initialize ProgramRepository", e);
        }
    }

    @Override
    public void save(Program program) {
        // Looks up the existing row, with its style, social data and tags, so fields kept only on
        // the device survive an incoming copy. An unknown id yields null, and the program is
        // written as it is.
        Program storedProgram = findOne(program.getId());
        if (storedProgram != null) {
            program.setFavourite(storedProgram.isFavourite());
            program.setSelectedLanguage(storedProgram.getSelectedLanguage());
            program.setLogoCrc(storedProgram.getLogoCrc());
            program.setMapCrc(storedProgram.getMapCrc());
            program.setFilterLocation(storedProgram.getFilterLocation());
            program.setFilterCategory(storedProgram.getFilterCategory());
            // The private flag is sticky. For example, stored true and incoming false writes true.
            program.setPrivate(program.isPrivate() || storedProgram.isPrivate());

            // The Facebook check time only moves forward, and only while the Facebook id is
            // unchanged. Example: stored 1500 and incoming 1200 with the same id writes 1500. With
            // a different id the incoming 1200 is kept.
            if (storedProgram.getSocial() != null && program.getSocial() != null) {
                if (Objects.equals(program.getSocial().getFacebookId(), storedProgram.getSocial().getFacebookId()) &&
                        storedProgram.getSocial().getFacebookLastChecked() > program.getSocial().getFacebookLastChecked()) {
                    program.getSocial().setFacebookLastChecked(storedProgram.getSocial().getFacebookLastChecked());
                }
            }
        }
        // The row and its links are always rewritten, whether or not a stored copy was found.
        update(program);
    }

    @Override
    public void save(List<Program> programList) {
        // A null list is ignored. Enabled programs are saved. A disabled program is deleted unless
        // it equals the program kept in preferences. When no preference program is stored,
        // disabled programs are left in place.
        if (programList != null) {
            try {
                for (Program program : programList) {
                    if (program.getEnabled()) {
                        save(program);
                    } else {
                        Program preferenceProgram = SharedPreferencesUtil.getPreferenceProgram(context);
                        if (preferenceProgram != null && !preferenceProgram.equals(program)) {
                            // Only the program row is deleted here; its tag links, style and
                            // social rows are not touched by this call.
                            programDao.delete(program);
                        }
                    }
                }
            } catch (SQLException e) {
                Log.e(TAG, "Could not save programs", e);
                throw new RepositoryException("Could not save programs", e);
            }
        }
    }

    @Override
    public Program findOne(Long id) {
        // A null id returns null without a query. The Long id is narrowed to int for the
        // Integer-keyed DAO.
        if (id != null) {
            try {
                Program program = programDao.queryForId(id.intValue());
                // The foreign style and social objects are refreshed so their fields are filled in
                // rather than holding only ids. A program that was not found skips both refreshes.
                if (styleDao != null && program != null) {
                    styleDao.refresh(program.getStyle());
                }
                if (socialDao != null && program != null) {
                    socialDao.refresh(program.getSocial());
                }
                // Does nothing when the program was not found.
                findTagsForProgram(program);
                return program;
            } catch (SQLException e) {
                Log.e(TAG, "Could not find one program", e);
                throw new RepositoryException("Could not find one program", e);
            }
        } else {
            return null;
        }
    }

    @Override
    public Program findByTopic(String topic) {
        try {
            // Returns the first row whose topic column equals the argument, or null when none
            // match.
            return programDao.queryBuilder().where().eq("topic", topic).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Could not find program by topic", e);
            throw new RepositoryException("Could not find program by topic", e);
        }
    }

    @Override
    public List<Program> findAllPassedProgramByDateAndTag(Date date, long tagId) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        List<Program> programs;

        try {
            if (tagId == TagRepository.ALL_TAG_ID) {                //Minden program
                programBuilder.where().lt("program_end", date);

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) {
                programBuilder.where().lt("program_end", date).and().eq("favourite", true);

            } else {
                programBuilder.where().lt("program_end", date);

                programTagBuilder.where().eq("tag_id", tagId);
                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            // Sorts by latest start first. On equal start times, rows with active true come before
            // false.
            programBuilder.orderBy("program_start", false);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            // Query results carry no tags, so each program's tag list is loaded afterwards with
            // one query per program.
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find passed programs", e);
            throw new RepositoryException("Could not find passed programs", e);
        }
        return programs;
    }

    @Override
    public List<Program> findAllCurrentProgramByDateAndTag(Date date, long tagId) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        // The where object is taken once so the favourites branch can combine clauses that were
        // already added to it.
        Where<Program, Integer> programWhere = programBuilder.where();
        List<Program> programs;

        try {
            if (tagId == TagRepository.ALL_TAG_ID) {                //Minden program
                programWhere.le("program_start", date).and().ge("program_end", date);

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) {
                // Builds favourite = true and the time range as two clauses and joins them with a
                // single AND.
                programWhere.and(programWhere.eq("favourite", true), programWhere.le("program_start", date).and().ge("program_end", date));

            } else {
                programWhere.le("program_start", date).and().ge("program_end", date);

                programTagBuilder.where().eq("tag_id", tagId);
                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            programBuilder.orderBy("program_start", false);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find current programs", e);
            throw new RepositoryException("Could not find current programs", e);
        }
        return programs;
    }

    @Override
    public List<Program> findAllUpcomingProgramByDateAndTag(Date date, long tagId) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        List<Program> programs;

        try {
            if (tagId == TagRepository.ALL_TAG_ID) {  //MINDEN PROGRAM
                programBuilder.where().gt("program_start", date);

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) {  //SAJÁT PROGRAM
                programBuilder.where().gt("program_start", date).and().eq("favourite", true);

            } else {  //EGYÉB TAGEK
                // In this branch the tag id condition is placed on the tag query, which is reached
                // through the program-tag join.
                tagBuilder.where().eq("tag_id", tagId);
                programBuilder.where().gt("program_start", date);

                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            // Sorts soonest first, the reverse of the passed and current lists.
            programBuilder.orderBy("program_start", true);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find upcoming programs", e);
            throw new RepositoryException("Could not find upcoming programs", e);
        }
        return programs;
    }

    @Override
    public List<Program> findAllActualProgramByDateAndTagAndString(Date date, long tagId, String programName) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        Where<Program, Integer> where = programBuilder.where();
        List<Program> programs;

        // SelectArg binds the pattern as a parameter, and the surrounding % signs give a substring
        // match, so "jazz" matches "Night jazz set". The trailing and() is completed by the first
        // clause of the chosen branch.
        try {
            where.like("program_name", new SelectArg("%" + programName + "%")).and();
            if (tagId == TagRepository.ALL_TAG_ID) { // MINDEN PROGRAM
                where.le("program_start", date).and().ge("program_end", date);

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) { // SAJÁT PROGRAMOK
                where.and(where.eq("favourite", true), where.le("program_start", date).and().ge("program_end", date));

            } else { //EGYÉB TAGEK
                where.le("program_start", date).and().ge("program_end", date);

                programTagBuilder.where().eq("tag_id", tagId);
                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            programBuilder.orderBy("program_start", false);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find current programs by tag & string", e);
            throw new RepositoryException("Could not find current programs by tag & string", e);
        }
        return programs;
    }

    @Override
    public List<Program> findAllPassedProgramByDateAndTagAndString(Date date, long tagId, String programName) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        Where<Program, Integer> where = programBuilder.where();
        List<Program> programs;

        // The trailing and() after the name condition is completed by the lt clause that each
        // branch adds first.
        try {
            where.like("program_name", new SelectArg("%" + programName + "%")).and();

            if (tagId == TagRepository.ALL_TAG_ID) { // MINDEN PROGRAM
                where.lt("program_end", date);

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) { // SAJÁT PROGRAMOK
                where.lt("program_end", date).and().eq("favourite", true);

            } else { //EGYÉB TAGEK
                where.lt("program_end", date);

                programTagBuilder.where().eq("tag_id", tagId);
                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            programBuilder.orderBy("program_start", false);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find passed programs by tag & name", e);
            throw new RepositoryException("Could not find passed programs by tag & name", e);
        }
        return programs;
    }

    @Override
    public List<Program> findAllByString(long tagId, String programName) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        Where<Program, Integer> where = programBuilder.where();
        List<Program> programs;

        try {
            where.like("program_name", new SelectArg("%" + programName + "%"));
            // The ALL branch adds nothing, so the name condition stands alone. Favourites appends
            // AND favourite = true. Other ids join through the tag link table.
            if (tagId == TagRepository.ALL_TAG_ID) { // MINDEN PROGRAM

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) { // SAJÁT PROGRAMOK
                where.and().eq("favourite", true);

            } else { //EGYÉB TAGEK
                programTagBuilder.where().eq("tag_id", tagId);
                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            programBuilder.orderBy("program_start", false);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find passed programs by name", e);
            throw new RepositoryException("Could not find passed programs by name", e);
        }
        return programs;
    }

    @Override
    public List<Program> findAllUpcomingProgramByDateAndTagAndString(Date date, long tagId, String programName) {
        QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
        QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
        QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();
        Where<Program, Integer> where = programBuilder.where();
        List<Program> programs;

        try {
            where.like("program_name", new SelectArg("%" + programName + "%")).and();
            if (tagId == TagRepository.ALL_TAG_ID) {   //MINDEN PROGRAM
                where.gt("program_start", date);

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) { // SAJÁT PROGRAM
                where.gt("program_start", date).and().eq("favourite", true);

            } else {  //EGYÉB TAGEK
                // As in findAllUpcomingProgramByDateAndTag, the tag id condition sits on the
                // joined tag query.
                tagBuilder.where().eq("tag_id", tagId);
                where.gt("program_start", date);

                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);
            }
            programBuilder.orderBy("program_start", true);
            programBuilder.orderBy("active", false);

            programs = programBuilder.query();
            findTagsForPrograms(programs);
        } catch (SQLException e) {
            Log.e(TAG, "Could not find upcoming programs bt tag & name", e);
            throw new RepositoryException("Could not find upcoming programs by tag & name", e);
        }
        return programs;
    }

    @Override
    public Integer numberOfProgramsByTag(long tagId) {
        try {
            if (tagId == TagRepository.ALL_TAG_ID) {  //MINDEN PROGRAM
                return Long.valueOf(programDao.queryBuilder().countOf()).intValue();

            } else if (tagId == TagRepository.FAVOURITES_TAG_ID) {  //SAJÁT PROGRAMOK
                return Long.valueOf(programDao.queryBuilder().where().eq("favourite", true).countOf()).intValue();

            } else { //EGYÉB TAGEK
                QueryBuilder<Program, Integer> programBuilder = programDao.queryBuilder();
                QueryBuilder<ProgramTag, Long> programTagBuilder = programTagDao.queryBuilder();
                QueryBuilder<Tag, Long> tagBuilder = tagDao.queryBuilder();

                tagBuilder.where().eq("tag_id", tagId);
                programTagBuilder.join(tagBuilder);
                programBuilder.join(programTagBuilder);

                return Long.valueOf(programBuilder.countOf()).intValue();
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not number of programs by tag", e);
            throw new RepositoryException("Could not number of programs by tag", e);
        }
    }

    @Override
    public void changeProgramFavouriteStatus(Long id, boolean isFavourite) {
        // Loads the program through findOne. A null or unknown id returns silently.
        Program program = findOne(id);
        if (program == null) {
            return;
        }

        program.setFavourite(isFavourite);
        try {
            // Uses a plain DAO update rather than update(Program), so the style, social row and
            // tag links stay as they are.
            programDao.update(program);
        } catch (SQLException e) {
            Log.e(TAG, "Could not favourite status of program", e);
            throw new RepositoryException("Could not favourite status of program", e);
        }
    }

    @Override
    public void update(Program program) {
        try {
            // createOrUpdate inserts rows with new ids and overwrites existing ones, for the
            // program and for its style and social rows alike.
            programDao.createOrUpdate(program);
            styleDao.createOrUpdate(program.getStyle());
            socialDao.createOrUpdate(program.getSocial());

            // delete old ProgramTags
            DeleteBuilder<ProgramTag, Long> deleteBuilder = programTagDao.deleteBuilder();
            // Link rows are replaced wholesale: every stored link for this program id is removed,
            // then one is created for each current tag. A null tag list leaves the program with no
            // links.
            deleteBuilder.where().eq("program_id", program.getId());
            deleteBuilder.delete();

            //create all new ProgramTags
            if (program.getTags() != null) {
                for (Tag tag : program.getTags()) {
                    programTagDao.createOrUpdate(new ProgramTag(program, tag));
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not save program", e);
            throw new RepositoryException("Could not save program", e);
        }
    }

    @Override
    public List<Program> findAll() {
        try {
            // Loads every program, then its tags, so N programs cost 1 + N link queries plus one
            // refresh per link.
            List<Program> programs = programDao.queryForAll();
            findTagsForPrograms(programs);
            return programs;
        } catch (SQLException e) {
            Log.e(TAG, "Could not find all programs", e);
            throw new RepositoryException("Could not find all programs", e);
        }
    }

    @Override
    public void delete(Long id) {
        try {
            // The id must be non-null; it is unboxed and narrowed to int for the DAO.
            programDao.deleteById(id.intValue());
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete program", e);
            throw new RepositoryException("Could not delete program", e);
        }
    }

    @Override
    public void deleteAll() {
        try {
            // Reads every row, then deletes that collection in one call. An empty table deletes
            // nothing.
            programDao.delete(programDao.queryForAll());
        } catch (SQLException e) {
            Log.e(TAG, "Could not delete all programs", e);
            throw new RepositoryException("Could not delete all programs", e);
        }
    }

    /**
     * Reads the program's link rows and refreshes each one so its tag is loaded. It then replaces
     * the program's tag list with those tags, in the order the links were returned. A null program
     * is ignored.
     */
    private void findTagsForProgram(Program program) throws SQLException {
        if (program != null) {
            List<ProgramTag> programTags = programTagDao.queryForEq("program_id", program.getId());
            List<Tag> tags = new ArrayList<>(programTags.size());
            for (ProgramTag programTag : programTags) {
                programTagDao.refresh(programTag);
                tags.add(programTag.getTag());
            }
            program.setTags(tags);
        }
    }

    /**
     * Loads tags for each program in turn; a null list is ignored.
     */
    private void findTagsForPrograms(List<Program> programs) throws SQLException {
        if (programs != null) {
            for (Program program : programs) {
                findTagsForProgram(program);
            }
        }
    }
}
