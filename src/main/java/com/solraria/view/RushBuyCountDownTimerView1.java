/*
 * Countdown that inherits the ticking and time splitting of RushBuyCountDownTimerView and changes
 * only the text pattern.
 */
package com.solraria.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The same countdown as RushBuyCountDownTimerView, written out as "HH时mm分ss秒" (refund
 * deadline).
 */
public class RushBuyCountDownTimerView1 extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerView1(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountDownTimerView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String format(long hour, long min, long sec) {
        // Called by the parent on each update; hours are not capped, so 3725 seconds prints
        // 01时02分05秒 and 100 hours print three digits.
        return String.format(Locale.CHINA, "%02d时%02d分%02d秒", hour, min, sec);
    }
}
