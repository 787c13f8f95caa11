/*
 * Gives typed, non-null access to the six child views of the list_item_newsfeed layout: four text
 * views, a round logo image and a picture. Both inflate overloads build the layout and pass its
 * root to bind. bind looks each child up by id in a fixed order and builds the binding only when
 * all six are found and the root is a LinearLayout. The fields are final, so a binding stays tied
 * to the one view tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.valtetro.festivapp.android.R;

public final class ListItemNewsfeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lvItemNewsfeedDate;

  @NonNull
  public final TextView lvItemNewsfeedLink;

  @NonNull
  public final CircleImageView lvItemNewsfeedLogo;

  @NonNull
  public final TextView lvItemNewsfeedMessage;

  @NonNull
  public final ImageView lvItemNewsfeedPicture;

  @NonNull
  public final TextView lvItemNewsfeedTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ListItemNewsfeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lvItemNewsfeedDate, @NonNull TextView lvItemNewsfeedLink,
      @NonNull CircleImageView lvItemNewsfeedLogo, @NonNull TextView lvItemNewsfeedMessage,
      @NonNull ImageView lvItemNewsfeedPicture, @NonNull TextView lvItemNewsfeedTitle) {
    this.rootView = rootView;
    this.lvItemNewsfeedDate = lvItemNewsfeedDate;
    this.lvItemNewsfeedLink = lvItemNewsfeedLink;
    this.lvItemNewsfeedLogo = lvItemNewsfeedLogo;
    this.lvItemNewsfeedMessage = lvItemNewsfeedMessage;
    this.lvItemNewsfeedPicture = lvItemNewsfeedPicture;
    this.lvItemNewsfeedTitle = lvItemNewsfeedTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only shapes the root's layout
    // params; the add is done explicitly below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_newsfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNewsfeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run date, link, logo, message, picture, title. If date is found but link is not,
      // id still holds the link id when the block is left, and the error names that view.
      id = R.id.lv_item_newsfeed_date;
      TextView lvItemNewsfeedDate = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNewsfeedDate == null) {
        break missingId;
      }

      id = R.id.lv_item_newsfeed_link;
      TextView lvItemNewsfeedLink = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNewsfeedLink == null) {
        break missingId;
      }

      id = R.id.lv_item_newsfeed_logo;
      CircleImageView lvItemNewsfeedLogo = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNewsfeedLogo == null) {
        break missingId;
      }

      id = R.id.lv_item_newsfeed_message;
      TextView lvItemNewsfeedMessage = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNewsfeedMessage == null) {
        break missingId;
      }

      id = R.id.lv_item_newsfeed_picture;
      ImageView lvItemNewsfeedPicture = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNewsfeedPicture == null) {
        break missingId;
      }

      id = R.id.lv_item_newsfeed_title;
      TextView lvItemNewsfeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvItemNewsfeedTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ListItemNewsfeedBinding((LinearLayout) rootView, lvItemNewsfeedDate,
          lvItemNewsfeedLink, lvItemNewsfeedLogo, lvItemNewsfeedMessage, lvItemNewsfeedPicture,
          lvItemNewsfeedTitle);
    }
    // Turns the numeric id into its resource name so the message names the layout id rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
