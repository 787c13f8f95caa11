/*
 * Inflates or wraps the notification details layout and resolves its six required child views into
 * final fields. inflate always hands the inflated root to bind. bind checks each id in turn and
 * either returns a complete instance or throws naming the first id not found. Nothing here is
 * mutable after construction.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.activity_notification_details: the toolbar, the
 * program header and the message.
 */
public final class ActivityNotificationDetailsBinding implements ViewBinding {
  /**
   * The layout root, exposed only as getRoot. It is distinct from header, which bind finds as a
   * descendant.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView programNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after every view argument has passed its null check.
   */
  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout header, @NonNull ImageView logo, @NonNull TextView message,
      @NonNull TextView programNameText, @NonNull TextView timeText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.logo = logo;
    this.message = message;
    this.programNameText = programNameText;
    this.timeText = timeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or the addView call throws.
   */
  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, so bind receives the
    // LinearLayout it casts rather than the parent container.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in field order. When several views are missing, only the first one reached is
      // reported, so fixing it can expose the next.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.program_name_text;
      TextView programNameText = ViewBindings.findChildViewById(rootView, id);
      if (programNameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups pass. A layout with
      // another root type throws ClassCastException, not the missing-view error.
      return new ActivityNotificationDetailsBinding((LinearLayout) rootView, header, logo, message,
          programNameText, timeText, toolbar);
    }
    // id still holds the value from the lookup that broke out of the block. getResourceName turns
    // it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
