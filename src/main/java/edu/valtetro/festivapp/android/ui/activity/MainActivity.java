/*
 * Hosts the app's main screen: a navigation drawer whose items swap screens in and out of one
 * container frame, with a toolbar that opens the drawer, search or the timeline. Drawer taps,
 * toolbar items, launch extras and state restore all go through handleNavigationItemSelected,
 * which maps a menu id to a fragment class and has changeFragment show it and push it on the back
 * stack. The fields selected and previouslySelected track which drawer item is checked and are
 * saved across recreation. A local "SYNC" broadcast recolors the screen, resets it to home and
 * refreshes the unread badges. The program chooser is started for a result, and a canceled result
 * brings back the earlier screen.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.api.ApiCallback;
import edu.valtetro.festivapp.android.api.NewsFeedApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.api.exception.ApiException;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.databinding.ActivityMainBinding;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.fragment.AboutFragment;
import edu.valtetro.festivapp.android.ui.fragment.CalendarFragment;
import edu.valtetro.festivapp.android.ui.fragment.CategoriesFragment;
import edu.valtetro.festivapp.android.ui.fragment.DeveloperOptionsFragment;
import edu.valtetro.festivapp.android.ui.fragment.LocationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.MapFragment;
import edu.valtetro.festivapp.android.ui.fragment.NewsfeedFragment;
import edu.valtetro.festivapp.android.ui.fragment.NotificationsFragment;
import edu.valtetro.festivapp.android.ui.fragment.PagerFragment;
import edu.valtetro.festivapp.android.ui.fragment.PlaceholderFragment;
import edu.valtetro.festivapp.android.ui.fragment.SettingsFragment;
import edu.valtetro.festivapp.android.ui.fragment.TimelineFragment;
import edu.valtetro.festivapp.android.util.RateUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Injected fields are only usable after the component injection at the start of onCreate, so
 * nothing that reads them may run before it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * When a launching intent carries true under this key, onCreate empties the whole fragment
     * back stack before building the screen.
     */
    public static final String PROGRAM_CHANGES_EXTRA_KEY = "program_changed";
    private static final String LOG_TAG = MainActivity.class.getSimpleName();
    /**
     * Request code for the program chooser started in changeProgram; onActivityResult acts only on
     * results with this code.
     */
    private static final int REQUEST_CODE = 0;
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the result API requires; the result is only logged.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> Log.i(LOG_TAG, "Push notification permission acceptance state changed to: " + isGranted));

    /**
     * Drawer item shown as checked and the screen to show; it is saved as "selected_menu" and goes
     * back to home after a sync.
     */
    private Integer selected = R.id.action_home;
    /**
     * Item that was checked before the last drawer change and is unchecked when the new one is
     * checked; a change-program tap never updates it.
     */
    private Integer previouslySelected = selected;

    private ActivityMainBinding binding;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only gets broadcasts while this
     * activity exists.
     */
    private BroadcastReceiver syncBroadcastReceiver;

    /**
     * Kept so changeColor can remove the old header before adding a new one; otherwise each sync
     * would stack another header in the drawer.
     */
    private View headerView;

    @Inject
    ProgramRepository programRepository;

    @Inject
    ProgramApi programApi;

    @Inject
    NotificationRepository notificationRepository;

    @Inject
    NewsFeedApi newsFeedApi;

    @Inject
    AnalyticsLogger analyticsLogger;

    /**
     * Only read when changeFragment builds a new NotificationsFragment; an instance already on
     * screen keeps its current tab.
     */
    private int notificationsFragmentStartTabIndex;

    /**
     * Screen last shown or reused by changeFragment or the back logic; onBackPressed gives it the
     * first chance at back presses, and the sync receiver detaches and reattaches it.
     */
    private Fragment fragment;

    /**
     * Id of the most recent drawer tap, read by the drawer-closed listener so the chooser opens
     * only after the drawer has finished closing.
     */
    private Integer selectedMenuItem;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FestivApplication.getComponent(this).inject(this);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // NotificationsFragment opens on the program tab unless a cloud-message notification
        // launched the app, which switches it to the all tab.
        notificationsFragmentStartTabIndex = NotificationsFragment.PROGRAM_TAB_INDEX;

        if (getIntent().getBooleanExtra(PROGRAM_CHANGES_EXTRA_KEY, false)) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the extra is then
            // removed so later reads of this intent object don't clear the stack again.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getIntent().removeExtra(PROGRAM_CHANGES_EXTRA_KEY);
        }

        // Both calls read the stored program, so the colors, header and item visibility match it
        // before the first screen is shown.
        changeColor();
        showDrawerElements();

        setSupportActionBar(binding.toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // With this indicator the toolbar's home button becomes the drawer toggle, handled as
            // android.R.id.home in onOptionsItemSelected.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        }

        // A change-program tap leaves selected unchanged, so the current screen's item stays
        // checked. Example: on home, tapping timeline sets previouslySelected to home and selected
        // to timeline, unchecks home and checks timeline. Returning true lets the view mark the
        // tapped item, which is why onResume, onNewIntent and onActivityResult uncheck the
        // change-program item again.
        binding.navigationView.setNavigationItemSelectedListener(menuItem -> {
            selectedMenuItem = menuItem.getItemId();
            if (menuItem.getItemId() != R.id.action_change_program) {
                previouslySelected = selected;
                selected = menuItem.getItemId();
            }
            binding.navigationView.getMenu().findItem(previouslySelected).setChecked(false);
            binding.navigationView.getMenu().findItem(selected).setChecked(true);

            binding.drawerLayout.closeDrawers();
            // The chooser is not started here; the drawer-closed listener starts it once the close
            // animation ends.
            if (menuItem.getItemId() != R.id.action_change_program) {
                handleNavigationItemSelected(menuItem.getItemId());
            }
            return true;
        });

        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Comparing through Integer.valueOf works when selectedMenuItem is null; it is
                // cleared first so a later drawer close does not open the chooser a second time.
                if (Integer.valueOf(R.id.action_change_program).equals(selectedMenuItem)) {
                    selectedMenuItem = null;
                    handleNavigationItemSelected(R.id.action_change_program);
                }
            }
        });

        syncBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {

                // Only a "successful" status triggers a refresh; any other status leaves the
                // screen as it is.
                if (intent.getSerializableExtra("status").equals("successful")) {
                    final Program program = SharedPreferencesUtil.getPreferenceProgram(MainActivity.this);
                    if (program == null) {
                        handleNavigationItemSelected(R.id.action_change_program);
                    } else {

                        // The program check runs asynchronously, and the refresh below goes ahead
                        // without waiting for it. If the server reports the program disabled, and
                        // it is neither private nor in preview mode, this activity finishes and
                        // the chooser opens.
                        programApi.getProgramById(
                                new ApiCallback<Program>() {
                                    @Override
                                    public void onSuccess(final Program dataProgram) {
                                        if (dataProgram.getEnabled() == false && program.isPrivate() == false && !SharedPreferencesUtil.isPreview(MainActivity.this)) {
                                            finish();
                                            final Intent intent = new Intent(MainActivity.this, ProgramTagsActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                    @Override
                                    public void onFailure(final ApiException e) {
                                        Log.e(LOG_TAG, "Error in getting the program by Id");
                                    }
                                },
                                program.getId()
                        );

                        changeColor();
                        binding.navigationView.getMenu().findItem(selected).setChecked(false);
                        // The map item is shown only when the stored program has a map CRC.
                        binding.navigationView.getMenu().findItem(R.id.action_map).setVisible(program.getMapCrc() != null);
                        // After a sync the screen resets to home, and the home item becomes the
                        // checked one.
                        selected = R.id.action_home;
                        binding.navigationView.getMenu().findItem(selected).setChecked(true);
                        handleNavigationItemSelected(selected);
                        // Detaching and reattaching the current screen makes it rebuild its view
                        // with the synced data; allowing state loss avoids an exception when the
                        // broadcast arrives after state has been saved.
                        getSupportFragmentManager()
                                .beginTransaction()
                                .detach(fragment)
                                .attach(fragment)
                                .commitAllowingStateLoss();
                        updateNotificationBadge();
                        updateNewsfeedBadge();
                    }
                }
            }
        };

        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncBroadcastReceiver, new IntentFilter("SYNC"));

        final Intent intent = getIntent();
        // A "favourite" launch opens the timeline and resets the due-event counter; the extra is
        // removed so it is handled once.
        if (intent.getBooleanExtra("favourite", false)) {
            SharedPreferencesUtil.setNotificationDueEventNumber(this, 0);
            binding.navigationView.getMenu().findItem(R.id.action_timeline).setChecked(true);
            intent.removeExtra("favourite");
            selected = R.id.action_timeline;
        }
        // A cloud-message notification opens the notifications screen on its all tab and resets
        // the notification count. Any other notification type opens the timeline and resets the
        // due-event count.
        if (intent.hasExtra("notification")) {
            final Notification notification = (Notification) intent.getSerializableExtra("notification");
            if (Notification.Type.CLOUD_MESSAGE.equals(notification.getType())) {
                notificationsFragmentStartTabIndex = NotificationsFragment.ALL_TAB_INDEX;
                binding.navigationView.getMenu().findItem(R.id.action_notifications).setChecked(true);
                selected = R.id.action_notifications;
                SharedPreferencesUtil.setNotificationNumber(this, 0);
            } else {
                binding.navigationView.getMenu().findItem(R.id.action_timeline).setChecked(true);
                selected = R.id.action_timeline;
                SharedPreferencesUtil.setNotificationDueEventNumber(this, 0);
            }
            intent.removeExtra("notification");
        }

        final Program preferenceProgram = SharedPreferencesUtil.getPreferenceProgram(this);
        if (preferenceProgram != null) {
            // On recreation the fragment manager restores the screens and onRestoreInstanceState
            // navigates to the saved item.
            if (savedInstanceState == null) {
                handleNavigationItemSelected(selected);
            }
            // The stored program is always marked as a favourite in the repository, by its id, on
            // each start.
            preferenceProgram.setFavourite(true);
            programRepository.changeProgramFavouriteStatus(preferenceProgram.getId(), preferenceProgram.isFavourite());
            // Topic subscription and the app-start count for rating run only when a program is
            // already chosen.
            FcmManager.getInstance(MainActivity.this).subscribeToExistingTopics();
            new RateUtil(this).checkNumberOfAppStarts();
        }

        requestPushNotificationPermissionIfNecessary();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the checked state on return, for example from the chooser, whose item the
        // drawer may have left checked.
        binding.navigationView.getMenu().findItem(R.id.action_change_program).setChecked(false);
        binding.navigationView.getMenu().findItem(previouslySelected).setChecked(false);
        binding.navigationView.getMenu().findItem(selected).setChecked(true);

        updateNotificationBadge();
        updateNewsfeedBadge();
    }

    /**
     * The new intent's extras are not read here; the currently selected screen is simply shown
     * again.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        binding.navigationView.getMenu().findItem(R.id.action_change_program).setChecked(false);
        binding.navigationView.getMenu().findItem(selected).setChecked(true);
        handleNavigationItemSelected(selected);
    }

    /**
     * Synchronized on the activity. With no current program every id is turned into a
     * change-program request, so home selected before any program exists opens the chooser. The
     * newsfeed and developer options entries log no analytics event.
     */
    public synchronized void handleNavigationItemSelected(final int menuItemId) {
        final Program currentProgram = ((FestivApplication) getApplication()).getCurrentProgram();
        int itemId = menuItemId;

        if (currentProgram == null) {
            itemId = R.id.action_change_program;
        }

        // Refreshes the notification badge when navigating away from the notifications screen,
        // since reading them may have changed the unread count.
        if (previouslySelected == R.id.action_notifications) {
            updateNotificationBadge();
        }

        switch (itemId) {
            case R.id.action_home:
                analyticsLogger.logProgramEvent("home_menu_selected", currentProgram);
                changeFragment(PagerFragment.class);
                break;

            case R.id.action_timeline:
                analyticsLogger.logProgramEvent("favourites_menu_selected", currentProgram);
                changeFragment(TimelineFragment.class);
                break;

            case R.id.action_locations:
                analyticsLogger.logProgramEvent("locations_menu_selected", currentProgram);
                changeFragment(LocationsFragment.class);
                break;

            case R.id.action_categories:
                analyticsLogger.logProgramEvent("categories_menu_selected", currentProgram);
                changeFragment(CategoriesFragment.class);
                break;

            case R.id.action_newsfeed:
                changeFragment(NewsfeedFragment.class);
                updateNewsfeedBadge();
                break;

            case R.id.action_notifications:
                analyticsLogger.logProgramEvent("notifications_menu_selected", currentProgram);
                changeFragment(NotificationsFragment.class);
                updateNotificationBadge();
                break;

            case R.id.action_settings:
                analyticsLogger.logProgramEvent("settings_menu_selected", currentProgram);
                changeFragment(SettingsFragment.class);
                break;

            case R.id.action_about:
                analyticsLogger.logProgramEvent("about_menu_selected", currentProgram);
                changeFragment(AboutFragment.class);
                break;

            case R.id.action_map:
                analyticsLogger.logProgramEvent("map_menu_selected", currentProgram);
                changeFragment(MapFragment.class);
                break;

            case R.id.action_change_program:
                changeProgram(currentProgram);
                break;

            case R.id.action_developer_options:
                changeFragment(DeveloperOptionsFragment.class);
                break;

            // Ids without a case, such as an item unknown here, get the placeholder screen.
            default:
                changeFragment(PlaceholderFragment.class);
                break;
        }
    }

    /**
     * If the container already holds an instance of the requested class, that instance is reused
     * and no transaction runs, so repeated taps add no duplicate back stack entries. Otherwise a
     * new instance replaces the container. The class name is used as both the fragment tag and the
     * back stack entry name, which lets backToPreviousFragmentOrFinish find the fragment after a
     * pop.
     */
    public void changeFragment(final Class<? extends Fragment> newFragment) {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame_lyt);

        if (fragment != null && fragment.getClass().equals(newFragment)) {
            this.fragment = fragment;
            return;
        }

        Fragment nextFragment;

        if (newFragment.equals(PagerFragment.class)) {
            nextFragment = PagerFragment.newInstance();
        } else if (newFragment.equals(TimelineFragment.class)) {
            nextFragment = TimelineFragment.newInstance();
        } else if (newFragment.equals(LocationsFragment.class)) {
            nextFragment = LocationsFragment.newInstance();
        } else if (newFragment.equals(CategoriesFragment.class)) {
            nextFragment = CategoriesFragment.newInstance();
        } else if (newFragment.equals(NotificationsFragment.class)) {
            // The start tab takes effect only here, when a new instance is created.
            nextFragment = NotificationsFragment.newInstance(notificationsFragmentStartTabIndex);
        } else if (newFragment.equals(NewsfeedFragment.class)) {
            nextFragment = NewsfeedFragment.newInstance();
        } else if (newFragment.equals(SettingsFragment.class)) {
            nextFragment = SettingsFragment.newInstance();
        } else if (newFragment.equals(AboutFragment.class)) {
            nextFragment = AboutFragment.newInstance();
        } else if (newFragment.equals(MapFragment.class)) {
            nextFragment = MapFragment.newInstance();
        } else if (newFragment.equals(DeveloperOptionsFragment.class)) {
            nextFragment = DeveloperOptionsFragment.newInstance();
        } else {
            nextFragment = PlaceholderFragment.newInstance();
        }

        this.fragment = nextFragment;

        // State loss is allowed because this can run from broadcasts and callbacks after the
        // activity has saved its state.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.activity_main_container_frame_lyt, nextFragment, newFragment.getName())
                .addToBackStack(newFragment.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Items from this menu are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs when the chooser returns the canceled result, and it restores the
        // previous screen.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CANCELED) {
            // Restores the checked state and screen that were active before the chooser opened.
            binding.navigationView.getMenu().findItem(R.id.action_change_program).setChecked(false);
            binding.navigationView.getMenu().findItem(selected).setChecked(true);

            handleNavigationItemSelected(selected);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The home button opens the drawer from the start edge.
                binding.drawerLayout.openDrawer(Gravity.START);
                return true;

            case R.id.action_search:
                final Intent intent = new Intent(this, SearchActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing SearchActivity in the task to the
                // front instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;

            case R.id.action_timeline:
                binding.navigationView.getMenu().findItem(R.id.action_home).setChecked(false);
                binding.navigationView.getMenu().findItem(R.id.action_timeline).setChecked(true);
                // Only selected changes here; previouslySelected keeps its earlier value.
                selected = R.id.action_timeline;
                handleNavigationItemSelected(R.id.action_timeline);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // Both ids are read back in onRestoreInstanceState under the same keys.
        savedInstanceState.putInt("selected_menu", selected);
        savedInstanceState.putInt("previously_selected_menu", previouslySelected);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        selected = savedInstanceState.getInt("selected_menu");
        previouslySelected = savedInstanceState.getInt("previously_selected_menu");

        // The fragment manager has already restored the container, so changeFragment finds the
        // same class and only resets the fragment field, which is not saved.
        handleNavigationItemSelected(selected);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops sync broadcasts from reaching a destroyed activity and its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncBroadcastReceiver);
    }

    /**
     * Developer options stay hidden. The map item is shown only when the program has a map CRC,
     * and the newsfeed item only when it has a social entry with a non-null id.
     */
    private void showDrawerElements() {
        binding.navigationView.getMenu().findItem(R.id.action_developer_options).setVisible(false);
        // Without a stored program the map and newsfeed items keep the menu's defaults.
        if (SharedPreferencesUtil.getPreferenceProgram(this) == null) return;
        binding.navigationView.getMenu().findItem(R.id.action_map).setVisible(SharedPreferencesUtil.getPreferenceProgram(this).getMapCrc() != null);
        binding.navigationView.getMenu().findItem(R.id.action_newsfeed).setVisible(SharedPreferencesUtil.getPreferenceProgram(this).getSocial() != null &&
                SharedPreferencesUtil.getPreferenceProgram(this).getSocial().getFacebookId() != null);
    }

    private void changeColor() {
        final Program program = SharedPreferencesUtil.getPreferenceProgram(this);

        // Without a program or a style, the layout's default colors and header are left in place.
        if (program != null && program.getStyle() != null) {
            binding.toolbar.setBackgroundColor(program.getStyle().getColorPrimary());

            final Window window = getWindow();
            // The translucent flag must be cleared and the system-bar-backgrounds flag set for
            // setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(program.getStyle().getColorPrimaryDark());

            // On a later call this reads the list built before, whose default is the empty-state
            // entry, the same base color, so repeated syncs keep the same base.
            final int colorNavigationDefault = binding.navigationView.getItemIconTintList().getDefaultColor();
            // Entries are matched in order: a disabled item gets the default color, a checked one
            // the accent, and anything else falls through to the empty state set and the default.
            final ColorStateList navigationViewStateList = new ColorStateList(new int[][]{
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            }, new int[]{colorNavigationDefault, program.getStyle().getColorAccent(), colorNavigationDefault});
            binding.navigationView.setItemIconTintList(navigationViewStateList);
            binding.navigationView.setItemTextColor(navigationViewStateList);

            if (headerView != null) {
                binding.navigationView.removeHeaderView(headerView);
            }

            // Inflated without a parent so it can be added as a drawer header below.
            headerView = getLayoutInflater().inflate(R.layout.header_drawer, null);

            headerView.setBackgroundColor(program.getStyle().getColorPrimaryDark());

            final TextView festivalNameView = headerView.findViewById(R.id.festival_name);
            final CircleImageView circleView = headerView.findViewById(R.id.circleView);

            festivalNameView.setText(program.getName());

            binding.navigationView.addHeaderView(headerView);

            // The logo is looked up in the app's internal files directory by program id, for
            // example "logo-42.png" for id 42; when there is no file, the layout's default image
            // stays.
            final String filename = "logo-" + program.getId() + ".png";
            final File file = new File(getFilesDir(), filename);

            if (file.exists()) {
                Picasso.with(this).load(file).noFade().into(circleView);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // PagerFragment returns true when it consumed the press itself; otherwise back navigation
        // pops a screen or finishes.
        if (fragment instanceof PagerFragment && ((PagerFragment) fragment).onBackPressed()) {
            //do nothing
        } else {
            backToPreviousFragmentOrFinish();
        }
    }

    /**
     * Runs on the calling thread and reads the unread count from the repository; a count of zero
     * hides the counter instead of showing "0".
     */
    public void updateNotificationBadge() {
        final long count = notificationRepository.getNumberOfUnreadNotifications();
        final TextView counterTextView = binding.navigationView.getMenu()
                .findItem(R.id.action_notifications)
                .getActionView()
                .findViewById(R.id.drawer_counter_action_view_text);

        if (count != 0) {
            counterTextView.setVisibility(View.VISIBLE);
            counterTextView.setText(String.valueOf(count));
        } else {
            counterTextView.setVisibility(View.GONE);
        }
    }

    public void updateNewsfeedBadge() {
        // A new single-thread executor is made on each call; shutdown below lets the queued task
        // finish and then ends its thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(() -> {
            final Program currentProgram = ((FestivApplication) getApplication()).getCurrentProgram();
            int count = 0;

            // A program without a social entry, or a failed request, leaves the count at 0, which
            // hides the badge.
            if (currentProgram != null && currentProgram.getSocial() != null) {
                try {
                    // Asks for the number of posts newer than the program's last-checked value for
                    // its social id.
                    count = newsFeedApi.getNumberOfNewPosts(currentProgram.getSocial().getFacebookId(),
                            "YOUR_FACEBOOK_APP_ID|YOUR_FACEBOOK_APP_SECRET",
                            currentProgram.getSocial().getFacebookLastChecked());
                } catch (ApiException e) {
                    Log.e(LOG_TAG, "Error in new posts request! ");
                }
            }

            final int finalCount = count;

            // Views may only be touched on the main thread, so the result is posted to the main
            // looper.
            handler.post(() -> {
                final TextView counterTextView = binding.navigationView.getMenu()
                        .findItem(R.id.action_newsfeed)
                        .getActionView()
                        .findViewById(R.id.drawer_counter_action_view_text);

                if (finalCount != 0) {
                    counterTextView.setVisibility(View.VISIBLE);
                    counterTextView.setText(String.valueOf(finalCount));
                } else {
                    counterTextView.setVisibility(View.GONE);
                }
            });
        });
        executor.shutdown();
    }

    /**
     * With exactly one entry on the stack the chooser opens instead of leaving an empty container;
     * if there is no current program, the press does nothing. Otherwise the stack is popped, and
     * the new top entry's name, equal to its fragment tag, finds the visible screen. Example: a
     * stack of home then timeline pops to home, so selected becomes home.
     */
    private void backToPreviousFragmentOrFinish() {
        final FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.getBackStackEntryCount() == 1) {
            final Program currentProgram = ((FestivApplication) getApplication()).getCurrentProgram();

            if (currentProgram != null) {
                changeProgram(currentProgram);
            }
        } else if (fragmentManager.popBackStackImmediate()) {
            fragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName());
            binding.navigationView.getMenu().findItem(selected).setChecked(false);
            selected = getActionIdByFragmentType(fragment);
            binding.navigationView.getMenu().findItem(selected).setChecked(true);
        } else {
            // Reached when the pop fails, such as when the stack is empty.
            finish();
        }
    }

    /**
     * Maps a screen to its drawer item; CalendarFragment shares the timeline item. Null or unknown
     * types fall back to home, because instanceof is false for null.
     */
    private int getActionIdByFragmentType(Fragment fragment) {
        if (fragment instanceof PagerFragment) {
            return R.id.action_home;
        } else if (fragment instanceof TimelineFragment) {
            return R.id.action_timeline;
        } else if (fragment instanceof LocationsFragment) {
            return R.id.action_locations;
        } else if (fragment instanceof CategoriesFragment) {
            return R.id.action_categories;
        } else if (fragment instanceof NotificationsFragment) {
            return R.id.action_notifications;
        } else if (fragment instanceof SettingsFragment) {
            return R.id.action_settings;
        } else if (fragment instanceof MapFragment) {
            return R.id.action_map;
        } else if (fragment instanceof DeveloperOptionsFragment) {
            return R.id.action_developer_options;
        } else if (fragment instanceof NewsfeedFragment) {
            return R.id.action_newsfeed;
        } else if (fragment instanceof CalendarFragment) {
            return R.id.action_timeline;
        } else if (fragment instanceof AboutFragment) {
            return R.id.action_about;
        } else {
            return R.id.action_home;
        }
    }

    private void requestPushNotificationPermissionIfNecessary() {
        // The notification permission is only a runtime permission from API 33, so older devices
        // are never asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private void changeProgram(Program currentProgram) {
        // Before any program is chosen there is none to log.
        if (currentProgram != null) {
            analyticsLogger.logProgramEvent("other_events_menu_selected", currentProgram);
        }
        final Intent intent = new Intent(this, ProgramTagsActivity.class);
        // The chooser's result comes back to onActivityResult under REQUEST_CODE.
        intent.putExtra("is_opened_from_program", true);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
