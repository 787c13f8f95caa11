/*
 * Binds the news feed layout and exposes its no-content container, progress bar, list and
 * pull-to-refresh wrapper as typed fields. Both inflate overloads build the tree from
 * R.layout.fragment_newsfeed and pass it to bind. bind needs all four children and casts the root
 * to RelativeLayout. The root has no public field of its own and is reached only through getRoot.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class FragmentNewsfeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fragmentNewsfeedNoContentView;

  @NonNull
  public final MaterialProgressBar fragmentNewsfeedProgressBar;

  @NonNull
  public final RecyclerView fragmentNewsfeedRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentNewsfeedSwipeRefreshLyt;

  /**
   * The parameters follow the same order as both bind's lookups and the field declarations.
   */
  private FragmentNewsfeedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fragmentNewsfeedNoContentView,
      @NonNull MaterialProgressBar fragmentNewsfeedProgressBar,
      @NonNull RecyclerView fragmentNewsfeedRecyclerView,
      @NonNull SwipeRefreshLayout fragmentNewsfeedSwipeRefreshLyt) {
    this.rootView = rootView;
    this.fragmentNewsfeedNoContentView = fragmentNewsfeedNoContentView;
    this.fragmentNewsfeedProgressBar = fragmentNewsfeedProgressBar;
    this.fragmentNewsfeedRecyclerView = fragmentNewsfeedRecyclerView;
    this.fragmentNewsfeedSwipeRefreshLyt = fragmentNewsfeedSwipeRefreshLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled only after inflating, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_newsfeed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsfeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in this order: no-content view, progress bar, list, refresh layout. The
    // first one that returns null sets id and jumps past the return, so a layout missing both the
    // progress bar and the list reports only the progress bar.
    missingId: {
      LinearLayout fragmentNewsfeedNoContentView = ViewBindings.findChildViewById(rootView, R.id.fragment_newsfeed_no_content_view);
      if (fragmentNewsfeedNoContentView == null) {
        id = R.id.fragment_newsfeed_no_content_view;
        break missingId;
      }
      MaterialProgressBar fragmentNewsfeedProgressBar = ViewBindings.findChildViewById(rootView, R.id.fragment_newsfeed_progress_bar);
      if (fragmentNewsfeedProgressBar == null) {
        id = R.id.fragment_newsfeed_progress_bar;
        break missingId;
      }
      RecyclerView fragmentNewsfeedRecyclerView = ViewBindings.findChildViewById(rootView, R.id.fragment_newsfeed_recycler_view);
      if (fragmentNewsfeedRecyclerView == null) {
        id = R.id.fragment_newsfeed_recycler_view;
        break missingId;
      }
      SwipeRefreshLayout fragmentNewsfeedSwipeRefreshLyt = ViewBindings.findChildViewById(rootView, R.id.fragment_newsfeed_swipe_refresh_lyt);
      if (fragmentNewsfeedSwipeRefreshLyt == null) {
        id = R.id.fragment_newsfeed_swipe_refresh_lyt;
        break missingId;
      }
      // Every child was found by this point. The cast of rootView throws ClassCastException if the
      // layout root is a different view type.
      return new FragmentNewsfeedBinding((RelativeLayout) rootView, fragmentNewsfeedNoContentView,
          fragmentNewsfeedProgressBar, fragmentNewsfeedRecyclerView, fragmentNewsfeedSwipeRefreshLyt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
