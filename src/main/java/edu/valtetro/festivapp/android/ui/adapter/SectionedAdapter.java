/*
 * Lists festival events in a RecyclerView with sticky day headers from the timehop library. Every
 * position is an event row; the library calls getHeaderId for each position, then builds and binds
 * header views through the same onCreateViewHolder and onBindViewHolder paths. Dates, hours and
 * the zone label are formatted in the time zone read from preferences at construction, and
 * getHeaderId buckets days by that zone, so headers and row times agree. Tapping a row reports the
 * event id to the listener. Tapping the heart flips the event's favourite flag and stores the
 * change through the injected repository on a background thread.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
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
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.util.Constant;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;
import edu.valtetro.festivapp.android.util.WidgetUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    /**
     * Filled in by the inject call at the start of the constructor, through
     * SectionedAdapter_MembersInjector; only the favourite toggle uses it.
     */
    @Inject
    EventRepository eventRepository;

    /**
     * Replaced wholesale by setList, which does not notify RecyclerView, so the caller has to do
     * that after swapping.
     */
    private List<Event> eventList;
    private final Context context;
    private final String unitOfMinute;
    private final String unitOfHour;
    private final Drawable primaryColorOvalDrawable;
    /**
     * All three formatters are set to the same timeZone, so the day title, the start hour and the
     * offset label describe the same local time.
     */
    private final DateFormat dfDate, dfHour, dfTimeZone;
    private final int primaryColor;
    private final TimeZone timeZone;
    /**
     * Read only when a holder is created, so the choice holds for every event row for the
     * adapter's whole life.
     */
    private final boolean hideFavouriteBtn;

    private OnItemClickListener onItemClickListener;

    public SectionedAdapter(Activity activity, List<Event> eventList, boolean hideFavouriteBtn) {
        // Injection runs first so eventRepository is set before any holder can trigger a write.
        FestivApplication.getComponent(activity).inject(this);

        Locale locale = activity.getResources().getConfiguration().locale;

        this.eventList = eventList;
        this.hideFavouriteBtn = hideFavouriteBtn;
        // One drawable instance is created here and set as the logo of every event row.
        this.primaryColorOvalDrawable = WidgetUtil.createProgramRelatedOvalDrawable(activity);
        this.primaryColor = ((FestivApplication) activity.getApplication()).getCurrentProgramPrimaryColor();

        this.dfDate = new SimpleDateFormat(activity.getResources().getString(R.string.date_format), locale);
        this.dfHour = new SimpleDateFormat("HH:mm", locale);
        // The zone is read once here; getHeaderId and the formatters do not see later preference
        // changes, so those need a new adapter.
        this.timeZone = SharedPreferencesUtil.getPreferenceTimeZone(activity);
        this.dfDate.setTimeZone(timeZone);
        this.dfHour.setTimeZone(timeZone);
        // Pattern "Z" yields an offset such as +0200, which HeaderViewHolder reshapes into
        // UTC+02:00.
        this.dfTimeZone = new SimpleDateFormat("Z", locale);
        this.dfTimeZone.setTimeZone(timeZone);

        this.context = activity;

        this.unitOfMinute = context.getString(R.string.unit_of_minute);
        this.unitOfHour = context.getString(R.string.unit_of_hour);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders also arrive here, through onBindHeaderViewHolder, so the holder's class
        // rather than the view type picks the binding; a header binds the event at its position to
        // show that event's date.
        if (holder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            eventViewHolder.bind(eventList.get(position));
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(eventList.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            ListItemEventBinding binding = ListItemEventBinding.inflate(inflater, parent, false);
            return new EventViewHolder(binding);
        } else if (viewType == TYPE_HEADER) {
            HeaderListBinding binding = HeaderListBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            // Any view type other than the two constants fails fast here.
            throw new RuntimeException("There is no type that matches the type " + viewType
                    + " + make sure your using types correctly");
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Adding the zone's offset at that instant, daylight saving included, turns the UTC time
        // into local wall-clock time before the integer division, so an event at 23:30 UTC in a
        // +02:00 zone lands in the next local day's bucket together with that day's 01:30 events.
        Event event = eventList.get(position);
        Date eventStartDate = event.getStartDate();
        // events of the same day (in the preferred time zone) share one header
        return (eventStartDate.getTime() + timeZone.getOffset(eventStartDate.getTime())) / Constant.NUMBER_OF_MILLISECONDS_IN_ONE_DAY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent, TYPE_HEADER);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void setList(List<Event> eventList) {
        this.eventList = eventList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every adapter position is an event row; headers exist only as the sticky library's
        // separate header views, never as list positions.
        return TYPE_ITEM;
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        private final ListItemEventBinding binding;
        /**
         * Holds the event last passed to bind; the click lambdas read this field at tap time, so a
         * recycled holder acts on the event it currently shows.
         */
        private Event event;

        public EventViewHolder(ListItemEventBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.listItemEventLogo.setImageDrawable(primaryColorOvalDrawable);
            binding.listItemEventFavourite.setVisibility(hideFavouriteBtn ? View.GONE : View.VISIBLE);

            binding.getRoot().setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(event.getId());
                }
            });

            binding.listItemEventFavourite.setOnClickListener(v -> {
                // The Event object is changed in memory first, so a rebind from the same list
                // shows the new state before the background write finishes.
                event.setFavourite(!event.isFavourite());
                // The write keeps the tapped event and its new state, as the holder may be bound to
                // another event before it runs.
                final Long eventId = event.getId();
                final boolean favourite = event.isFavourite();
                // The repository call is kept off the main thread. AsyncTask's default serial
                // executor runs the writes in the order of the taps.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        if (favourite) {
                            eventRepository.saveFavourites(Collections.singletonList(eventId));
                        } else {
                            eventRepository.deleteFavourites(Collections.singletonList(eventId));
                        }
                        return null;
                    }
                }.execute();
                // The icon changes at once from the in-memory flag, without waiting for the
                // repository write.
                binding.listItemEventFavourite.setImageResource(event.isFavourite() ? R.drawable.ic_favorite_red_400_24dp
                        : R.drawable.ic_favorite_border_grey_400_24dp);
            });
        }

        public void bind(Event event) {
            this.event = event;

            String categoryName = null, locationName = null;
            if (event.getCategory() != null) {
                categoryName = event.getCategory().getName();
            }
            if (event.getLocation() != null) {
                locationName = event.getLocation().getName();
            }

            binding.listItemEventTitleTxt.setText(event.getTitle());

            // A missing end date leaves the duration at zero, which hides the duration text below.
            long durationInMilliseconds = 0;
            if (event.getEndDate() != null) {
                durationInMilliseconds = event.getEndDate().getTime() - event.getStartDate().getTime();
            }
            // Example: a 90-minute event gives 5,400,000 ms, so hours = 1 and the remaining
            // 1,800,000 ms make minutes "30", shown as "1" + unitOfHour + " 30" + unitOfMinute.
            long hours = durationInMilliseconds / (60 * 60 * 1000);
            String minutes = Long.toString((durationInMilliseconds - hours * 60 * 60 * 1000) / (60 * 1000));
            String hoursString = Long.toString(hours);

            // Parts equal to "0" are left out, so a two-hour event shows only "2" + unitOfHour.
            if (durationInMilliseconds != 0) {
                String durationString = "";
                if (!"0".equals(hoursString)) {
                    durationString = hoursString + unitOfHour;
                }
                if (!"0".equals(minutes)) {
                    durationString += " " + minutes + unitOfMinute;
                }
                binding.listItemEventDurationTxt.setText(durationString);
                binding.listItemEventDurationTxt.setVisibility(View.VISIBLE);
            } else {
                binding.listItemEventDurationTxt.setVisibility(View.GONE);
            }

            // dfHour uses the preferred zone, so this start time matches the day chosen by
            // getHeaderId.
            binding.listItemEventStartDateCircle.setText(dfHour.format(event.getStartDate()));

            if (locationName == null || locationName.isEmpty()) {
                binding.listItemEventLocation.setVisibility(View.GONE);
            } else {
                binding.listItemEventLocation.setVisibility(View.VISIBLE);
                binding.listItemEventLocation.setText(locationName);
            }

            // Set on every bind because holders are reused and would otherwise keep the previous
            // event's heart state.
            binding.listItemEventFavourite.setImageResource(event.isFavourite() ? R.drawable.ic_favorite_red_400_24dp
                    : R.drawable.ic_favorite_border_grey_400_24dp);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final HeaderListBinding binding;

        public HeaderViewHolder(HeaderListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.headerListTxtTitle.setTextColor(primaryColor);
            binding.headerListTxtTimezone.setTextColor(primaryColor);
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.material_grey_50));
            // Alpha 230 out of 255 leaves the grey header slightly see-through over rows scrolling
            // beneath it.
            binding.getRoot().getBackground().setAlpha(230);
        }

        public void bind(Event event) {

            String dateString = dfDate.format(event.getStartDate());
            // Only the first character is upper-cased, for date formats whose localized day or
            // month name starts in lower case.
            dateString = dateString.substring(0, 1).toUpperCase() + dateString.substring(1);
            binding.headerListTxtTitle.setText(dateString);

            // This zone is read again on each bind, while dfTimeZone keeps the zone read in the
            // constructor.
            TimeZone preferenceTimeZone = SharedPreferencesUtil.getPreferenceTimeZone(context);
            // Hidden first so a reused header does not keep a label from an earlier bind.
            binding.headerListTxtTimezone.setVisibility(View.GONE);
            // Raw offsets exclude daylight saving, so the label appears only when the standard
            // offsets of the device zone and the preferred zone differ.
            if (TimeZone.getDefault().getRawOffset() != preferenceTimeZone.getRawOffset()) {
                String timezoneString = dfTimeZone.format(event.getStartDate());
                // Example: "+0530" becomes "+05:" + "30", shown as "UTC+05:30".
                timezoneString = timezoneString.substring(0, 3) + ":" + timezoneString.substring(3);
                binding.headerListTxtTimezone.setText("UTC" + timezoneString);
                binding.headerListTxtTimezone.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped event's id, unboxed from Event's Long id.
         */
        void onItemClick(long eventId);
    }
}
