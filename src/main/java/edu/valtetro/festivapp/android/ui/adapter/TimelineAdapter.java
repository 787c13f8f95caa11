/*
 * Shows festival events as a vertical timeline in a RecyclerView, with a day header row before
 * each calendar day's events. setList inserts placeholder Events with a null id into the given
 * list as headers. getItemViewType maps a null id to a header and otherwise asks TimelineView for
 * a line type, and onCreateViewHolder builds the matching holder. Both holders color their marker
 * and connecting lines by comparing the current time with event start and end dates, using
 * getEndDate's 30-minute default, and clicks on an event card report its id to the
 * OnItemClickListener.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.HeaderTimelineBinding;
import edu.valtetro.festivapp.android.databinding.ListItemTimelineBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

public class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A view type equal to this value is built as a header; any other value is passed to the event
     * holder as its TimelineView line type.
     */
    private static final int TYPE_HEADER = 4;
    private final Context context;
    /**
     * The same list object given to setList, with header placeholders inserted into it; every
     * position the holders use indexes into this mixed list.
     */
    private List<Event> events;
    private OnItemClickListener onItemClickListener;

    /**
     * Set by the component's inject call in the constructor through
     * TimelineAdapter_MembersInjector; TimeLineViewHolder.bind reads it, so it must be set before
     * any binding.
     */
    @Inject
    ProgramRepository programRepository;

    public TimelineAdapter(Context context, List<Event> events) {
        // Injection runs first so programRepository is ready; setList runs before context is
        // assigned, which works only because setList never reads context.
        FestivApplication.getComponent(context).inject(this);
        setList(events);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new TimeLineHeaderViewHolder(
                    View.inflate(parent.getContext(), R.layout.header_timeline, null));
        } else {
            return new TimeLineViewHolder(
                    View.inflate(parent.getContext(), R.layout.list_item_timeline, null), viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TimeLineViewHolder) {
            ((TimeLineViewHolder) holder).bind(position);
        } else if (holder instanceof TimeLineHeaderViewHolder) {
            ((TimeLineHeaderViewHolder) holder).bind(events.get(position).getStartDate(), position);
        }
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        //if the row is Header
        if (events.get(position).getId() == null) {
            return TYPE_HEADER;
        }
        else {
            // Position and count both include header rows, so the first and last rows decide which
            // event rows get begin or end line types.
            return TimelineView.getTimeLineViewType(position, getItemCount());
        }
    }

    /**
     * Mutates the caller's list in place: no header is added for an empty list, and a null list
     * fails at isEmpty. Headers go only where two neighbours fall on different days, so the list
     * should be sorted by start date to get exactly one header per day.
     */
    public void setList(List<Event> events) {
        this.events = events;

        //Add headers to events list
        if (!events.isEmpty()) {

            Calendar previousDay = Calendar.getInstance();
            Calendar currentDay = Calendar.getInstance();

            Event firstHeader = new Event();
            firstHeader.setStartDate(events.get(0).getStartDate());
            events.add(0, firstHeader);

            // The loop starts at 2 because index 0 is the first header and index 1 is the first
            // event, which that header already covers.
            for (int i = 2; i < events.size(); i++) {

                previousDay.setTime(events.get(i - 1).getStartDate());
                currentDay.setTime(events.get(i).getStartDate());

                // The day of year and the year are compared, so the same date a year later gets its
                // own header.
                if (previousDay.get(Calendar.DAY_OF_YEAR) != currentDay.get(Calendar.DAY_OF_YEAR)
                        || previousDay.get(Calendar.YEAR) != currentDay.get(Calendar.YEAR)) {

                    Event header = new Event();
                    header.setStartDate(events.get(i).getStartDate());
                    // Example: [A Mon, B Mon, C Tue] becomes [H, A, B, C]. At i=3, B and C differ,
                    // so H goes in at 3, giving [H, A, B, H, C].
                    events.add(i, header);
                    // Skips past the new header so the loop's own increment moves on to the event
                    // after C; otherwise the header would be compared with the event it was made
                    // for.
                    i++;

                }

            }

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;

    }

    // Events without an end date are treated as lasting 30 minutes
    private Date getEndDate(Event event){
        Date end = event.getEndDate();
        if (event.getEndDate() == null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(event.getStartDate());
            cal.add(Calendar.MINUTE, 30);
            end = cal.getTime();
        }
        return end;
    }

    /**
     * Receives the id of the clicked event.
     */
    public interface OnItemClickListener {

        void onClick(long id);

    }

    class TimeLineViewHolder extends RecyclerView.ViewHolder {

        private final ListItemTimelineBinding binding;
        /**
         * The line type is fixed when the holder is created; bind reuses it for the start and end
         * lines.
         */
        private final int viewType;
        private final DateFormat df;
        private final Program currentProgram;
        private Event event;

        TimeLineViewHolder(View itemView, int viewType) {
            super(itemView);

            binding = ListItemTimelineBinding.bind(itemView);

            this.viewType = viewType;

            binding.timeMarker.initLine(viewType);

            Locale locale = context.getResources().getConfiguration().locale;
            // Times are shown in the configured locale and the preference time zone, but running
            // or finished state compares raw Date instants and ignores that zone.
            df = new SimpleDateFormat("HH:mm", locale);
            df.setTimeZone(SharedPreferencesUtil.getPreferenceTimeZone(context));

            // The selected program is read once per holder, so later preference changes reach only
            // holders created afterwards.
            currentProgram = SharedPreferencesUtil.getPreferenceProgram(context);
        }

        public void bind(int position) {

            // Kept in a field because the click lambda reads it, so a recycled holder reports the
            // event it was last bound to.
            event = events.get(position);
            binding.textTimelineTitle.setText(event.getTitle());

            binding.listItemTimelineTime.setText(df.format(event.getStartDate()));

            if (event.getEndDate() != null) {

                // Example: start 18:00 and end 19:30 display as "18:00—19:30"; with no end date
                // only "18:00" shows.
                binding.listItemTimelineTime.append("—" + df.format(event.getEndDate()));

            }

            Date dateNow = new Date();
            Date endDate = getEndDate(event);

            Program program = programRepository.findOne(event.getProgram().getId());

            int activeColor = ContextCompat.getColor(context, R.color.color_primary);

            Drawable marker;

            // Three states: running (now strictly after start and before end) gets the active
            // marker in the program color; finished gets the inactive marker in color_primary;
            // upcoming, or now exactly at start or end, gets the inactive marker in the program
            // color. Example: 18:00 to 19:00 at 18:30 is running.
            if (dateNow.compareTo(event.getStartDate()) > 0 && dateNow.compareTo(endDate) < 0) {

                activeColor = currentProgram.getStyle().getColorPrimary();
                marker = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_marker_active)).mutate();

            } else if (dateNow.compareTo(endDate) > 0) {

                marker = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_marker_inactive)).mutate();

            } else {

                activeColor = currentProgram.getStyle().getColorPrimary();

                marker = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_marker_inactive)).mutate();

            }

            marker.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);

            int startLineColor = ContextCompat.getColor(context, R.color.color_primary);
            int endLineColor = ContextCompat.getColor(context, R.color.color_primary);

            // Lines are colored only when the marker took the program color; if that color equals
            // color_primary, finished events pass this check too.
            if (activeColor == currentProgram.getStyle().getColorPrimary()) {

                // The end line is colored when the next row, event or header, has not yet ended.
                if (position < events.size() - 1 && getEndDate(events.get(position + 1)).compareTo(dateNow) > 0) {

                    endLineColor = activeColor;

                }

                // The start line is colored when the previous row has not ended or is a header, so
                // the first event of a day joins its header's line.
                if (position > 0 && (getEndDate(events.get(position - 1)).compareTo(dateNow) > 0 || events.get(position - 1).getId() == null)) {

                    startLineColor = activeColor;

                }

            }

            binding.timeMarker.setStartLine(startLineColor, viewType);
            binding.timeMarker.setEndLine(endLineColor, viewType);

            binding.timeMarker.setMarker(marker);

            int programColor = program.getStyle().getColorPrimaryLight();
            // Alpha 40 out of 255 lays a faint tint of the event's own program color (from the
            // repository) over the card.
            binding.listItemTimelineCardview.setCardBackgroundColor(Color.argb(40, Color.red(programColor), Color.green(programColor), Color.blue(programColor)));

            binding.listItemTimelineCardview.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(event.getId());
                }
            });

        }

    }

    /**
     * Header rows: the marker and lines show whether the day is past, today or upcoming.
     */
    class TimeLineHeaderViewHolder extends RecyclerView.ViewHolder {

        private final HeaderTimelineBinding binding;
        private final DateFormat dfDayName;
        private final DateFormat dfDate;
        private final Program currentProgram;

        TimeLineHeaderViewHolder(View itemView) {
            super(itemView);

            binding = HeaderTimelineBinding.bind(itemView);

            // Gives the weekday name in the default locale. dfDate's pattern comes from resources.
            dfDayName = new SimpleDateFormat("EEEE");
            dfDate = new SimpleDateFormat(context.getString(R.string.timeline_date_format));

            // Provides the program color used for today's and upcoming days' markers and lines.
            currentProgram = SharedPreferencesUtil.getPreferenceProgram(context);
        }

        public void bind(Date date, int position) {

            int lineType = TimelineView.LineType.NORMAL;

            // Only the first header, at the top of the list, uses the BEGIN line type.
            if (position == 0) {

                lineType = TimelineView.LineType.BEGIN;

            }

            binding.headerTimelineMarker.initLine(lineType);

            binding.headerTimelineDay.setText(dfDayName.format(date));
            binding.headerTimelineDate.setText(dfDate.format(date));

            int startLineColor = ContextCompat.getColor(context, R.color.color_primary);
            int endLineColor = ContextCompat.getColor(context, R.color.color_primary);
            int activeColor = ContextCompat.getColor(context, R.color.color_primary);

            Drawable marker;

            Calendar today = Calendar.getInstance();
            Calendar headerDay = Calendar.getInstance();

            headerDay.setTime(date);

            // The year and the day of year are compared, so a day in another year is never today,
            // and a day after today's date is upcoming whatever its day number.
            if (today.get(Calendar.YEAR) == headerDay.get(Calendar.YEAR)
                    && today.get(Calendar.DAY_OF_YEAR) == headerDay.get(Calendar.DAY_OF_YEAR)) {

                // Find the last event of this day
                int i = position + 1;

                // Scans forward to the next header or the list end; stepping back then lands on
                // the day's last event. Example: in [H, A, B, H, C] from 0, the scan stops at 3
                // and lands on B.
                while (i < events.size() && events.get(i).getId() != null) {
                    i++;
                }

                i--;

                // If the header has no events after it, the scan lands on the header itself, whose
                // end is its date plus 30 minutes.
                if (getEndDate(events.get(i)).compareTo(today.getTime()) > 0) {

                    activeColor = currentProgram.getStyle().getColorPrimary();

                }

                marker = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_marker_inactive)).mutate();

            } else if (today.before(headerDay)) {

                activeColor = currentProgram.getStyle().getColorPrimary();

                marker = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_marker_inactive)).mutate();

            } else {

                // Past days keep the color_primary marker.
                marker = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.ic_marker_inactive)).mutate();

            }

            if (position < events.size() - 1 && getEndDate(events.get(position + 1)).compareTo(today.getTime()) > 0) {

                endLineColor = currentProgram.getStyle().getColorPrimary();

            }

            // Unlike the event holder, the start line here ignores whether the previous row is a
            // header.
            if (position > 0 && getEndDate(events.get(position - 1)).compareTo(today.getTime()) > 0) {

                startLineColor = currentProgram.getStyle().getColorPrimary();

            }

            binding.headerTimelineMarker.setStartLine(startLineColor, lineType);
            binding.headerTimelineMarker.setEndLine(endLineColor, lineType);

            marker.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);

            binding.headerTimelineMarker.setMarker(marker);
        }

    }
}
