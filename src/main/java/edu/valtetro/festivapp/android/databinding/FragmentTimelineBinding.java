package edu.valtetro.festivapp.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.valtetro.festivapp.android.R;

/**
 * A view binding for the fragment timeline layout.
 * Contains an empty view and a recycler view for the timeline fragment.
 */
public final class FragmentTimelineBinding implements ViewBinding {

    /**
     * The root view of the fragment layout.
     */
    private final RelativeLayout rootView;

    /**
     * The empty view displayed when there are no items in the fragment.
     */
    public final LinearLayout emptyView;

    /**
     * The recycler view for the fragment.
     */
    public final RecyclerView fragmentTimelineRecyclerView;

    /**
     * Constructs a new [FragmentTimelineBinding] instance with the given root view, empty view and recycler view.
     *
     * @param rootView                     The root view of the fragment layout.
     * @param emptyView                    The empty view.
     * @param fragmentTimelineRecyclerView The recycler view for the fragment.
     */
    private FragmentTimelineBinding(
            RelativeLayout rootView,
            LinearLayout emptyView,
            RecyclerView fragmentTimelineRecyclerView
    ) {
        // Only bind calls this constructor, so every field is non-null once it returns. The views
        // are found once, at bind time, and are never looked up again.
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.fragmentTimelineRecyclerView = fragmentTimelineRecyclerView;
    }

    /**
     * Returns the same RelativeLayout on every call. It is the view that was passed to bind.
     */
    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a new instance of [FragmentTimelineBinding] by inflating the fragment layout.
     *
     * @param inflater The layout inflater.
     * @return A new instance of the [FragmentTimelineBinding] class.
     */
    @NonNull
    public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build the layout parameters declared on the
        // layout's root. Whoever adds the view later must supply them.
        return inflate(inflater, null, false);
    }

    /**
     * Returns a new instance of [FragmentTimelineBinding] by inflating the fragment layout.
     *
     * @param inflater The layout inflater.
     * @param parent   The parent view.
     * @param attachToParent Whether to attach the inflated view to the parent view.
     * @return A new instance of the [FragmentTimelineBinding] class.
     */
    @NonNull
    public static FragmentTimelineBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflate the fragment layout.
        View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
        // The layout is always inflated detached and added here, so the parent only supplies
        // layout parameters. Passing attachToParent true with a null parent throws a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Bind the inflated view to the FragmentTimelineBinding instance.
        return bind(root);
    }

    /**
     * Returns a new instance of [FragmentTimelineBinding] by binding to an existing view.
     *
     * @param rootView The root view of the fragment layout.
     * @return A new instance of the [FragmentTimelineBinding] class.
     * @throws NullPointerException If a required view is missing.
     */
    @NonNull
    public static FragmentTimelineBinding bind(@NonNull View rootView) {
        // Find the required views by their ID.
        int id;
        // Each lookup sets id before its null check. A break therefore leaves id naming the first
        // view not found, and the later lookups are skipped. The root is cast to RelativeLayout
        // only after both views are found, so a root of another type fails with
        // ClassCastException, not with the message below.
        missingId:
        {
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.fragment_timeline_recycler_view;
            RecyclerView fragmentTimelineRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTimelineRecyclerView == null) {
                break missingId;
            }

            // Return a new instance of the FragmentTimelineBinding class with the inflated views.
            return new FragmentTimelineBinding((RelativeLayout) rootView, emptyView, fragmentTimelineRecyclerView);
        }
        // Throw a NullPointerException if a required view is missing.

        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields a name of the form "<package>:id/empty_view". An id the resources
        // do not know throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
