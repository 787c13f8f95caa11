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
 * This class represents the view binding for the list item event layout.
 * It contains references to the views in the layout.
 */
public final class ListItemEventBinding implements ViewBinding {

    /**
     * The root view of the list item event layout.
     */
    private final RelativeLayout rootView;

    /**
     * The view displaying the duration of the event.
     */
    public final TextView listItemEventDurationTxt;

    /**
     * The view displaying whether the event is marked as favourite or not.
     */
    public final ImageView listItemEventFavourite;

    /**
     * The view displaying the location of the event.
     */
    public final TextView listItemEventLocation;

    /**
     * The view displaying the logo of the event.
     */
    public final CircleImageView listItemEventLogo;

    /**
     * The container for the logo of the event.
     */
    public final RelativeLayout listItemEventLogoContainer;

    /**
     * The removable layout, which is the root view itself.
     */
    public final RelativeLayout listItemEventRlytRemovable;

    /**
     * The view displaying the start date of the event in a circle.
     */
    public final TextView listItemEventStartDateCircle;

    /**
     * The view displaying the title of the event.
     */
    public final TextView listItemEventTitleTxt;

    /**
     * The container for the event title.
     */
    public final LinearLayout listItemTitleLyt;

    /**
     * Constructs a new [ListItemEventBinding] object with references to the views in the layout.
     *
     * @param rootView                  The root view of the layout.
     * @param listItemEventDurationTxt  The view displaying the duration of the event.
     * @param listItemEventFavourite    The view displaying whether the event is marked as
     * favorite or not.
     * @param listItemEventLocation     The view displaying the location of the event.
     * @param listItemEventLogo         The view displaying the logo of the event.
     * @param listItemEventLogoContainer The container for the logo of the event.
     * @param listItemEventRlytRemovable The removable layout, which is the root view itself.
     * @param listItemEventStartDateCircle The view displaying the start date of the event in a circle.
     * @param listItemEventTitleTxt     The view displaying the title of the event.
     * @param listItemTitleLyt          The container for the event title.
     */
    private ListItemEventBinding(
            RelativeLayout rootView,
            TextView listItemEventDurationTxt,
            ImageView listItemEventFavourite,
            TextView listItemEventLocation,
            CircleImageView listItemEventLogo,
            RelativeLayout listItemEventLogoContainer,
            RelativeLayout listItemEventRlytRemovable,
            TextView listItemEventStartDateCircle,
            TextView listItemEventTitleTxt,
            LinearLayout listItemTitleLyt
    ) {
        // When built by bind, rootView and listItemEventRlytRemovable are the same RelativeLayout.
        // Layout changes made through either field affect the whole row that getRoot returns.
        this.rootView = rootView;
        this.listItemEventDurationTxt = listItemEventDurationTxt;
        this.listItemEventFavourite = listItemEventFavourite;
        this.listItemEventLocation = listItemEventLocation;
        this.listItemEventLogo = listItemEventLogo;
        this.listItemEventLogoContainer = listItemEventLogoContainer;
        this.listItemEventRlytRemovable = listItemEventRlytRemovable;
        this.listItemEventStartDateCircle = listItemEventStartDateCircle;
        this.listItemEventTitleTxt = listItemEventTitleTxt;
        this.listItemTitleLyt = listItemTitleLyt;
    }

    /**
     * Returns the root view of the list item event layout.
     *
     * @return The root view of the list item event layout.
     */
    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new [ListItemEventBinding] object using the specified layout inflater.
     *
     * @param inflater The layout inflater to use.
     * @return A new [ListItemEventBinding] object.
     */
    @NonNull
    public static ListItemEventBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the row's root layout parameters unresolved. Callers adding the
        // view to a list container must supply suitable parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new [ListItemEventBinding] object using the specified layout inflater and parent view.
     *
     * @param inflater    The layout inflater to use.
     * @param parent      The parent view to inflate the layout into.
     * @param attachToRoot Whether to attach the inflated layout to the parent view.
     * @return A new [ListItemEventBinding] object.
     */
    @NonNull
    public static ListItemEventBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        View root = inflater.inflate(R.layout.list_item_event, parent, false);
        // The layout is inflated detached, so the parent only contributes layout parameters.
        // Attaching happens here alone, and a true attachToRoot with a null parent throws a
        // NullPointerException from addView.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds a new [ListItemEventBinding] object to a root view.
     *
     * @param rootView The root view of the layout.
     * @return A new [ListItemEventBinding] object.
     * @throws NullPointerException If a required view is missing.
     */
    @NonNull
    public static ListItemEventBinding bind(@NonNull View rootView) {
        int id;
        // Eight views are looked up in a fixed order. id is set before each null check, so a break
        // leaves it naming the first missing view, and later views are not looked up. When several
        // are missing, only the earliest in this order appears in the error.
        missingId:
        {
            id = R.id.list_item_event_duration_txt;
            TextView listItemEventDurationTxt = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventDurationTxt == null) {
                break missingId;
            }

            id = R.id.list_item_event_favourite;
            ImageView listItemEventFavourite = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventFavourite == null) {
                break missingId;
            }

            id = R.id.list_item_event_location;
            TextView listItemEventLocation = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventLocation == null) {
                break missingId;
            }

            id = R.id.list_item_event_logo;
            CircleImageView listItemEventLogo = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventLogo == null) {
                break missingId;
            }

            id = R.id.list_item_event_logo_container;
            RelativeLayout listItemEventLogoContainer = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventLogoContainer == null) {
                break missingId;
            }

            // This cast sits between lookups. If any of the first five views is missing, the
            // missing-view error wins. Otherwise a root that is not a RelativeLayout throws
            // ClassCastException here, before the start date, title and title layout are checked.
            RelativeLayout listItemEventRlytRemovable = (RelativeLayout) rootView;

            id = R.id.list_item_event_start_date_circle;
            TextView listItemEventStartDateCircle = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventStartDateCircle == null) {
                break missingId;
            }

            id = R.id.list_item_event_title_txt;
            TextView listItemEventTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (listItemEventTitleTxt == null) {
                break missingId;
            }

            id = R.id.list_item_title_lyt;
            LinearLayout listItemTitleLyt = ViewBindings.findChildViewById(rootView, id);
            if (listItemTitleLyt == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout a second time for rootView. Both casts yield the
            // same object.
            return new ListItemEventBinding(
                    (RelativeLayout) rootView,
                    listItemEventDurationTxt,
                    listItemEventFavourite,
                    listItemEventLocation,
                    listItemEventLogo,
                    listItemEventLogoContainer,
                    listItemEventRlytRemovable,
                    listItemEventStartDateCircle,
                    listItemEventTitleTxt,
                    listItemTitleLyt
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name has the form "<package>:id/list_item_event_title_txt". An id the
        // resources cannot resolve throws Resources.NotFoundException rather than this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
