/*
 * Binds the map screen layout, whose zoomable image view, empty-state container and root are
 * reached through typed fields. inflate builds the tree from R.layout.fragment_map and passes it
 * to bind. bind looks up both required children before it runs the constructor.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import edu.valtetro.festivapp.android.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView fragmentMapImageview;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RelativeLayout fragmentMapLyt;

  /**
   * The argument order is emptyView and then the image view, which differs from the field order.
   */
  private FragmentMapBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull SubsamplingScaleImageView fragmentMapImageview,
      @NonNull RelativeLayout fragmentMapLyt) {
    this.rootView = rootView;
    this.fragmentMapImageview = fragmentMapImageview;
    this.emptyView = emptyView;
    this.fragmentMapLyt = fragmentMapLyt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root itself; the optional addView below
    // does that, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of the block with its id. emptyView is checked first, so it is
    // the id named when both children are absent.
    missingId: {
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }
      SubsamplingScaleImageView fragmentMapImageview = ViewBindings.findChildViewById(rootView, R.id.fragment_map_imageview);
      if (fragmentMapImageview == null) {
        id = R.id.fragment_map_imageview;
        break missingId;
      }
      // fragmentMapLyt and rootView are the same object, and a root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      RelativeLayout fragmentMapLyt = (RelativeLayout) rootView;

      return new FragmentMapBinding((RelativeLayout) rootView, emptyView, fragmentMapImageview,
          fragmentMapLyt);
    }
    // The thrown message carries the resource name of the first missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
