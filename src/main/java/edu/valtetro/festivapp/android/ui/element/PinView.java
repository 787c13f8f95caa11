package edu.valtetro.festivapp.android.ui.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Zoomable map image that draws a marker on each added pin. Pins are given in source (image)
 * pixels, so they stay on the same map spot while the user pans and zooms.
 */
public class PinView extends SubsamplingScaleImageView {

    private final List<PointF> pins = new ArrayList<>();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PointF viewPoint = new PointF();
    private final Path markerPath = new Path();
    private final float radius;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.WHITE);
    }

    /**
     * Adds a pin at the given point of the source image.
     */
    public void addPin(PointF sourcePoint) {
        pins.add(new PointF(sourcePoint.x, sourcePoint.y));
        invalidate();
    }

    /**
     * Sets the fill colour of the markers.
     */
    public void setColor(int color) {
        markerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }
        for (PointF pin : pins) {
            if (sourceToViewCoord(pin, viewPoint) == null) {
                continue;
            }
            // A round head above the point with its tip on the point itself.
            float headY = viewPoint.y - 2 * radius;
            markerPath.reset();
            markerPath.moveTo(viewPoint.x, viewPoint.y);
            markerPath.lineTo(viewPoint.x - radius * 0.8f, headY + radius * 0.6f);
            markerPath.lineTo(viewPoint.x + radius * 0.8f, headY + radius * 0.6f);
            markerPath.close();
            canvas.drawPath(markerPath, markerPaint);
            canvas.drawCircle(viewPoint.x, headY, radius, markerPaint);
            canvas.drawCircle(viewPoint.x, headY, radius * 0.4f, centerPaint);
        }
    }
}
