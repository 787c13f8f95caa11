package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import edu.valtetro.festivapp.android.R;

/**
 * This class is a view binding for the `header drawer` layout.
 * It contains the header views and implements the [ViewBinding] interface.
 */
public final class HeaderDrawerBinding implements ViewBinding {

    /**
     * The root view of the header drawer layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The circle view of the header drawer.
     */
    @NonNull
    public final CircleImageView circleView;

    /**
     * The festival name of the header drawer.
     */
    @NonNull
    public final TextView festivalName;

    /**
     * Constructs a new instance of [HeaderDrawerBinding].
     *
     * @param rootView     The root view of the header drawer layout.
     * @param circleView   The circle view of the header drawer.
     * @param festivalName The festival name of the header drawer.
     */
    private HeaderDrawerBinding(
            @NonNull LinearLayout rootView,
            @NonNull CircleImageView circleView,
            @NonNull TextView festivalName
    ) {
        // Instances come only from bind, which passes views it has already checked for null. The
        // @NonNull markers on these fields therefore hold.
        this.rootView = rootView;
        this.circleView = circleView;
        this.festivalName = festivalName;
    }

    /**
     * Returns the root view of the header drawer layout.
     *
     * @return The root view of the header drawer layout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the header drawer layout and returns a new instance of [HeaderDrawerBinding].
     *
     * @param inflater The layout inflater.
     * @return A new instance of [HeaderDrawerBinding].
     */
    @NonNull
    public static HeaderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout parameters on the header's root are not resolved. The
        // caller sets them when adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the header drawer layout and returns a new instance of [HeaderDrawerBinding].
     *
     * @param inflater     The layout inflater.
     * @param parent       The parent view to attach the header drawer to.
     * @param attachToRoot Whether the header drawer should be attached to the parent view or not.
     * @return A new instance of [HeaderDrawerBinding].
     */
    @NonNull
    public static HeaderDrawerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        View root = inflater.inflate(R.layout.header_drawer, parent, false);
        // Inflation never attaches, and this addView does the attaching. A true flag requires a
        // non-null parent, otherwise addView throws a NullPointerException.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the header drawer layout and returns a new instance of [HeaderDrawerBinding].
     *
     * @param rootView The root view of the header drawer layout.
     * @return A new instance of [HeaderDrawerBinding].
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static HeaderDrawerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup that ran last. Lookups run circleView first, so when both
        // views are missing the error names circleView only.
        missingId:
        {
            id = R.id.circleView;
            CircleImageView circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }

            id = R.id.festival_name;
            TextView festivalName = ViewBindings.findChildViewById(rootView, id);
            if (festivalName == null) {
                break missingId;
            }

            // The cast runs after both views are found. A root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            return new HeaderDrawerBinding((LinearLayout) rootView, circleView, festivalName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, for example "<package>:id/festival_name",
        // taken from the id kept by the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
