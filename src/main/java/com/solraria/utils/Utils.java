package com.solraria.utils;

import android.content.res.Resources;

/**
 * Screen size helpers that need no Context: they read the system display metrics.
 */
public class Utils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
