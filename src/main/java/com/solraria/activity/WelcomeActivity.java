/*
 * Shows the splash layout with a transparent status bar, then posts one Runnable to a main-thread
 * Handler that opens MainActivity after SPLASH_DELAY milliseconds and finishes the splash.
 * onDestroy cancels that same Runnable, so the two must stay the same instance.
 */
package com.solraria.activity;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.JumpActivityUtils;
import com.solraria.utils.StatusBarUtil;

/**
 * 启动页：显示启动图片，片刻后进入首页并关闭自己。
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;

    // 启动图停留时间
    private static final long SPLASH_DELAY = 2000;
    /**
     * Bound to the main looper so the Runnable runs on the UI thread, where starting an activity
     * and finish() belong.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field because removeCallbacks matches by instance; a fresh Runnable in onDestroy
     * would cancel nothing.
     */
    private final Runnable gotoMain = new Runnable() {
        @Override
        public void run() {
            JumpActivityUtils.gotoActivity(WelcomeActivity.this, MainActivity.class);
            // Finishing after the start takes the splash off the back stack, so back from the home
            // page does not return here.
            finish();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void postOnCreate() {
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        handler.postDelayed(gotoMain, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early (back key) must not open the home page afterwards.
        handler.removeCallbacks(gotoMain);
        super.onDestroy();
    }
}
