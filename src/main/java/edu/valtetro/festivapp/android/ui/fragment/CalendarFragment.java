/*
 * Shows the user's favourite events in a week calendar styled with the current program's colours,
 * loading them one month at a time in the background. When the view is created, it styles the
 * calendar, scrolls to a date inside the program and installs a month listener. That listener
 * caches one list per month in loadedItems and starts a FavouriteEventLoader, whose onPostExecute
 * fills that list and redraws the view. onStop empties the cache and onStart redraws, so months
 * are fetched again after a restart. A separate background count shows a snackbar when there are
 * no favourites; tapping an event opens EventActivity and a long press shows its name.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.google.android.material.snackbar.Snackbar;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.FragmentCalendarBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Style;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CalendarFragment extends FestivAppFragment {
    private FragmentCalendarBinding binding;
    private DateFormat headerDateFormat;
    /**
     * Month cache keyed by the year digits followed by the month digits, so year 2024 and month 3
     * give "20243". Each list is the same object handed to the week view and later filled in place
     * by its loader.
     */
    private Map<String, List<WeekViewEvent>> loadedItems;

    @Inject
    EventRepository eventRepository;

    @Inject
    ProgramRepository programRepository;

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        FestivApplication.getComponent(getParentActivity()).inject(this);

        // Enable menus
        setHasOptionsMenu(true);

        loadedItems = new HashMap<>();

        // Used by interpretDate in applyDesign, so it must exist before onCreateView runs; the
        // pattern comes from resources and uses the configuration locale.
        headerDateFormat = new SimpleDateFormat(getResources().getString(R.string.date_format_calendar), getResources().getConfiguration().locale);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(getLayoutInflater());
        RelativeLayout view = binding.getRoot();

        applyDesign();
        gotoProgramDate();
        setupFavouriteEventLoader();
        initEventClickListener();

        // Counts favourites off the UI thread; the result only decides whether the no-favourites
        // snackbar appears.
        new FavouriteNumberChecker().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_calendar));
            }
        }

        // Because onStop empties loadedItems, the month requests that follow this redraw find no
        // cached list and start new loads.
        binding.fragmentTimelineWeekview.notifyDatasetChanged();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping every cached list makes favourites that changed while the fragment was stopped
        // load again on the next start.
        loadedItems.clear();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Search and timeline actions are hidden on this screen; the calendar menu inflated below
        // supplies the jump-to-now item.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_calendar_fragment, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        WeekView weekView = binding.fragmentTimelineWeekview;
        // Moves to today's column and then scrolls to the current hour of day; any other item
        // falls through to the superclass.
        if (item.getItemId() == R.id.action_jump_to_now) {
            weekView.goToToday();
            weekView.goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Colours the header row and background with the program's primary colour and today's header
     * text with its accent, keeps day cells white, and installs the label formatter.
     */
    private void applyDesign() {
        WeekView weekView = binding.fragmentTimelineWeekview;

        Program program = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
        Style style = program.getStyle();

        weekView.setHeaderRowBackgroundColor(style.getColorPrimary());

        weekView.setBackgroundColor(style.getColorPrimary());

        weekView.setTodayHeaderTextColor(style.getColorAccent());
        weekView.setTodayBackgroundColor(Color.WHITE);

        weekView.setDayBackgroundColor(Color.WHITE);

        // Day headers are headerDateFormat output in upper case; hour labels are the bare hour
        // plus ":00", so hour 9 becomes "9:00" with no zero padding.
        weekView.setDateTimeInterpreter(new DateTimeInterpreter() {
            @Override
            public String interpretDate(Calendar date) {
                return headerDateFormat.format(date.getTime()).toUpperCase();
            }

            @Override
            public String interpretTime(int hour) {
                return String.valueOf(hour) + ":00";
            }
        });
    }

    /**
     * Builds a week view entry carrying the event's title and id, with an end time at least 30
     * minutes after the start.
     */
    private WeekViewEvent eventToWeekViewEvent(Event event) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(event.getStartDate());
        Calendar calendarEnd = Calendar.getInstance();

        // An event with no end date gets a one-hour span.
        if (event.getEndDate() != null) {
            calendarEnd.setTime(event.getEndDate());
        } else {
            calendarEnd.setTime(event.getStartDate());
            calendarEnd.add(Calendar.HOUR, 1);
        }

        // Any span under 30 minutes, including an end before the start, is reset to start plus 30
        // minutes: a 10:00 start with a 10:10 end becomes 10:00 to 10:30.
        if (calendarEnd.getTimeInMillis() - calendarStart.getTimeInMillis() < 1000 * 60 * 30) {
            calendarEnd.setTime(event.getStartDate());
            calendarEnd.add(Calendar.MINUTE, 30);
        }

        // Seconds and milliseconds are cut from both ends, so a 10:00:45 start is placed at
        // 10:00:00.
        calendarStart.set(Calendar.SECOND, 0);
        calendarEnd.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        calendarEnd.set(Calendar.MILLISECOND, 0);

        WeekViewEvent weekViewEvent = new WeekViewEvent();
        weekViewEvent.setName(event.getTitle());
        weekViewEvent.setStartTime(calendarStart);
        weekViewEvent.setEndTime(calendarEnd);
        weekViewEvent.setColor(Color.RED);
        weekViewEvent.setId(event.getId());

        // The colour is the accent of the event's program as looked up in the repository, with red
        // kept when the lookup returns null. This runs inside FavouriteEventLoader.doInBackground,
        // off the UI thread.
        Program program = programRepository.findOne(event.getProgram().getId());
        if (program == null) {
            weekViewEvent.setColor(Color.RED);
        } else {
            weekViewEvent.setColor(program.getStyle().getColorAccent());
        }

        return weekViewEvent;
    }

    /**
     * The first request for a month stores a new empty list under its key, starts a loader that
     * fills that same list, and returns it at once. Later requests for that month get the cached
     * list without a new load.
     */
    private void setupFavouriteEventLoader() {
        binding.fragmentTimelineWeekview.setMonthChangeListener(new MonthLoader.MonthChangeListener() {
            @Override
            public synchronized List<? extends WeekViewEvent> onMonthChange(int pYear, int pMonth) {
                String key = String.valueOf(pYear).concat(String.valueOf(pMonth));
                if (!loadedItems.containsKey(key)) {
                    List<WeekViewEvent> events = new LinkedList<>();
                    loadedItems.put(key, events);
                    new FavouriteEventLoader(events, pYear, pMonth).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    return events;
                } else {
                    return loadedItems.get(key);
                }
            }
        });
    }

    private void initEventClickListener() {
        WeekView weekView = binding.fragmentTimelineWeekview;
        weekView.setOnEventClickListener(new WeekView.EventClickListener() {
            @Override
            public void onEventClick(WeekViewEvent weekViewEvent, RectF rectF) {
                Intent intent = new Intent(getParentActivity(), EventActivity.class);
                // With these flags, an EventActivity already in the task is brought to the top and
                // reused rather than stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("event_id", weekViewEvent.getId());
                getParentActivity().startActivity(intent);
            }
        });

        weekView.setEventLongPressListener(new WeekView.EventLongPressListener() {
            @Override
            public void onEventLongPress(final WeekViewEvent weekViewEvent, RectF rectF) {
                final Activity activity = getParentActivity();
                // Nothing is shown if the event or the hosting activity is null.
                if (weekViewEvent != null && activity != null) {
                    Snackbar snackbar = Snackbar.make(binding.fragmentCalendarContentView, weekViewEvent.getName(), Snackbar.LENGTH_SHORT);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text));
                    snackbar.show();
                }
            }
        });
    }

    /**
     * Opens on today when it falls inside the current program, otherwise on the nearest bound:
     * after the end date it opens on the end, before the start it opens on the start.
     */
    private void gotoProgramDate() {
        WeekView weekView = binding.fragmentTimelineWeekview;
        Activity activity = getParentActivity();

        if (activity != null) {
            FestivApplication application = (FestivApplication) activity.getApplication();
            Program program = application.getCurrentProgram();
            if (program != null) {
                Date now = new Date();

                Calendar calendar = Calendar.getInstance();
                if (now.getTime() > program.getEndDate().getTime()) {
                    calendar.setTime(program.getEndDate());
                } else if (now.getTime() < program.getStartDate().getTime()) {
                    calendar.setTime(program.getStartDate());
                } else {
                    calendar.setTime(now);
                }
                weekView.goToDate(calendar);
            }
        }

        // The current hour is applied in every case, even without an activity or program.
        weekView.goToHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /**
     * Searches every month's cached list; onPostExecute uses this so an event returned by two
     * month queries is shown only once.
     */
    private boolean isAlreadyLoaded(WeekViewEvent weekViewEvent) {
        for (List<WeekViewEvent> list : loadedItems.values()) {
            if (list.contains(weekViewEvent)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Loads one month's favourites into a list the week view already holds: doInBackground
     * computes the month's bounds and converts the events, and onPostExecute writes them into the
     * shared list and redraws.
     */
    private class FavouriteEventLoader extends AsyncTask<Void, Void, List<WeekViewEvent>> {
        private final List<WeekViewEvent> weekViewEvents;
        private int year;
        private int month;

        public FavouriteEventLoader(List<WeekViewEvent> weekViewEvents, int pYear, int pMonth) {
            this.weekViewEvents = weekViewEvents;
            this.year = pYear;
            this.month = pMonth;
        }

        @Override
        protected List<WeekViewEvent> doInBackground(Void... voids) {

            // calculate start date
            Calendar calendarStart = Calendar.getInstance();
            // pMonth is taken as one-based, so month 3 sets Calendar.MARCH, which is 2; the start
            // is the first day at 00:00:00.000.
            calendarStart.set(this.year, this.month - 1, 1);
            calendarStart.set(Calendar.HOUR_OF_DAY, calendarStart.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendarStart.set(Calendar.MINUTE, calendarStart.getActualMinimum(Calendar.MINUTE));
            calendarStart.set(Calendar.SECOND, calendarStart.getActualMinimum(Calendar.SECOND));
            calendarStart.set(Calendar.MILLISECOND, calendarStart.getActualMinimum(Calendar.MILLISECOND));

            // calculate end date
            Calendar calendarEnd = Calendar.getInstance();
            // The first day keeps a 29th to 31st of today from running over into the next month.
            calendarEnd.set(Calendar.DAY_OF_MONTH, 1);
            calendarEnd.set(Calendar.YEAR, this.year);
            calendarEnd.set(Calendar.MONTH, this.month - 1);
            // The end is the month's last day at 23:59:59.999, so month 2 ends on the 28th or 29th
            // depending on the year.
            calendarEnd.set(Calendar.DAY_OF_MONTH, calendarEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendarEnd.set(Calendar.HOUR_OF_DAY, calendarEnd.getActualMaximum(Calendar.HOUR_OF_DAY));
            calendarEnd.set(Calendar.MINUTE, calendarEnd.getActualMaximum(Calendar.MINUTE));
            calendarEnd.set(Calendar.SECOND, calendarEnd.getActualMaximum(Calendar.SECOND));
            calendarEnd.set(Calendar.MILLISECOND, calendarEnd.getActualMaximum(Calendar.MILLISECOND));

            List<Event> events = eventRepository.findFavouritesFromInterval(calendarStart.getTime(), calendarEnd.getTime());
            // A null result leaves the list as it was. The cached list is filled in onPostExecute,
            // on the UI thread that reads it and fills the cache.
            if (events == null) {
                return null;
            }
            List<WeekViewEvent> loadedEvents = new LinkedList<>();
            for (Event e : events) {
                loadedEvents.add(eventToWeekViewEvent(e));
            }

            return loadedEvents;
        }

        @Override
        protected void onPostExecute(List<WeekViewEvent> loadedEvents) {
            super.onPostExecute(loadedEvents);
            // The list is cleared first, so a repeated load replaces its contents.
            if (loadedEvents != null) {
                weekViewEvents.clear();
                for (WeekViewEvent event : loadedEvents) {
                    // Since this list was just cleared, only events already held in other months'
                    // lists are skipped.
                    if (!isAlreadyLoaded(event)) {
                        weekViewEvents.add(event);
                    }
                }
            }
            // the view may have been destroyed while loading
            if (binding != null) {
                binding.fragmentTimelineWeekview.notifyDatasetChanged();
            }
        }
    }

    /**
     * Counts all favourites in the background and warns in a snackbar when there are none.
     */
    private class FavouriteNumberChecker extends AsyncTask<Void, Void, Long> {

        @Override
        protected Long doInBackground(Void... voids) {
            return eventRepository.numberOfFavourites();
        }

        @Override
        protected void onPostExecute(Long favouriteCount) {
            super.onPostExecute(favouriteCount);
            final Activity activity = getParentActivity();
            // The snackbar needs both the activity and a live view, and either may be gone by the
            // time the count returns.
            if (favouriteCount == 0 && activity != null && binding != null) {
                Snackbar snackbar = Snackbar.make(binding.fragmentCalendarContentView, R.string.no_favourites, Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                textView.setTextColor(ContextCompat.getColor(context, R.color.text));
                snackbar.show();
            }
        }
    }

}
