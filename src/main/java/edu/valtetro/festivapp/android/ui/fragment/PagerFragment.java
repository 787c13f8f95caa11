/*
 * Shows the main screen for the selected festival program: a ViewPager2 of day pages with day
 * tabs, plus location and category filters picked from dialogs. onCreate injects the repositories,
 * loads the program from shared preferences, builds the filter option lists, restores the filter
 * ids saved on the program, and registers a shake detector and two local broadcast receivers.
 * onCreateView builds the day adapter, reapplies the filter and jumps to today's tab. onStop
 * writes the filter ids back to the program record. The receivers live from onCreate to onDestroy,
 * so they may fire while the view is gone; the binding, the adapter, programChanged and
 * viewPagerVisibility are the state they share with the lifecycle methods.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayoutMediator;
import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.databinding.DialogProgramImagePresenterBinding;
import edu.valtetro.festivapp.android.databinding.FragmentPagerBinding;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Style;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.adapter.DayFragmentPagerAdapter;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.android.util.Constant;
import edu.valtetro.festivapp.android.util.ShakeDetector;
import edu.valtetro.festivapp.android.util.SharedPreferencesOnChangeListener;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * The fragment handling festival program main screen.
 */
public class PagerFragment extends FestivAppFragment {

    /**
     * All four repositories are null until the component injects them in onCreate, and
     * Filter.updateFilterData needs the location and category ones.
     */
    @Inject
    EventRepository eventRepository;
    @Inject
    CategoryRepository categoryRepository;
    @Inject
    LocationRepository locationRepository;
    @Inject
    ProgramRepository programRepository;

    /**
     * Set in onCreateView and cleared in onDestroyView. Receivers and setters must check it
     * because they can run while no view exists.
     */
    private FragmentPagerBinding binding;
    private BroadcastReceiver sharedPreferencesChangeReceiver;
    private BroadcastReceiver syncBroadcastReceiver;
    private SharedPreferencesOnChangeListener sharedPreferencesOnChangeListener;

    /**
     * Rebuilt for every new view. It is set to null when the "program" preference changes and
     * stays null until a successful sync or the next onCreateView creates it again.
     */
    private DayFragmentPagerAdapter fragmentPagerAdapter;
    private MainActivity mainActivity;
    private Filter filter;
    private Program program;
    /**
     * Kept outside the view so that a recreated view restores a pager hidden by a pending program
     * change.
     */
    private Integer viewPagerVisibility = View.VISIBLE;
    /**
     * Set by the preferences receiver and cleared by the sync receiver once pages for the new
     * program are built.
     */
    private boolean programChanged;

    /**
     * The image path is filesDir plus this prefix, the program id and PNG; for example, id 7 gives
     * "program-image-7.png".
     */
    private final String PROGRAM_IMAGE = "program-image-";
    private final String PNG = ".png";

    /**
     * The shake listener is registered in onResume and unregistered in onPause, so shakes count
     * only while the fragment is resumed.
     */
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private ShakeDetector mShakeDetector;

    /**
     * Holds the choices for the two filter dialogs and the current selection for each. The
     * positions in the name arrays match the positions in the lists.
     */
    private class Filter {
        private List<Location> locations;
        private List<Category> categories;
        private Location location;
        private Category category;

        /**
         * Reloads both lists for the current program and puts a "remove filter" entry with id 0 at
         * index 0. Dialog row 0 therefore always means "clear". Needs program to be non-null.
         */
        public void updateFilterData() {
            locations = locationRepository.findAllByProgramId(program.getId());
            Location noFilters = new Location();
            noFilters.setName(getString(R.string.remove_filter));
            noFilters.setId(0L);
            locations.add(0, noFilters);


            categories = categoryRepository.findAllByProgramId(program.getId());
            Category cat = new Category();
            cat.setName(getString(R.string.remove_filter));
            cat.setId(0L);
            categories.add(0, cat);
        }

