/*
 * Holds typed references to the two required children of the fragment_favourites layout, found
 * once by bind. Both inflate overloads inflate the layout and pass its root to bind. bind checks
 * the empty view first, then the recycler view, and throws on the first one missing.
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

/**
 * Typed references to the views of R.layout.fragment_favourites: the favourites list and the empty
 * view.
 */
public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView fragmentFavouritesListRecyclerView;

  private FragmentFavouritesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView fragmentFavouritesListRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentFavouritesListRecyclerView = fragmentFavouritesListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; passing attachToParent true with a null
    // parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with id set to whichever lookup failed, so the error names the
    // exact missing view. The root must be a RelativeLayout because of the cast below.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_favourites_list_recycler_view;
      RecyclerView fragmentFavouritesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavouritesListRecyclerView == null) {
        break missingId;
      }

      return new FragmentFavouritesBinding((RelativeLayout) rootView, emptyView,
          fragmentFavouritesListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
