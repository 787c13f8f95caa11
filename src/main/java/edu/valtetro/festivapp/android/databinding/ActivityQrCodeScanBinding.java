/*
 * Inflates or wraps the QR code scan layout and resolves the gallery button, the toolbar and the
 * scanner view. Both inflate overloads end in bind, which returns an instance only when all three
 * lookups succeed and otherwise throws naming the first missing id.
 */
package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import edu.valtetro.festivapp.android.R;

/**
 * Typed references to the views of R.layout.activity_qr_code_scan: the toolbar, the camera scanner
 * and the gallery button.
 */
public final class ActivityQrCodeScanBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts to LinearLayout only after the three child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button openGallery;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the ZXing DecoratedBarcodeView, so the layout element with this id must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ActivityQrCodeScanBinding(@NonNull LinearLayout rootView, @NonNull Button openGallery,
      @NonNull Toolbar toolbar, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.openGallery = openGallery;
    this.toolbar = toolbar;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls addView on parent when attachToParent is true, so parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. bind
    // needs that root to cast it.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported. If the gallery button and the scanner are both
      // missing, the error names R.id.open_gallery.
      id = R.id.open_gallery;
      Button openGallery = ViewBindings.findChildViewById(rootView, id);
      if (openGallery == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The root cast happens only here, so a root of the wrong type surfaces as
      // ClassCastException after the lookups, not as a missing-view error.
      return new ActivityQrCodeScanBinding((LinearLayout) rootView, openGallery, toolbar,
          zxingBarcodeScanner);
    }
    // id holds the value assigned before the lookup that failed, and getResourceName turns it into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
