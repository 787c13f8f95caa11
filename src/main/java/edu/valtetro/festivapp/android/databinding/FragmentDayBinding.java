/*
 * Looks up each required child view of the inflated fragment_day layout once and keeps typed
 * references to them, so callers avoid repeated view lookups. Either inflate overload creates the
 * layout and hands it to bind, and bind can also wrap a view inflated elsewhere. bind checks the
 * children in a fixed order and stops at the first one that is absent, turning its id into a
 * resource name for the error message. Instances do not change after construction.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.fragment_day: the date bar, the pull-to-refresh event
 * list and the empty view.
 */
public final class FragmentDayBinding implements ViewBinding {
  /**
   * The root that getRoot returns; bind casts the passed view to RelativeLayout, so a view whose
   * root is another type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout fragmentDayDateLyt;

  @NonNull
  public final RecyclerView fragmentDayListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentDaySwipeRefreshLyt;

  @NonNull
  public final TextView fragmentDayTxtDate;

  @NonNull
  public final TextView fragmentDayTxtTimezone;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private FragmentDayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout fragmentDayDateLyt, @NonNull RecyclerView fragmentDayListRecyclerView,
      @NonNull SwipeRefreshLayout fragmentDaySwipeRefreshLyt, @NonNull TextView fragmentDayTxtDate,
      @NonNull TextView fragmentDayTxtTimezone) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentDayDateLyt = fragmentDayDateLyt;
    this.fragmentDayListRecyclerView = fragmentDayListRecyclerView;
    this.fragmentDaySwipeRefreshLyt = fragmentDaySwipeRefreshLyt;
    this.fragmentDayTxtDate = fragmentDayTxtDate;
    this.fragmentDayTxtTimezone = fragmentDayTxtTimezone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still applies the parent's layout parameters, and the root
    // is then added by hand. If attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and the first null result leaves the block, so
    // id names the first absent view. If the recycler view is missing, for example, the views
    // after it are never searched and the message names its id.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_day_date_lyt;
      LinearLayout fragmentDayDateLyt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDayDateLyt == null) {
        break missingId;
      }

      id = R.id.fragment_day_list_recycler_view;
      RecyclerView fragmentDayListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDayListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_day_swipe_refresh_lyt;
      SwipeRefreshLayout fragmentDaySwipeRefreshLyt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDaySwipeRefreshLyt == null) {
        break missingId;
      }

      id = R.id.fragment_day_txt_date;
      TextView fragmentDayTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDayTxtDate == null) {
        break missingId;
      }

      id = R.id.fragment_day_txt_timezone;
      TextView fragmentDayTxtTimezone = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDayTxtTimezone == null) {
        break missingId;
      }

      return new FragmentDayBinding((RelativeLayout) rootView, emptyView, fragmentDayDateLyt,
          fragmentDayListRecyclerView, fragmentDaySwipeRefreshLyt, fragmentDayTxtDate,
          fragmentDayTxtTimezone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
