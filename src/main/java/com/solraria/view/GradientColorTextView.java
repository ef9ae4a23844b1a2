/*
 * Sets a horizontal LinearGradient shader on the text paint after layout. The gradient spans the
 * view's measured width, so the glyphs are filled from START_COLOR at the left edge to END_COLOR
 * at the right.
 */
package com.solraria.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text is painted with a left-to-right gradient (orange to pink).
 */
public class GradientColorTextView extends TextView {

    private static final int START_COLOR = Color.parseColor("#FF9A3E");
    private static final int END_COLOR = Color.parseColor("#FF4E7E");

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds changed and the width is positive, so a
        // gradient is never built over a zero width.
        if (changed && getMeasuredWidth() > 0) {
            // The gradient runs in drawing coordinates from x = 0 to the measured width, padding
            // included, so text inset by left padding begins a little past the start colour. CLAMP
            // repeats the end colours outside that range.
            getPaint().setShader(new LinearGradient(0, 0, getMeasuredWidth(), 0,
                    START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
        }
    }
}
