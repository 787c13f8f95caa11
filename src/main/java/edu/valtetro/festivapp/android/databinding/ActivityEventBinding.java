/*
 * Typed view references for the event screen. bind resolves twenty-two required children beneath a
 * CoordinatorLayout root, in alphabetical order of their ids, and the private constructor only
 * stores them. inflate always ends in bind. The children include a collapsing header with an image
 * pager, a tab layout, a progress bar and toolbars. They also include a title container,
 * containers and text views for category, time, location, moderator, presenters and description,
 * the takeMeThereBtn button and a floating action button.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.activity_event: the collapsing header with the image
 * pager, the detail sections and the favourite button.
 */
public final class ActivityEventBinding implements ViewBinding {
  /**
   * This is the layout's root, returned by getRoot, and every public field is one of its
   * descendants.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Fields ending in Ly are LinearLayouts and those ending in Txt are TextViews. They are named
   * alike for category, description, location, moderator, presenters and time.
   */
  @NonNull
  public final LinearLayout categoryLy;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout descriptionLy;

  @NonNull
  public final TextView descriptionTxt;

  @NonNull
  public final LinearLayout detailsLy;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The image pager, the count tab layout and the pager's progress bar are three separate
   * children, and bind requires all three.
   */
  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final TabLayout imagePagerCountTabLy;

  @NonNull
  public final ProgressBar imagePagerPb;

  @NonNull
  public final LinearLayout locationLy;

  @NonNull
  public final TextView locationTxt;

  @NonNull
  public final LinearLayout moderatorLy;

  @NonNull
  public final TextView moderatorTxt;

  @NonNull
  public final LinearLayout presentersLy;

  @NonNull
  public final TextView presentersTxt;

  @NonNull
  public final Button takeMeThereBtn;

  @NonNull
  public final LinearLayout timeLy;

  @NonNull
  public final TextView timeTxt;

  @NonNull
  public final LinearLayout titleLy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarResizer;

  /**
   * Receives views that bind has already verified as non-null and does no checks of its own.
   */
  private ActivityEventBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout categoryLy, @NonNull TextView categoryTxt,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout descriptionLy,
      @NonNull TextView descriptionTxt, @NonNull LinearLayout detailsLy,
      @NonNull FloatingActionButton fab, @NonNull ViewPager2 imagePager,
      @NonNull TabLayout imagePagerCountTabLy, @NonNull ProgressBar imagePagerPb,
      @NonNull LinearLayout locationLy, @NonNull TextView locationTxt,
      @NonNull LinearLayout moderatorLy, @NonNull TextView moderatorTxt,
      @NonNull LinearLayout presentersLy, @NonNull TextView presentersTxt,
      @NonNull Button takeMeThereBtn, @NonNull LinearLayout timeLy, @NonNull TextView timeTxt,
      @NonNull LinearLayout titleLy, @NonNull Toolbar toolbar, @NonNull TextView toolbarResizer) {
    this.rootView = rootView;
    this.categoryLy = categoryLy;
    this.categoryTxt = categoryTxt;
    this.collapsingToolbar = collapsingToolbar;
    this.descriptionLy = descriptionLy;
    this.descriptionTxt = descriptionTxt;
    this.detailsLy = detailsLy;
    this.fab = fab;
    this.imagePager = imagePager;
    this.imagePagerCountTabLy = imagePagerCountTabLy;
    this.imagePagerPb = imagePagerPb;
    this.locationLy = locationLy;
    this.locationTxt = locationTxt;
    this.moderatorLy = moderatorLy;
    this.moderatorTxt = moderatorTxt;
    this.presentersLy = presentersLy;
    this.presentersTxt = presentersTxt;
    this.takeMeThereBtn = takeMeThereBtn;
    this.timeLy = timeLy;
    this.timeTxt = timeTxt;
    this.titleLy = titleLy;
    this.toolbar = toolbar;
    this.toolbarResizer = toolbarResizer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating, never during it. That way the view given to bind
    // is always the inflated root, which the CoordinatorLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-two lookups sit in one labelled block. A failed lookup breaks out with id still
    // holding that view's id, and all later lookups are skipped.
    missingId: {
      id = R.id.category_ly;
      LinearLayout categoryLy = ViewBindings.findChildViewById(rootView, id);
      if (categoryLy == null) {
        break missingId;
      }

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description_ly;
      LinearLayout descriptionLy = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLy == null) {
        break missingId;
      }

      id = R.id.description_txt;
      TextView descriptionTxt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTxt == null) {
        break missingId;
      }

      id = R.id.details_ly;
      LinearLayout detailsLy = ViewBindings.findChildViewById(rootView, id);
      if (detailsLy == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.image_pager;
      // Each assignment also casts to the declared type, so a child of another class throws
      // ClassCastException instead of reaching the missing-view message.
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.image_pager_count_tab_ly;
      TabLayout imagePagerCountTabLy = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerCountTabLy == null) {
        break missingId;
      }

      id = R.id.image_pager_pb;
      ProgressBar imagePagerPb = ViewBindings.findChildViewById(rootView, id);
      if (imagePagerPb == null) {
        break missingId;
      }

      id = R.id.location_ly;
      LinearLayout locationLy = ViewBindings.findChildViewById(rootView, id);
      if (locationLy == null) {
        break missingId;
      }

      id = R.id.location_txt;
      TextView locationTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationTxt == null) {
        break missingId;
      }

      id = R.id.moderator_ly;
      LinearLayout moderatorLy = ViewBindings.findChildViewById(rootView, id);
      if (moderatorLy == null) {
        break missingId;
      }

      id = R.id.moderator_txt;
      TextView moderatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (moderatorTxt == null) {
        break missingId;
      }

      id = R.id.presenters_ly;
      LinearLayout presentersLy = ViewBindings.findChildViewById(rootView, id);
      if (presentersLy == null) {
        break missingId;
      }

      id = R.id.presenters_txt;
      TextView presentersTxt = ViewBindings.findChildViewById(rootView, id);
      if (presentersTxt == null) {
        break missingId;
      }

      id = R.id.take_me_there_btn;
      Button takeMeThereBtn = ViewBindings.findChildViewById(rootView, id);
      if (takeMeThereBtn == null) {
        break missingId;
      }

      id = R.id.time_ly;
      LinearLayout timeLy = ViewBindings.findChildViewById(rootView, id);
      if (timeLy == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.title_ly;
      LinearLayout titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_resizer;
      TextView toolbarResizer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarResizer == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded, and the argument order must match the
      // constructor's parameter list.
      return new ActivityEventBinding((CoordinatorLayout) rootView, categoryLy, categoryTxt,
          collapsingToolbar, descriptionLy, descriptionTxt, detailsLy, fab, imagePager,
          imagePagerCountTabLy, imagePagerPb, locationLy, locationTxt, moderatorLy, moderatorTxt,
          presentersLy, presentersTxt, takeMeThereBtn, timeLy, timeTxt, titleLy, toolbar,
          toolbarResizer);
    }
    // For example, if fab is absent, the lookups stop at fab, id holds R.id.fab, and the message
    // ends with the resource name for fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
