/*
 * Builds its header and footer in code at construction and then reacts to the parent's status
 * callbacks by switching texts and progress spinners. onPtrUIChange is the one place the bars
 * change. Refreshing or loading shows a spinner, and completion shows a done text. While pulling,
 * the text swaps as the threshold is crossed, and the idle state resets both bars. The last
 * refresh time is written to SharedPreferences when a refresh completes and is read back each time
 * the frame returns to idle.
 */
package com.solraria.ScrollViewLoadMoreRefresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * PtrFrameLayout with the usual header ("下拉刷新" / "释放立即刷新" / "正在刷新..." and the time of the
 * last refresh) and footer ("上拉加载更多" / "释放立即加载" / "正在加载..."). The last refresh time is
 * kept per screen, keyed by setLastUpdateTimeRelateObject.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /**
     * One preferences file is shared by every instance; entries inside it are told apart by
     * mLastUpdateTimeKey.
     */
    private static final String SHARED_PREFERENCE_NAME = "ptr_classic_last_update";

    private TextView mHeaderTitle;
    private TextView mHeaderLastUpdate;
    private ProgressBar mHeaderProgress;
    private TextView mFooterTitle;
    private ProgressBar mFooterProgress;
    /**
     * Null until setLastUpdateTimeRelateObject runs; while null, nothing is stored and the time
     * line stays hidden.
     */
    private String mLastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any XML children are added, so the header and footer are already children
        // when the parent's onFinishInflate skips them to find the content view.
        initViews();
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen and truncates the result; at a density of 2.0,
        // dp(60) gives 120.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initViews() {
        LinearLayout header = newBar();
        mHeaderProgress = newProgress();
        header.addView(mHeaderProgress);
        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderTitle = newText(14, Color.parseColor("#333333"));
        mHeaderTitle.setText("下拉刷新");
        mHeaderLastUpdate = newText(12, Color.parseColor("#999999"));
        mHeaderLastUpdate.setVisibility(View.GONE);
        texts.addView(mHeaderTitle);
        texts.addView(mHeaderLastUpdate);
        header.addView(texts);
        setHeaderView(header);

        LinearLayout footer = newBar();
        mFooterProgress = newProgress();
        footer.addView(mFooterProgress);
        mFooterTitle = newText(14, Color.parseColor("#333333"));
        mFooterTitle.setText("上拉加载更多");
        footer.addView(mFooterTitle);
        setFooterView(footer);
    }

    private LinearLayout newBar() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        // The parent measures bars with an UNSPECIFIED height, which ignores the 60dp in the
        // layout params. The minimum height keeps each bar at least 60dp tall, and that height is
        // also the pull distance needed to trigger.
        bar.setMinimumHeight(dp(60));
        // Margin params are used because the parent accepts only that type in checkLayoutParams.
        bar.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)));
        return bar;
    }

    private ProgressBar newProgress() {
        ProgressBar progress = new ProgressBar(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        progress.setLayoutParams(lp);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        return progress;
    }

    private TextView newText(int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Keys the "上次更新" time by the class of the given object (the screen), so each list keeps
     * its own.
     */
    public void setLastUpdateTimeRelateObject(Object object) {
        // Only the class name is kept, so two instances of the same screen class share one stored
        // time; a null object throws here.
        mLastUpdateTimeKey = object.getClass().getName();
        showLastUpdateTime();
    }

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private void showLastUpdateTime() {
        // getLong returns -1 when no entry exists, and that case is hidden just like a zero or
        // negative time.
        long time = mLastUpdateTimeKey == null ? -1 : preferences().getLong(mLastUpdateTimeKey, -1);
        if (time <= 0) {
            mHeaderLastUpdate.setVisibility(View.GONE);
        } else {
            mHeaderLastUpdate.setText("上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
            mHeaderLastUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRefreshDone() {
        if (mLastUpdateTimeKey != null) {
            // apply() writes in the background; the new time shows the next time the header
            // returns to idle.
            preferences().edit().putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    protected void onPtrUIChange(int status, int offset) {
        switch (status) {
            case STATUS_REFRESHING:
                mHeaderProgress.setVisibility(View.VISIBLE);
                mHeaderTitle.setText("正在刷新...");
                break;
            case STATUS_LOADING_MORE:
                mFooterProgress.setVisibility(View.VISIBLE);
                mFooterTitle.setText("正在加载...");
                break;
            case STATUS_COMPLETE:
                mHeaderProgress.setVisibility(View.GONE);
                mFooterProgress.setVisibility(View.GONE);
                mHeaderTitle.setText("刷新完成");
                mFooterTitle.setText("加载完成");
                break;
            case STATUS_PULLING:
                // Called on every step of the pull, so the title flips as soon as the offset
                // crosses the bar's height and flips back if the finger returns.
                if (offset > 0) {
                    mHeaderTitle.setText(isPulledPastHeader() ? "释放立即刷新" : "下拉刷新");
                } else if (offset < 0) {
                    mFooterTitle.setText(isPulledPastFooter() ? "释放立即加载" : "上拉加载更多");
                }
                break;
            // Reached only for STATUS_IDLE. Both bars are reset here, and the stored time is read
            // again, which is how a time saved in onRefreshDone appears.
            default:
                mHeaderProgress.setVisibility(View.GONE);
                mFooterProgress.setVisibility(View.GONE);
                mHeaderTitle.setText("下拉刷新");
                mFooterTitle.setText("上拉加载更多");
                showLastUpdateTime();
                break;
        }
    }
}
