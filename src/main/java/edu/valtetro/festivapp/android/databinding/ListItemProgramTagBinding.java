/*
 * Gives typed access to the three child views of the list_item_program_tag layout: an icon, a name
 * text and an inner RelativeLayout. The inflate overloads build the layout and pass the root to
 * bind. bind finds the three in order and requires a RelativeLayout root.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

public final class ListItemProgramTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * A separate RelativeLayout under the root, distinct from the private rootView field.
   */
  @NonNull
  public final RelativeLayout tileContentView;

  private ListItemProgramTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull RelativeLayout tileContentView) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.tileContentView = tileContentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgramTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgramTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params; attaching happens below on request and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_program_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgramTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The short ids icon and name are looked up only under rootView, so views with the same ids
      // elsewhere in the hierarchy are not matched.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tile_content_view;
      RelativeLayout tileContentView = ViewBindings.findChildViewById(rootView, id);
      if (tileContentView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemProgramTagBinding((RelativeLayout) rootView, icon, name, tileContentView);
    }
    // id holds the first missing view's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
