/*
 * Holds typed references to the six child views of the list_item_notification layout: a
 * RelativeLayout header, two round image views and three text views. inflate builds the layout
 * from that resource and passes the root to bind. bind looks each child up by id in declaration
 * order and stops at the first missing one, throwing a NullPointerException that names it. Only a
 * RelativeLayout root with all six children yields a binding, whose fields are then final and
 * non-null.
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

import de.hdodenhof.circleimageview.CircleImageView;

import edu.valtetro.festivapp.android.R;

public final class ListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RelativeLayout, so the view with this id in the layout must be one.
   */
  @NonNull
  public final RelativeLayout fragmentNotificationMessageHeader;

  @NonNull
  public final CircleImageView lvItemNotificationLogo;

  @NonNull
  public final CircleImageView lvItemNotificationLogoCheck;

  @NonNull
  public final TextView lvItemNotificationMessageFirstLine;

  @NonNull
  public final TextView lvItemNotificationProgramNameText;

  @NonNull
  public final TextView lvItemNotificationTimeText;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ListItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentNotificationMessageHeader,
      @NonNull CircleImageView lvItemNotificationLogo,
      @NonNull CircleImageView lvItemNotificationLogoCheck,
      @NonNull TextView lvItemNotificationMessageFirstLine,
      @NonNull TextView lvItemNotificationProgramNameText,
      @NonNull TextView lvItemNotificationTimeText) {
    this.rootView = rootView;
    this.fragmentNotificationMessageHeader = fragmentNotificationMessageHeader;
    this.lvItemNotificationLogo = lvItemNotificationLogo;
    this.lvItemNotificationLogoCheck = lvItemNotificationLogoCheck;
    this.lvItemNotificationMessageFirstLine = lvItemNotificationMessageFirstLine;
    this.lvItemNotificationProgramNameText = lvItemNotificationProgramNameText;
    this.lvItemNotificationTimeText = lvItemNotificationTimeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; the add happens below on request, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The generic lookup casts to the declared type. A header with this id that is not a
      // RelativeLayout throws ClassCastException here, before any null check runs.
      id = R.id.fragment_notification_message_header;
      RelativeLayout fragmentNotificationMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNotificationMessageHeader == null) {
        break missingId;
      }

      id = R.id.lv_item_notification_logo;
      CircleImageView lvItemNotificationLogo = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNotificationLogo == null) {
        break missingId;
      }

      // Logo and logo check have separate ids and both are required; the check image being absent
      // fails the bind just as the logo would.
      id = R.id.lv_item_notification_logo_check;
      CircleImageView lvItemNotificationLogoCheck = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNotificationLogoCheck == null) {
        break missingId;
      }

      id = R.id.lv_item_notification_message_first_line;
      TextView lvItemNotificationMessageFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNotificationMessageFirstLine == null) {
        break missingId;
      }

      id = R.id.lv_item_notification_program_name_text;
      TextView lvItemNotificationProgramNameText = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNotificationProgramNameText == null) {
        break missingId;
      }

      id = R.id.lv_item_notification_time_text;
      TextView lvItemNotificationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNotificationTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemNotificationBinding((RelativeLayout) rootView,
          fragmentNotificationMessageHeader, lvItemNotificationLogo, lvItemNotificationLogoCheck,
          lvItemNotificationMessageFirstLine, lvItemNotificationProgramNameText,
          lvItemNotificationTimeText);
    }
    // Only reached through a break; id then holds the first missing view's id, which is turned
    // into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
