/*
 * Binds the notification list layout, which holds two pull-to-refresh wrappers, a progress bar and
 * a list. inflate builds the tree from R.layout.fragment_notification_list and passes it to bind.
 * bind fetches all four children, fails on the first one that is absent and casts the root to
 * RelativeLayout. The two refresh wrappers are distinct view objects found under different ids, so
 * a setting applied to one does not reach the other.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialProgressBar fragmentNotificationProgressbar;

  @NonNull
  public final SwipeRefreshLayout fragmentNotificationListSwipeRefreshLyt;

  @NonNull
  public final RecyclerView fragmentNotificationsListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentNotificationListSwipeRefreshLytEmpty;

  /**
   * Both refresh layouts come before the progress bar and the list here, while the fields declare
   * the progress bar first, so arguments must follow this signature.
   */
  private FragmentNotificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout fragmentNotificationListSwipeRefreshLyt,
      @NonNull SwipeRefreshLayout fragmentNotificationListSwipeRefreshLytEmpty,
      @NonNull MaterialProgressBar fragmentNotificationProgressbar,
      @NonNull RecyclerView fragmentNotificationsListRecyclerView) {
    this.rootView = rootView;
    this.fragmentNotificationProgressbar = fragmentNotificationProgressbar;
    this.fragmentNotificationListSwipeRefreshLyt = fragmentNotificationListSwipeRefreshLyt;
    this.fragmentNotificationsListRecyclerView = fragmentNotificationsListRecyclerView;
    this.fragmentNotificationListSwipeRefreshLytEmpty = fragmentNotificationListSwipeRefreshLytEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params shape the root, but the root is added only by the optional
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is the main refresh wrapper, the Empty wrapper, the progress bar and then
    // the list. A layout lacking both refresh wrappers therefore reports only
    // fragment_notification_list_swipe_refresh_lyt.
    missingId: {
      SwipeRefreshLayout fragmentNotificationListSwipeRefreshLyt = ViewBindings.findChildViewById(rootView, R.id.fragment_notification_list_swipe_refresh_lyt);
      if (fragmentNotificationListSwipeRefreshLyt == null) {
        id = R.id.fragment_notification_list_swipe_refresh_lyt;
        break missingId;
      }
      SwipeRefreshLayout fragmentNotificationListSwipeRefreshLytEmpty = ViewBindings.findChildViewById(rootView, R.id.fragment_notification_list_swipe_refresh_lyt_empty);
      if (fragmentNotificationListSwipeRefreshLytEmpty == null) {
        id = R.id.fragment_notification_list_swipe_refresh_lyt_empty;
        break missingId;
      }
      MaterialProgressBar fragmentNotificationProgressbar = ViewBindings.findChildViewById(rootView, R.id.fragment_notification_progressbar);
      if (fragmentNotificationProgressbar == null) {
        id = R.id.fragment_notification_progressbar;
        break missingId;
      }
      RecyclerView fragmentNotificationsListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.fragment_notifications_list_recycler_view);
      if (fragmentNotificationsListRecyclerView == null) {
        id = R.id.fragment_notifications_list_recycler_view;
        break missingId;
      }
      // This point is reached only when all four children were found. The root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentNotificationListBinding((RelativeLayout) rootView,
          fragmentNotificationListSwipeRefreshLyt, fragmentNotificationListSwipeRefreshLytEmpty,
          fragmentNotificationProgressbar, fragmentNotificationsListRecyclerView);
    }
    // The name in the exception comes from the resource table, so the message shows the id's name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
