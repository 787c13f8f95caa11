/*
 * Binds the licences screen, whose layout is a single WebView. The root and the only public field
 * are the same object, so bind needs no child lookups.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import edu.valtetro.festivapp.android.R;

/**
 * Binding for R.layout.activity_licenses, whose root is the licence WebView.
 */
public final class ActivityLicensesBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView activityLicensesWebView;

  private ActivityLicensesBinding(@NonNull WebView rootView,
      @NonNull WebView activityLicensesWebView) {
    this.rootView = rootView;
    this.activityLicensesWebView = activityLicensesWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately after inflating so the WebView itself, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.activity_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLicensesBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null would not throw and would yield a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a WebView.
    WebView activityLicensesWebView = (WebView) rootView;
    return new ActivityLicensesBinding((WebView) rootView, activityLicensesWebView);
  }
}
