// Stand-in for com.github.vipulasri.timelineview.TimelineView of Timeline-View 1.0.x, which no
// registry this build uses serves. A vertical timeline cell: a start line above a centred marker
// and an end line below it. It reads no XML attributes.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    /**
     * Line types returned by getTimeLineViewType.
     */
    public static class LineType {
        public static final int NORMAL = 0;
        public static final int BEGIN = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;
    }

    private final int markerSize;
    private final int lineSize;
    /**
     * Unlike the library, which falls back to its own default marker drawable, this stub starts
     * the marker as null and draws nothing for it until setMarker is called.
     */
    private Drawable marker;
    /**
     * Unlike the library, which draws both lines in a default colour from the start, this stub
     * starts both lines as null and draws neither until setStartLine or setEndLine is called.
     */
    private Drawable startLine;
    private Drawable endLine;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = Math.round(20 * density);
        lineSize = Math.max(1, Math.round(2 * density));
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) {
            return LineType.ONLYONE;
        } else if (position == 0) {
            return LineType.BEGIN;
        } else if (position == totalSize - 1) {
            return LineType.END;
        } else {
            return LineType.NORMAL;
        }
    }

    /**
     * Hides the lines the view type has none of: the start line of BEGIN, the end line of END,
     * both of ONLYONE.
     */
    public void initLine(int viewType) {
        if (viewType == LineType.BEGIN || viewType == LineType.ONLYONE) {
            startLine = null;
        }
        if (viewType == LineType.END || viewType == LineType.ONLYONE) {
            endLine = null;
        }
        invalidate();
    }

    public void setStartLine(int color, int viewType) {
        startLine = new ColorDrawable(color);
        initLine(viewType);
    }

    public void setEndLine(int color, int viewType) {
        endLine = new ColorDrawable(color);
        initLine(viewType);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int size = Math.min(markerSize, Math.min(getWidth(), getHeight()));
        int markerTop = centerY - size / 2;
        int markerBottom = markerTop + size;
        int lineLeft = centerX - lineSize / 2;

        if (startLine != null) {
            startLine.setBounds(lineLeft, 0, lineLeft + lineSize, markerTop);
            startLine.draw(canvas);
        }
        if (endLine != null) {
            endLine.setBounds(lineLeft, markerBottom, lineLeft + lineSize, getHeight());
            endLine.draw(canvas);
        }
        if (marker != null) {
            marker.setBounds(centerX - size / 2, markerTop, centerX - size / 2 + size, markerBottom);
            marker.draw(canvas);
        }
    }
}
