/*
 * Converts events between the Event model and the EventDTO exchanged with the backend, with both
 * dates written as "yyyy-MM-dd HH:mm:ss" text. Nested location, category, moderator and presenters
 * are handed to their own assemblers, which are injected while the constructor runs. Going to a
 * DTO, dates are formatted in the time zone of the program stored in shared preferences. Going to
 * a model, they are parsed in the time zone of the program passed in.
 */
package edu.valtetro.festivapp.android.api.assembler;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.common.dto.EventDTO;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Assembler for Event related DTO-Model conversion
 */
public class EventAssembler extends ProgramRelatedAssembler<Event, EventDTO> {

    private static final String LOG_TAG = EventAssembler.class.getSimpleName();
    @Inject LocationAssembler locationAssembler;
    @Inject CategoryAssembler categoryAssembler;
    @Inject PresenterAssembler presenterAssembler;

    public EventAssembler(Context context) {
        super(context);
        FestivApplication.getComponent(context).inject(this);
    }

    @Override
    public EventDTO createDTO(Event event) {
        EventDTO dto = new EventDTO();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The formatting zone comes from the preference program, not from the event's own program,
        // so the text shows clock times as that program sees them.
        dateFormat.setTimeZone(TimeZone.getTimeZone(SharedPreferencesUtil.getPreferenceProgram(context).getTimeZone()));
        dto.setId(event.getId());

        dto.setStartDate(event.getStartDate() != null ? dateFormat.format(event.getStartDate()) : null);
        dto.setEndDate(event.getEndDate() != null ? dateFormat.format(event.getEndDate()) : null);

        dto.setTitle(event.getTitle());
        dto.setDescription(event.getDescription());

        if (event.getLocation() != null)
            dto.setLocation(locationAssembler.createDTO(event.getLocation()));

        if (event.getCategory() != null)
            dto.setCategory(categoryAssembler.createDTO(event.getCategory()));

        if (event.getModerator() != null)
            dto.setModerator(presenterAssembler.createDTO(event.getModerator()));

        // Unlike the moderator, presenters get no null check; createDTOList iterates the list
        // directly.
        dto.setPresenters(presenterAssembler.createDTOList(event.getPresenters()));

        dto.setEnabled(event.getEnabled());

        return dto;
    }

    @Override
    public Event createModel(Program program, EventDTO dto) {
        Event event = new Event();
        event.setId(dto.getId());
        // The title goes through Html.fromHtml so markup and entities become plain text, while the
        // description is kept as sent.
        event.setTitle(Html.fromHtml(dto.getTitle()).toString());

        if (dto.getDescription() != null)
            event.setDescription(dto.getDescription());

        if (dto.getLocation() != null)
            event.setLocation(locationAssembler.createModel(program, dto.getLocation()));

        if (dto.getCategory() != null)
            event.setCategory(categoryAssembler.createModel(program, dto.getCategory()));

        event.setEnabled(dto.getEnabled());
        event.setProgram(program);

        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Without a program or its time zone, the formatter keeps the device default zone, so
            // the same text can map to a different instant.
            if (program != null && program.getTimeZone() != null) {
                dateFormat.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));
            }

            event.setStartDate(dto.getStartDate() != null ? dateFormat.parse(dto.getStartDate()) : null);
            event.setEndDate(dto.getEndDate() != null ? dateFormat.parse(dto.getEndDate()) : null);

        } catch (ParseException e) {
            // A malformed date is only logged and the event is still returned; if the start parsed
            // but the end did not, only the start date is set.
            Log.e(LOG_TAG, "Error in parsing", e);
        }

        // The moderator and presenters are only built when a program is given, since each
        // presenter model is linked to it; with a null program both stay unset.
        if(program != null){
            if (dto.getModerator() != null) {
                event.setModerator(presenterAssembler.createModel(program, dto.getModerator()));
            }

            event.setPresenters(presenterAssembler.createModelList(program, dto.getPresenters()));
        }

        return event;
    }
}
