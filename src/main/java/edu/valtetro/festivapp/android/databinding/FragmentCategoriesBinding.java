/*
 * Inflates or wraps the categories layout, exposes its root under a second field, and resolves the
 * empty-state view and the category list beneath it. bind checks the two ids in order. It returns
 * an instance only when both are found and otherwise throws naming the first missing id.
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
 * Typed references to the views of R.layout.fragment_categories; the root doubles as the Snackbar
 * anchor.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout categoriesFragmentLyt;

  /**
   * Resolved as a LinearLayout, so the element with this id must be that type or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView fragmentCategoriesListRecyclerView;

  private FragmentCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categoriesFragmentLyt, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView fragmentCategoriesListRecyclerView) {
    this.rootView = rootView;
    this.categoriesFragmentLyt = categoriesFragmentLyt;
    this.emptyView = emptyView;
    this.fragmentCategoriesListRecyclerView = fragmentCategoriesListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the addView call throws, so that combination
   * needs a parent.
   */
  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as this field, and findChildViewById does not match the starting view, so
      // it is obtained by cast. A root of another type fails here, before either lookup.
      RelativeLayout categoriesFragmentLyt = (RelativeLayout) rootView;

      // The empty view is checked before the list, so when both are missing, the error names
      // R.id.empty_view.
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_categories_list_recycler_view;
      RecyclerView fragmentCategoriesListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesListRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null. The second cast of rootView repeats the
      // one above and cannot fail.
      return new FragmentCategoriesBinding((RelativeLayout) rootView, categoriesFragmentLyt,
          emptyView, fragmentCategoriesListRecyclerView);
    }
    // id names the lookup that broke out, and getResourceName converts it to the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
