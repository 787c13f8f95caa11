/*
 * Converts programs between the Program model and ProgramDTO, with start and end dates as
 * "yyyy-MM-dd" text read and written in the program's own time zone. Building a model also
 * converts the style through a StyleAssembler owned by this instance. It stretches the end date to
 * the last second of its day, starts a Social record with a zero last-checked value, and keeps
 * only the ids of tags. Going to a DTO, the style, tags and default language are not sent, and the
 * end date is formatted back to its day.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;
import android.util.Log;

import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Social;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.common.dto.BaseDTO;
import edu.valtetro.festivapp.common.dto.LocaleDTO;
import edu.valtetro.festivapp.common.dto.ProgramDTO;
import edu.valtetro.festivapp.common.dto.SocialDTO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * Assembler for Program related DTO-Model conversion
 */
public class ProgramAssembler extends NotProgramRelatedAssembler<Program, ProgramDTO> {
    private static final String TAG = ProgramAssembler.class.getSimpleName();
    /**
     * Created once in the constructor and reused for every model built.
     */
    private StyleAssembler styleAssembler;

    public ProgramAssembler(Context context) {
        super(context);
        styleAssembler = new StyleAssembler(context);
    }

    @Override
    public ProgramDTO createDTO(Program program) {
        ProgramDTO dto = new ProgramDTO();
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting in the program's zone gives each day as the program sees it, so an end date
        // at 23:59:59 there still formats as its own day.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));
        dto.setId(program.getId());
        dto.setName(program.getName());
        dto.setStartDate(simpleDateFormat.format(program.getStartDate()));
        dto.setEndDate(simpleDateFormat.format(program.getEndDate()));
        dto.setEnabled(program.getEnabled());
        dto.setTimeZone(program.getTimeZone());
        dto.setActive(program.isActive());
        dto.setTopic(program.getTopic());

        SocialDTO socialDto = new SocialDTO();
        // A SocialDTO is always attached; when the model has no Social, its facebookId is simply
        // null.
        socialDto.setFacebookId(program.getSocial() != null ? program.getSocial().getFacebookId() : null);
        dto.setSocial(socialDto);

        List<LocaleDTO> languages = new LinkedList<>();
        // Languages become LocaleDTO entries in the same order as the model's array.
        for (String lang : program.getAvailableLanguages()) {
            languages.add(new LocaleDTO(lang));
        }
        dto.setAvailableLanguages(languages);
        return dto;
    }

    @Override
    public Program createModel(ProgramDTO dto) {
        // A null DTO yields null rather than an empty Program.
        if (dto == null) return null;

        Program program = new Program();
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Parsing in the program's zone makes each date midnight of that day in the program's
            // zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(dto.getTimeZone()));

            program.setId(dto.getId());
            program.setName(dto.getName());
            program.setStartDate(simpleDateFormat.parse(dto.getStartDate()));
            program.setEndDate(simpleDateFormat.parse(dto.getEndDate()));
            program.setEnabled(dto.getEnabled());
            program.setTimeZone(dto.getTimeZone());

            program.setStyle(styleAssembler.createModel(dto.getStyle()));
            program.setActive(dto.isActive());
            program.setDefaultLanguage(dto.getDefaultLanguage());
            // The selected language starts out equal to the default language.
            program.setSelectedLanguage(dto.getDefaultLanguage());
            program.setTopic(dto.getTopic());
            program.setStartDate(simpleDateFormat.parse(dto.getStartDate()));

            // end date covers the whole last day
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(simpleDateFormat.parse(dto.getEndDate()));

            // Adding 23 h, 59 min and 59 s to midnight of the last day gives 23:59:59 of that day,
            // so any time on the last day compares as not after the end; adding 0 milliseconds
            // changes nothing.
            endDate.add(Calendar.HOUR_OF_DAY, 23);
            endDate.add(Calendar.MINUTE, 59);
            endDate.add(Calendar.SECOND, 59);
            endDate.add(Calendar.MILLISECOND, 0);

            program.setEndDate(endDate.getTime());

            SocialDTO socialDto = dto.getSocial();

            if (socialDto != null) {
                Social social = new Social();
                // The social id reuses the program's id.
                social.setSocialId(program.getId());
                social.setFacebookId(socialDto.getFacebookId());
                // Last-checked starts at zero on each conversion, so no earlier value is carried
                // over here.
                social.setFacebookLastChecked(0L);

                program.setSocial(social);
            }

            // The LocaleDTO list is copied into an array of language codes, index for index.
            List<LocaleDTO> availableLanguages = dto.getAvailableLanguages();
            String[] languageArray = new String[availableLanguages.size()];
            for (int i = 0; i < availableLanguages.size(); i++) {
                languageArray[i] = availableLanguages.get(i).getLanguage();
            }
            program.setAvailableLanguages(languageArray);

            List<Tag> tags = new ArrayList<>();
            // Only ids are set on each Tag, and a null tag id list gives an empty tag list.
            if (dto.getTagIds() != null) {
                for (BaseDTO tag : dto.getTagIds()) {
                    Tag modelTag = new Tag();
                    modelTag.setId(tag.getId());
                    tags.add(modelTag);
                }
            }

            program.setTags(tags);

        } catch (ParseException parseException) {
            // A date that fails to parse is logged, and the partly filled Program is still
            // returned. If the start date fails, the later fields such as style, social, languages
            // and tags stay unset.
            Log.e(TAG, "Error in program model creation", parseException);
        }

        return program;
    }

}
