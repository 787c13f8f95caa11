/*
 * Inflates or wraps the program image dialog layout and resolves its close button and image. The
 * inflate overloads delegate to bind, which either returns an instance holding both views or
 * throws naming the first missing id.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.dialog_program_image_presenter: the program image
 * and its close button.
 */
public final class DialogProgramImagePresenterBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout after both child lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both fields are ImageViews, so the close control must be an ImageView, or a subclass, in the
   * layout for the lookup to type-check at runtime.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView programImage;

  private DialogProgramImagePresenterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView programImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.programImage = programImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgramImagePresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs on parent only when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static DialogProgramImagePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_program_image_presenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgramImagePresenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The close button is checked before the image, so if both are missing, the error names
      // R.id.close_button.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.program_image;
      ImageView programImage = ViewBindings.findChildViewById(rootView, id);
      if (programImage == null) {
        break missingId;
      }

      // The FrameLayout cast happens here, after both lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view error.
      return new DialogProgramImagePresenterBinding((FrameLayout) rootView, closeButton,
          programImage);
    }
    // id holds the value from the lookup that broke out, and getResourceName makes it readable in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
