/*
 * Binds the notifications layout, made of a tab strip and a page container, both reached through
 * typed fields. inflate builds the tree from R.layout.fragment_notifications and passes it to
 * bind. bind requires both children and casts the root to RelativeLayout. Nothing here links the
 * tabs to the pager.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import edu.valtetro.festivapp.android.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout fragmentNotificationsTabs;

  @NonNull
  public final ViewPager fragmentNotificationsViewpager;

  /**
   * The arguments follow the field order: root, tabs, pager.
   */
  private FragmentNotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout fragmentNotificationsTabs,
      @NonNull ViewPager fragmentNotificationsViewpager) {
    this.rootView = rootView;
    this.fragmentNotificationsTabs = fragmentNotificationsTabs;
    this.fragmentNotificationsViewpager = fragmentNotificationsViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so here the parent supplies only layout params.
    // attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The tabs are checked before the pager, so if both are missing, fragment_notifications_tabs
    // is the id reported.
    missingId: {
      TabLayout fragmentNotificationsTabs = ViewBindings.findChildViewById(rootView, R.id.fragment_notifications_tabs);
      if (fragmentNotificationsTabs == null) {
        id = R.id.fragment_notifications_tabs;
        break missingId;
      }
      ViewPager fragmentNotificationsViewpager = ViewBindings.findChildViewById(rootView, R.id.fragment_notifications_viewpager);
      if (fragmentNotificationsViewpager == null) {
        id = R.id.fragment_notifications_viewpager;
        break missingId;
      }
      // A root other than a RelativeLayout fails this cast with ClassCastException.
      return new FragmentNotificationsBinding((RelativeLayout) rootView, fragmentNotificationsTabs,
          fragmentNotificationsViewpager);
    }
    // The first missing id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
