/*
 * Gives typed, non-null access to the nine child views of the list_item_program layout: a
 * LinearLayout container, a MaterialProgressBar, two image views, a round logo, three text views
 * and a plain View. The inflate overloads build the layout and pass its root to bind. bind checks
 * each child in turn and throws for the first absent one. It returns a binding only for a
 * RelativeLayout root that has all nine children.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.valtetro.festivapp.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ListItemProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listItemEventRightContainer;

  @NonNull
  public final MaterialProgressBar listItemProgramIcWatchProgressBar;

  @NonNull
  public final ImageView lvItemProgramIcFavourite;

  @NonNull
  public final ImageView lvItemProgramIcPrivate;

  @NonNull
  public final CircleImageView lvItemProgramLogo;

  @NonNull
  public final TextView lvItemProgramNameText;

  @NonNull
  public final TextView lvItemProgramStartDateText;

  @NonNull
  public final TextView lvItemProgramTimezone;

  /**
   * Typed as plain View, so any widget with this id passes. The other fields narrow the lookup to
   * a specific class, which fails with ClassCastException on a mismatch.
   */
  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which supplies views it has already found.
   */
  private ListItemProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout listItemEventRightContainer,
      @NonNull MaterialProgressBar listItemProgramIcWatchProgressBar,
      @NonNull ImageView lvItemProgramIcFavourite, @NonNull ImageView lvItemProgramIcPrivate,
      @NonNull CircleImageView lvItemProgramLogo, @NonNull TextView lvItemProgramNameText,
      @NonNull TextView lvItemProgramStartDateText, @NonNull TextView lvItemProgramTimezone,
      @NonNull View view) {
    this.rootView = rootView;
    this.listItemEventRightContainer = listItemEventRightContainer;
    this.listItemProgramIcWatchProgressBar = listItemProgramIcWatchProgressBar;
    this.lvItemProgramIcFavourite = lvItemProgramIcFavourite;
    this.lvItemProgramIcPrivate = lvItemProgramIcPrivate;
    this.lvItemProgramLogo = lvItemProgramLogo;
    this.lvItemProgramNameText = lvItemProgramNameText;
    this.lvItemProgramStartDateText = lvItemProgramStartDateText;
    this.lvItemProgramTimezone = lvItemProgramTimezone;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes layout params, and attachToParent
    // true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.list_item_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Nine lookups run in field order. If the first seven succeed and timezone is missing, id
      // holds the timezone id when the block is left, and the view id is never searched.
      id = R.id.list_item_event_right_container;
      LinearLayout listItemEventRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (listItemEventRightContainer == null) {
        break missingId;
      }

      // Declared as MaterialProgressBar, so the layout must use that class for this id, not a
      // platform ProgressBar.
      id = R.id.list_item_program_ic_watch_progress_bar;
      MaterialProgressBar listItemProgramIcWatchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (listItemProgramIcWatchProgressBar == null) {
        break missingId;
      }

      id = R.id.lv_item_program_ic_favourite;
      ImageView lvItemProgramIcFavourite = ViewBindings.findChildViewById(rootView, id);
      if (lvItemProgramIcFavourite == null) {
        break missingId;
      }

      id = R.id.lv_item_program_ic_private;
      ImageView lvItemProgramIcPrivate = ViewBindings.findChildViewById(rootView, id);
      if (lvItemProgramIcPrivate == null) {
        break missingId;
      }

      id = R.id.lv_item_program_logo;
      CircleImageView lvItemProgramLogo = ViewBindings.findChildViewById(rootView, id);
      if (lvItemProgramLogo == null) {
        break missingId;
      }

      id = R.id.lv_item_program_name_text;
      TextView lvItemProgramNameText = ViewBindings.findChildViewById(rootView, id);
      if (lvItemProgramNameText == null) {
        break missingId;
      }

      id = R.id.lv_item_program_start_date_text;
      TextView lvItemProgramStartDateText = ViewBindings.findChildViewById(rootView, id);
      if (lvItemProgramStartDateText == null) {
        break missingId;
      }

      id = R.id.lv_item_program_timezone;
      TextView lvItemProgramTimezone = ViewBindings.findChildViewById(rootView, id);
      if (lvItemProgramTimezone == null) {
        break missingId;
      }

      // Last lookup; reaching it means the eight earlier views were all found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all nine children
      // were found.
      return new ListItemProgramBinding((RelativeLayout) rootView, listItemEventRightContainer,
          listItemProgramIcWatchProgressBar, lvItemProgramIcFavourite, lvItemProgramIcPrivate,
          lvItemProgramLogo, lvItemProgramNameText, lvItemProgramStartDateText, lvItemProgramTimezone,
          view);
    }
    // id holds the id of the first view not found; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
