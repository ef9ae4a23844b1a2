package com.solraria.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code" button after an SMS code was requested: the button is disabled and
 * shows the seconds left, then reads "重新获取" and can be clicked again.
 */
public class TimeCountUtil extends CountDownTimer {

    private Activity mActivity;
    private TextView btn;

    public TimeCountUtil(Activity activity, long millisInFuture, long countDownInterval, TextView btn) {
        super(millisInFuture, countDownInterval);
        this.mActivity = activity;
        this.btn = btn;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        btn.setClickable(false);
        btn.setEnabled(false);
        btn.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        if (mActivity.isFinishing()) {
            return;
        }
        btn.setText("重新获取");
        btn.setClickable(true);
        btn.setEnabled(true);
    }
}
