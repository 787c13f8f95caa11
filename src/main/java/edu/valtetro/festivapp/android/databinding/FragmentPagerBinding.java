/*
 * Binds the program pager screen. Its CoordinatorLayout root holds tabs, a ViewPager2, a floating
 * action button with its toolbar, and a filter bar of icons and labels. inflate builds the tree
 * from R.layout.fragment_pager and passes it to bind, which looks up twelve children in a fixed
 * order and stops at the first one that is missing. The root is exposed twice, through getRoot and
 * as coordinatorLayout, and both hold the same object. All lookups run once, so the fields stay
 * fixed for the binding's life.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bowyer.app.fabtoolbar.FabToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import edu.valtetro.festivapp.android.R;

public final class FragmentPagerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView clearFilters;

  /**
   * This is the same object as rootView, kept as a public field so callers can reach the root
   * without calling getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabMenu;

  @NonNull
  public final FabToolbar fabToolbar;

  @NonNull
  public final LinearLayout fabToolbarMenu;

  @NonNull
  public final ImageView filterCategories;

  /**
   * filterCategory is a TextView while filterCategories above is an ImageView; the names differ by
   * one letter, so pick the field by its type.
   */
  @NonNull
  public final TextView filterCategory;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterLocation;

  /**
   * filterLocations is an ImageView while filterLocation above is a TextView, the same one-letter
   * split as the category pair.
   */
  @NonNull
  public final ImageView filterLocations;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The fourteen arguments follow field order. rootView comes first and coordinatorLayout third,
   * and both receive the same view.
   */
  private FragmentPagerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clearFilters, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton fabMenu, @NonNull FabToolbar fabToolbar,
      @NonNull LinearLayout fabToolbarMenu, @NonNull ImageView filterCategories,
      @NonNull TextView filterCategory, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterLocation, @NonNull ImageView filterLocations,
      @NonNull ImageView programImage, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clearFilters = clearFilters;
    this.coordinatorLayout = coordinatorLayout;
    this.fabMenu = fabMenu;
    this.fabToolbar = fabToolbar;
    this.fabToolbarMenu = fabToolbarMenu;
    this.filterCategories = filterCategories;
    this.filterCategory = filterCategory;
    this.filterLayout = filterLayout;
    this.filterLocation = filterLocation;
    this.filterLocations = filterLocations;
    this.programImage = programImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true needs a non-null parent,
    // because addView below is called on it.
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null records its id and breaks out. The order runs from
    // clear_filters to view_pager, so a layout missing both fab_menu and view_pager reports only
    // fab_menu.
    missingId: {
      ImageView clearFilters = ViewBindings.findChildViewById(rootView, R.id.clear_filters);
      if (clearFilters == null) {
        id = R.id.clear_filters;
        break missingId;
      }
      // Once clear_filters is found, a root that is not a CoordinatorLayout throws
      // ClassCastException here, before any later child is checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      FloatingActionButton fabMenu = ViewBindings.findChildViewById(rootView, R.id.fab_menu);
      if (fabMenu == null) {
        id = R.id.fab_menu;
        break missingId;
      }
      FabToolbar fabToolbar = ViewBindings.findChildViewById(rootView, R.id.fab_toolbar);
      if (fabToolbar == null) {
        id = R.id.fab_toolbar;
        break missingId;
      }
      LinearLayout fabToolbarMenu = ViewBindings.findChildViewById(rootView, R.id.fab_toolbar_menu);
      if (fabToolbarMenu == null) {
        id = R.id.fab_toolbar_menu;
        break missingId;
      }
      ImageView filterCategories = ViewBindings.findChildViewById(rootView, R.id.filter_categories);
      if (filterCategories == null) {
        id = R.id.filter_categories;
        break missingId;
      }
      TextView filterCategory = ViewBindings.findChildViewById(rootView, R.id.filter_category);
      if (filterCategory == null) {
        id = R.id.filter_category;
        break missingId;
      }
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, R.id.filter_layout);
      if (filterLayout == null) {
        id = R.id.filter_layout;
        break missingId;
      }
      TextView filterLocation = ViewBindings.findChildViewById(rootView, R.id.filter_location);
      if (filterLocation == null) {
        id = R.id.filter_location;
        break missingId;
      }
      ImageView filterLocations = ViewBindings.findChildViewById(rootView, R.id.filter_locations);
      if (filterLocations == null) {
        id = R.id.filter_locations;
        break missingId;
      }
      ImageView programImage = ViewBindings.findChildViewById(rootView, R.id.program_image);
      if (programImage == null) {
        id = R.id.program_image;
        break missingId;
      }
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      // The same root view is passed in two slots, as rootView and as coordinatorLayout.
      return new FragmentPagerBinding((CoordinatorLayout) rootView, clearFilters, coordinatorLayout,
          fabMenu, fabToolbar, fabToolbarMenu, filterCategories, filterCategory, filterLayout,
          filterLocation, filterLocations, programImage, tabLayout, viewPager);
    }
    // The message names the first missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
