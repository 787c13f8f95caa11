/*
 * Shows one day of the current program as a list with sticky headers, a date banner and
 * pull-to-refresh. newInstance puts the page number and the optional location and category ids
 * into the arguments, and onCreate resolves them through the injected repositories before starting
 * an AsyncEventReader. That task works in three steps: onPreExecute runs ensureInitialization to
 * build the adapter and date formats once, doInBackground loads the day's events into a cursor
 * under loadSynchronizer, and onPostExecute hands the cursor to the adapter and may scroll to the
 * current time. notifyFragment repeats the load, and getDayForPage turns pageNumber into a date in
 * the program's time zone.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.databinding.FragmentDayBinding;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.adapter.EventAdapter;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.android.util.Constant;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * The fragment that shows the list of one day.
 */
public class DayFragment extends FestivAppFragment {

    /**
     * Argument keys for newInstance; the location and category ids are written only when a filter
     * object was passed.
     */
    private static final String PAGE_NUMBER = "page_number";
    private static final String LOCATION_ID = "location_id";
    private static final String CATEGORY_ID = "category_id";

    /**
     * Day offset of this page, added to CalendarUtil.getDayDifference in getDayForPage and
     * compared with today's day index in getScrollPosition.
     */
    private int pageNumber;
    private Date dayForPage;
    private Location location;
    private Category category;
    /**
     * Makes ensureInitialization run its body only once per fragment instance, even though every
     * AsyncEventReader calls it.
     */
    private boolean initialized;
    private Program program;

    /**
     * Holds the most recent doInBackground result, which getScrollPosition walks to count events
     * that have already started.
     */
    private Cursor cursor;

    private DateFormat dfDate;
    private DateFormat dfTimeZone;

    private EventAdapter eventAdapter;
    private Context context;
    /**
     * Lock for doInBackground, because notifyFragment can start several readers on the thread pool
     * and each one writes program, dayForPage and cursor.
     */
    private final Object loadSynchronizer = new Object();
    private FragmentDayBinding binding;

    @Inject
    EventRepository eventRepository;

    @Inject
    LocationRepository locationRepository;

    @Inject
    CategoryRepository categoryRepository;

    /**
     * When a filter is null its id is absent, so onCreate reads Bundle.getLong's default of 0 and
     * passes 0 to the repository lookup.
     */
    public static DayFragment newInstance(final int page, Location location, Category category) {
        DayFragment fragment = new DayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_NUMBER, page);

