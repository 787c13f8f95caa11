/*
 * Binds a database cursor of events for one day page into a RecyclerView with sticky date headers.
 * Rows read columns through indexes cached by updateCursorIndexes, which the constructor and
 * setEvents call. When the cursor is non-empty, one placeholder row follows the last event. Header
 * ids group rows by calendar day in the preferred time zone, and headers reuse onBindViewHolder to
 * draw the date. The favourite icon writes straight to the injected repository. Overrides that
 * read the cursor and setEvents are synchronized on the adapter, so the cursor cannot be swapped
 * partway through one of them.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.HeaderListBinding;
import edu.valtetro.festivapp.android.databinding.ListItemEventBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.fragment.DayFragment;
import edu.valtetro.festivapp.android.util.Constant;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.android.util.WidgetUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter {

    /**
     * View types: event rows come from the cursor, and the placeholder is the single extra row
     * after the last event.
     */
    private static final int ITEM_TYPE_EVENT = 0;
    private static final int ITEM_TYPE_PLACEHOLDER = 1;
    /**
     * Header text color; refreshProgram replaces it from the application.
     */
    private int primaryColor;
    private int primaryLightColor;
    private int accentColor;
    /**
     * One cursor shared by every bind and header lookup, each of which moves its position.
     */
    private Cursor cursor;
    private final Activity context;
    /**
     * These column indexes are only valid for the cursor they were read from; updateCursorIndexes
     * refreshes them.
     */
    private int eventTitleIndex;
    private int locationNameIndex;
    private int categoryNameIndex;
    private Program program;
    private int hourDurationIndex;
    private int minuteDurationIndex;
    /**
     * The zone used for header ids and set on all three date formatters.
     */
    private TimeZone preferenceTimeZone;

    private OnItemClickListener onItemClickListener;
    private int eventIdIndex;
    private FestivApplication application;
    private Drawable programColoredCircle;
    /**
     * Unit labels appended to the hour and minute parts of a duration.
     */
    private final String unitOfMinute;
    private final String unitOfHour;
    private TimeZone programTimeZone;
    /**
     * All three formatters get the preferred time zone through setPreferenceTimeZone.
     */
    private final DateFormat dfDate;
    private final DateFormat dfTimeZone;
    private final DateFormat dfHour;
    private Date dayForPage;
    private int eventStartDateIndex;

    @Inject
    EventRepository eventRepository;

    public interface OnItemClickListener {
        void onClick(long eventId);
    }

    public EventAdapter(final DayFragment fragment, final Cursor cursor) {
        // Injection comes first so eventRepository is set before any holder toggles or reads
        // favourites.
        FestivApplication.getComponent(fragment.getActivity()).inject(this);


        this.cursor = cursor;
        this.context = fragment.getActivity();
        this.application = (FestivApplication) fragment.getActivity().getApplication();
        this.program = application.getCurrentProgram();
        this.primaryColor = program.getStyle().getColorPrimary();
        this.primaryLightColor = program.getStyle().getColorPrimaryLight();
        this.accentColor = program.getStyle().getColorAccent();

        this.programColoredCircle = WidgetUtil.createProgramRelatedOvalDrawable(fragment.getActivity());

        this.unitOfMinute = fragment.getString(R.string.unit_of_minute);
        this.unitOfHour = fragment.getString(R.string.unit_of_hour);

        updateCursorIndexes();
        programTimeZone = TimeZone.getTimeZone(SharedPreferencesUtil.getPreferenceProgram(context).getTimeZone());
        Locale loc = context.getResources().getConfiguration().locale;
        dfDate = new SimpleDateFormat(context.getResources().getString(R.string.date_format), loc);
        // The pattern "Z" gives an offset such as "+0200", which the header bind turns into
        // "+02:00".
        dfTimeZone = new SimpleDateFormat("Z", loc);
        dfHour = new SimpleDateFormat("HH:mm", loc);

        this.dayForPage = fragment.getDayForPage();
        // Must run after the formatters exist, because it sets their time zones; it also
        // recomputes programTimeZone from program.
        setPreferenceTimeZone();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // Any other view type gets a bare View with a minimum height as the placeholder.
        if (viewType == ITEM_TYPE_EVENT) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ListItemEventBinding listItemEventBinding = ListItemEventBinding.inflate(layoutInflater, parent, false);
            return new EventViewHolder(listItemEventBinding);
        } else {
            View viewPlaceholder = new View(context);
            viewPlaceholder.setMinimumHeight((int) context.getResources()
                    .getDimension(R.dimen.list_item_event_mint_height));
            return new PlaceHolderViewHolder(viewPlaceholder);
        }
    }


    @Override
    public synchronized void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the trailing placeholder row has no cursor entry
        if (cursor.getCount() != position && cursor.moveToPosition(position)) {
            // Header holders reach this method through onBindHeaderViewHolder; the placeholder
            // holder matches neither branch.
            if (holder instanceof EventViewHolder) {
                ((EventViewHolder) holder).bind(cursor);
            } else if (holder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) holder).bind(cursor);
            }
        }
    }

    @Override
    public synchronized long getHeaderId(int position) {
        // A position past the cursor, which is the placeholder, takes the id of the position
        // before it, so the placeholder sits under the last event's header.
        if (cursor.getCount() > position) {
            // An index outside the current cursor's columns means it was read from another cursor,
            // so the indexes are read again.
            if (eventStartDateIndex >= cursor.getColumnCount()) {
                updateCursorIndexes();
            }

            if (cursor.moveToPosition(position) && eventStartDateIndex < cursor.getColumnCount() && cursor.getCount() > 0) {
                // The id is the day number in the preferred zone: start millis plus that zone's
                // offset at that instant, divided by one day's length. Example: an event at 23:30
                // UTC with a +02:00 offset becomes 01:30 on the next day, so it falls under the
                // next day's header.
                return (cursor.getLong(eventStartDateIndex) +
                        preferenceTimeZone.getOffset(cursor.getLong(eventStartDateIndex))) / Constant.NUMBER_OF_MILLISECONDS_IN_ONE_DAY;
            } else {
                // Returns 0 when the cursor cannot move to the position or the start-date column
                // is still missing.
                return 0;
            }
        } else {
            return getHeaderId(position - 1);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        HeaderListBinding headerListBinding = HeaderListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HeaderViewHolder(headerListBinding);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegating repositions the cursor, and the HeaderViewHolder branch there draws the date.
        onBindViewHolder(holder, position);
    }

    @Override
    public synchronized int getItemCount() {
        // An empty cursor yields no rows at all, not even the placeholder; five events yield six
        // rows.
        return cursor.getCount() == 0 ? 0 : cursor.getCount() + 1;
    }

    /**
     * Does not call any notify method; if the new cursor is empty, the indexes keep their earlier
     * values.
     */
    public synchronized void setEvents(Cursor events) {
        this.cursor = events;
        updateCursorIndexes();
    }

    @Override
    public synchronized int getItemViewType(int position) {
        // Position equal to the cursor count is the trailing placeholder.
        if (position == cursor.getCount()) {
            return ITEM_TYPE_PLACEHOLDER;
        } else {
            return ITEM_TYPE_EVENT;
        }
    }

    /**
     * Visible rows keep their old color and circle until they are bound again.
     */
    public void refreshProgram() {
        this.primaryColor = application.getCurrentProgramPrimaryColor();
        this.programColoredCircle = WidgetUtil.createProgramRelatedOvalDrawable(context);

        this.program = SharedPreferencesUtil.getPreferenceProgram(context);
        setPreferenceTimeZone();
    }


    /**
     * Needs program to be set, because it reads program's time zone.
     */
    private void setPreferenceTimeZone() {
        preferenceTimeZone = SharedPreferencesUtil.getPreferenceTimeZone(context);
        programTimeZone = TimeZone.getTimeZone(program.getTimeZone());
        dfHour.setTimeZone(preferenceTimeZone);
        dfDate.setTimeZone(preferenceTimeZone);
        dfTimeZone.setTimeZone(preferenceTimeZone);
    }


    private void updateCursorIndexes() {
        // Indexes are only read when the cursor has a first row, so an empty cursor leaves the
        // previous values in place.
        if (cursor.moveToFirst()) {
            eventTitleIndex = cursor.getColumnIndex("event_title");
            locationNameIndex = cursor.getColumnIndex("location_name");
            categoryNameIndex = cursor.getColumnIndex("category_name");
            hourDurationIndex = cursor.getColumnIndex("durationHour");
            minuteDurationIndex = cursor.getColumnIndex("durationMinute");
            eventIdIndex = cursor.getColumnIndex("event_id");
            eventStartDateIndex = cursor.getColumnIndex("event_start_date");
        }
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {

        private final ListItemEventBinding binding;
        /**
         * Both click listeners read this field at click time, so they follow whatever event the
         * holder was last bound to.
         */
        private long eventId;
        /**
         * The icon state is flipped locally first, then saved to or removed from the repository.
         */
        private boolean markedAsFavourite = false;

        public EventViewHolder(ListItemEventBinding listItemEventBinding) {
            super(listItemEventBinding.getRoot());
            this.binding = listItemEventBinding;

            // Listeners are set once per holder rather than on every bind.
            binding.getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(eventId);
                }
            });

            binding.listItemEventFavourite.setOnClickListener(v -> {
                markedAsFavourite = !markedAsFavourite;
                binding.listItemEventFavourite.setImageResource(markedAsFavourite
                        ? R.drawable.ic_favorite_red_400_24dp
                        : R.drawable.ic_favorite_border_grey_400_24dp);

                if (markedAsFavourite) {
                    eventRepository.saveFavourites(Collections.singletonList(eventId));
                } else {
                    eventRepository.deleteFavourites(Collections.singletonList(eventId));
                }
            });

        }

        public void bind(Cursor cursor) {
            // The cursor arrives already moved to this row by onBindViewHolder.
            eventId = cursor.getLong(eventIdIndex);
            binding.listItemEventLogo.setImageDrawable(programColoredCircle);

            // get information about the event
            String locationName = cursor.getString(locationNameIndex);
            String categoryName = cursor.getString(categoryNameIndex);
            String minuteDuration = cursor.getString(minuteDurationIndex);
            String hourDuration = cursor.getString(hourDurationIndex);

            // set duration of the event
            if (minuteDuration == null && hourDuration == null) {
                binding.listItemEventDurationTxt.setVisibility(View.GONE);
            } else {
                // Example: hour "2" and minute "30" give "2" + hour unit + " 30" + minute unit;
                // hour "0" and minute "15" give " 15" + minute unit.
                hourDuration = "0".equals(hourDuration) ? "" : (hourDuration + unitOfHour);
                minuteDuration = "0".equals(minuteDuration) ? "" : (" " + minuteDuration + unitOfMinute);
                binding.listItemEventDurationTxt.setText(hourDuration + minuteDuration);
                binding.listItemEventDurationTxt.setVisibility(View.VISIBLE);
            }

            // set title and start time
            binding.listItemEventTitleTxt.setText(cursor.getString(eventTitleIndex));

            // Start time is shown as HH:mm in the preferred time zone.
            Date date = new Date(cursor.getLong(eventStartDateIndex));
            binding.listItemEventStartDateCircle.setText(dfHour.format(date));


            // The location view is hidden when the name is null or empty, so no blank line shows.
            if (locationName == null || locationName.isEmpty()) {
                binding.listItemEventLocation.setVisibility(View.GONE);
            } else {
                binding.listItemEventLocation.setVisibility(View.VISIBLE);
                binding.listItemEventLocation.setText(locationName);
            }

            Event event = eventRepository.findById(eventId);
            // An event the repository cannot find is shown as not a favourite.
            this.markedAsFavourite = eventRepository.findById(eventId) != null && event.isFavourite();
            binding.listItemEventFavourite.setImageResource(markedAsFavourite
                    ? R.drawable.ic_favorite_red_400_24dp
                    : R.drawable.ic_favorite_border_grey_400_24dp);
        }
    }

    public class PlaceHolderViewHolder extends RecyclerView.ViewHolder {

        public PlaceHolderViewHolder(View view) {
            super(view);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final HeaderListBinding binding;

        public HeaderViewHolder(HeaderListBinding headerListBinding) {
            super(headerListBinding.getRoot());
            this.binding = headerListBinding;
            // An alpha of 230 out of 255 leaves the header background slightly see-through over
            // the rows beneath it.
            this.binding.headerListLyt.setBackgroundColor(ContextCompat.getColor(context, R.color.material_grey_50));
            this.binding.headerListLyt.getBackground().setAlpha(230);
        }

        public void bind(Cursor cursor) {
            Date date = new Date(cursor.getLong(eventStartDateIndex));
            // The preferred zone is read again on each header bind, so a changed preference shows
            // up here without refreshProgram.
            setPreferenceTimeZone();
            String dateString = dfDate.format(date);
            // Upper-cases only the first character of the formatted date.
            dateString = dateString.substring(0, 1).toUpperCase() + dateString.substring(1);
            this.binding.headerListTxtTitle.setText(dateString);
            this.binding.headerListTxtTimezone.setVisibility(View.GONE);

            // The UTC offset label is shown only when the preferred zone's raw offset differs from
            // the device default.
            if (TimeZone.getDefault().getRawOffset() != preferenceTimeZone.getRawOffset()) {
                String timeZoneString = dfTimeZone.format(date);
                // Example: "+0200" becomes "+02:00" and is shown as "UTC+02:00".
                timeZoneString = timeZoneString.substring(0, 3) + ":" + timeZoneString.substring(3);
                this.binding.headerListTxtTimezone.setText("UTC" + timeZoneString);
                this.binding.headerListTxtTimezone.setVisibility(View.VISIBLE);
            }
            this.binding.headerListTxtTitle.setTextColor(primaryColor);
            this.binding.headerListTxtTimezone.setTextColor(primaryColor);

        }
    }
}
