/*
 * Inflates or wraps the calendar layout. The root is exposed both as the root and as a
 * content-view field, and the week view is resolved beneath it. bind does one lookup and either
 * returns an instance or throws naming the missing id.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alamkanak.weekview.WeekView;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.fragment_calendar: the week view and the root, which
 * doubles as the Snackbar anchor.
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind passes the one cast root for both arguments.
   */
  @NonNull
  public final RelativeLayout fragmentCalendarContentView;

  @NonNull
  public final WeekView fragmentTimelineWeekview;

  private FragmentCalendarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentCalendarContentView,
      @NonNull WeekView fragmentTimelineWeekview) {
    this.rootView = rootView;
    this.fragmentCalendarContentView = fragmentCalendarContentView;
    this.fragmentTimelineWeekview = fragmentTimelineWeekview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent is dereferenced for addView, so it must be non-null.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content view is the root itself, which findChildViewById would not match, so it is
      // taken by cast. A root that is not a RelativeLayout throws ClassCastException here before
      // the week view lookup runs.
      RelativeLayout fragmentCalendarContentView = (RelativeLayout) rootView;

      // The only lookup, so a missing-view failure here always names
      // R.id.fragment_timeline_weekview.
      id = R.id.fragment_timeline_weekview;
      WeekView fragmentTimelineWeekview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTimelineWeekview == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The cast above has already proved it is
      // a RelativeLayout, so this one cannot fail.
      return new FragmentCalendarBinding((RelativeLayout) rootView, fragmentCalendarContentView,
          fragmentTimelineWeekview);
    }
    // id is assigned before the single lookup, so it names the week view whenever this throw is
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
