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

import com.github.vipulasri.timelineview.TimelineView;

import edu.valtetro.festivapp.android.R;

/**
 * A view binding for the header timeline layout.
 *
 * This class represents the timeline header layout. It has three views: the date, the day, and the timeline marker.
 */
public final class HeaderTimelineBinding implements ViewBinding {

    /**
     * The root view of the header timeline layout.
     */
    private final LinearLayout rootView;

    /**
     * The date view of the header timeline layout.
     */
    public final TextView headerTimelineDate;

    /**
     * The day view of the header timeline layout.
     */
    public final TextView headerTimelineDay;

    /**
     * The timeline marker view of the header timeline layout.
     */
    public final TimelineView headerTimelineMarker;

    /**
     * Create a new [HeaderTimelineBinding] object.
     *
     * @param rootView The root view of the header timeline layout.
     * @param headerTimelineDate The date view of the header timeline layout.
     * @param headerTimelineDay The day view of the header timeline layout.
     * @param headerTimelineMarker The timeline marker view of the header timeline layout.
     */
    private HeaderTimelineBinding(
            LinearLayout rootView,
            TextView headerTimelineDate,
            TextView headerTimelineDay,
            TimelineView headerTimelineMarker
    ) {
        // The three views are fixed when bind succeeds. bind is the only caller, so none of them
        // is ever null here.
        this.rootView = rootView;
        this.headerTimelineDate = headerTimelineDate;
        this.headerTimelineDay = headerTimelineDay;
        this.headerTimelineMarker = headerTimelineMarker;
    }

    /**
     * Get the root view of the header timeline layout.
     *
     * @return The root view of the header timeline layout.
     */
    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the header timeline layout and return a new [HeaderTimelineBinding] object.
     *
     * @param inflater The layout inflater.
     * @return A new [HeaderTimelineBinding] object.
     */
    @NonNull
    public static HeaderTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters on the header's root stay unresolved. Whoever
        // adds the view must provide them.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the header timeline layout and return a new [HeaderTimelineBinding] object.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view to which the new view is to be attached.
     * @param attachToRoot Whether the new view should be attached to the parent or not.
     * @return A new [HeaderTimelineBinding] object.
     */
    @NonNull
    public static HeaderTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.header_timeline, parent, false);
        // Inflation never attaches, so attaching happens only here. A true attachToRoot with a
        // null parent throws a NullPointerException from addView.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the [HeaderTimelineBinding] object to the inflated [View].
     *
     * @param rootView The root view of the header timeline layout.
     * @return A new [HeaderTimelineBinding] object.
     * @throws NullPointerException If a required view is missing.
     */
    @NonNull
    public static HeaderTimelineBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order date, day, marker, and id is overwritten before each null
        // check. A break leaves id naming the first missing view. If the date is absent, the day
        // and marker are not looked up.
        missingId:
        {
            id = R.id.header_timeline_date;
            TextView headerTimelineDate = ViewBindings.findChildViewById(rootView, id);
            if (headerTimelineDate == null) {
                break missingId;
            }

            id = R.id.header_timeline_day;
            TextView headerTimelineDay = ViewBindings.findChildViewById(rootView, id);
            if (headerTimelineDay == null) {
                break missingId;
            }

            id = R.id.header_timeline_marker;
            TimelineView headerTimelineMarker = ViewBindings.findChildViewById(rootView, id);
            if (headerTimelineMarker == null) {
                break missingId;
            }

            // The root is cast only after all three views are found. A root that is not a
            // LinearLayout then fails with ClassCastException instead of the missing-view error.
            return new HeaderTimelineBinding((LinearLayout) rootView, headerTimelineDate,
                    headerTimelineDay, headerTimelineMarker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the kept id into a name of the form
        // "<package>:id/header_timeline_marker". An id unknown to the resources throws
        // Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
