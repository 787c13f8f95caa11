/*
 * Gives typed access to the four child views of the list_item_timeline layout: a CardView, two
 * text views and a TimelineView marker. The inflate overloads build the layout from that resource
 * and pass its root to bind. bind checks the card, the time text, the title and the marker in that
 * order, and builds the binding only when all exist and the root is a LinearLayout.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;

import edu.valtetro.festivapp.android.R;

public final class ListItemTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView listItemTimelineCardview;

  @NonNull
  public final TextView listItemTimelineTime;

  @NonNull
  public final TextView textTimelineTitle;

  /**
   * A TimelineView from the timelineview library; bind's lookup casts to this class.
   */
  @NonNull
  public final TimelineView timeMarker;

  /**
   * Private, so instances come only from bind, once all four views are found.
   */
  private ListItemTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull CardView listItemTimelineCardview, @NonNull TextView listItemTimelineTime,
      @NonNull TextView textTimelineTitle, @NonNull TimelineView timeMarker) {
    this.rootView = rootView;
    this.listItemTimelineCardview = listItemTimelineCardview;
    this.listItemTimelineTime = listItemTimelineTime;
    this.textTimelineTitle = textTimelineTitle;
    this.timeMarker = timeMarker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes layout params, and attachToParent
    // true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.list_item_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The card is checked first, so a row missing both the card and the marker reports the card.
      id = R.id.list_item_timeline_cardview;
      CardView listItemTimelineCardview = ViewBindings.findChildViewById(rootView, id);
      if (listItemTimelineCardview == null) {
        break missingId;
      }

      id = R.id.list_item_timeline_time;
      TextView listItemTimelineTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemTimelineTime == null) {
        break missingId;
      }

      id = R.id.text_timeline_title;
      TextView textTimelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTimelineTitle == null) {
        break missingId;
      }

      // Checked last; if the marker is missing, the three views already found are dropped and no
      // binding is made.
      id = R.id.time_marker;
      TimelineView timeMarker = ViewBindings.findChildViewById(rootView, id);
      if (timeMarker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListItemTimelineBinding((LinearLayout) rootView, listItemTimelineCardview,
          listItemTimelineTime, textTimelineTitle, timeMarker);
    }
    // Reached only through a break; id holds the missing view's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
