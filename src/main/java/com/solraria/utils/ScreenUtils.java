/*
 * Reads the full display size in pixels and derives getBottomKeyboardHeight as the gap between
 * that height and the height reported by getMetrics.
 */
package com.solraria.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;

public class ScreenUtils {

    // 获取键盘高度
    public static int getBottomKeyboardHeight(Activity activity) {
        int[] accurateScreenDpi = getAccurateScreenDpi(activity);
        int screenHeight = accurateScreenDpi[1];
        // A failed reflection leaves {0, 0}, which yields 0 here rather than a negative height.
        if (screenHeight <= 0) {
            return 0;
        }
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int heightPixels = metric.heightPixels;
        // E.g. a real height of 2340 and a reported height of 2214 give 126.
        int bottomKeyboardHeight = screenHeight - heightPixels;
        return bottomKeyboardHeight;
    }

    /**
     * @param activity
     * @return (amount[0]即为宽度, amount[1]即为高度).
     */
    //获取手机屏幕分辨率（宽、高）
    public static int[] getAccurateScreenDpi(Activity activity) {
        int[] amount = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            amount[0] = dm.widthPixels;
            amount[1] = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

}
