package com.solraria.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown as "HH:mm:ss" and ticking down once a second after start(). Hours are not
 * folded into days. A time at or below zero (an expired order) shows 00:00:00 and does not tick.
 */
public class RushBuyCountDownTimerView extends TextView {

    private long remainSeconds;
    private boolean running;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remainSeconds > 0) {
                remainSeconds--;
            }
            showTime();
            if (remainSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                running = false;
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the time left; any part may be negative once the time has passed.
     */
    public void setTime(int hour, int min, int sec) {
        long total = hour * 3600L + min * 60L + sec;
        remainSeconds = Math.max(0, total);
        showTime();
    }

    /**
     * Starts (or restarts) ticking down from the time last set.
     */
    public void start() {
        handler.removeCallbacks(tick);
        running = remainSeconds > 0;
        if (running) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showTime() {
        long hour = remainSeconds / 3600;
        long min = remainSeconds % 3600 / 60;
        long sec = remainSeconds % 60;
        setText(format(hour, min, sec));
    }

    protected String format(long hour, long min, long sec) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }
}
