/*
 * Shows the current program's events that match a query, in a list with sticky headers, and opens
 * an event when it is tapped. A query arrives by intent, either as ACTION_SEARCH text or as the
 * data of an ACTION_VIEW suggestion. It comes through onCreate on first launch or through
 * onNewIntent later, and handleIntent stores it and calls doSearch. The query and program fields
 * are shared state: onResume refreshes the program and repeats the last search, so the results are
 * rebuilt after the user returns from an event. The toolbar SearchView is expanded immediately,
 * and the screen closes when the view loses focus.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ActivitySearchBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends AppCompatActivity {
    private SectionedAdapter sectionedAdapter;
    // Injected
    @Inject
    EventRepository eventRepository;
    /**
     * The last query received; while it is null, onResume skips the search.
     */
    private String query;
    /**
     * Scopes the search by its id. onCreate sets it from preferences, and onResume replaces it
     * with the application's current program.
     */
    private Program program;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FestivApplication.getComponent(this).inject(this);
        ActivitySearchBinding binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // get current program
        program = SharedPreferencesUtil.getPreferenceProgram(this);
        // The status bar colour only shows once translucency is cleared and system bar backgrounds
        // are drawn, which is why the flags change before setStatusBarColor.
        if (program != null && program.getStyle() != null) {
            binding.toolbar.setBackgroundColor(program.getStyle().getColorPrimary());
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(program.getStyle().getColorPrimaryDark());
        }

        // Setup toolbar
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // initialize recyclerView
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Starts empty and is filled by doSearch; the same adapter also supplies the headers for
        // the sticky decoration.
        sectionedAdapter = new SectionedAdapter(this, new ArrayList<>(), false);
        binding.recyclerView.setAdapter(sectionedAdapter);
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(sectionedAdapter);
        binding.recyclerView.addItemDecoration(decoration);

        sectionedAdapter.setOnItemClickListener(eventId -> {
            Intent intent = new Intent(this, EventActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an EventActivity already in the task and removes
            // the activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("event_id", eventId);
            startActivity(intent);
        });
        // A search that starts this activity is handled as one that reaches it later.
        if (Intent.ACTION_SEARCH.equals(getIntent().getAction()) || Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        program = ((FestivApplication) getApplication()).getCurrentProgram();
        // Do search
        if (query != null) {
            doSearch(query);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the latest search rather than the launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * An intent with any other action keeps the previous query and runs the search again.
     */
    private void handleIntent(Intent intent) {
        // Are we searching?
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // Actually searching
            query = intent.getStringExtra(SearchManager.QUERY);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // Click on a suggestion
            query = intent.getData().toString();
        }
        doSearch(query);
    }

    private void doSearch(String searchString) {
        // Requires program to be non-null. The result replaces the whole list, and
        // notifyDataSetChanged rebinds every row.
        List<Event> searchEvents = eventRepository.findAllBySearchStringAndProgramId(searchString, program.getId());

        sectionedAdapter.setList(searchEvents);
        sectionedAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager)getSystemService(SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setMaxWidth(4000);
        searchView.setQueryHint(getString(R.string.action_search));

        // Losing focus acts as a back press, so closing the search field leaves the screen.
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                onBackPressed();
            }
        });
        // Expanded at once so the field is ready for input; setSearchableInfo ties it to this
        // activity's searchable configuration, so submits and suggestions return as the intents
        // that handleIntent reads.
        searchView.setIconified(false);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }
}
