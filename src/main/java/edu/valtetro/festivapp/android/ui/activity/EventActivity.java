/*
 * Shows one event's details on screen. onCreate injects the dependencies, reads the event id
 * extra, looks up the event and the preferred program, and applies that program's colours. If no
 * event is found, it hides the detail views and shows an error dialog that cannot be dismissed
 * without closing the activity. Otherwise it fills the time, location, description, moderator,
 * presenter and category sections and downloads the images on a background thread. onStart then
 * sets up the collapsing toolbar. The favourite button, the location text and the "take me there"
 * button all read the `event` and `program` fields, which are assigned only in onCreate.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.databinding.ActivityEventBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.adapter.EventImagePagerAdapter;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Activity where the user of app can see and interacts with an event
 * {@link edu.valtetro.festivapp.android.model.Event}
 */
public class EventActivity extends AppCompatActivity {

    public static final String TAG = "EventActivity";

    /**
     * Intent extra for the event identifier.
     */
    public static final String EVENT_ID_EXTRA_KEY = "event_id";

    /**
     * `event` stays null when the id lookup finds nothing, and several later steps check it before
     * use. `program` starts as the preferred program and is replaced by the event's own program
     * once the event is known.
     */
    private ActivityEventBinding binding; // View binding
    private Event event;
    private Program program;

    /**
     * These fields are package-visible so the members injector can assign them; they are null
     * until the injection call in onCreate runs.
     */
    @Inject
    EventRepository eventRepository;
    @Inject
    ProgramRepository programRepository;
    @Inject
    EventApi eventApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FestivApplication.getComponent(this).inject(this);

        binding = ActivityEventBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        Intent intent = getIntent();
        // A missing extra yields -1, which is passed to the repository as is; the null check below
        // covers whatever lookup fails.
        long eventId = intent.getLongExtra(EVENT_ID_EXTRA_KEY, -1);
        event = eventRepository.findById(eventId);
        program = SharedPreferencesUtil.getPreferenceProgram(this);

        // This runs before the null check, using the preferred program, so the colours apply even
        // on the error path; applyProgramStyle guards the null event itself.
        applyProgramStyle();

        // With no event, the detail views and favourite button are hidden and only the dialog
        // remains; its OK button finishes the activity.
        if (event == null) {
            binding.collapsingToolbar.setVisibility(View.GONE);
            binding.detailsLy.setVisibility(View.GONE);
            binding.fab.setVisibility(View.GONE);

            displayErrorMessage();
        } else {
            // From here `program` is the event's own program, and its id and style drive the image
            // folder, the toolbar colours and the pager dots.
            program = programRepository.findOne(event.getProgram().getId());
            eventRepository.refresh(event);
            fillTime();
            fillLocation();
            fillDescription();
            fillModerator();
            fillPresenters();
            fillCategory();

            loadImages();
        }

