/*
 * Shows one location passed in the launching intent: its name, initial and description, the events
 * held there in a list with sticky section headers, a map image with a pin, and a button that
 * opens the location in a maps web URL. onCreate reads the location, looks up its program, fills
 * the views and starts the map load. The map is read from a per-program file by Picasso; if that
 * fails, it is downloaded through ProgramApi on a background thread and the file is read again.
 * The bitmap's brightness is kept in a shared field so the pin drawn afterwards contrasts with it.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.databinding.ActivityLocationDetailsBinding;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter;
import edu.valtetro.festivapp.android.util.ColorUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class LocationDetailsActivity extends AppCompatActivity {

    @Inject
    LocationRepository locationRepository;

    @Inject
    ProgramRepository programRepository;

    @Inject
    EventRepository eventRepository;

    @Inject
    ProgramApi programApi;

    private ActivityLocationDetailsBinding binding;
    private StickyRecyclerHeadersDecoration decoration;
    /**
     * Brightness of the last map bitmap, set by PinViewTarget before it posts PinViewRunnable,
     * which reads it to choose between lightening and darkening the pin.
     */
    private boolean dark;
    /**
     * Program owning the location, looked up by id in onCreate; its id names the map file and its
     * style, when present, supplies every custom colour.
     */
    private Program program;
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FestivApplication.getComponent(this).inject(this);
        binding = ActivityLocationDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The intent must carry a Location under "location", and its program reference is read on
        // the next line, so both have to be present.
        location = (Location) this.getIntent().getSerializableExtra("location");

        program = programRepository.findOne(location.getProgram().getId());
        if (this.location.getName() != null) {
            binding.name.setText(this.location.getName());
            // An empty name leaves the initial view untouched; otherwise its first character is
            // uppercased, e.g. "hall" gives "H".
            if (!location.getName().isEmpty()) {
                binding.initial.setText(String.valueOf(location.getName().charAt(0)).toUpperCase());
            }
        }
        if (this.location.getDescription() != null && !this.location.getDescription().isEmpty()) {
            binding.description.setText(this.location.getDescription());
        } else {
            binding.description.setVisibility(View.GONE);
        }

        // Without both latitude and longitude the maps button is hidden, so its click handler,
        // which unboxes both, is only reachable when they exist.
        if (this.location.getLatitude() == null || this.location.getLongitude() == null) {
            binding.fab.setVisibility(View.GONE);
        }

        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(true);

        // Events at this location feed the sectioned adapter, which is also the header source for
        // the sticky decoration.
        SectionedAdapter sectionedAdapter = new SectionedAdapter(this, eventRepository.findAllByLocation(location), false);
        binding.recyclerView.setAdapter(sectionedAdapter);
        decoration = new StickyRecyclerHeadersDecoration(sectionedAdapter);
        binding.recyclerView.addItemDecoration(decoration);
        // Tapping an event opens EventActivity with its id; CLEAR_TOP with SINGLE_TOP reuses an
        // EventActivity already on the back stack and drops the activities above it, instead of
        // stacking another copy.
        sectionedAdapter.setOnItemClickListener(eventId -> {
            Intent intent = new Intent(this, EventActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("event_id", eventId);
            startActivity(intent);
        });
        // Deferred to the view's message queue so it runs after the list is laid out; it then
        // drops cached header views and redraws the decorations so the headers match the laid-out
        // items.
        binding.recyclerView.post(() -> {
            decoration.invalidateHeaders();
            binding.recyclerView.invalidateItemDecorations();
        });
        applyProgramStyle();
        // The map is only shown when the location has coordinates on it; otherwise the pin view is
        // hidden and no image is loaded.
        if (this.location.getCoordX() != null && this.location.getCoordY() != null) {
            loadMapImage();
        } else {
            binding.mapPinView.setVisibility(View.GONE);
        }
        binding.fab.setOnClickListener(v -> {
            // For example, latitude 46.77, longitude 23.59 and name Hall give
            // "...?q=46.77,23.59(Hall)&iwloc=A&hl=es". The name is URL-encoded.
            final String geoUri = "http://maps.google.com/maps?q=" + this.location.getLatitude().doubleValue() + "," + this.location.getLongitude().doubleValue() + "(" + Uri.encode(this.location.getName()) + ")&iwloc=A&hl=es";
            Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
            startActivity(mapsIntent);
        });
    }

    /**
     * The map for a program lives in the app's files directory as map-<id>.jpeg, e.g. map-7.jpeg
     * for program 7. The target is stored as the view's tag because Picasso holds targets only
     * weakly, and without a strong reference it could be collected before a callback arrives.
     */
    private void loadMapImage() {
        String fileName = "map-" + program.getId() + ".jpeg";
        File file = new File(getFilesDir(), fileName);
        Target pinViewTarget = new PinViewTarget(file);
        binding.mapPinView.setTag(pinViewTarget);
        // A missing or unreadable file ends in onBitmapFailed; the error drawable set here is
        // handed to that callback, which does not display it.
        Picasso.with(this).load(file).error(R.drawable.logo).into(pinViewTarget);
    }

    /**
     * Picasso callback for the map file. On success it shows the bitmap; on failure it downloads
     * the map and retries from disk. Both paths record the brightness and then post the pin.
     */
    private class PinViewTarget implements Target {

        private final File mapFile;

        public PinViewTarget(File file) {
            mapFile = file;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            //On imageView load successful
            dark = ColorUtil.isDark(bitmap);
            binding.mapPinView.setImage(ImageSource.bitmap(bitmap));
            // Posted to the view's queue so the pin is placed after setImage has been handled.
            binding.mapPinView.post(new PinViewRunnable());
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Download the map in the background, then try to show it from the saved file
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                // The step below ignores this call's return value; it only checks whether mapFile
                // exists afterwards.
                programApi.downloadMap(program.getId());
                // Views may only be touched on the main thread, so the result is handed to a
                // Handler bound to the main looper.
                handler.post(() -> {
                    if (mapFile.exists()) {
                        // The path built here is the same map-<id>.jpeg under getFilesDir() that
                        // mapFile points to.
                        Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir() + "/" + "map-" + program.getId() + ".jpeg");
                        dark = ColorUtil.isDark(bitmap);
                        binding.mapPinView.setImage(ImageSource.bitmap(bitmap));
                        binding.mapPinView.post(new PinViewRunnable());
                    } else {
                        // No file after the download means the map area is hidden.
                        binding.mapPinView.setVisibility(View.GONE);
                    }
                });
            });
            executor.shutdown();
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    /**
     * Places a pin at the location's map coordinates, zooms to 3x centred on it, and colours it
     * against the map's brightness.
     */
    private class PinViewRunnable implements Runnable {
        @Override
        public void run() {
            // Coordinates are truncated to whole numbers by intValue, e.g. 120.8 becomes 120.
            PointF coordinates = new PointF(location.getCoordX().intValue(), location.getCoordY().intValue());
            binding.mapPinView.addPin(coordinates);
            binding.mapPinView.setZoomEnabled(true);
            binding.mapPinView.setScaleAndCenter(3f, coordinates);
            // Pin color contrasts with the map's brightness. Without a program style the theme's
            // primary colour is used, as applyProgramStyle leaves the theme defaults.
            int color = program.getStyle() != null ? program.getStyle().getColorPrimary() : getResources().getColor(R.color.color_primary, getTheme());
            int newColor = dark ? ColorUtil.lighten(color, 0.5) : ColorUtil.darken(color, 0.5);
            binding.mapPinView.setColor(newColor);
        }
    }

    /**
     * Runs only when the program has a style. The collapsing toolbar, its scrims and the toolbar
     * take the primary colour, the status bar takes the dark primary, and the button takes the
     * accent. Without a style none of this runs, so setSupportActionBar is never called and no up
     * button appears.
     */
    private void applyProgramStyle() {
        if (program != null && program.getStyle() != null) {
            binding.collapsingToolbar.setContentScrimColor(program.getStyle().getColorPrimary());
            binding.collapsingToolbar.setStatusBarScrimColor(program.getStyle().getColorPrimary());
            binding.collapsingToolbar.setBackgroundColor(program.getStyle().getColorPrimary());
            binding.collapsingToolbar.setTitleEnabled(false);
            Window window = getWindow();
            // The translucent status flag is cleared and system bar backgrounds are enabled so
            // that setStatusBarColor takes effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(program.getStyle().getColorPrimaryDark());
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            binding.toolbar.setBackgroundColor(program.getStyle().getColorPrimary());
            // Every state maps to the same accent colour, so the button tint is the same whichever
            // state matches.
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, which only applyProgramStyle enables, acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
