package com.solraria.soulplanet.utils;

import android.content.Context;

/**
 * dp to pixel conversion for the planet views.
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
