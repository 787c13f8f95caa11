/*
 * Lists the categories of the current program and opens a category's details when one is tapped.
 * The adapter and a receiver for local "SYNC" broadcasts are created in onCreate and outlive any
 * recreation of the view. onCreateView attaches the adapter and calls updateData, which reads the
 * program's categories from the repository and refreshes the adapter and the empty view. A
 * repository error instead shows a snackbar whose retry starts a sync. The receiver is
 * unregistered in onDestroy, matching its registration in onCreate.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import edu.valtetro.festivapp.android.databinding.FragmentCategoriesBinding;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.exception.RepositoryException;
import edu.valtetro.festivapp.android.ui.activity.CategoryDetailsActivity;
import edu.valtetro.festivapp.android.ui.adapter.CategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CategoriesFragment extends FestivAppFragment {
    public static final String TAG = "CategoriesFragment";
    private BroadcastReceiver syncBroadcastReceiver;

    private FragmentCategoriesBinding binding;

    /**
     * Read again on every updateData; its accent colours the retry action in the error snackbar.
     */
    private Program program;

    private CategoryAdapter categoryAdapter;

    @Inject
    CategoryRepository categoryRepository;

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injecting dependencies
        FestivApplication.getComponent(getParentActivity()).inject(this);

        // Enable menus
        setHasOptionsMenu(true);

        // Created with an empty list, so the recycler view has an adapter before the first load
        // finishes.
        categoryAdapter = new CategoryAdapter(this, new ArrayList<Category>());

        // A tap passes the whole Category as the "category" extra; the flags reuse a
        // CategoryDetailsActivity already in the task.
        categoryAdapter.setOnItemClickListener(category -> {
            Intent intent = new Intent(getParentActivity(), CategoryDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("category", category);
            getParentActivity().startActivity(intent);
        });

        syncBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only broadcasts whose "status" extra is "successful" reload the list, and only
                // while the fragment is visible, so a failed sync leaves the shown data unchanged.
                if (intent.getSerializableExtra("status").equals("successful") && isVisible()) {
                    updateData();
                }
            }
        };

        // Registered for the whole fragment lifetime rather than per view, so broadcasts can
        // arrive while binding is null; the isVisible check above is false then and keeps
        // updateData from running.
        LocalBroadcastManager.getInstance(getParentActivity()).registerReceiver(syncBroadcastReceiver, new IntentFilter("SYNC"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoriesBinding.inflate(getLayoutInflater());
        RelativeLayout view = binding.getRoot();

        program = ((FestivApplication) activity.getApplication()).getCurrentProgram();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity());
        RecyclerView recyclerView = binding.fragmentCategoriesListRecyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(categoryAdapter);

        // Loads synchronously on the UI thread each time the view is created.
        updateData();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_categories));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered through the same activity-scoped manager used for registration in onCreate.
        LocalBroadcastManager.getInstance(getParentActivity()).unregisterReceiver(syncBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Reloads categories for the current program and shows the empty view when the list is empty;
     * nothing happens when there is no hosting activity.
     */
    private void updateData() {
        try {
            Activity activity = getParentActivity();
            if (activity != null) {
                program = ((FestivApplication) activity.getApplication()).getCurrentProgram();
                List<Category> categories = categoryRepository.findAllByProgramId(program.getId());
                categoryAdapter.setCategories(categories);
                categoryAdapter.notifyDataSetChanged();
                binding.emptyView.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } catch (RepositoryException e) {
            Log.e(TAG, "Could not get categories");

            // On failure the adapter keeps whatever it showed before, while the empty view is made
            // visible on top of it.
            binding.emptyView.setVisibility(View.VISIBLE);

            // Retry only starts a sync through SyncManager; this list is reloaded by the receiver
            // when a successful sync broadcast arrives.
            Snackbar snackbar = Snackbar.make(binding.categoriesFragmentLyt, getString(R.string.error_occured), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.retry), view -> SyncManager.getInstance(getParentActivity()).sync())
                    .setActionTextColor(program.getStyle().getColorAccent());
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.text));
            snackbar.show();
        }
    }

}
