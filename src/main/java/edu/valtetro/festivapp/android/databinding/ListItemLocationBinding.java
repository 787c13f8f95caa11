package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * A view binding for the list item location layout.
 */
public final class ListItemLocationBinding implements ViewBinding {

    /**
     * The root view of the list item location layout.
     */
    private final RelativeLayout rootView;

    /**
     * The TextView for the location's initial letter.
     */
    public final TextView listItemLocationInitialOfLocation;

    /**
     * The CircleImageView for the location's logo.
     */
    public final CircleImageView listItemLocationLogo;

    /**
     * The RelativeLayout containing the location's logo.
     */
    public final RelativeLayout listItemLocationLogoContainer;

    /**
     * The LinearLayout for the location's main content.
     */
    public final LinearLayout listItemLocationMainLyt;

    /**
     * The TextView for the location's name.
     */
    public final TextView listItemLocationName;

    /**
     * The ImageView for the location's navigation.
     */
    public final ImageView listItemLocationNavigation;

    /**
     * Constructs a new [ListItemLocationBinding] object.
     *
     * @param rootView                          The root view of the list item location layout.
     * @param listItemLocationInitialOfLocation The TextView for the location's initial letter.
     * @param listItemLocationLogo              The CircleImageView for the location's logo.
     * @param listItemLocationLogoContainer     The RelativeLayout containing the location's logo.
     * @param listItemLocationMainLyt           The LinearLayout for the location's main content.
     * @param listItemLocationName              The TextView for the location's name.
     * @param listItemLocationNavigation        The ImageView for the location's navigation.
     */
    private ListItemLocationBinding(
            RelativeLayout rootView,
            TextView listItemLocationInitialOfLocation,
            CircleImageView listItemLocationLogo,
            RelativeLayout listItemLocationLogoContainer,
            LinearLayout listItemLocationMainLyt,
            TextView listItemLocationName,
            ImageView listItemLocationNavigation
    ) {
        // bind, the only caller, has already checked all six child views for null. The fields then
        // keep those views for the life of the binding.
        this.rootView = rootView;
        this.listItemLocationInitialOfLocation = listItemLocationInitialOfLocation;
        this.listItemLocationLogo = listItemLocationLogo;
        this.listItemLocationLogoContainer = listItemLocationLogoContainer;
        this.listItemLocationMainLyt = listItemLocationMainLyt;
        this.listItemLocationName = listItemLocationName;
        this.listItemLocationNavigation = listItemLocationNavigation;
    }

    /**
     * Gets the root view of the list item location layout.
     *
     * @return The root view of the list item location layout.
     */
    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new [ListItemLocationBinding] object using the specified layout inflater.
     *
     * @param inflater The layout inflater to inflate the view with.
     * @return The inflated [ListItemLocationBinding] object.
     */
    @NonNull
    public static ListItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout parameters on the row's root are not resolved. The caller
        // must set them when it adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new [ListItemLocationBinding] object using the specified layout inflater and parent view.
     *
     * @param inflater    The layout inflater to inflate the view with.
     * @param parent      The parent view to inflate the view into.
     * @param attachToRoot Whether the inflated view should be attached to the parent view.
     * @return The inflated [ListItemLocationBinding] object.
     */
    @NonNull
    public static ListItemLocationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        View root = inflater.inflate(R.layout.list_item_location, parent, false);
        // Inflation is always detached, so the parent only helps build layout parameters, and this
        // addView is the one place the row is attached. attachToRoot true needs a non-null parent,
        // or addView throws a NullPointerException.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new [ListItemLocationBinding] object to the specified root view.
     *
     * @param rootView The root view of the list item location layout.
     * @return The bound [ListItemLocationBinding] object.
     * @throws NullPointerException If a required view is missing.
     */
    @NonNull
    public static ListItemLocationBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in order: initial, logo, logo container, main layout, name, navigation.
        // id is overwritten before each null check, so a break leaves it naming the first missing
        // view. Later lookups are skipped.
        missingId:
        {
            id = R.id.list_item_location_initial_of_location;
            TextView listItemLocationInitialOfLocation = ViewBindings.findChildViewById(rootView, id);
            if (listItemLocationInitialOfLocation == null) {
                break missingId;
            }

            id = R.id.list_item_location_logo;
            CircleImageView listItemLocationLogo = ViewBindings.findChildViewById(rootView, id);
            if (listItemLocationLogo == null) {
                break missingId;
            }

            id = R.id.list_item_location_logo_container;
            RelativeLayout listItemLocationLogoContainer = ViewBindings.findChildViewById(rootView, id);
            if (listItemLocationLogoContainer == null) {
                break missingId;
            }

            id = R.id.list_item_location_main_lyt;
            LinearLayout listItemLocationMainLyt = ViewBindings.findChildViewById(rootView, id);
            if (listItemLocationMainLyt == null) {
                break missingId;
            }

            id = R.id.list_item_location_name;
            TextView listItemLocationName = ViewBindings.findChildViewById(rootView, id);
            if (listItemLocationName == null) {
                break missingId;
            }

            // Navigation is looked up last. A row missing only this view fails after the other
            // five lookups have succeeded, and the error names list_item_location_navigation.
            id = R.id.list_item_location_navigation;
            ImageView listItemLocationNavigation = ViewBindings.findChildViewById(rootView, id);
            if (listItemLocationNavigation == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all six views are found. A root of
            // another type throws ClassCastException here instead of the missing-view error.
            return new ListItemLocationBinding(
                    (RelativeLayout) rootView,
                    listItemLocationInitialOfLocation,
                    listItemLocationLogo,
                    listItemLocationLogoContainer,
                    listItemLocationMainLyt,
                    listItemLocationName,
                    listItemLocationNavigation
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields a name of the form "<package>:id/list_item_location_logo" for the
        // kept id. If the id is unknown to the resources, it throws Resources.NotFoundException
        // instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