        if (location != null) {
            bundle.putLong(LOCATION_ID, location.getId());
        }
        if (category != null) {
            bundle.putLong(CATEGORY_ID, category.getId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for injection in onCreate and for the background reader, which runs off the main
        // thread.
        this.context = context;
    }

    /**
     * Does nothing until the fragment has a parent activity. It then sets up the program, the page
     * date, the adapter and the two date formats. The adapter starts on an empty MatrixCursor with
     * eight named columns, so onCreateView can attach it before any events are loaded.
     */
    private void ensureInitialization() {
        if (!initialized && getParentActivity() != null) {
            program = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
            dayForPage = getDayForPage();
            String[] colNames = new String[]{"event_title", "location_name", "category_name", "location_name", "durationHour",
                    "durationMinute", "event_id", "event_start_date"};
            eventAdapter = new EventAdapter(this, new MatrixCursor(colNames, 0));
            // Opens EventActivity for the tapped event; CLEAR_TOP with SINGLE_TOP reuses an
            // existing EventActivity on the back stack instead of stacking a second one.
            eventAdapter.setOnItemClickListener(eventId -> {
                Activity activity = getParentActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, EventActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("event_id", eventId);
                    activity.startActivity(intent);
                }
            });

            // The date pattern comes from resources and is applied in the device locale; "Z"
            // yields an RFC 822 offset such as +0200, which onCreateView reshapes.
            Locale locale = getContext().getResources().getConfiguration().locale;
            dfDate = new SimpleDateFormat(getContext().getResources().getString(R.string.date_format), locale);
            dfTimeZone = new SimpleDateFormat("Z", locale);

            initialized = true;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the argument lookups below, which use locationRepository and
        // categoryRepository.
        FestivApplication.getComponent(context).inject(this);

        // Get arguments
        if (getArguments() != null) {
            pageNumber = getArguments().getInt(PAGE_NUMBER);
            location = locationRepository.findLocationById(getArguments().getLong(LOCATION_ID));
            category = categoryRepository.findCategoryById(getArguments().getLong(CATEGORY_ID));
        }

        // executeOnExecutor runs onPreExecute synchronously on this thread, so
        // ensureInitialization has already set eventAdapter, program and dfDate by the time
        // onCreateView reads them.
        new AsyncEventReader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding lives until onDestroyView; setRefreshing checks it for null, and
        // onPostExecute checks getView before touching it.
        binding = FragmentDayBinding.inflate(getLayoutInflater());

        RecyclerView recyclerView = binding.fragmentDayListRecyclerView;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(eventAdapter);
        // The sticky header decoration takes its header views from the same adapter that supplies
        // the rows.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(eventAdapter));
        binding.fragmentDaySwipeRefreshLyt.setColorSchemeColors(program.getStyle().getColorAccent(), program.getStyle().getColorPrimary());
        // Pull-to-refresh starts a sync, and the spinner is stopped only through setRefreshing.
        binding.fragmentDaySwipeRefreshLyt.setOnRefreshListener(() -> SyncManager.getInstance(context).sync());

        // Both formats use the program's time zone, so the banner shows the festival-local date of
        // dayForPage rather than the device date.
        dfDate.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));
        dfTimeZone.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));

        String formattedDate = dfDate.format(dayForPage);
        // Upper-cases only the first character, for example turning a pattern that starts with a
        // lowercase weekday name into "Monday…".
        formattedDate = formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1);
        binding.fragmentDayTxtDate.setText(formattedDate);
        binding.fragmentDayTxtTimezone.setVisibility(View.GONE);

        // The offset label appears only when the device's default raw offset differs from the
        // preferred time zone's raw offset; otherwise it stays hidden.
        if (TimeZone.getDefault().getRawOffset() != (SharedPreferencesUtil.getPreferenceTimeZone(getContext()).getRawOffset())) {
            String offset = dfTimeZone.format(dayForPage);


            // Inserts a colon after sign and hours: "+0200" becomes "+02:00", shown as
            // "UTC+02:00".
            offset = offset.substring(0, 3) + ":" + offset.substring(3);

            String timezone = "UTC" + offset;
            binding.fragmentDayTxtTimezone.setText(timezone);
            binding.fragmentDayTxtTimezone.setVisibility(View.VISIBLE);
        }

        binding.fragmentDayTxtDate.setTextColor(program.getStyle().getColorPrimary());
        binding.fragmentDayTxtTimezone.setTextColor(program.getStyle().getColorPrimary());
        binding.fragmentDayDateLyt.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.material_grey_50));
        // Alpha 230 out of 255 leaves the date banner slightly see-through over the scrolling
        // list.
        binding.fragmentDayDateLyt.getBackground().setAlpha(230);

        // On first creation the adapter may still hold the empty cursor, so onPostExecute sets
        // this visibility again after loading.
        binding.emptyView.setVisibility(eventAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        return binding.getRoot();
    }

    /**
     * Stops the spinner whatever the argument is; it does nothing while no view exists.
     */
    public void setRefreshing(Boolean isOnline) {
        if (binding != null) {
            binding.fragmentDaySwipeRefreshLyt.setRefreshing(false);
        }
    }

    /**
     * Reloads the events shown for this day.
     */
    public void notifyFragment() {
        // Each call starts a fresh reader, and the reader whose onPostExecute runs last sets the
        // adapter's events.
        if (getParentActivity() != null) {
            new AsyncEventReader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under keys that differ from the argument keys; onCreate rebuilds both filters
        // from the arguments.
        outState.putSerializable("location", location);
        outState.putSerializable("category", category);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding, so callbacks that outlive the view must check for null before
        // using it.
        binding = null;
    }

    /**
     * onPreExecute and onPostExecute run on the main thread; doInBackground runs on AsyncTask's
     * thread pool.
     */
    private class AsyncEventReader extends AsyncTask<Void, Void, Cursor> {

        @Override
        protected void onPreExecute() {
            ensureInitialization();
        }

        @Override
        protected Cursor doInBackground(Void... params) {
            synchronized (loadSynchronizer) {
                // Re-reads the program from shared preferences instead of the application and
                // recomputes the page date, so a program switch affects the next load.
                program = SharedPreferencesUtil.getPreferenceProgram(context);
                dayForPage = getDayForPage();
                // category and location are null when no filter was given.
                cursor = eventRepository.findEventsByProgramAndDateAndLocation(program, dayForPage, category, location);
                return cursor;
            }
        }

        /**
         * Returns the adapter position to scroll to. numberOfDays counts days from the actual
         * start to now, and currDay = numberOfDays - 1 is today's page. On the previous page
         * before Constant.LOGICAL_DAY_OFFSET hours, it returns the event count. On today's page it
         * counts events that have started; for example, 5 events with 3 started gives position 3.
         * On any other page it returns 0.
         */
        private int getScrollPosition() {

            Calendar gc = Calendar.getInstance();

            Date startDate = CalendarUtil.getActualStart(context, program);
            int numberOfDays = CalendarUtil.getNumberOfDays(TimeZone.getTimeZone(program.getTimeZone()), startDate, gc.getTime());

            // get today's day from day 1;
            int currDay = numberOfDays - 1;
            int hour = gc.get(Calendar.HOUR_OF_DAY);
            int position = 0;
            Date currentDate = gc.getTime();

            if (numberOfDays - 2 == pageNumber && hour >= 0 && hour < Constant.LOGICAL_DAY_OFFSET) {
                //If day we are in is equal to the day before the virtual page number then we are in the early hours of the next camp day
                position = cursor.getCount();
            } else if (currDay == pageNumber && cursor.moveToFirst()) {
                do {
                    if (cursor.getLong(cursor.getColumnIndex("event_start_date")) <= currentDate.getTime()) {
                        position++;
                    }
                } while (cursor.moveToNext());
            }

            ((FestivApplication) getParentActivity().getApplication()).setInitiallScroll(true);

            return position;
        }

        @Override
        protected void onPostExecute(Cursor result) {
            // The adapter gets the new cursor and refreshes its program-based state before the
            // full redraw.
            eventAdapter.setEvents(result);
            eventAdapter.refreshProgram();
            eventAdapter.notifyDataSetChanged();

            // getView is null when the load finishes before the view exists or after it was
            // destroyed; in that case only the adapter is updated.
            if (getView() != null) {
                if (!((FestivApplication) getParentActivity().getApplication()).isInitiallScroll()) {
                    int scrollPosition = getScrollPosition();
                    binding.fragmentDayListRecyclerView.scrollToPosition(scrollPosition);
                }
                binding.fragmentDayListRecyclerView.invalidate();
                binding.emptyView.setVisibility(eventAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Changes the filter only; the new value is used on the next load, for example through
     * notifyFragment.
     */
    public void setLocation(Location location) {
        this.location = location;
    }


    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Gets the date of the page of this fragment.
     */
    public Date getDayForPage() {
        // The day number is CalendarUtil.getDayDifference(context, program) plus pageNumber, e.g.
        // 1 + 2 = 3. It is resolved against the program start date in the program's time zone.
        Date date = program.getStartDate();
        int daysInCamp = CalendarUtil.getDayDifference(context, program);
        return CalendarUtil.getDayByNumber(TimeZone.getTimeZone(program.getTimeZone()), date, daysInCamp + pageNumber);
    }
}
