/*
 * Wraps the locations screen layout so callers reach its list, its empty-state container and its
 * root through typed fields instead of separate view lookups. Both inflate overloads build the
 * view tree from R.layout.fragment_locations and pass it to bind. bind can also be called directly
 * on a tree that already exists; it finds each required child and then runs the constructor. All
 * lookups happen once, at bind time, so the fields stay fixed for the life of the binding.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

public final class FragmentLocationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentLocationsListRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RelativeLayout fragmentLocationsLyt;

  /**
   * The parameters come in a different order from the field declarations, with emptyView before
   * the list, so a call must follow this signature and not the field order.
   */
  private FragmentLocationsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView fragmentLocationsListRecyclerView,
      @NonNull RelativeLayout fragmentLocationsLyt) {
    this.rootView = rootView;
    this.fragmentLocationsListRecyclerView = fragmentLocationsListRecyclerView;
    this.emptyView = emptyView;
    this.fragmentLocationsLyt = fragmentLocationsLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params. The root is never
    // attached here; the optional addView below does that, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss stores its id and breaks out of this block. The lookup order therefore decides
    // which id is reported: if both children are absent, only empty_view is named.
    missingId: {
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }
      RecyclerView fragmentLocationsListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.fragment_locations_list_recycler_view);
      if (fragmentLocationsListRecyclerView == null) {
        id = R.id.fragment_locations_list_recycler_view;
        break missingId;
      }
      // The root doubles as fragmentLocationsLyt, so a layout root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout fragmentLocationsLyt = (RelativeLayout) rootView;

      return new FragmentLocationsBinding((RelativeLayout) rootView, emptyView,
          fragmentLocationsListRecyclerView, fragmentLocationsLyt);
    }
    // getResourceName turns the int id into a readable resource name, for example one ending in
    // id/empty_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
