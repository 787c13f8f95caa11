/*
 * Binds the program list layout: an empty-state container with its text, the list, and the root as
 * its own field. inflate builds the tree from R.layout.fragment_program_list and hands it to bind.
 * bind looks up three children, casts the root to RelativeLayout, and fails on the first missing
 * child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

public final class FragmentProgramListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final LinearLayout fragmentProgramListEmptyView;

  @NonNull
  public final RelativeLayout fragmentProgramRelativeLyt;

  @NonNull
  public final RecyclerView fragmentProgramsListRecyclerView;

  /**
   * The arguments follow field order, and rootView and fragmentProgramRelativeLyt receive the same
   * view.
   */
  private FragmentProgramListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyViewText, @NonNull LinearLayout fragmentProgramListEmptyView,
      @NonNull RelativeLayout fragmentProgramRelativeLyt,
      @NonNull RecyclerView fragmentProgramsListRecyclerView) {
    this.rootView = rootView;
    this.emptyViewText = emptyViewText;
    this.fragmentProgramListEmptyView = fragmentProgramListEmptyView;
    this.fragmentProgramRelativeLyt = fragmentProgramRelativeLyt;
    this.fragmentProgramsListRecyclerView = fragmentProgramsListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true needs a non-null parent, because
    // addView below is called on it.
    View root = inflater.inflate(R.layout.fragment_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is the empty text, the empty container and then the list. A layout missing
    // both the text and the list reports only empty_view_text.
    missingId: {
      TextView emptyViewText = ViewBindings.findChildViewById(rootView, R.id.empty_view_text);
      if (emptyViewText == null) {
        id = R.id.empty_view_text;
        break missingId;
      }
      LinearLayout fragmentProgramListEmptyView = ViewBindings.findChildViewById(rootView, R.id.fragment_program_list_empty_view);
      if (fragmentProgramListEmptyView == null) {
        id = R.id.fragment_program_list_empty_view;
        break missingId;
      }
      // This cast sits between lookups. Once the two empty-state views are found, a root that is
      // not a RelativeLayout throws ClassCastException before the list is checked.
      RelativeLayout fragmentProgramRelativeLyt = (RelativeLayout) rootView;

      RecyclerView fragmentProgramsListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.fragment_programs_list_recycler_view);
      if (fragmentProgramsListRecyclerView == null) {
        id = R.id.fragment_programs_list_recycler_view;
        break missingId;
      }
      return new FragmentProgramListBinding((RelativeLayout) rootView, emptyViewText,
          fragmentProgramListEmptyView, fragmentProgramRelativeLyt, fragmentProgramsListRecyclerView);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
