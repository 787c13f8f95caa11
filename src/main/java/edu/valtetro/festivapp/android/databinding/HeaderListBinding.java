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

import edu.valtetro.festivapp.android.R;

/**
 * This class is a view binding for the header list layout.
 * It contains the header views and implements the [ViewBinding] interface.
 */
public final class HeaderListBinding implements ViewBinding {

    /**
     * The root view of the header list layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The header list layout.
     */
    @NonNull
    public final LinearLayout headerListLyt;

    /**
     * The header list timezone text view.
     */
    @NonNull
    public final TextView headerListTxtTimezone;

    /**
     * The header list title text view.
     */
    @NonNull
    public final TextView headerListTxtTitle;

    /**
     * Constructs a new instance of [HeaderListBinding].
     *
     * @param rootView  The root view of the header list layout.
     * @param headerListLyt The header list layout.
     * @param headerListTxtTimezone The header list timezone text view.
     * @param headerListTxtTitle The header list title text view.
     */
    private HeaderListBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout headerListLyt,
            @NonNull TextView headerListTxtTimezone,
            @NonNull TextView headerListTxtTitle
    ) {
        // headerListLyt and rootView are the same object when built by bind. Changing one through
        // this binding changes what getRoot returns.
        this.rootView = rootView;
        this.headerListLyt = headerListLyt;
        this.headerListTxtTimezone = headerListTxtTimezone;
        this.headerListTxtTitle = headerListTxtTitle;
    }

    /**
     * Returns the root view of the header list layout.
     *
     * @return The root view of the header list layout.
     */
    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the header list layout and returns a new instance of [HeaderListBinding].
     *
     * @param inflater The layout inflater.
     * @return A new instance of [HeaderListBinding].
     */
    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the header's root layout parameters are not resolved. The caller
        // must set them before or while adding the view.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the header list layout and returns a new instance of [HeaderListBinding].
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent view group.
     * @return A new instance of [HeaderListBinding].
     */
    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_list, parent, false);
        // The parent is used only for layout parameters during inflation. When attachToParent is
        // true it must be non-null, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the inflated header list layout and returns a new instance of [HeaderListBinding].
     *
     * @param rootView The inflated header list layout view.
     * @return A new instance of [HeaderListBinding].
     * @throws NullPointerException if a required view is missing.
     */
    @NonNull
    public static HeaderListBinding bind(@NonNull View rootView) {
        int id;
        // This is written only in the branch where a lookup fails, and the throw is reached only
        // through those branches. So the initial 0 is never passed to getResourceName.
        int lastMissingRequiredViewId = 0;
        // The root itself serves as headerListLyt. This cast runs before any lookup, so a root
        // that is not a LinearLayout throws ClassCastException even when both text views are
        // present.
        LinearLayout headerListLyt = (LinearLayout) rootView;
        id = R.id.header_list_txt_timezone;
        TextView headerListTxtTimezone = ViewBindings.findChildViewById(rootView, id);
        if (headerListTxtTimezone == null) {
            lastMissingRequiredViewId = id;
        } else {
            // The title is looked up only after the timezone view is found. When both are missing,
            // the error names the timezone view.
            id = R.id.header_list_txt_title;
            TextView headerListTxtTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerListTxtTitle == null) {
                lastMissingRequiredViewId = id;
            } else {
                // The root is passed twice, once as rootView and once as headerListLyt.
                return new HeaderListBinding(headerListLyt, headerListLyt, headerListTxtTimezone, headerListTxtTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(lastMissingRequiredViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
