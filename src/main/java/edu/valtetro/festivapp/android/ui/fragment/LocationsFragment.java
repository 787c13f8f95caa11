/*
 * Shows the locations of the application's current program in a scrolling list, and opens a
 * details screen when one is tapped. onCreate injects the repository, builds the adapter with its
 * click handler and registers a local receiver for "SYNC" broadcasts, which onDestroy unregisters.
 * onCreateView binds the list to that adapter and calls updateData. updateData reads the current
 * program again, queries the repository and shows or hides the empty view. A successful sync
 * broadcast runs updateData again while the fragment is visible, and a repository failure shows a
 * snackbar whose retry action starts a sync.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.controller.SyncManager;
import edu.valtetro.festivapp.android.databinding.FragmentLocationsBinding;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.ui.activity.LocationDetailsActivity;
import edu.valtetro.festivapp.android.ui.adapter.LocationAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocationsFragment extends FestivAppFragment {

    public static final String TAG = "LocationsFragment";

    /**
     * Set by the injector at the start of onCreate; updateData depends on it, so no data load may
     * happen before injection.
     */
    @Inject
    LocationRepository locationRepository;

    /**
     * Read again from the application in onCreateView and on every updateData call, so a change of
     * current program shows on the next refresh.
     */
    private Program program;
    private BroadcastReceiver syncBroadcastReceiver;

    private LocationAdapter locationAdapter;

    private FragmentLocationsBinding binding;

    public static LocationsFragment newInstance() {
        return new LocationsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject injectables
        FestivApplication.getComponent(getParentActivity()).inject(this);
        setHasOptionsMenu(true);

        // Created once per fragment instance and starting empty, the adapter outlives recreated
        // views; updateData only replaces its contents.
        locationAdapter = new LocationAdapter(this, new ArrayList<>());
        locationAdapter.setOnItemClickListener(location -> {
            // Open the details of the selected location
            Intent locationDetailsIntent = new Intent(getParentActivity(), LocationDetailsActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a details activity already at the top of the task
            // instead of stacking a second one.
            locationDetailsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The chosen location is passed under the key "location", so the details screen must
            // read that same key.
            locationDetailsIntent.putExtra("location", location);
            getParentActivity().startActivity(locationDetailsIntent);
        });

        // Register receiver to get notifications from the sync service about the current status
        syncBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a "successful" status refreshes, and only while the fragment is visible; a
                // hidden fragment keeps its old list until the next updateData call.
                if (intent.getSerializableExtra("status").equals("successful") && isVisible()) {
                    updateData();
                }
            }
        };

        // Registered in onCreate and paired with the unregister in onDestroy, so the receiver
        // lives for the whole fragment instance, not just its view.
        LocalBroadcastManager.getInstance(getParentActivity()).registerReceiver(syncBroadcastReceiver, new IntentFilter("SYNC"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so updateData can reach the empty view and the snackbar anchor;
        // onDestroyView clears it.
        binding = FragmentLocationsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        // Find selected program
        FestivApplication app = (FestivApplication) activity.getApplication();
        program = app.getCurrentProgram();

        RecyclerView recyclerView = binding.fragmentLocationsListRecyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(locationAdapter);
        // Fixed size means changes to the adapter's contents do not change the RecyclerView's own
        // size.
        recyclerView.setHasFixedSize(true);

        // Each newly created view loads the list at once, without waiting for a sync broadcast.
        updateData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Setting the title in onStart puts it back every time the fragment starts, not only on
        // first creation.
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_locations));
            }
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getParentActivity()).unregisterReceiver(syncBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Search and timeline are hidden on this screen; both items must exist in the host's menu,
        // because findItem returns null for a missing id.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the old view be freed; nothing running after this point may
        // use binding.
        binding = null;
    }

    private void updateData() {
        try {
            Activity parentActivity = getParentActivity();
            // A detached fragment has no activity, and then the refresh is skipped entirely.
            if (parentActivity != null) {
                FestivApplication festivApplication = (FestivApplication) parentActivity.getApplication();
                program = festivApplication.getCurrentProgram();

                List<Location> locations = locationRepository.findAllByProgramId(program.getId());

                locationAdapter.setLocations(locationRepository.findAllByProgramId(program.getId()));
                locationAdapter.notifyDataSetChanged();
                // The empty view shows only when the program has no locations: an empty list gives
                // VISIBLE, three locations give GONE.
                binding.emptyView.setVisibility(locations.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } catch (RepositoryException e) {
            Log.e(TAG, "Could not get locations");
            // On failure the adapter keeps whatever it held before, and the empty view is made
            // visible.
            binding.emptyView.setVisibility(View.VISIBLE);
            // Retry does not reload directly: it starts a sync, whose successful broadcast then
            // reaches updateData through the receiver. The action text uses the program style's
            // accent color.
            Snackbar snackbar = Snackbar.make(binding.fragmentLocationsLyt, getString(R.string.error_occured), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry), view -> SyncManager.getInstance(getParentActivity()).sync())
                    .setActionTextColor(program.getStyle().getColorAccent());

            TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
            // The message text takes the app's text color, set on the snackbar's own text view
            // found by its id.
            snackbarText.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.text));

            snackbar.show();
        }
    }
}
