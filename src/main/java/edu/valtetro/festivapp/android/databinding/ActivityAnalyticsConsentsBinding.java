/*
 * Holds typed references to the consent screen's views. inflate builds the layout and hands it to
 * bind, which looks up each required child by id and throws if any is absent.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.activity_analytics_consents: the toolbar, the
 * consent text and the OK button.
 */
public final class ActivityAnalyticsConsentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAnalyticsConsentsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull Button okButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.description = description;
    this.okButton = okButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalyticsConsentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params apply and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalyticsConsentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and then added explicitly, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_analytics_consents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalyticsConsentsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, and it is the view getRoot returns.
      return new ActivityAnalyticsConsentsBinding((LinearLayout) rootView, description, okButton,
          toolbar);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
