/*
 * Rebuilds the rounded clip path from the view's current size on every draw, so the clip follows
 * any resize.
 */
package com.mivalio.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to rounded corners.
 */
public class RoundCornersImageView extends AppCompatImageView {
    private final Path path = new Path();
    /**
     * 12 dp converted to pixels; at density 3 the radius is 36 px. It is computed once, when the
     * view is created.
     */
    private final float radius = 12 * getResources().getDisplayMetrics().density;

    public RoundCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // addRoundRect adds to whatever the path already holds. Without this reset, each draw
        // would stack one more rectangle onto the clip.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw, so the picture is drawn inside it. View.draw paints
        // the background before onDraw runs, so the background is not clipped.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
