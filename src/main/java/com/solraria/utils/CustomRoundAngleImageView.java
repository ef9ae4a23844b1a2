/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view. The constructor sets
 * radius, and subclasses overwrite it after calling super.
 */
package com.solraria.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners (6dp): the drawing is clipped to a rounded rectangle.
 */
public class CustomRoundAngleImageView extends ImageView {

    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private final Path path = new Path();
    private final RectF rect = new RectF();
    protected float radius;

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no size yet there is nothing to clip to, so the image draws as usual.
        if (getWidth() > 0 && getHeight() > 0) {
            path.reset();
            rect.set(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save and restore confine the clip to the image, so later drawing on this canvas is
            // not clipped.
            canvas.save();
            canvas.clipPath(path);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
