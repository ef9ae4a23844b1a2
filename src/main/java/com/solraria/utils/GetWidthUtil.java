package com.solraria.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Edge of the square thumbnails shown three in a row: the screen width minus the row's side
 * margins and the gaps between the pictures, divided by three.
 */
public class GetWidthUtil {

    private static int screenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private static int dp2px(Activity activity, float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Q&A rows: 15dp margins on both sides and two 10px gaps.
     */
    public static int getImageWidth(Activity activity) {
        return (screenWidth(activity) - dp2px(activity, 15) * 2 - 10 * 2) / 3;
    }

    /**
     * Q&A answer rows: 15dp margins on both sides, the content indented 10dp more, and two 10px
     * gaps.
     */
    public static int getImageWidth1(Activity activity) {
        return (screenWidth(activity) - dp2px(activity, 15) * 2 - dp2px(activity, 10) - 10 * 2) / 3;
    }

    /**
     * Shop organ rows: 10dp margins on both sides and 5px after each picture.
     */
    public static int getImageWidth2(Activity activity) {
        return (screenWidth(activity) - dp2px(activity, 10) * 2 - 5 * 3) / 3;
    }
}