        public CharSequence[] getLocationNames() {
            List<String> names = new ArrayList<>();
            for (Location entry : locations) {
                names.add(entry.getName());
            }
            return names.toArray(new CharSequence[0]);
        }

        public CharSequence[] getCategoryNames() {
            List<String> names = new ArrayList<>();
            for (Category entry : categories) {
                names.add(entry.getName());
            }
            return names.toArray(new CharSequence[0]);
        }

        /**
         * Returns 0, the remove-filter row, when no location is set. Otherwise it returns the
         * entry's position as found by the Location's equals method, or -1 if the entry is absent
         * from the reloaded list.
         */
        public int getIndexOfFilteredLocation() {
            if (location == null) return 0;
            return locations.indexOf(location);
        }

        public int getIndexOfFilteredCategory() {
            if (category == null) return 0;
            return categories.indexOf(category);
        }

    }

    public PagerFragment() {
        // Required empty public constructor
    }

    public static PagerFragment newInstance() {
        return new PagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a MainActivity. mainActivity is also the non-null check
        // that setLocation, setCategory and setToolbarTitle rely on.
        mainActivity = (MainActivity) getParentActivity();
        // Injection has to come before filter.updateFilterData, which queries the repositories.
        FestivApplication.getComponent(mainActivity).inject(this);
        // This program must be non-null, because updateFilterData dereferences it immediately.
        program = SharedPreferencesUtil.getPreferenceProgram(mainActivity);
        filter = new Filter();
        filter.updateFilterData();

        // A saved id of null or 0 means "no filter", which matches the 0L that onStop writes when
        // a filter is unset.
        if (program.getFilterCategory() != null && program.getFilterCategory() != 0) {
            filter.category = categoryRepository.findCategoryById(program.getFilterCategory());
        }

        if (program.getFilterLocation() != null && program.getFilterLocation() != 0) {
            filter.location = locationRepository.findLocationById(program.getFilterLocation());
        }

        mSensorManager = (SensorManager) mainActivity.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mShakeDetector = new ShakeDetector();
        // A shake clears both filters. While no adapter exists, the cleared values are only stored
        // in filter.
        mShakeDetector.setOnShakeListener(count -> {
            setLocation(null);
            setCategory(null);
        });


        // On a successful sync, this receiver reloads the program, restyles the screen, rebuilds
        // or refreshes the pages and reloads the filter lists. On any other status it offers a
        // retry snackbar. In both cases it then shows the pager again and stops the adapter's
        // refresh indicator.
        syncBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Objects.equals treats a missing status extra as a failure, without throwing.
                if (Objects.equals(intent.getSerializableExtra("status"), "successful")) {
                    final Program program = SharedPreferencesUtil.getPreferenceProgram(
                            PagerFragment.this.getParentActivity());
                    // If the program preference is null, the receiver returns at once, so the
                    // pager visibility and refresh indicator at the end are not updated either.
                    if (program == null) return;
                    PagerFragment.this.program = program;
                    changeColor();
                    // programChanged is set when the "program" preference changes. The pages are
                    // then built for the new program, and the old location and category, which
                    // belong to another program, are dropped. Otherwise the adapter is rebuilt
                    // only when its start or end differs from the program's actual range.
                    if (programChanged) {
                        if (binding != null) {
                            fragmentPagerAdapter = new DayFragmentPagerAdapter(
                                    PagerFragment.this.getContext(), PagerFragment.this);
                            binding.viewPager.setAdapter(fragmentPagerAdapter);
                        }
                        setLocation(null);
                        setCategory(null);
                        programChanged = false;
                    } else {
                        // Example: the adapter was built for three days and the synced program now
                        // ends a day later, so the end dates differ and a new adapter is created.
                        // With equal dates, the existing pages stay and are only refreshed below.
                        if (fragmentPagerAdapter != null &&
                                (!fragmentPagerAdapter.getStart().equals(
                                        CalendarUtil.getActualStart(context, PagerFragment.this.program)) ||
                                        !fragmentPagerAdapter.getEnd().equals(
                                                CalendarUtil.getActualEnd(context, PagerFragment.this.program)))) {
                            fragmentPagerAdapter = new DayFragmentPagerAdapter(
                                    PagerFragment.this.getContext(), PagerFragment.this);
                            if (binding != null) {
                                binding.viewPager.setAdapter(fragmentPagerAdapter);
                            }
                        }
                    }
                    ((FestivApplication) mainActivity.getApplication()).clearSelectedProgram();
                    // Runs after any filter reset above, so the lists now match the program that
                    // was just loaded.
                    filter.updateFilterData();
                    if (fragmentPagerAdapter != null)
                        fragmentPagerAdapter.notifyFragments();
                    setProgramImageVisibility();
                } else {
                    if (binding != null) {
                        // Shown only while a view exists. The action color comes from the field
                        // program, which this branch does not reload.
                        Snackbar snackbar = Snackbar
                                .make(binding.fabMenu, getString(R.string.no_network), Snackbar.LENGTH_LONG)
                                .setAction(getString(R.string.retry), view ->
                                        SyncManager.getInstance(getParentActivity()).sync())
                                .setActionTextColor(program.getStyle().getColorAccent());
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(ContextCompat.getColor(
                                getParentActivity(), R.color.text));
                        snackbar.show();
                    }
                }
                // Reached after both outcomes. It undoes the GONE set by the preferences receiver,
                // so the pager reappears even after a failed sync.
                if (binding != null) {
                    binding.viewPager.setVisibility(View.VISIBLE);
                    viewPagerVisibility = View.VISIBLE;
                    if (fragmentPagerAdapter != null)
                        fragmentPagerAdapter.setRefreshing(false);
                }
            }
        };

        // A change to the "program" key drops the adapter and hides the pager until the next sync.
        // Any other key only makes the current adapter reload its data and notify its pages.
        sharedPreferencesChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getStringExtra("key"), "program")) {
                    // With the adapter null, setLocation and setCategory only store the filter
                    // until the next successful SYNC broadcast or onCreateView builds a new
                    // adapter. The pager stays hidden until the next SYNC broadcast, and
                    // onCreateView reapplies viewPagerVisibility.
                    fragmentPagerAdapter = null;
                    programChanged = true;
                    viewPagerVisibility = View.GONE;
                } else {
                    if (fragmentPagerAdapter != null) {
                        fragmentPagerAdapter.notifyDataSetChanged();
                        fragmentPagerAdapter.notifyFragments();
                    }
                }
            }
        };

        // Registered on the default preferences here and unregistered in onDestroy.
        sharedPreferencesOnChangeListener = new SharedPreferencesOnChangeListener(getParentActivity());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getParentActivity());
        preferences.registerOnSharedPreferenceChangeListener(sharedPreferencesOnChangeListener);

        // Registered for the fragment's whole lifetime, not just while its view exists; onDestroy
        // removes both.
        LocalBroadcastManager.getInstance(getParentActivity()).registerReceiver(syncBroadcastReceiver,
                new IntentFilter("SYNC"));
        LocalBroadcastManager.getInstance(getParentActivity()).registerReceiver(sharedPreferencesChangeReceiver,
                new IntentFilter("SHARED_PREFERENCES"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through the fragment's own inflater and not attached to the container; the
        // returned root is attached by the fragment framework.
        binding = FragmentPagerBinding.inflate(getLayoutInflater());
        CoordinatorLayout root = binding.getRoot();

        // A new adapter is created for each view. The stored filter is then pushed into it,
        // because setLocation and setCategory now pass their guard.
        fragmentPagerAdapter = new DayFragmentPagerAdapter(getContext(), this);
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        setLocation(filter.location);
        setCategory(filter.category);
        // Any page scroll collapses the expanded FAB toolbar.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                binding.fabToolbar.contractFab();
            }
        });
        // Stays GONE while a program change is waiting for its sync.
        binding.viewPager.setVisibility(viewPagerVisibility);

        // Select the appropriate tab according to the current time given the program timezone.
        if (program != null) {
            // day becomes a zero-based page index from the day count between the program start and
            // now. An hour below LOGICAL_DAY_OFFSET counts as the previous day, and out-of-range
            // values fall back to page 0. Example with three pages: on the day after the last page
            // at an early hour, day is 3, which equals itemCount, so it becomes 2. At a later hour
            // it becomes 0. Before the start it is negative and becomes 0.
            Calendar calendar = Calendar.getInstance();
            Date programStart = CalendarUtil.getActualStart(context, program);
            int day = CalendarUtil.getNumberOfDays(
                    TimeZone.getTimeZone(program.getTimeZone()), programStart, calendar.getTime()) - 1;
            // The hour is read in the device's default time zone, while the day count uses the
            // program's time zone.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            if (day >= 0) {
                if (day >= fragmentPagerAdapter.getItemCount()) {
                    if (day > 0 && day == fragmentPagerAdapter.getItemCount() && hour < Constant.LOGICAL_DAY_OFFSET) {
                        day -= 1;
                    } else {
                        day = 0;
                    }
                } else if (hour < Constant.LOGICAL_DAY_OFFSET) {
                    day -= 1;
                }
            } else {
                day = 0;
            }
            binding.viewPager.setCurrentItem(day);
        }

        // With no previous program, the app's default colors are used. Otherwise changeColor
        // applies the program's style. All four state entries get the accent color, so the FAB
        // tint is the same in every state.
        if (SharedPreferencesUtil.getPreviousProgram(getParentActivity()) == null) {
            int[] colors = new int[4];
            Style style = new Style();
            style.setColorAccent(ContextCompat.getColor(context, R.color.color_accent));
            style.setColorPrimary(ContextCompat.getColor(context, R.color.color_primary));

            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_pressed}
            };
            colors[0] = style.getColorAccent();
            colors[1] = style.getColorAccent();
            colors[2] = style.getColorAccent();
            colors[3] = style.getColorAccent();

            ColorStateList myColorStateList = new ColorStateList(states, colors);
            binding.fabMenu.setBackgroundTintList(myColorStateList);
            binding.fabToolbar.setColor(style.getColorAccent());
            binding.filterLayout.setBackgroundColor(style.getColorPrimary());
        } else {
            changeColor();
        }
        // Safe to call here because binding and mainActivity are both set.
        setToolbarTitle();

        binding.fabToolbar.setFab(binding.fabMenu);
        binding.fabMenu.setOnClickListener(view -> binding.fabToolbar.expandFab());
        binding.filterCategories.setOnClickListener(view -> filterByCategories());
        binding.filterLocations.setOnClickListener(view -> filterByLocations());
        binding.clearFilters.setOnClickListener(view -> clearFilters());

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offsets the tab labels. With daysDifference 2, position 0 is labelled with day number 3,
        // position 1 with 4, and so on.
        int daysDifference = CalendarUtil.getDayDifference(mainActivity, program);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(String.format(getString(R.string.day_format), position + daysDifference + 1))).attach();
        // showProgramImage may open the image dialog automatically, at most once per program.
        // setProgramImageVisibility then sets the button state again.
        showProgramImage();
        setProgramImageVisibility();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
    }

    /**
     * Does nothing until both a program and a view exist. It colors the tabs, FAB toolbar, FAB and
     * filter bar from the program's style.
     */
    private void changeColor() {
        if (program == null || binding == null) return;
        binding.tabLayout.setSelectedTabIndicatorColor(program.getStyle().getColorAccent());
        binding.tabLayout.setBackgroundColor(program.getStyle().getColorPrimary());
        binding.fabToolbar.setColor(program.getStyle().getColorAccent());
        int[] colors = new int[4];
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_pressed}  // pressed
        };
        colors[0] = program.getStyle().getColorAccent();
        colors[1] = program.getStyle().getColorAccent();
        colors[2] = program.getStyle().getColorAccent();
        colors[3] = program.getStyle().getColorAccent();
        ColorStateList myColorStateList = new ColorStateList(states, colors);
        binding.fabMenu.setBackgroundTintList(myColorStateList);
        binding.filterLayout.setBackgroundColor(program.getStyle().getColorPrimary());
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getParentActivity()).unregisterReceiver(syncBroadcastReceiver);
        LocalBroadcastManager.getInstance(getParentActivity()).unregisterReceiver(sharedPreferencesChangeReceiver);
        PreferenceManager.getDefaultSharedPreferences(getParentActivity())
                .unregisterOnSharedPreferenceChangeListener(sharedPreferencesOnChangeListener);
        super.onDestroy();
    }

    /**
     * Reloads the program by id and stores the filter ids, with 0 for none, so onCreate can
     * restore them next time. The reload means the update starts from the repository record, not
     * from the copy taken from preferences.
     */
    @Override
    public void onStop() {
        super.onStop();
        program = programRepository.findOne(program.getId());
        program.setFilterLocation(filter.location != null ? filter.location.getId() : 0L);
        program.setFilterCategory(filter.category != null ? filter.category.getId() : 0L);
        programRepository.update(program);
    }

    /**
     * Always records the choice in filter. It pushes the choice to the adapter and refreshes the
     * title only when the activity, view and adapter all exist; otherwise onCreateView applies it
     * later.
     */
    public void setLocation(Location location) {
        filter.location = location;
        if (mainActivity != null && binding != null && fragmentPagerAdapter != null) {
            fragmentPagerAdapter.setLocation(location);
            setToolbarTitle();
        }
    }

    public void setCategory(Category category) {
        filter.category = category;
        if (mainActivity != null && binding != null && fragmentPagerAdapter != null) {
            fragmentPagerAdapter.setCategory(category);
            setToolbarTitle();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentPagerAdapter != null) {
            fragmentPagerAdapter.notifyFragments();
        }
        // Uses the UI sensor rate. The matching unregister is in onPause.
        mSensorManager.registerListener(mShakeDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        mSensorManager.unregisterListener(mShakeDetector);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes the receivers and setters skip all view work until the next
        // onCreateView.
        binding = null;
    }

    /**
     * Returns true when the back press was used to collapse the FAB toolbar. Dereferences binding,
     * so it needs a live view.
     */
    public boolean onBackPressed() {
        if (binding.fabToolbar.isFabExpanded()) {
            binding.fabToolbar.contractFab();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the title to the program name and shows one chip per active filter: none, both,
     * location only or category only. It uses binding without a check; every caller here reaches
     * it only while a view exists.
     */
    private void setToolbarTitle() {
        if (mainActivity != null && mainActivity.getSupportActionBar() != null) {
            mainActivity.getSupportActionBar().setTitle(program.getName());
            if (filter.location == null && filter.category == null) {
                binding.filterCategory.setVisibility(View.GONE);
                binding.filterLocation.setVisibility(View.GONE);
            } else if (filter.location != null && filter.category != null) {
                binding.filterLocation.setText(filter.location.getName());
                binding.filterCategory.setText(filter.category.getName());
                binding.filterLocation.setVisibility(View.VISIBLE);
                binding.filterCategory.setVisibility(View.VISIBLE);
            } else if (filter.location != null) {
                binding.filterLocation.setText(filter.location.getName());
                binding.filterCategory.setVisibility(View.GONE);
                binding.filterLocation.setVisibility(View.VISIBLE);
            } else {
                binding.filterCategory.setText(filter.category.getName());
                binding.filterLocation.setVisibility(View.GONE);
                binding.filterCategory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The dialog preselects the current location. Picking row 0 clears the filter, and any other
     * row selects the location at the same list index, which the added "remove filter" entry keeps
     * aligned.
     */
    private void filterByLocations() {
        if (program == null) return;
        new MaterialDialog.Builder(getParentActivity())
                .title(getString(R.string.action_locations))
                .items(filter.getLocationNames())
                .itemsCallbackSingleChoice(filter.getIndexOfFilteredLocation(), (dialog, view, which, text) -> {
                    if (which == 0) {
                        setLocation(null);
                    } else {
                        setLocation(filter.locations.get(which));
                    }
                    return false;
                })
                .positiveText("OK")
                .positiveColor(program.getStyle().getColorAccent())
                .widgetColor(program.getStyle().getColorAccent())
                .show();
    }

    /**
     * Same flow as filterByLocations but for categories: row 0 clears the filter, and any other
     * row maps to the category at the same index.
     */
    private void filterByCategories() {
        if (program == null) return;
        new MaterialDialog.Builder(getParentActivity())
                .title(getString(R.string.action_categories))
                .items(filter.getCategoryNames())
                .itemsCallbackSingleChoice(filter.getIndexOfFilteredCategory(), (dialog, view, which, text) -> {
                    if (which == 0) {
                        setCategory(null);
                    } else {
                        setCategory(filter.categories.get(which));
                    }
                    return false;
                })
                .positiveText("OK")
                .positiveColor(program.getStyle().getColorAccent())
                .widgetColor(program.getStyle().getColorAccent())
                .show();
    }

    /**
     * When the file exists, shows the image button and makes a click open the dialog. Otherwise
     * hides the button. Does nothing without a view.
     */
    private void updateProgramImageVisibility(File imageFile) {
        if (binding == null) return;
        if (imageFile.exists()) {
            binding.programImage.setVisibility(View.VISIBLE);
            binding.programImage.setOnClickListener(v -> programImagePresenter(imageFile));
        } else {
            binding.programImage.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image button for a program with an image and hides it for one without. It is meant
     * for refreshes after a sync.
     */
    private void setProgramImageVisibility() {
        // Builds the same path as showProgramImage from the current program id, so it follows a
        // program change made by a sync.
        File imageFile = new File(context.getFilesDir(), PROGRAM_IMAGE + program.getId() + PNG);
        if (imageFile.exists()) {
            updateProgramImageVisibility(imageFile);
        } else if (binding != null) {
            binding.programImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the dialog automatically at most once per program. The shown flag is saved before the
     * dialog opens, so a failure while opening does not cause a repeat.
     */
    private void showProgramImage() {
        Long programId = program.getId();
        File imageFile = new File(context.getFilesDir(), PROGRAM_IMAGE + programId + PNG);
        updateProgramImageVisibility(imageFile);
        if (imageFile.exists() && !SharedPreferencesUtil.isProgramImagePresented(context, programId)) {
            SharedPreferencesUtil.setProgramImagePresented(context, programId);
            programImagePresenter(imageFile);
        }
    }

    /**
     * Loads the file into the dialog's image with Picasso. The close button is tinted with the
     * program's primary color and dismisses the dialog.
     */
    private void programImagePresenter(File imageFile) {
        DialogProgramImagePresenterBinding presenterBinding =
                DialogProgramImagePresenterBinding.inflate(getLayoutInflater());
        Picasso.with(context).load(imageFile).into(presenterBinding.programImage);
        AlertDialog programImageDialog = new AlertDialog.Builder(getActivity())
                .setView(presenterBinding.getRoot())
                .setCancelable(true)
                .create();
        programImageDialog.show();
        presenterBinding.closeButton.setColorFilter(program.getStyle().getColorPrimary());
        presenterBinding.closeButton.setOnClickListener(v -> programImageDialog.dismiss());
    }

    /**
     * Collapses the FAB toolbar, then clears both filters, which updates the adapter and title
     * chips through the setters.
     */
    private void clearFilters() {
        binding.fabToolbar.contractFab();
        setLocation(null);
        setCategory(null);
    }
}