        // The listeners are attached on both paths; the favourite button is already hidden when
        // there is no event.
        buttonListeners();
    }

    /**
     * Lock held around each image download so that downloads started by this activity instance
     * never overlap.
     */
    private final Object monitor = new Object();

    private void loadImages() {
        // A fresh single-thread executor is created per call; the shutdown at the end lets the
        // submitted task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // UI initial state
        binding.imagePagerPb.setVisibility(View.VISIBLE);
        // The pager and its dot tabs stay hidden until fillImagePager shows them, so the progress
        // bar is the only visible image element meanwhile.
        binding.imagePager.setVisibility(View.GONE);
        binding.imagePagerCountTabLy.setVisibility(View.GONE);

        // Download images and fill image pager
        executor.execute(() -> {

            synchronized (monitor) {
                try {
                    eventApi.downloadEventImages(program.getId(), event.getId());
                } catch (ApiException e) {
                    // A failed request is only logged; the main-thread block still runs and hides
                    // the progress bar if no images are found on disk.
                    Log.e(TAG, "Error in request", e);
                }
            }

            // Back on the main thread once the download has finished
            handler.post(() -> {
                // Images are read from a folder named after both ids, for example
                // event_images_3_17 for program 3 and event 17, inside the app's files directory.
                File imageDirectory = new File(getFilesDir(),
                        "event_images_" + program.getId() + "_" + event.getId());

                if (imageDirectory.exists() && imageDirectory.isDirectory()) {
                    // Only names ending in ".png" are kept; listFiles returns null on an I/O
                    // error, which the next line turns into an empty list.
                    File[] imageFiles = imageDirectory.listFiles((dir, name) -> name.endsWith(".png"));

                    List<File> eventImages = imageFiles != null ? Arrays.asList(imageFiles) : new ArrayList<>();

                    // In the empty and missing-folder cases only the progress bar is hidden, so
                    // the pager and tabs stay hidden and no image area appears.
                    if (!eventImages.isEmpty()) {
                        fillImagePager(eventImages);
                    } else {
                        binding.imagePagerPb.setVisibility(View.GONE);
                        Log.e(TAG, "No event image");
                    }
                } else {
                    binding.imagePagerPb.setVisibility(View.GONE);
                    Log.e(TAG, "Event image folder not exists");
                }
            });
        });
        // shutdown does not cancel the task already submitted; it only stops the executor from
        // accepting new ones.
        executor.shutdown();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The toolbar is only set up when the event was found
        if (event != null) {
            // setupCollapseToolbar reads the event title, so it is skipped on the error path.
            setupCollapseToolbar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in setupCollapseToolbar arrives here as android.R.id.home and
        // behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void buttonListeners() {

        // The current flag is read on each tap, so successive taps alternate between adding and
        // removing the favourite, with the icon switched before the change is saved.
        binding.fab.setOnClickListener(view -> {
            if (event.isFavourite()) { //Delete the event as favourite
                binding.fab.setImageDrawable(ContextCompat.getDrawable(
                        this, R.drawable.ic_favorite_outline_white_24dp));

                deleteFavourite();
            } else { //Add the event as favourite
                binding.fab.setImageDrawable(
                        ContextCompat.getDrawable(this, R.drawable.ic_favorite_white_24dp));

                addFavourite();
            }
        });

        // This button is only made visible by fillLocation when both latitude and longitude are
        // present, so the dereferences below rely on that.
        binding.takeMeThereBtn.setOnClickListener(view -> {
            Location location = event.getLocation();

            // Latitude, longitude and the name in brackets form the query. For example, 46.77,
            // 23.59 and "Hall" give q=46.77,23.59(Hall)&iwloc=A&hl=es. The name is URL-encoded.
            String uri = "http://maps.google.com/maps?q=" + location.getLatitude().doubleValue() + "," +
                    location.getLongitude().doubleValue() + "(" + Uri.encode(location.getName()) + ")&iwloc=A&hl=es";

            // An ACTION_VIEW intent on an http URI lets whichever installed app handles it, such
            // as a browser or maps app, open the location.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));

            startActivity(intent);
        });

        binding.locationTxt.setOnClickListener(view -> {
            // Without both map coordinates there is nothing to show in the details screen, so the
            // tap is ignored.
            if (event.getLocation().getCoordX() == null || event.getLocation().getCoordY() == null) {
                return;
            }

            Intent locationDetailsIntent = new Intent(this, LocationDetailsActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing LocationDetailsActivity in the task is
            // brought to the front and reused instead of a second copy being stacked.
            locationDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The Location object itself travels as an extra, so its type must be Parcelable or
            // Serializable for putExtra to accept it.
            locationDetailsIntent.putExtra("location", event.getLocation());
            startActivity(locationDetailsIntent);
        });

    }

    /**
     * The flag is saved first and then an alarm keyed by the event id is set; deleteFavourite
     * mirrors this by cancelling the alarm under the same id.
     */
    public void addFavourite() {
        event.setFavourite(true);
        eventRepository.save(event);
        CalendarUtil.setAlarm(this, event.getId());
    }

    public void deleteFavourite() {
        event.setFavourite(false);
        eventRepository.save(event);
        CalendarUtil.cancelAlarm(this, event.getId());
    }

    /**
     * This uses the event's program from onCreate; it colours both scrims and the toolbar
     * background with the primary colour and the status bar with the dark colour. The title is set
     * on both the toolbar and the resizer view.
     */
    private void setupCollapseToolbar() {
        if (program != null && program.getStyle() != null) {
            binding.collapsingToolbar.setContentScrimColor(program.getStyle().getColorPrimary());
            binding.collapsingToolbar.setStatusBarScrimColor(
                    program.getStyle().getColorPrimary());
            binding.collapsingToolbar.setBackgroundColor(program.getStyle().getColorPrimary());

            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(program.getStyle().getColorPrimaryDark());
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        binding.toolbar.setTitle(event.getTitle());

        binding.toolbarResizer.setText(event.getTitle());

        // The toolbar must be installed as the action bar before getSupportActionBar can enable
        // the up arrow handled in onOptionsItemSelected.
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void applyProgramStyle() {

        if (program != null) {
            if (program.getStyle() != null) {
                Window w = getWindow();
                // setStatusBarColor only takes effect when the translucent-status flag is cleared
                // and the window draws the system bar backgrounds, so both flag changes come
                // first.
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.setStatusBarColor(program.getStyle().getColorPrimaryDark());

                binding.titleLy.setBackgroundColor(program.getStyle().getColorPrimary());

                // A ColorStateList resolves to the first matching state set. Every view is either
                // enabled or not, so one of the first two entries always matches, and all entries
                // map to the accent colour.
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_enabled}, // enabled
                        new int[]{-android.R.attr.state_enabled}, // disabled
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_pressed}  // pressed
                };

                int[] colors = new int[]{
                        program.getStyle().getColorAccent(),
                        program.getStyle().getColorAccent(),
                        program.getStyle().getColorAccent(),
                        program.getStyle().getColorAccent()
                };

                ColorStateList colorStateList = new ColorStateList(states, colors);

                binding.fab.setBackgroundTintList(colorStateList);
            }
        }

        // The favourites are fetched for the event's own program, which may differ from the
        // preferred program used for the colours above.
        if (event != null) {
            // The filled icon is shown when the event is among its own program's saved favourites,
            // as found by List.contains.
            List<Event> favouriteEvents = eventRepository.findAllFavouritesByProgramId(
                    event.getProgram().getId());

            binding.fab.setImageDrawable(
                    ContextCompat.getDrawable(this, event != null && favouriteEvents.contains(event) ?
                            R.drawable.ic_favorite_white_24dp :
                            R.drawable.ic_favorite_outline_white_24dp));
        }
    }

    /**
     * Fills the element corresponding to presenters.
     */
    private void fillPresenters() {

        // Each presenter becomes one line of the form "Name - Description", or just "Name" when
        // the description is null or empty, appended to whatever text the view already holds. For
        // example, two presenters give "Ann - Host\nBob\n".
        if (event.getPresenters().size() > 0) {

            binding.presentersTxt.append(event.getPresenters().get(0).getName());

            if (event.getPresenters().get(0).getDescription() != null &&
                    !"".equals(event.getPresenters().get(0).getDescription())) {

                binding.presentersTxt.append(" - " + event.getPresenters().get(0).getDescription());
            }

            binding.presentersTxt.append("\n");

            for (int i = 1; i < event.getPresenters().size(); i++) {
                binding.presentersTxt.append(event.getPresenters().get(i).getName());
                if (event.getPresenters().get(i).getDescription() != null && !event.getPresenters().get(i).getDescription().equals
                        ("")) {
                    binding.presentersTxt.append(" - " + event.getPresenters().get(i).getDescription());
                }
                binding.presentersTxt.append("\n");
            }
        } else {
            binding.presentersLy.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the element corresponding to moderator.
     */
    private void fillModerator() {
        // The moderator section is shown only when there is a moderator whose name is not empty,
        // as "Name" or "Name - Description".
        if (event.getModerator() != null && !"".equals(event.getModerator().getName())) {
            binding.moderatorTxt.setText(event.getModerator().getName());

            if (event.getModerator().getDescription() != null &&
                    !"".equals(event.getModerator().getDescription())) {
                binding.moderatorTxt.append(" - " + event.getModerator().getDescription());
            }
        } else {
            binding.moderatorLy.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the element corresponding to description.
     */
    private void fillDescription() {
        if (event.getDescription() != null && !"".equals(event.getDescription())) {
            binding.descriptionTxt.setText(event.getDescription());
        } else {
            binding.descriptionLy.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the element corresponding to the location and the take me there button.
     */
    private void fillLocation() {
        Location location = event.getLocation();

        // The whole section is hidden when there is no location or its name is empty. The "take me
        // there" button additionally needs both latitude and longitude, while the location text
        // tap checks coordX and coordY instead.
        if (location != null && !"".equals(event.getLocation().getName())) {
            binding.locationTxt.setText(event.getLocation().getName());

            Location eventLocation = event.getLocation();

            binding.takeMeThereBtn.setVisibility(eventLocation.getLatitude() != null && eventLocation.getLongitude() != null ?
                    View.VISIBLE : View.GONE);

        } else {
            binding.locationLy.setVisibility(View.GONE);
        }
    }

    /**
     * Fill the element corresponding to the time of the event.
     */
    private void fillTime() {
        // Times are shown as HH:mm in the time zone stored in preferences. For example, a start at
        // 18:30 and an end at 20:00 give "18:30 - 20:00", and with no end date only "18:30" is
        // shown.
        if (event.getStartDate() != null && !"".equals(event.getStartDate().toString())) {
            DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeFormat.setTimeZone(SharedPreferencesUtil.getPreferenceTimeZone(this));

            binding.timeTxt.setText(timeFormat.format(event.getStartDate()));

            //Display the end time if it exists
            if (event.getEndDate() != null && !"".equals(event.getEndDate().toString())) {
                binding.timeTxt.append(" - " + timeFormat.format(event.getEndDate()));
            }
        } else {
            binding.timeLy.setVisibility(View.GONE);
        }
    }

    /**
     * Fill the element corresponding to the category of the event.
     */
    private void fillCategory() {
        if (event.getCategory() != null && !"".equals(event.getCategory().getName())) {
            binding.categoryTxt.setText(event.getCategory().getName());
        } else {
            binding.categoryLy.setVisibility(View.GONE);
        }
    }

    private void fillImagePager(List<File> imageFiles) {
        TabLayout imageCountTabLy = binding.imagePagerCountTabLy;
        ViewPager2 eventImagePager = binding.imagePager;

        binding.imagePagerPb.setVisibility(View.GONE);
        eventImagePager.setVisibility(View.VISIBLE);
        // The dot tabs appear only when there are at least two images; with one image the pager
        // shows alone.
        if (imageFiles.size() > 1) {
            imageCountTabLy.setVisibility(View.VISIBLE);
        }

        eventImagePager.setAdapter(new EventImagePagerAdapter(imageFiles));

        // The mediator creates one tab per adapter page, each holding an accent-coloured dot;
        // without attach() no tabs are created.
        new TabLayoutMediator(imageCountTabLy, eventImagePager, (tab, position) -> {
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(createDotDrawable(getResources().getColor(R.color.color_accent, getTheme())));
            tab.setCustomView(imageView);
        }).attach();

        eventImagePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The selected dot takes the program's primary colour, or the theme's without a
                // program style, and the others the accent colour.
                for (int i = 0; i < imageCountTabLy.getTabCount(); i++) {
                    TabLayout.Tab t = imageCountTabLy.getTabAt(i);

                    if (t != null && t.getCustomView() instanceof ImageView) {
                        ImageView imageView = (ImageView) t.getCustomView();

                        // The selected page's dot takes the event program's primary colour, so
                        // this relies on `program` having been set from the repository in
                        // onCreate.
                        if (i == position) { // current position
                            imageView.setImageDrawable(createDotDrawable(program.getStyle() != null ?
                                    program.getStyle().getColorPrimary() : getResources().getColor(R.color.color_primary, getTheme())));
                        } else {
                            imageView.setImageDrawable(createDotDrawable(getResources().getColor(R.color.color_accent, getTheme())));
                        }
                    }

                }
            }
        });
    }

    /**
     * The intrinsic size makes the oval measure 32 by 32 pixels inside the tab's ImageView, and
     * the paint colour fills it.
     */
    private ShapeDrawable createDotDrawable(int color) {
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(color);
        dot.setIntrinsicWidth(32);
        dot.setIntrinsicHeight(32);

        return dot;
    }

    private void displayErrorMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Because the dialog is not cancellable, back presses and outside taps cannot dismiss it,
        // and OK is the only way out; it closes the activity.
        builder.setMessage(getString(R.string.activity_event_error_message))
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, id) -> finish()).show();
    }
}
