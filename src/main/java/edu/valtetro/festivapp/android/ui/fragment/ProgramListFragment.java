package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.analytics.AnalyticsLogger;
import edu.valtetro.festivapp.android.databinding.FragmentProgramListBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TagRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.ui.adapter.ProgramAdapter;
import edu.valtetro.festivapp.android.util.FavouriteTask;
import edu.valtetro.festivapp.android.util.NetworkUtil;
import edu.valtetro.festivapp.android.util.ProgramStarterUtil;
import edu.valtetro.festivapp.android.util.ProgramViewHolder;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to display a list of program items of a given tag and period.
 *
 */
public class ProgramListFragment extends FestivAppFragment {

    /** Bundle key for the period instance variable. */
    private static final String PERIOD_INSTANCE_KEY = "periodInstanceKey";
    /** Bundle key for the tag instance variable. */
    private static final String TAG_INSTANCE_KEY = "tagInstanceKey";

    /**
     * Periods to be selected while viewing this {@link ProgramListFragment}.
     */
    public enum Period {
        /** Show current and upcoming programs */
        ACTUAL,
        /** Show past programs. */
        PASSED}

    /** Program Repository for accessing the database. */
    @Inject
    ProgramRepository programRepository;

    /** Topic Repository for accessing the database. */
    @Inject
    TopicRepository topicRepository;

    /** Analytics logger for app statistics. */
    @Inject
    AnalyticsLogger analyticsLogger;

    /** Currently loaded programs. */
    private ProgramAdapter programAdapter;

    /** Tag on which currently the list depends. */
    private Tag tag;

    /** Period selected at creation time of this fragment. */
    private ProgramListFragment.Period period;

    private FragmentProgramListBinding binding;

    private boolean programSelected;

    /** Program starter util will handle program loading and starting MainActivity. */
    private ProgramStarterUtil programStarterUtil;

    /**
     * Creates the fragment with the given tag and period.
     * @param tag tag to be selected
     * @param period period to be selected
     * @return the fragment
     */
    public static ProgramListFragment newInstance(Tag tag, ProgramListFragment.Period period) {
        ProgramListFragment fragment = new ProgramListFragment();
        fragment.setTag(tag);
        fragment.setPeriod(period);
        return fragment;
    }

    private boolean initialized;

