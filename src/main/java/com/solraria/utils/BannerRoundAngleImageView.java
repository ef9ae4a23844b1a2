/*
 * Same clipped ImageView as its parent; only the corner radius differs.
 */
package com.solraria.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded ImageView used as the root of banner pages (10dp corners).
 */
public class BannerRoundAngleImageView extends CustomRoundAngleImageView {

    public BannerRoundAngleImageView(Context context) {
        this(context, null);
    }

    public BannerRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overwrites the 6dp radius that the parent constructor has just set; at density 3 this
        // gives 30px.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }
}
