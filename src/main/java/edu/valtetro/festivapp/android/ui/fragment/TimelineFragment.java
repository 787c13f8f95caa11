/*
 * Shows the user's favourite events for the stored program as a list and opens an event's detail
 * screen when one is tapped. The adapter is created once in onCreate over an empty list. Each
 * onStart reloads the favourites from the repository into the events field and the adapter, shows
 * or hides an empty-state view and scrolls near the current time. The view binding exists only
 * between onCreateView and onDestroyView, so populate must run while a view exists.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.FragmentTimelineBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.adapter.TimelineAdapter;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TimelineFragment extends FestivAppFragment {

  @Inject
  EventRepository eventRepository;

  private FragmentTimelineBinding binding;
  private List<Event> events;
  private TimelineAdapter timelineAdapter;

  public static TimelineFragment newInstance() {
    return new TimelineFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FestivApplication.getComponent(getParentActivity()).inject(this);

    setHasOptionsMenu(true);
    this.events = new ArrayList<>();
    this.timelineAdapter = new TimelineAdapter(getParentActivity(), events);
    // A tap passes the event id; SINGLE_TOP with CLEAR_TOP reuses an EventActivity already in the
    // back stack and drops anything above it instead of stacking another copy. Nothing starts if
    // no activity is returned.
    this.timelineAdapter.setOnItemClickListener(eventId -> {
      Activity activity = getParentActivity();
      if (activity != null) {
        Intent intent = new Intent(activity, EventActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("event_id", eventId);
        activity.startActivity(intent);
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentTimelineBinding.inflate(getLayoutInflater());
    final View view = binding.getRoot();

    LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity());
    binding.fragmentTimelineRecyclerView.setLayoutManager(layoutManager);
    binding.fragmentTimelineRecyclerView.setAdapter(timelineAdapter);
    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    if (getParentActivity() instanceof AppCompatActivity) {
      ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
      if (actionBar != null) {
        actionBar.setTitle(getString(R.string.action_timeline));
      }
    }
    // populate must run before getScrollPosition, which reads the newly loaded events list.
    populate();
    timelineAdapter.notifyDataSetChanged();
    binding.fragmentTimelineRecyclerView.scrollToPosition(getScrollPosition());
  }

  private void populate() {
    Program program = SharedPreferencesUtil.getPreferenceProgram(context);
    // The events field gets a new list object here, so the adapter receives it through setList
    // rather than keeping the list it was constructed with.
    events = eventRepository.findAllFavouritesByProgramId(program.getId());
    timelineAdapter.setList(events);
    timelineAdapter.notifyDataSetChanged();

    binding.emptyView.setVisibility(events.isEmpty() ? View.VISIBLE:View.GONE);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    MenuItem search = menu.findItem(R.id.action_search);
    MenuItem timeline = menu.findItem(R.id.action_timeline);
    search.setVisible(false);
    timeline.setVisible(false);
  }

  /**
   * Walks forward while the event has already started and stops at the last index at the latest,
   * then returns one before the stop. With starts at 10:00, 11:00 and 12:00 and now 11:30, the
   * walk stops at 2 and returns 1; with now 9:00 it returns -1, and an empty list also gives -1.
   */
  private int getScrollPosition() {
    Date now = new Date();
    int index = 0;
    while (index < events.size()-1 && events.get(index).getStartDate().compareTo(now) < 0) {
      index++;
    }
    return index - 1;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Destroy binding to avoid memory leak
    binding = null;
  }
}
