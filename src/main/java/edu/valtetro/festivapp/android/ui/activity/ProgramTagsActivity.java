/*
 * Shows programs in a tabbed pager under a collapsing toolbar coloured by the selected tag. When
 * started with a program id or topic, it instead fetches that single program and hands it to
 * ProgramStarterUtil to open. onCreate picks the path: a deep link runs loadDeepLinkedProgram,
 * otherwise setUpView builds the toolbar and calls loadPrograms. Both loaders do network and
 * repository work on a fresh single-thread executor while holding the shared monitor, then post
 * their UI updates to the main looper. A scanned QR code re-enters the deep-link path through
 * openScannedProgram, and the toolbar expansion state and last selected tag survive recreation
 * through the instance-state bundle.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.TagApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.databinding.ActivityProgramTagsBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.ui.adapter.ProgramListFragmentAdapter;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.android.util.NetworkUtil;
import edu.valtetro.festivapp.android.util.ProgramStarterUtil;
import edu.valtetro.festivapp.android.util.RateUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ProgramTagsActivity extends AppCompatActivity {

    private static final String TAG = ProgramTagsActivity.class.getSimpleName();
    public static final String PREVIEW = "preview";
    /**
     * Deep-link extras. The id is read with getLong, so a missing or zero id counts as absent and
     * the topic is tried instead.
     */
    public static final String PROGRAM_TOPIC_EXTRA_KEY = "programTopicExtraKey";
    public static final String PROGRAM_ID_EXTRA_KEY = "programIdExtraKey";
    /**
     * Static, so it is shared by every instance of this activity in the process. Once
     * initProgramListPager sets it true it stays true, and onCreateOptionsMenu reads it whenever
     * the menu is rebuilt.
     */
    private static boolean searchIconVisible;
    public static final String LAST_PROGRAM_TAG_EXTRA_KEY = "lastProgramTagExtraKey";
    private final static String DETAIL_VIEW_TOOLBAR_EXTENDED_INSTANCE_STATE = "detailViewToolbarExtendedInstanceState";
    private final static String LAST_SELECTED_PROGRAM_TAG_INSTANCE_STATE = "lastSelectedProgramTagInstanceState";
    private ActivityProgramTagsBinding binding;
    private ProgramListFragmentAdapter programListFragmentAdapter;
    private Window window;
    private View contentView;
    private Bundle savedInstanceState;
    /**
     * True while the collapsing toolbar icon still shows below the toolbar.
     * TagDetailToolbarCollarpsingListener keeps it current, onSaveInstanceState saves it, and
     * setupCollapseToolbar applies it.
     */
    private boolean detailViewToolbarExpanded;
    /**
     * Tag whose programs the pager shows. It is passed to the search screen and saved across
     * recreation, but loadPrograms replaces it with a fresh all-tags tag whenever the repository
     * holds programs.
     */
    private Tag lastSelectedProgramTag;
    /**
     * loadDeepLinkedProgram uses one of these two: a non-null id wins, otherwise the topic is
     * requested.
     */
    private Long programIdFromIntent;
    private String programTopicFromIntent;
    private ProgramStarterUtil programStarterUtil;
    private MenuItem programSearchItem;
    /**
     * Each loader builds its own executor, so this lock is what stops a program-list refresh and a
     * deep-link fetch of the same activity from running their network and repository work at the
     * same time.
     */
    private final Object monitor = new Object();

    @Inject
    ProgramApi programApi;

    @Inject
    TagApi tagApi;

    @Inject
    ProgramRepository programRepository;

    @Inject
    TagRepository tagRepository;

    /**
     * Registered as a field initializer so the registration exists before the activity starts, as
     * the result API requires. Only an OK result whose intent carries qr_code_content reaches
     * openScannedProgram; every other result is ignored.
     */
    private final ActivityResultLauncher<Intent> qrCodeScanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = result.getData();

                    if (resultIntent != null && resultIntent.hasExtra("qr_code_content")) {
                        openScannedProgram(resultIntent.getStringExtra("qr_code_content"));
                    }
                }
            }
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for setUpView, which can run later from showProgramNotFoundMessage and still needs
        // the bundle to restore state.
        this.savedInstanceState = savedInstanceState;

        binding = ActivityProgramTagsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Injection must come before either loader runs, since both use the injected api and
        // repositories.
        FestivApplication.getComponent(this).inject(this);

        window = getWindow();

        window.setStatusBarColor(getResources().getColor(R.color.color_dark_gray, getTheme()));

        programStarterUtil = new ProgramStarterUtil(null, this);
        // The dialog is created once here and shown by loadDeepLinkedProgram.
        programStarterUtil.createProgressDialog();

        if (getIntent().getBooleanExtra("is_opened_from_program", false)) {
            //We show back arrow
            binding.detailViewToolbar.setNavigationIcon(R.drawable.md_nav_back);
        }
        Bundle bundle = getIntent().getExtras();

        // getLong returns 0 for a missing key, so a zero id is treated as no id. An id takes
        // priority over a topic when both are given, and with neither the normal list screen is
        // built.
        if (bundle != null && (bundle.getLong(PROGRAM_ID_EXTRA_KEY) != 0 || bundle.getString(PROGRAM_TOPIC_EXTRA_KEY) != null)) {

            if (bundle.getLong(PROGRAM_ID_EXTRA_KEY) != 0) {
                programIdFromIntent = bundle.getLong(PROGRAM_ID_EXTRA_KEY);
            } else if (bundle.getString(PROGRAM_TOPIC_EXTRA_KEY) != null) {
                programTopicFromIntent = bundle.getString(PROGRAM_TOPIC_EXTRA_KEY);
            }

            loadDeepLinkedProgram();
        } else {
            setUpView();
        }

    }

    private void setUpView() {
        // Snackbar anchor used when the detail layout is hidden. showProgramNotFoundMessage also
        // checks whether it is null to tell if this method has run yet.
        contentView = findViewById(android.R.id.content);

        //Set up Toolbar
        setSupportActionBar(binding.gridToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.activity_program_tags_all_tag);
        }

        //Restore state
        if (savedInstanceState != null) {

            // The OR keeps the flag true if it is already set.
            detailViewToolbarExpanded = savedInstanceState.getBoolean(DETAIL_VIEW_TOOLBAR_EXTENDED_INSTANCE_STATE) ||
                    detailViewToolbarExpanded;
            lastSelectedProgramTag = (Tag) savedInstanceState.getSerializable(LAST_SELECTED_PROGRAM_TAG_INSTANCE_STATE);
        } else {
            //Initialization.
            detailViewToolbarExpanded = true;
        }

        // Keeps two pages on each side of the current one alive in the pager.
        binding.viewpager.setOffscreenPageLimit(2);

        loadPrograms();

        //Check requirements for dialogs and requests again in the future
        RateUtil rateUtil = new RateUtil(this);
        rateUtil.checkNumberOfAppStarts();

        // Retry reruns the whole fetch with no network check, unlike the refresh menu item.
        binding.retryButton.setOnClickListener(view -> loadPrograms());

        binding.addPrivateProgramBtn.setOnClickListener(view -> {

            Intent intent = new Intent(ProgramTagsActivity.this, QrCodeScanActivity.class);
            qrCodeScanLauncher.launch(intent);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_discover, menu);
        programSearchItem = menu.findItem(R.id.action_program_search);
        // Visibility starts from the static flag, so search stays hidden until a pager has been
        // set up in this process.
        programSearchItem.setVisible(searchIconVisible);

        // A title equal to activity_program_tag_title hides both search and refresh. With no
        // action bar or no title the method returns false, and the menu is not shown.
        if (getSupportActionBar() != null && getSupportActionBar().getTitle() != null) {
            if (getSupportActionBar().getTitle().equals(
                    getResources().getString(R.string.activity_program_tag_title))) {
                programSearchItem.setVisible(false);
            }

            MenuItem refreshItem = menu.findItem(R.id.action_refresh);
            refreshItem.setVisible(!getSupportActionBar().getTitle().equals(
                    getResources().getString(R.string.activity_program_tag_title)));
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_program_search: {
                Intent searchIntent = new Intent(ProgramTagsActivity.this, ProgramSearchActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing search activity in the task instead
                // of stacking another one, and clears anything above it.
                searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Null if no programs have been loaded yet and none was restored.
                searchIntent.putExtra(LAST_PROGRAM_TAG_EXTRA_KEY, lastSelectedProgramTag);

                startActivity(searchIntent);
                break;
            }
            case R.id.action_refresh: {
                //Checks if there is network
                if (!NetworkUtil.connectedToNetwork(getApplicationContext())) {
                    // While the detail layout is showing, the snackbar anchors to the add button
                    // instead of the content root.
                    View rootView = binding.detailLayout.getVisibility() == View.VISIBLE ?
                            binding.addPrivateProgramBtn : contentView;
                    Snackbar snackbar = Snackbar.make(rootView, getApplicationContext()
                            .getString(R.string.no_network), Snackbar.LENGTH_LONG);
                    TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                    tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text));
                    snackbar.show();
                } else {
                    loadPrograms();
                }
                break;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(DETAIL_VIEW_TOOLBAR_EXTENDED_INSTANCE_STATE, detailViewToolbarExpanded);
        outState.putSerializable(LAST_SELECTED_PROGRAM_TAG_INSTANCE_STATE, lastSelectedProgramTag);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Finishes with RESULT_CANCELED for any caller waiting on a result, in place of the
        // default back handling.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Shows the spinner and, on a background thread, fetches programs changed since the last
     * check, saves them and downloads each logo. Back on the main thread it shows a no-network
     * snackbar if the repository is empty. Otherwise it rebuilds the detail header and pager for
     * the all-tags tag.
     */
    public void loadPrograms() {
        binding.circularProgressbar.setVisibility(View.VISIBLE);

        // Read on the main thread before the background work, so the pager can return to the same
        // page after it is rebuilt.
        int currentPage = binding.viewpager.getCurrentItem();

        // A new executor per call. Calling shutdown right after execute lets the queued task run
        // to completion while refusing further tasks.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            synchronized (monitor) {
                try {
                    // The stored timestamp is moved back by 3600 before the request, so the
                    // requested window overlaps the previous check instead of starting exactly at
                    // it.
                    long lastChecked = SharedPreferencesUtil.getGlobalLastCheckedTimestamp(ProgramTagsActivity.this) - 3600;
                    List<Program> programs = programApi.getPrograms(lastChecked);
                    // An ApiException anywhere in this block skips the remaining logo downloads
                    // and leaves the stored timestamp unchanged.
                    programRepository.save(programs);

                    //Load images for saved programs
                    for (Program program : programs) {
                        programApi.downloadLogo(program.getId());
                    }

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ProgramTagsActivity.this);
                    sharedPreferences.edit().putLong("last_checked-global", CalendarUtil.getCurrentTimestamp()).apply();
                } catch (ApiException e) {
                    Log.e(TAG, "Error in request", e);
                }
            }

            // Posted whether or not the fetch succeeded. The UI is then decided by what the
            // repository holds, so programs saved earlier still show after a failed request.
            handler.post(() -> {

                binding.lyNoNetwork.setVisibility(View.GONE);
                binding.circularProgressbar.setVisibility(View.GONE);

                if (programListFragmentAdapter != null) {
                    programListFragmentAdapter.notifyDataSetChanged(lastSelectedProgramTag);
                }

                binding.horizontalProgressbar.setVisibility(View.GONE);

                //If there is no data
                if (programRepository.findAll().isEmpty()) {
                    binding.circularProgressbar.setVisibility(View.GONE);

                    View rootView = binding.detailLayout.getVisibility() == View.VISIBLE ?
                            binding.addPrivateProgramBtn : contentView;

                    Snackbar snackbar = Snackbar.make(rootView, getApplicationContext()
                            .getString(R.string.no_network_simple), Snackbar.LENGTH_LONG);
                    TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
                    tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text));
                    snackbar.show();
                } else {

                    binding.circularProgressbar.setVisibility(View.GONE);

                    String languageCode = getString(R.string.language_code);

                    //Set up tag that represents all tags
                    lastSelectedProgramTag = new Tag(TagRepository.ALL_TAG_ID, getString(R.string.activity_program_tags_all_tag),
                            String.valueOf(R.drawable.logo),
                            ContextCompat.getColor(ProgramTagsActivity.this,
                                    R.color.color_primary_dark),
                            languageCode);

                    binding.detailLayout.setVisibility(View.VISIBLE);
                    binding.detailLayout.setBackgroundColor(lastSelectedProgramTag.getColor());

                    setupCollapseToolbar(lastSelectedProgramTag);

                    initProgramListPager(lastSelectedProgramTag, currentPage);
                }
            });
        });
        executor.shutdown();

    }

    /**
     * Fetches the program named by programIdFromIntent or programTopicFromIntent, marks it
     * private, saves it and downloads its logo and image, then opens it on the main thread. Any
     * exception in the background step is only logged. A failure before the fetch returns leaves
     * program null, which leads to the not-found message.
     */
    public void loadDeepLinkedProgram() {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        programStarterUtil.showProgressDialog();

        executor.execute(() -> {
            Program program = null;
            synchronized (monitor) {
                try {
                    if (programIdFromIntent != null) {
                        program = programApi.getProgramById(programIdFromIntent);
                    } else {
                        program = programApi.getProgramByTopic(programTopicFromIntent);
                    }

                    // loadPrograms never sets this flag; only programs arriving through this
                    // method are marked private.
                    program.setPrivate(true);
                    programRepository.save(program);

                    programApi.downloadLogo(program.getId());

                    programApi.downloadProgramImage(program.getId());
                } catch (ApiException e) {
                    Log.e(TAG, "Error in request", e);
                } catch (Exception e) {
                    Log.e(TAG, "Error in deep linked program", e);
                }
            }

            // Copied into a final local so the posted lambda can capture it.
            final Program p = program;
            handler.post(() -> {
                //Open program
                try {
                    if (p != null) {
                        // The program the application currently holds is passed along with the
                        // newly fetched one.
                        programStarterUtil.openNewProgramScreen(ProgramTagsActivity.this,
                                ((FestivApplication) getApplication()).getCurrentProgram(), p);
                    } else {
                        showProgramNotFoundMessage();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "The program does not exist or has been removed", e);
                    showProgramNotFoundMessage();
                }
            });
        });
        executor.shutdown();

    }

    private void showProgramNotFoundMessage() {
        // The deep-link path skips setUpView in onCreate, and contentView is assigned there. The
        // snackbar below needs that view. A view already set up is not set up again.
        if (contentView == null) {
            setUpView();
        }

        Snackbar snackbar = Snackbar.make(contentView, getApplicationContext()
                .getString(R.string.program_not_exists), Snackbar.LENGTH_LONG);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.text));
        snackbar.show();
    }

    private void setupCollapseToolbar(Tag programTag) {
        //Tag color
        int tagColor = programTag.getColor();
        // Darkens each channel to 85%, truncating: a tag colour of rgb(200, 100, 40) gives
        // rgb(170, 85, 34). Color.rgb makes the result fully opaque, whatever the tag colour's
        // alpha was.
        int darkColor = Color.rgb((int) (Color.red(tagColor) * 0.85),
                (int) (Color.green(tagColor) * 0.85),
                (int) (Color.blue(tagColor) * 0.85));

        binding.collapsingToolbar.setContentScrimColor(tagColor);
        binding.collapsingToolbar.setStatusBarScrimColor(tagColor);
        binding.collapsingToolbar.setBackgroundColor(tagColor);

        // Clearing translucent status and drawing system bar backgrounds are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darkColor);

        //Tag icon
        if (programTag.getId() < 0) {
            // Tags with a negative id carry a drawable resource id as a decimal string, which is
            // turned back into an int here.
            binding.collapsingToolbarIcon.setImageResource(Integer.parseInt(programTag.getIconRes()));
        } else {
            //Load image
            File imgFile = new File(getFilesDir(), "tag-icon-" + programTag.getId() + ".png");

            Picasso.with(this)
                    .load(imgFile)
                    .error(R.drawable.logo_white)
                    .placeholder(R.drawable.logo_white)
                    .into(binding.collapsingToolbarIcon);
        }

        binding.tabLy.setBackgroundColor(tagColor);
        binding.tabLy.setSelectedTabIndicatorColor(darkColor);

        // Applies the saved expansion state. The added offset listener then keeps
        // detailViewToolbarExpanded in step with scrolling.
        binding.appBarLayout.setExpanded(detailViewToolbarExpanded);
        binding.appBarLayout.addOnOffsetChangedListener(new TagDetailToolbarCollarpsingListener());

        binding.detailViewToolbar.setBackgroundColor(tagColor);

        // This title is what onCreateOptionsMenu compares once the detail toolbar becomes the
        // action bar below.
        binding.detailViewToolbar.setTitle(programTag.getName());

        //Set toolbar
        setSupportActionBar(binding.detailViewToolbar);

    }

    //Fragment pager
    private void initProgramListPager(Tag programTag, int currentPage) {
        // The menu may not exist yet. In that case onCreateOptionsMenu applies the static flag
        // later.
        searchIconVisible = true;
        if (programSearchItem != null) {
            programSearchItem.setVisible(true);
        }

        // An adapter already attached to the pager is only told the new tag. Otherwise a new
        // adapter is created and the tabs are bound to the pager.
        if (binding.viewpager.getAdapter() != null
                && programListFragmentAdapter != null
                && binding.viewpager.getAdapter().equals(programListFragmentAdapter)) {

            programListFragmentAdapter.notifyDataSetChanged(programTag);
        } else {
            programListFragmentAdapter = new ProgramListFragmentAdapter(this,
                    getSupportFragmentManager(), programTag);

            binding.viewpager.setAdapter(programListFragmentAdapter);
            binding.tabLy.setupWithViewPager(binding.viewpager);
        }

        // Returns to the page captured before loading; the pager clamps an index past its last
        // page.
        binding.viewpager.setCurrentItem(currentPage);
    }

    /**
     * Accepts content that ends with a UUID, optionally followed by one slash. For example,
     * programs/123e4567-e89b-12d3-a456-426614174000 matches, and its last path segment, the UUID,
     * becomes the topic to load. Any other content shows an invalid-code toast, and null is
     * ignored.
     */
    private void openScannedProgram(String qrCodeContent) {
        if (qrCodeContent != null) {
            //UUID format match
            Pattern uuidPattern = Pattern.compile("([0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12})/?$");
            Matcher uuidMatcher = uuidPattern.matcher(qrCodeContent);

            if (uuidMatcher.find()) {
                programTopicFromIntent = new Uri.Builder().path(qrCodeContent).build().getLastPathSegment();
                // The scanned topic replaces an id the activity was opened with.
                programIdFromIntent = null;
                loadDeepLinkedProgram();
            } else {
                Toast.makeText(this, R.string.invalid_qr_code, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Decides expansion from where the icon sits in the window rather than from verticalOffset.
     * With the icon top at y 300, height 100 and a toolbar height of 150, 300 + 100 - 150 = 250 >
     * 0, so the toolbar counts as expanded.
     */
    private class TagDetailToolbarCollarpsingListener implements AppBarLayout.OnOffsetChangedListener {

        /**
         * Reused buffer for getLocationInWindow, so no array is allocated on each scroll callback.
         */
        private final int[] location = new int[2];

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            binding.collapsingToolbarIcon.getLocationInWindow(location);
            detailViewToolbarExpanded = (location[1] + binding.collapsingToolbarIcon.getHeight()
                    - binding.detailViewToolbar.getHeight()) > 0;
        }
    }

}
