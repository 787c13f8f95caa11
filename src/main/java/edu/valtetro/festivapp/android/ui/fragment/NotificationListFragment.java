/*
 * Shows a list of notifications for either the current program's topic or all topics, and keeps it
 * in step with local storage and the server. Every load starts with LoadNotificationFromDatabase,
 * which fills the adapter from the repository and then starts LoadNotificationFromServer. That
 * task saves newer server notifications and fills the adapter again. The two tasks, the menu
 * handlers and the lifecycle methods share the adapter, the list type and the saved selection
 * state. ensureInitialization builds that shared state lazily on the main thread before any task
 * touches it.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.databinding.FragmentNotificationListBinding;
import edu.valtetro.festivapp.android.listener.OnRefreshFinishedListener;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.ui.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NotificationListFragment extends FestivAppFragment {
    /**
     * Bundle keys for the delete-dialog flag, the list type and the checked item positions.
     */
    private static final String DELETE_DIALOG_INSTANCE_KEY = "delete_dialog_instance_key";
    private static final String NOTIFICATION_LIST_TYPE_INSTANCE_KEY = "notification_list_type_instance_key";
    private static final String MARKED_ITEMS_INSTANCE_KEY = "marked_items_instance_key";

    /**
     * List type values, checked by both load tasks; any other value, such as the default -1, makes
     * both tasks return an empty list.
     */
    public static final int PROGRAM_MESSAGES = 1;
    public static final int ALL_MESSAGES = 0;
    private static final String TAG = "NotificationListFragment";

    @Inject
    TopicRepository topicRepository;
    @Inject
    ProgramRepository programRepository;
    @Inject
    NotificationApi notificationApi;
    @Inject
    NotificationRepository notificationRepository;

    private NotificationAdapter notificationAdapter;
    private boolean initialized;

    // Saved state
    private int notificationListType = -1;
    /**
     * Adapter positions of checked items; saved to the bundle as strings and parsed back, so [0,
     * 3] round-trips as ["0", "3"].
     */
    private ArrayList<Integer> indexOfChekedItems;
    private boolean deleteDialogOnScreen;

    private FragmentNotificationListBinding binding;

    public static NotificationListFragment newInstance(int notificationListType) {
        NotificationListFragment fragment = new NotificationListFragment();
        fragment.setNotificationListType(notificationListType);
        return fragment;
    }

    /**
     * Runs once per fragment instance. It is called from each task's onPreExecute, which runs on
     * the calling thread before the background work, so the adapter exists before onCreateView or
     * doInBackground read it.
     */
    private void ensureInitialization() {
        if (!initialized) {
            indexOfChekedItems = new ArrayList<>();
            notificationAdapter = new NotificationAdapter(getParentActivity(), new ArrayList<>());
            // Deleting messages reloads from the database, which in turn starts the server stage.
            notificationAdapter.setMessageDeletionListener(() -> new LoadNotificationFromDatabase()
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR));
            initialized = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FestivApplication.getComponent(getParentActivity()).inject(this);
        setHasOptionsMenu(true);
        // After recreation the list type comes back from the bundle before the load reads it.
        if (savedInstanceState != null) {
            notificationListType = savedInstanceState.getInt(NOTIFICATION_LIST_TYPE_INSTANCE_KEY, -1);
        }
        // Starting the task here runs its onPreExecute at once, which creates the adapter that
        // onCreateView binds. getView() is still null at this point, so no progress bar is shown
        // for this first load.
        new LoadNotificationFromDatabase().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // On recreation, the checked positions and the dialog flag are read back and pushed into
        // the adapter before it is attached to the list.
        if (savedInstanceState != null) {
            indexOfChekedItems = new ArrayList<>();
            notificationListType = savedInstanceState.getInt(NOTIFICATION_LIST_TYPE_INSTANCE_KEY, -1);
            ArrayList<String> indexOfStringCheckedItems = savedInstanceState.getStringArrayList(MARKED_ITEMS_INSTANCE_KEY);
            for (String itemIndex : indexOfStringCheckedItems) {
                indexOfChekedItems.add(Integer.parseInt(itemIndex));
            }
            deleteDialogOnScreen = savedInstanceState.getBoolean(DELETE_DIALOG_INSTANCE_KEY, false);
            notificationAdapter.setIndexOfCheckItems(indexOfChekedItems);
            notificationAdapter.setDialogOnScreen(deleteDialogOnScreen);
        }
        binding.fragmentNotificationsListRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity());
        binding.fragmentNotificationsListRecyclerView.setLayoutManager(layoutManager);
        binding.fragmentNotificationsListRecyclerView.setAdapter(notificationAdapter);
        setupPullDownRefresh();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        notificationAdapter.notifyNotificationDataSetChanged();
        // Restarts selection mode when restored state still has checked items, for example after a
        // rotation with two messages marked.
        if (indexOfChekedItems != null && !indexOfChekedItems.isEmpty()) {
            notificationAdapter.startActionMode(getParentActivity());
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notifications, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_multiple_selection) {
            // With no adapter or no rows there is nothing to select, so only a toast is shown.
            if (notificationAdapter == null || notificationAdapter.getItemCount() == 0) {
                Toast.makeText(getParentActivity(), R.string.no_messages, Toast.LENGTH_SHORT)
                        .show();
            } else {
                notificationAdapter.startActionMode(getParentActivity());
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(NOTIFICATION_LIST_TYPE_INSTANCE_KEY, notificationListType);
        if (notificationAdapter != null) {
            ArrayList<String> checkedItemPositions = new ArrayList<>();
            // Positions are read before action mode is stopped. onResume starts the mode again if
            // the restored list is not empty.
            for (Integer position : notificationAdapter.getIndexOfCheckItems()) {
                checkedItemPositions.add(position.toString());
            }
            outState.putStringArrayList(MARKED_ITEMS_INSTANCE_KEY, checkedItemPositions);
            outState.putBoolean(DELETE_DIALOG_INSTANCE_KEY, notificationAdapter.isDeleteDialogVisible());
            notificationAdapter.stopActionMode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is why the tasks check getView() and the refresh callback checks
        // binding before touching views.
        binding = null;
    }

    /**
     * The listener is passed through the database stage to the server stage, so it fires only
     * after the server fetch has finished.
     */
    public void refreshFragment(OnRefreshFinishedListener refreshFinishedListener) {
        new LoadNotificationFromDatabase(refreshFinishedListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Called when this page loses focus so that its selection mode does not stay open on the
     * hidden page.
     */
    public void unfocusedFragment() {
        if (notificationAdapter != null) {
            notificationAdapter.stopActionMode();
        }
    }

    /**
     * Fast local load. Without a current program, or with an unknown list type, it yields an empty
     * list.
     */
    private class LoadNotificationFromDatabase extends AsyncTask<Void, Void, List<Notification>> {
        private OnRefreshFinishedListener refreshFinishedListener;

        LoadNotificationFromDatabase() {
            super();
        }

        LoadNotificationFromDatabase(OnRefreshFinishedListener refreshFinishedListener) {
            super();
            this.refreshFinishedListener = refreshFinishedListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ensureInitialization();
            // The view can be gone or not yet created. In that case only the adapter is prepared
            // and the visible widgets are left alone.
            if (NotificationListFragment.this.getView() != null) {
                setProgressBarColor(binding.fragmentNotificationProgressbar);
                binding.fragmentNotificationListSwipeRefreshLytEmpty.setVisibility(View.GONE);
            }
        }

        @Override
        protected List<Notification> doInBackground(Void... voids) {
            Program currentProgram = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
            if (currentProgram != null) {
                if (notificationListType == PROGRAM_MESSAGES) {
                    return notificationRepository.findTopicRelatedNotifications(currentProgram.getTopic());
                } else if (notificationListType == ALL_MESSAGES) {
                    return notificationRepository.findAll();
                }
            }
            return new LinkedList<>();
        }

        @Override
        protected void onPostExecute(List<Notification> notifications) {
            updateAdapterWithData(notifications);
            boolean notificationsExist = checkIfNotificationsExist(notifications);
            if (NotificationListFragment.this.getView() != null){
                binding.fragmentNotificationListSwipeRefreshLytEmpty.setVisibility(notificationsExist ? View.GONE : View.VISIBLE);
                binding.fragmentNotificationProgressbar.setVisibility(View.GONE);
            }
            // Always chains the server stage. THREAD_POOL_EXECUTOR is AsyncTask's static executor,
            // reachable here through inheritance.
            new LoadNotificationFromServer(refreshFinishedListener).executeOnExecutor(THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches from the server, stores new notifications and then returns the stored set for the
     * current list type. Both list types fetch the same topics; they differ only in the final
     * query.
     */
    private class LoadNotificationFromServer extends AsyncTask<Void, Void, List<Notification>> {
        private final OnRefreshFinishedListener refreshFinishedListener;

        LoadNotificationFromServer(OnRefreshFinishedListener refreshFinishedListener) {
            super();
            this.refreshFinishedListener = refreshFinishedListener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ensureInitialization();
        }

        @Override
        protected List<Notification> doInBackground(Void... voids) {
            Program currentProgram = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
            if (currentProgram != null) {
                if (notificationListType == PROGRAM_MESSAGES) {
                    // For each active topic that has a program, notifications are asked for in
                    // that program's selected language. Only those dated strictly after the
                    // topic's last check are saved. With lastChecked at 1000 ms, notifications at
                    // 900 and 1500 lead to saving only the 1500 one, and one at exactly 1000 is
                    // also skipped.
                    for (Topic topic : topicRepository.findActives()) {
                        Program program = programRepository.findByTopic(topic.getTopic());
                        if (program != null) {
                            for (Notification notification : notificationApi.getNotificationForTopic(topic, program.getSelectedLanguage())) {
                                if (topic.getLastChecked().getTime() < notification.getDate().getTime()) {
                                    notificationRepository.save(notification);
                                }
                            }
                        }
                    }
                    // Re-reading from the repository makes the result include earlier local
                    // notifications as well as the ones just saved.
                    return notificationRepository.findTopicRelatedNotifications(currentProgram.getTopic());
                } else if (notificationListType == ALL_MESSAGES) {
                    for (Topic topic : topicRepository.findActives()) {
                        Program program = programRepository.findByTopic(topic.getTopic());
                        if (program != null) {
                            for (Notification notification : notificationApi.getNotificationForTopic(topic, program.getSelectedLanguage())) {
                                if (topic.getLastChecked().getTime() < notification.getDate().getTime()) {
                                    notificationRepository.save(notification);
                                }
                            }
                        }
                    }
                    return notificationRepository.findAll();
                }
            }
            return new LinkedList<>();
        }

        @Override
        protected void onPostExecute(List<Notification> notifications) {
            updateAdapterWithData(notifications);
            boolean notificationsExist = checkIfNotificationsExist(notifications);
            if (NotificationListFragment.this.getView() != null) {
                binding.fragmentNotificationListSwipeRefreshLytEmpty.setVisibility(notificationsExist ? View.GONE : View.VISIBLE);
            }
            // The listener is null when the chain was started from onCreate, a deletion or a tab
            // switch.
            if (refreshFinishedListener != null) {
                refreshFinishedListener.onRefreshFinished();
            }
        }
    }

    private void setNotificationListType(int notificationListType) {
        this.notificationListType = notificationListType;
    }

    /**
     * The list layout and the empty-state layout share one listener and the program's colours.
     * Without a current program no listener is attached, so pulling down does not start a refresh.
     */
    private void setupPullDownRefresh() {
        Program currentProgram = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
        if (currentProgram != null) {
            binding.fragmentNotificationListSwipeRefreshLyt.setColorSchemeColors(currentProgram.getStyle().getColorAccent(), currentProgram.getStyle().getColorPrimary());
            binding.fragmentNotificationListSwipeRefreshLytEmpty.setColorSchemeColors(currentProgram.getStyle().getColorAccent(), currentProgram.getStyle().getColorPrimary());
            SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> refreshFragment(() -> {
                // The view may be destroyed before the server stage ends, so the spinners are
                // stopped only while the binding still exists.
                if (binding != null) {
                    binding.fragmentNotificationListSwipeRefreshLyt.setRefreshing(false);
                    binding.fragmentNotificationListSwipeRefreshLytEmpty.setRefreshing(false);
                }
            });
            binding.fragmentNotificationListSwipeRefreshLyt.setOnRefreshListener(onRefreshListener);
            binding.fragmentNotificationListSwipeRefreshLytEmpty.setOnRefreshListener(onRefreshListener);
        }
    }

    private void setProgressBarColor(MaterialProgressBar progressBar) {
        Program currentProgram = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
        if (currentProgram != null) {
            // Every state entry maps to the accent colour, so the bar keeps the program accent
            // whatever its state. It is made visible only when a program exists.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_pressed}
            };

            int[] colors = new int[]{
                    currentProgram.getStyle().getColorAccent(),
                    currentProgram.getStyle().getColorAccent(),
                    currentProgram.getStyle().getColorAccent(),
                    currentProgram.getStyle().getColorAccent()
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            progressBar.setProgressTintList(colorStateList);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void updateAdapterWithData(List<Notification> notifications) {
        // A null list leaves the adapter unchanged. Otherwise the checked positions and the dialog
        // flag are applied again after each data swap, so a reload keeps the user's selection.
        if (notifications != null) {
            notificationAdapter.setNotifications(notifications);
            notificationAdapter.setIndexOfCheckItems(indexOfChekedItems);
            notificationAdapter.setDialogOnScreen(deleteDialogOnScreen);
            notificationAdapter.notifyNotificationDataSetChanged();
        }
    }

    private boolean checkIfNotificationsExist(List<Notification> notifications) {
        return !notifications.isEmpty();
    }
}
