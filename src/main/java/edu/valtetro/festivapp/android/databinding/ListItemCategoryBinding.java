package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.valtetro.festivapp.android.R;

/**
 * A view binding for the list item category layout.
 */
public final class ListItemCategoryBinding implements ViewBinding {

    /**
     * The root view of the list item category layout.
     */
    private final RelativeLayout rootView;

    /**
     * The TextView for the category's initial letter.
     */
    public final TextView listItemCategoryInitialOfLocation;

    /**
     * The CircleImageView for the category's logo.
     */
    public final CircleImageView listItemCategoryLogo;

    /**
     * The RelativeLayout containing the category's logo.
     */
    public final RelativeLayout listItemCategoryLogoContainer;

    /**
     * The LinearLayout for the category's main content.
     */
    public final LinearLayout listItemCategoryMainLyt;

    /**
     * The TextView for the category's name.
     */
    public final TextView listItemCategoryName;

    /**
     * Constructs a new [ListItemCategoryBinding] object.
     *
     * @param rootView                         The root view of the list item category layout.
     * @param listItemCategoryInitialOfLocation The TextView for the category's initial letter.
     * @param listItemCategoryLogo             The CircleImageView for the category's logo.
     * @param listItemCategoryLogoContainer    The RelativeLayout containing the category's logo.
     * @param listItemCategoryMainLyt          The LinearLayout for the category's main content.
     * @param listItemCategoryName             The TextView for the category's name.
     */
    private ListItemCategoryBinding(
            RelativeLayout rootView,
            TextView listItemCategoryInitialOfLocation,
            CircleImageView listItemCategoryLogo,
            RelativeLayout listItemCategoryLogoContainer,
            LinearLayout listItemCategoryMainLyt,
            TextView listItemCategoryName
    ) {
        // bind is the only caller and passes only views it has found, so all six fields are
        // non-null. They refer to the views inside the inflated row and are not refreshed
        // afterwards.
        this.rootView = rootView;
        this.listItemCategoryInitialOfLocation = listItemCategoryInitialOfLocation;
        this.listItemCategoryLogo = listItemCategoryLogo;
        this.listItemCategoryLogoContainer = listItemCategoryLogoContainer;
        this.listItemCategoryMainLyt = listItemCategoryMainLyt;
        this.listItemCategoryName = listItemCategoryName;
    }

    /**
     * Gets the root view of the list item category layout.
     *
     * @return The root view of the list item category layout.
     */
    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new [ListItemCategoryBinding] object using the specified layout inflater.
     *
     * @param inflater The layout inflater to inflate the view with.
     * @return The inflated [ListItemCategoryBinding] object.
     */
    @NonNull
    public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout parameters on the row's root are not resolved against
        // a container. This suits a view the caller will add and size itself.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new [ListItemCategoryBinding] object using the specified layout inflater and parent view.
     *
     * @param inflater    The layout inflater to inflate the view with.
     * @param parent      The parent view to inflate the view into.
     * @param attachToRoot Whether the inflated view should be attached to the parent view.
     * @return The inflated [ListItemCategoryBinding] object.
     */
    @NonNull
    public static ListItemCategoryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        View root = inflater.inflate(R.layout.list_item_category, parent, false);
        // The parent only shapes layout parameters during inflation, and attaching happens solely
        // through this addView. With attachToRoot true the parent must not be null, or addView
        // throws a NullPointerException.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new [ListItemCategoryBinding] object to the specified root view.
     *
     * @param rootView The root view of the list item category layout.
     * @return The bound [ListItemCategoryBinding] object.
     * @throws NullPointerException If a required view is missing.
     */
    @NonNull
    public static ListItemCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in a fixed order: initial, logo, logo container, main layout, name.
        // Each sets id before its null check, so a break leaves id naming the first view missing
        // from the row. The remaining lookups are skipped, so with several views absent only the
        // earliest is reported.
        missingId:
        {
            id = R.id.list_item_category_initial_of_location;
            TextView listItemCategoryInitialOfLocation = ViewBindings.findChildViewById(rootView, id);
            if (listItemCategoryInitialOfLocation == null) {
                break missingId;
            }

            id = R.id.list_item_category_logo;
            CircleImageView listItemCategoryLogo = ViewBindings.findChildViewById(rootView, id);
            if (listItemCategoryLogo == null) {
                break missingId;
            }

            id = R.id.list_item_category_logo_container;
            RelativeLayout listItemCategoryLogoContainer = ViewBindings.findChildViewById(rootView, id);
            if (listItemCategoryLogoContainer == null) {
                break missingId;
            }

            id = R.id.list_item_category_main_lyt;
            LinearLayout listItemCategoryMainLyt = ViewBindings.findChildViewById(rootView, id);
            if (listItemCategoryMainLyt == null) {
                break missingId;
            }

            id = R.id.list_item_category_name;
            TextView listItemCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (listItemCategoryName == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only here, after all five views are found. A root
            // of another type throws ClassCastException, not the missing-view error.
            return new ListItemCategoryBinding(
                    (RelativeLayout) rootView,
                    listItemCategoryInitialOfLocation,
                    listItemCategoryLogo,
                    listItemCategoryLogoContainer,
                    listItemCategoryMainLyt,
                    listItemCategoryName
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example
        // "<package>:id/list_item_category_logo". If id is not a known resource, getResourceName
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
