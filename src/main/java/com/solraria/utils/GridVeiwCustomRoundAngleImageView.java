/*
 * Square variant of the rounded ImageView, for grid cells.
 */
package com.solraria.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded ImageView for grid cells: always as tall as it is wide.
 */
public class GridVeiwCustomRoundAngleImageView extends CustomRoundAngleImageView {

    public GridVeiwCustomRoundAngleImageView(Context context) {
        super(context);
    }

    public GridVeiwCustomRoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridVeiwCustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is also passed as the height spec, so the height is measured under the
        // same rule as the width; a cell 300px wide comes out 300px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