    /**
     * Runs once per view of this retained fragment and builds the adapter, the starter util and its
     * progress dialog, and the click listeners, so they belong to the current activity.
     * onCreateView relies on these being present.
     */
    private void ensureInitialization() {
        if (!initialized) {
            this.programAdapter = new ProgramAdapter(getParentActivity(), new LinkedList<>());
            this.programStarterUtil = new ProgramStarterUtil(ProgramListFragment.this, getParentActivity());
            programStarterUtil.createProgressDialog();
            setupProgramClickListener();
            this.initialized = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the load task below runs, because doInBackground reads
        // programRepository.
        FestivApplication.getComponent(getParentActivity()).inject(this);
        // The instance survives configuration changes, so onCreate runs once, while onCreateView
        // and onDestroyView can repeat.
        setRetainInstance(true);
        // On restore, fields already set by newInstance or kept by retention win over the saved
        // bundle values.
        if (savedInstanceState != null) {
            if (period == null) {
                period = (ProgramListFragment.Period) savedInstanceState.getSerializable(PERIOD_INSTANCE_KEY);
            }
            if (tag == null) {
                tag = (Tag) savedInstanceState.getSerializable(TAG_INSTANCE_KEY);
                savedInstanceState.remove(TAG_INSTANCE_KEY);
            }
        }
        // executeOnExecutor calls onPreExecute on this thread before it returns. That makes
        // ensureInitialization finish here, before onCreateView uses programAdapter and
        // programStarterUtil.
        new LoadProgramList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags makes the next onCreateView build its objects for the new activity
        // and reload the list for the new view.
        programListLoaded = false;
        initialized = false;
        // The binding is dropped with the view. onPostExecute checks it for null because a load
        // may finish after this point.
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate custom layout
        binding = FragmentProgramListBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        ensureInitialization();
        // Set up recyclerview
        binding.fragmentProgramsListRecyclerView.setAdapter(this.programAdapter);
        binding.fragmentProgramsListRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        // Every new view starts with no program selected. The flag is later passed to favourite
        // tasks.
        this.programSelected = false;
        // Reloads only if no load has started since the last view was destroyed, which avoids a
        // second load right after onCreate.
        if (!this.programListLoaded) {
            new LoadProgramList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // The dialog is shown on each view creation and dismissed in onStop.
        this.programStarterUtil.showProgressDialog();
        return view;
    }

    @Override
    public void onStop() {
        this.programStarterUtil.dismissProgressDialog();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Both values go into the bundle as Serializable, and onCreate reads them back under the
        // same keys.
        bundle.putSerializable(PERIOD_INSTANCE_KEY, this.period);
        bundle.putSerializable(TAG_INSTANCE_KEY, this.tag);
        super.onSaveInstanceState(bundle);
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    /*
     * Reloads the program list.
     */
    public void notifyDatasetChanged() {
        new LoadProgramList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void setPeriod(ProgramListFragment.Period period) {
        this.period = period;
    }

    /**
     * Set on click listeners for program item clicks and favourite clicks.
     */
    private void setupProgramClickListener() {
        programAdapter.setOnItemClickListener(new ProgramViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Ignore clicks without a valid adapter position.
                if (position == RecyclerView.NO_POSITION) return;

                // The position indexes the adapter's current list, so it must match what the
                // adapter is showing.
                Program program = programAdapter.getPrograms().get(position);
                // Only active or private programs can be opened.
                if (!program.isActive() && !program.isPrivate()) return;

                ProgramListFragment.this.programSelected = true;
                Activity activity = getParentActivity();
                if (activity != null) {
                    Program currentProgram = SharedPreferencesUtil.getPreferenceProgram(activity);

                    // Ids are compared as long values, not as Long objects, so equal ids held in
                    // different boxes still count as the same program.
                    boolean programChanged = currentProgram == null
                            || currentProgram.getId().longValue() != program.getId().longValue();
                    ProgramListFragment.this.analyticsLogger.logProgramEvent("selected_program", program);
                    // Switching to a different program first clears the "preview" preference, then
                    // opens the new program screen. Reselecting the current program only starts
                    // MainActivity.
                    if (programChanged) {
                        PreferenceManager.getDefaultSharedPreferences(getContext())
                                .edit()
                                .putBoolean("preview", false)
                                .apply();

                        ProgramListFragment.this.programStarterUtil.openNewProgramScreen(activity, currentProgram, program);
                    } else {
                        ProgramListFragment.this.programStarterUtil.startMainActivity(false, currentProgram, program);
                    }
                }
            }

            @Override
            public void onFavouriteClick(View itemView, int position) {
                // Ignore clicks without a valid adapter position.
                if (position == RecyclerView.NO_POSITION) return;

                Context context = getContext();
                Program program = programAdapter.getPrograms().get(position);
                // Snackbars from the favourite task are anchored to this view of the parent
                // activity.
                View snackBarContainer = requireActivity().findViewById(R.id.add_private_program_btn);

                ProgramListAdapterFavouriteTask favouriteTask =
                        new ProgramListAdapterFavouriteTask(context, ProgramListFragment.this, program, snackBarContainer, itemView);
                favouriteTask.setProgramSelected(ProgramListFragment.this.programSelected);

                // With no network the task is never executed, and only a snackbar is shown.
                if (!NetworkUtil.connectedToNetwork(ProgramListFragment.this.context)) {
                    favouriteTask.makeSnackbarWithText(requireActivity().findViewById(R.id.add_private_program_btn),
                            ProgramListFragment.this.context.getString(R.string.no_network));
                } else {
                    favouriteTask.execute();
                }

            }
        });
    }

    /**
     * Set to true when a load starts, not when it finishes, so concurrent view creation does not
     * start a duplicate load.
     */
    private boolean programListLoaded;

    /**
     * Background task to load the program list.
     */
    private class LoadProgramList extends AsyncTask<Void, Void, List<Program>> {

        /**
         * Runs on the thread that started the task, which is the main thread in every shown call.
         */
        @Override
        protected void onPreExecute() {
            ProgramListFragment.this.programListLoaded = true;
            ProgramListFragment.this.ensureInitialization();
        }

        @Override
        protected List<Program> doInBackground(Void... args) {
            List<Program> programList = new ArrayList<>();
            // With no tag or no repository, an empty list is returned and the empty view is shown.
            if (tag != null && programRepository != null) {
                switch (period) {
                    case PASSED:
                        programList = programRepository.findAllPassedProgramByDateAndTag(
                                new Date(System.currentTimeMillis()),
                                tag.getId());
                        break;
                    // Current programs come first, then upcoming ones appended after them, and
                    // both queries use the tag's id.
                    case ACTUAL:
                        programList = programRepository.findAllCurrentProgramByDateAndTag(
                                new Date(System.currentTimeMillis()),
                                tag.getId());
                        programList.addAll(programRepository.findAllUpcomingProgramByDateAndTag(
                                new Date(System.currentTimeMillis()),
                                tag.getId()));
                        break;
                    default:
                        programList = programRepository.findAll();
                }
            }
            return programList;
        }

        @Override
        protected void onPostExecute(List<Program> result) {
            // The adapter is updated even when the view is gone, so a later view shows the loaded
            // list.
            programAdapter.setPrograms(result);
            programAdapter.setTag(tag);
            programAdapter.notifyDataSetChanged();
            // Exactly one of the empty view and the list is visible at a time.
            if (programAdapter.getItemCount() > 0) {
                if(binding != null) {
                    binding.fragmentProgramListEmptyView.setVisibility(View.GONE);
                    binding.fragmentProgramsListRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if(binding != null) {
                    binding.fragmentProgramListEmptyView.setVisibility(View.VISIBLE);
                    binding.fragmentProgramsListRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Background task that will be called on favourite item click. It will take care of storing a new
     * program as a favourite and removing favourites.
     */
    private class ProgramListAdapterFavouriteTask extends FavouriteTask {

        public ProgramListAdapterFavouriteTask(Context context, Object loader,
                                               Program program, View snackBarContainer,
                                               View holder) {
            super(context, loader, program, snackBarContainer, holder);
        }

        /**
         * The whole update runs under the task's sync object, so it does not interleave with
         * others holding that lock.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            synchronized (getSyncronizableObject()) {
                super.onPostExecute(result);
                Program program = getProgram();
                // The lookup uses Program.equals. If the program is no longer in the list, the
                // index is -1 and the list is left unchanged.
                int index = programAdapter.getPrograms().indexOf(program);
                if (index >= 0) {
                    if (tag.getId().equals(TagRepository.FAVOURITES_TAG_ID) && !program.isFavourite()) {
                        // If we currently show favorites, as user removes a program from favourites, we just remove the
                        // item from the current list.
                        programAdapter.removeItem(index);
                    } else {
                        programAdapter.setItem(index, program);
                    }
                }
                // The running flag is cleared before notifying, inside the same lock.
                setAsyncRunning(false);
                notifySyncObject();
            }
        }
    }
}
