/*
 * Shows search results for programs within one tag, splitting matches into a current section and a
 * passed section. onCreate takes the tag from the intent or from saved state and hands it to the
 * suggestion provider. It then colors the toolbar and status bar from the tag and builds an empty
 * sectioned adapter. Search intents arriving through onNewIntent set the query and run doSearch,
 * and onResume repeats the last query. setUpToolbar and setUpColors both call getColor on
 * selectedTag, so it must be non-null by then.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.app.SearchManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ActivityProgramSearchBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.SearchedItem;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.ui.adapter.SectionedProgramAdapter;
import edu.valtetro.festivapp.android.util.ProgramStarterUtil;
import edu.valtetro.festivapp.android.util.SearchProgramSuggestionUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class ProgramSearchActivity extends AppCompatActivity {

    /**
     * Bundle key under which selectedTag is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String SEARCH_TAG_ID = "search_tag_id";

    /**
     * Filled through FestivApplication's component in onCreate; doSearch runs all three date-based
     * queries against it.
     */
    @Inject
    ProgramRepository programRepository;

    @Inject
    TagRepository tagRepository;

    /**
     * Taken from the adapter once setUpRecyclerView has built it, so it is null until onCreate
     * ends; onStop calls it unconditionally.
     */
    private ProgramStarterUtil programStarterUtil;

    private SectionedProgramAdapter sectionedProgramAdapter;

    /**
     * Last search text; it stays null until handleIntent runs, so onResume does not search on
     * first start.
     */
    private String query;

    private ActivityProgramSearchBinding binding;

    /**
     * Tag that restricts every query and supplies the screen's toolbar and status bar color.
     */
    private Tag selectedTag;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before doSearch can read programRepository.
        FestivApplication.getComponent(this).inject(this);

        binding = ActivityProgramSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The intent extra wins, and saved state is read only when the intent carries no tag.
        selectedTag = (Tag) getIntent().getSerializableExtra("lastProgramTagExtraKey");
        if (selectedTag == null && savedInstanceState != null) {
            selectedTag = (Tag) savedInstanceState.getSerializable(SEARCH_TAG_ID);
        }
        // The tag is resolved before these steps because they read it. setUpRecyclerView must run
        // before the next lines, since it creates sectionedProgramAdapter.
        setUpContentProvider();
        setUpToolbar();
        setUpColors();
        setUpRecyclerView();

        programStarterUtil = sectionedProgramAdapter.getProgramStarterUtil();
        programStarterUtil.createProgressDialog();
    }

    private void setUpContentProvider() {
        // Casts the client's in-process provider so the selected tag can be passed to it, then
        // closes the client.
        final ContentProviderClient providerClient = getContentResolver().acquireContentProviderClient(".util.SearchProgramSuggestionUtil");
        final SearchProgramSuggestionUtil provider = (SearchProgramSuggestionUtil) providerClient.getLocalContentProvider();
        provider.setTag(selectedTag);
        providerClient.close();
    }

    private void setUpColors() {
        final Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Status bar uses a darker shade of the tag color
        final int color = selectedTag.getColor();
        // Each channel is scaled and truncated: 200 becomes 170, and 255 becomes 216 because
        // 216.75 is cut to an int.
        final double colorReduction = 0.85;
        final int red = (int) (Color.red(color) * colorReduction);
        final int green = (int) (Color.green(color) * colorReduction);
        final int blue = (int) (Color.blue(color) * colorReduction);
        // Color.rgb gives a fully opaque color, so any alpha in the tag color is dropped.
        w.setStatusBarColor(Color.rgb(red, green, blue));
    }

    private void setUpToolbar() {
        binding.toolbar.setBackgroundColor(selectedTag.getColor());
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Keeps the soft keyboard hidden whenever the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void setUpRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Starts with an empty list; doSearch replaces it on every search.
        sectionedProgramAdapter = new SectionedProgramAdapter(this, new ArrayList<>(),
                getWindow().getDecorView().getRootView());
        binding.recyclerView.setAdapter(sectionedProgramAdapter);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putSerializable(SEARCH_TAG_ID, selectedTag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // The Up arrow closes the activity. Every item is reported as handled, whatever the
        // superclass returns.
        if (id == android.R.id.home) {
            finish();
        } else {
            super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the last query on return, so the passed and current split is recomputed against
        // the current time.
        if (query != null) {
            doSearch(query);
        }
    }

    @Override
    public void onStop() {
        // Dismisses the dialog created in onCreate before the activity stops.
        programStarterUtil.dismissProgressDialog();
        super.onStop();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest search intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(final Intent intent) {
        // Any other action leaves query unchanged, so doSearch repeats the previous search.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //Suggestion selected
            query = intent.getData().toString();
        }
        doSearch(query);
    }

    private void doSearch(final String query) {
        // One timestamp feeds all three queries, so the passed, actual and upcoming boundaries use
        // the same instant.
        final Date date = new Date();
        date.setTime(System.currentTimeMillis());
        final List<Program> passedPrograms = programRepository.findAllPassedProgramByDateAndTagAndString(date, selectedTag.getId(), query);
        final List<Program> programs = programRepository.findAllActualProgramByDateAndTagAndString(date, selectedTag.getId(), query);
        // Upcoming matches follow actual ones inside the single current section. This relies on
        // the returned list accepting addAll.
        programs.addAll(programRepository.findAllUpcomingProgramByDateAndTagAndString(date, selectedTag.getId(), query));
        // Populate list
        final List<SearchedItem> itemList = new ArrayList<>(passedPrograms.size() + programs.size());

        // Check if section should appear
        if (!programs.isEmpty()) {
            // A section header carries no program. An empty result list yields no header at all.
            itemList.add(new SearchedItem(SearchedItem.TYPE_HEADER,
                    getResources().getString(R.string.activity_program_tag_actual_tab), null));
            // Each item repeats its section's title alongside its program.
            for (final Program program : programs) {
                itemList.add(new SearchedItem(SearchedItem.TYPE_ITEM,
                        getResources().getString(R.string.activity_program_tag_actual_tab), program));
            }
        }
        // The passed section always comes after the current one. With 2 current and 1 passed
        // match, the list is header, item, item, header, item, which is five entries.
        if (!passedPrograms.isEmpty()) {
            itemList.add(new SearchedItem(SearchedItem.TYPE_HEADER,
                    getResources().getString(R.string.activity_program_tag_passed_tab), null));
            for (final Program program : passedPrograms) {
                itemList.add(new SearchedItem(SearchedItem.TYPE_ITEM,
                        getResources().getString(R.string.activity_program_tag_passed_tab), program));
            }
        }
        // The tag is set before the list, and then the whole view is redrawn.
        sectionedProgramAdapter.setTag(selectedTag);
        sectionedProgramAdapter.setList(itemList);
        sectionedProgramAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // The large cap lets the search field stretch across the toolbar.
        searchView.setMaxWidth(4000);

        searchView.setQueryHint(getString(R.string.action_search));
        // When the field loses focus, the screen behaves as if Back were pressed.
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                onBackPressed();
            }
        });
        // Opens the field expanded instead of as an icon.
        searchView.setIconified(false);
        // Binds the field to this activity's searchable configuration, which SearchManager looks
        // up by component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        return true;
    }
}
