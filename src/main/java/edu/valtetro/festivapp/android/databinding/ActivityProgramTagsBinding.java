/*
 * Inflates or wraps the program tags layout and resolves thirteen required views into final
 * fields. Both inflate overloads end in bind, which looks each id up in turn and returns an
 * instance only when every one is found. Otherwise it throws naming the first missing id. All
 * thirteen must exist in the tree at the same time, even though they belong to different parts of
 * the screen, because bind checks each of them unconditionally.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.activity_program_tags: the loading toolbar and
 * progress views, and the tag detail screen with its collapsing header, tabs and pager.
 */
public final class ActivityProgramTagsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to FrameLayout after every lookup has
   * passed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addPrivateProgramBtn;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar circularProgressbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView collapsingToolbarIcon;

  /**
   * Looked up as a descendant of the root, not taken from the root, so this CoordinatorLayout must
   * sit below the FrameLayout.
   */
  @NonNull
  public final CoordinatorLayout detailLayout;

  /**
   * Two separate Toolbar fields resolved from different ids. Each must be present, or bind fails
   * on whichever is checked first.
   */
  @NonNull
  public final Toolbar detailViewToolbar;

  @NonNull
  public final Toolbar gridToolbar;

  @NonNull
  public final ProgressBar horizontalProgressbar;

  @NonNull
  public final LinearLayout lyNoNetwork;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TabLayout tabLy;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private and called only from bind, which has already ensured that none of the thirteen view
   * arguments is null.
   */
  private ActivityProgramTagsBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addPrivateProgramBtn, @NonNull AppBarLayout appBarLayout,
      @NonNull ProgressBar circularProgressbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView collapsingToolbarIcon, @NonNull CoordinatorLayout detailLayout,
      @NonNull Toolbar detailViewToolbar, @NonNull Toolbar gridToolbar,
      @NonNull ProgressBar horizontalProgressbar, @NonNull LinearLayout lyNoNetwork,
      @NonNull Button retryButton, @NonNull TabLayout tabLy, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.addPrivateProgramBtn = addPrivateProgramBtn;
    this.appBarLayout = appBarLayout;
    this.circularProgressbar = circularProgressbar;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarIcon = collapsingToolbarIcon;
    this.detailLayout = detailLayout;
    this.detailViewToolbar = detailViewToolbar;
    this.gridToolbar = gridToolbar;
    this.horizontalProgressbar = horizontalProgressbar;
    this.lyNoNetwork = lyNoNetwork;
    this.retryButton = retryButton;
    this.tabLy = tabLy;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityProgramTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root, which is what bind casts. A non-null
    // parent still contributes layout params.
    View root = inflater.inflate(R.layout.activity_program_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The thirteen lookups run in alphabetical order of their fields, and the first missing one
      // stops the rest. For example, if lyNoNetwork and viewpager are both absent, the error names
      // R.id.ly_no_network, and viewpager is reported only after that view is restored.
      id = R.id.add_private_program_btn;
      FloatingActionButton addPrivateProgramBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPrivateProgramBtn == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.circular_progressbar;
      ProgressBar circularProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_icon;
      ImageView collapsingToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarIcon == null) {
        break missingId;
      }

      // findChildViewById searches every view below rootView, so views nested inside this
      // CoordinatorLayout are found by the same call on rootView.
      id = R.id.detail_layout;
      CoordinatorLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.detail_view_toolbar;
      Toolbar detailViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailViewToolbar == null) {
        break missingId;
      }

      id = R.id.grid_toolbar;
      Toolbar gridToolbar = ViewBindings.findChildViewById(rootView, id);
      if (gridToolbar == null) {
        break missingId;
      }

      id = R.id.horizontal_progressbar;
      ProgressBar horizontalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressbar == null) {
        break missingId;
      }

      id = R.id.ly_no_network;
      LinearLayout lyNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lyNoNetwork == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tab_ly;
      TabLayout tabLy = ViewBindings.findChildViewById(rootView, id);
      if (tabLy == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast here throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityProgramTagsBinding((FrameLayout) rootView, addPrivateProgramBtn,
          appBarLayout, circularProgressbar, collapsingToolbar, collapsingToolbarIcon, detailLayout,
          detailViewToolbar, gridToolbar, horizontalProgressbar, lyNoNetwork, retryButton, tabLy,
          viewpager);
    }
    // getResourceName converts the id left by the failed lookup into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
