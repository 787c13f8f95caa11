/*
 * Gives typed access to the two child views of the list_item_newsfeed_load layout: a text view and
 * a MaterialProgressBar. The inflate overloads build the layout and hand its root to bind. bind
 * needs both children, the text view first and then the bar, and a RelativeLayout root before it
 * returns a binding.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ListItemNewsfeedLoadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listItemNewsfeedLoadNoMoreItems;

  @NonNull
  public final MaterialProgressBar listItemNewsfeedLoadProgressBar;

  private ListItemNewsfeedLoadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listItemNewsfeedLoadNoMoreItems,
      @NonNull MaterialProgressBar listItemNewsfeedLoadProgressBar) {
    this.rootView = rootView;
    this.listItemNewsfeedLoadNoMoreItems = listItemNewsfeedLoadNoMoreItems;
    this.listItemNewsfeedLoadProgressBar = listItemNewsfeedLoadProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewsfeedLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewsfeedLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the root's layout params here; attaching happens next, only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_newsfeed_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewsfeedLoadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // If the text view is absent the bar is never looked up, so the text id is the one reported.
      id = R.id.list_item_newsfeed_load_no_more_items;
      TextView listItemNewsfeedLoadNoMoreItems = ViewBindings.findChildViewById(rootView, id);
      if (listItemNewsfeedLoadNoMoreItems == null) {
        break missingId;
      }

      id = R.id.list_item_newsfeed_load_progress_bar;
      MaterialProgressBar listItemNewsfeedLoadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listItemNewsfeedLoadProgressBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemNewsfeedLoadBinding((RelativeLayout) rootView,
          listItemNewsfeedLoadNoMoreItems, listItemNewsfeedLoadProgressBar);
    }
    // Reached only through a break, so id holds the missing view's id; it is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
