/*
 * Shows one category passed as the "category" extra: its name, capital initial, description and
 * header image, and a list of its events grouped under sticky section headers. Tapping an event
 * opens EventActivity with that event's id. The image download runs on a background thread, and
 * the main thread then picks the image or the initial depending on whether the image file exists.
 * Colours from the category's program are applied when that program has a style.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.databinding.ActivityCategoryDetailsBinding;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Shows the details of a category and the list of its events.
 */

public class CategoryDetailsActivity extends AppCompatActivity {

    public final static String TAG = "CategoryDetailsActivity";

    @Inject
    CategoryRepository categoryRepository;
    @Inject
    ProgramRepository programRepository;
    @Inject
    EventRepository eventRepository;
    @Inject
    ProgramApi programApi;
    @Inject
    CategoryApi categoryApi;

    /**
     * Kept as a field so the runnable posted in onCreate can invalidate headers after layout.
     */
    private StickyRecyclerHeadersDecoration decoration;
    /**
     * Loaded from the repository in onCreate and read later by loadCategoryImage and
     * applyProgramStyle.
     */
    private Program program;
    private ActivityCategoryDetailsBinding binding;
    /**
     * Each loadCategoryImage call makes its own executor, so this lock is what keeps two downloads
     * started by this activity from running at once.
     */
    private final Object monitor = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FestivApplication.getComponent(this).inject(this);

        binding = ActivityCategoryDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only the program id is taken from the extra's program, and the full Program is then read
        // from the repository.
        Category category = (Category) getIntent().getSerializableExtra("category");

        program = programRepository.findOne(category.getProgram().getId());

        if (category.getName() != null) {
            binding.name.setText(category.getName());

            // The initial is the first character upper-cased, for example "rock" gives "R".
            binding.initial.setText(String.valueOf(category.getName().charAt(0)).toUpperCase());
        }

        // A null or empty description hides the view instead of leaving a blank block.
        if (category.getDescription() == null || category.getDescription().isEmpty()) {
            binding.description.setVisibility(View.GONE);
        } else {
            binding.description.setText(category.getDescription());
        }

        loadCategoryImage(program.getId(), category.getId());

        binding.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(true);

        // The adapter gets every event the repository returns for this category and groups them
        // into the sections that the decoration draws as headers.
        SectionedAdapter adapter = new SectionedAdapter(this, eventRepository.findAllByCategory(category), false);
        binding.recyclerView.setAdapter(adapter);

        decoration = new StickyRecyclerHeadersDecoration(adapter);
        binding.recyclerView.addItemDecoration(decoration);

        adapter.setOnItemClickListener((eventId) -> {
            Intent eventDetailsIntent = new Intent(this, EventActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an EventActivity already in the task and clears the
            // activities above it, instead of stacking another copy.
            eventDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
            eventDetailsIntent.putExtra("event_id", eventId);
            this.startActivity(eventDetailsIntent);
        });

        // Posted so it runs after the list has been laid out, and headers are then recomputed
        // against measured rows.
        binding.recyclerView.post(() -> {
            decoration.invalidateHeaders();
            binding.recyclerView.invalidateItemDecorations();
        });

        applyProgramStyle();
    }

    private void applyProgramStyle() {
        // Without a program style the toolbar is never set as the support action bar, so no up
        // arrow is shown.
        if (program != null && program.getStyle() != null) {
            binding.collapsingToolbar.setContentScrimColor(program.getStyle().getColorPrimary());

            binding.collapsingToolbar.setStatusBarScrimColor(program.getStyle().getColorPrimary());

            binding.collapsingToolbar.setBackgroundColor(program.getStyle().getColorPrimary());

            Window window = getWindow();
            // The translucent flag must be cleared and system bar backgrounds enabled, or
            // setStatusBarColor has no visible effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(program.getStyle().getColorPrimaryDark());

            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            binding.toolbar.setBackgroundColor(program.getStyle().getColorPrimary());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in applyProgramStyle; treating it as Back returns
        // to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadCategoryImage(Long programId, Long categoryId) {
        MaterialProgressBar progressBar = binding.progressBar;
        ImageView imageView = binding.imageView;
        TextView initial = binding.initial;
        // A new single-thread executor is made per call, and the shutdown below lets the queued
        // task finish before the thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // Loading state: only the spinner shows until the main-thread callback chooses between the
        // image and the initial.
        progressBar.setVisibility(View.VISIBLE);
        initial.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        executorService.execute(() -> {
            synchronized(monitor) {
                try {
                    categoryApi.downloadCategoryImage(programId, categoryId);
                } catch (ApiException e) {
                    Log.e(TAG, "Error in request", e);
                }
            }

            // Results go back through a main-looper Handler because views may only be changed on
            // the main thread.
            handler.post(() -> {
                // The image is looked up under a name built from both ids in the app's files
                // directory, for example program 3 and category 12 give category_image_3_12.png.
                File imageFile = new File(getFilesDir(), "category_image_" + programId + "_" + categoryId + ".png");

                // If an earlier run left this file, it is shown even when the current download
                // failed.
                if (imageFile.exists()) {
                    Picasso.with(this).load(imageFile).into(binding.imageView);

                    progressBar.setVisibility(View.GONE);
                    initial.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    initial.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }
            });
        });
        executorService.shutdown();
    }
}
