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
 * A view binding for the list item image layout.
 *
 * This class implements the [ViewBinding] interface and is used to inflate and bind the
 * list_item_image.xml layout file.
 *
 * The list item image layout contains an ImageView with the given `image_view` ID.
 */
public final class ListItemImageBinding implements ViewBinding {

    /**
     * The root view of the list item image layout.
     */
    private final FrameLayout rootView;

    /**
     * The ImageView with the ID `image_view` in the list item image layout.
     */
    public final ImageView imageView;

    /**
     * Creates a new instance of the [ListItemImageBinding] class.
     *
     * @param rootView The root view of the list item image layout.
     * @param imageView The ImageView with the ID `image_view` in the list item image layout.
     */
    private ListItemImageBinding(FrameLayout rootView,  ImageView imageView) {
        // Only bind calls this constructor, after checking imageView for null. Both fields are
        // therefore always set.
        this.rootView = rootView;
        this.imageView = imageView;
    }

    /**
     * Returns the root view of the list item image layout.
     *
     * @return The root view of the list item image layout.
     */
    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the list item image layout and returns an instance of [ListItemImageBinding].
     *
     * @param inflater The layout inflater.
     * @return An instance of [ListItemImageBinding].
     */
    @NonNull
    public static ListItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the FrameLayout root's own layout parameters are not resolved. The
        // caller must give it parameters when adding it.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the list item image layout and returns an instance of [ListItemImageBinding].
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether the newly created view should be added to the parent view
     * group.
     * @return An instance of [ListItemImageBinding].
     */
    @NonNull
    public static ListItemImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.list_item_image, parent, false);
        // Attaching is done only here, since inflation never attaches. A true attachToParent with
        // a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the given root view and returns an instance of [ListItemImageBinding].
     *
     * @param rootView The root view of the list item image layout.
     * @return An instance of [ListItemImageBinding].
     * @throws NullPointerException If the `image_view` ID is missing from the root view.
     */
    @NonNull
    public static ListItemImageBinding bind(@NonNull View rootView) {
      
        // With a single required view there is nothing to skip, so a failed lookup throws at once
        // instead of breaking out of a labelled block.
        int id =  R.id.image_view;
        ImageView imageView =  ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
          // The message carries a full name such as "<package>:id/image_view". An id unknown to
          // the resources throws Resources.NotFoundException.
          String missingId = rootView.getResources().getResourceName(id);
          throw  new NullPointerException("Missing required view with ID: " .concat(missingId));
        }

        // The cast runs only after the image view is found. A root that is not a FrameLayout
        // throws ClassCastException rather than the missing-view error.
        return new ListItemImageBinding((FrameLayout)  rootView,  imageView);
    }
}
