/*
 * Builds its header and footer rows in code and turns vertical drags into resizing them: a drag at
 * the top grows the header container's height, and a drag at the bottom grows the footer content's
 * bottom margin, each by the finger travel divided by 1.8. On release past a threshold it enters a
 * busy state and calls the listener. A single Scroller, advanced in computeScroll, then animates
 * the header to its content height or to zero, and the footer margin to zero. The footer row is
 * added on the first setAdapter, and its content stays hidden until setPullLoadEnable(true).
 */
package com.solraria.Xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * ListView whose header is pulled down to refresh and whose footer ("查看更多") is pulled up or
 * tapped to load more; both report to an IXListViewListener and stay busy until stopRefresh() /
 * stopLoadMore().
 */
public class XListView extends ListView {

    /**
     * Finger travel is divided by this before it resizes the header or footer, so a 90 px move
     * grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;   //拖动阻力
    private static final int SCROLL_DURATION = 400;
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    /**
     * States shared by header and footer; they only change the hint text and whether the spinner
     * is shown.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    private IXListViewListener mListViewListener;
    private Scroller mScroller;
    /**
     * Raw Y of the last touch event seen, or -1 between gestures so that the next event seeds it.
     */
    private float mLastY = -1;
    /**
     * Tells computeScroll whether the shared Scroller is animating the header or the footer; each
     * new startScroll replaces the running animation.
     */
    private int mScrollBack;

    // header: a container whose height is the pulled distance, holding a fixed-height content
    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    /**
     * Height of the header content in pixels; pulling the container past it arms a refresh, and a
     * running refresh parks the header at this height.
     */
    private int mHeaderContentHeight;
    private int mHeaderState = STATE_NORMAL;
    /**
     * True from the release that starts a refresh until stopRefresh; while it is set the header
     * keeps its loading state and a second refresh cannot start.
     */
    private boolean mPullRefreshing = false;

    // footer: its bottom margin is the pulled distance
    private LinearLayout mFooterView;
    private View mFooterContent;
    private ProgressBar mFooterProgress;
    private TextView mFooterHint;
    private int mFooterState = STATE_NORMAL;
    private boolean mEnablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore or setPullLoadEnable; it blocks repeated
     * onLoadMore calls and keeps the footer in the loading state.
     */
    private boolean mPullLoading;
    /**
     * Set on the first setAdapter, so later adapters do not add the footer again.
     */
    private boolean mIsFooterReady = false;
    /**
     * Bottom margin in pixels that the footer must exceed on release to start a load.
     */
    private int mPullLoadMoreDelta;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }

    /**
     * Converts dp to pixels, truncating toward zero; at density 2.0, dp(60) gives 120.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context);
        mHeaderContentHeight = dp(60);
        mPullLoadMoreDelta = dp(50);

        // header
        mHeaderView = new LinearLayout(context);
        // The container starts zero pixels high, and bottom gravity pins the fixed-height content
        // to its bottom edge, so the content slides into view from above as the container grows.
        mHeaderView.setGravity(Gravity.BOTTOM);
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.HORIZONTAL);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderProgress = newProgress(context);
        headerContent.addView(mHeaderProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderHint = newText(context, 14, "#333333");
        mHeaderHint.setText("下拉刷新");
        texts.addView(mHeaderHint);
        LinearLayout timeRow = new LinearLayout(context);
        timeRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView timeLabel = newText(context, 12, "#999999");
        timeLabel.setText("上次更新时间：");
        mHeaderTime = newText(context, 12, "#999999");
        mHeaderTime.setText("刚刚");
        timeRow.addView(timeLabel);
        timeRow.addView(mHeaderTime);
        texts.addView(timeRow);
        headerContent.addView(texts);
        mHeaderView.addView(headerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeaderContentHeight));
        mHeaderContent = headerContent;
        // Added as a non-selectable header, so it takes list position 0, which the touch handling
        // relies on to tell that the top is on screen.
        addHeaderView(mHeaderView, null, false);

        // footer
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout footerContent = new LinearLayout(context);
        footerContent.setOrientation(LinearLayout.HORIZONTAL);
        footerContent.setGravity(Gravity.CENTER);
        mFooterProgress = newProgress(context);
        footerContent.addView(mFooterProgress);
        mFooterHint = newText(context, 14, "#333333");
        mFooterHint.setText("查看更多");
        footerContent.addView(mFooterHint);
        mFooterView.addView(footerContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(50)));
        mFooterContent = footerContent;
        // The footer content stays hidden until setPullLoadEnable(true); the footer row itself is
        // only added in setAdapter.
        mFooterContent.setVisibility(View.GONE);
    }

    /**
     * Indeterminate spinner used by both header and footer, hidden until a state change sets
     * STATE_LOADING.
     */
    private ProgressBar newProgress(Context context) {
        ProgressBar progress = new ProgressBar(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        progress.setLayoutParams(lp);
        progress.setIndeterminate(true);
        progress.setVisibility(View.GONE);
        return progress;
    }

    private TextView newText(Context context, int sp, String color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after any header, so it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * Shows or hides the "查看更多" footer; load-more only happens while it is enabled.
     */
    public void setPullLoadEnable(boolean enable) {
        // Both branches clear mPullLoading and restore the normal hint, so a load still running
        // loses its loading state and its later stopLoadMore does nothing.
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
            mFooterContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        } else {
            mPullLoading = false;
            mFooterContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            // Tapping the footer starts a load the same way as releasing it past the threshold.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * Clearing the flag first makes resetHeaderHeight animate the header all the way to zero
     * instead of parking it; the loading hint is replaced on the next drag or release.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * Only resets the footer hint and spinner; the pulled margin was already animated back on
     * release.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    /**
     * Negative heights are clamped to zero, so dragging up past closed keeps the header closed.
     */
    private void setHeaderVisibleHeight(int height) {
        if (height < 0) {
            height = 0;
        }
        android.view.ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = height;
        mHeaderView.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        // Same-state calls return early, so repeated moves do not set the hint text again.
        if (state == mHeaderState) {
            return;
        }
        mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mHeaderHint.setText("松开刷新数据");
                break;
            case STATE_LOADING:
                mHeaderHint.setText("正在加载...");
                break;
            default:
                mHeaderHint.setText("下拉刷新");
                break;
        }
        mHeaderState = state;
    }

    private void setFooterState(int state) {
        mFooterState = state;
        mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mFooterHint.setText("松开载入更多");
                break;
            case STATE_LOADING:
                mFooterHint.setText("正在加载...");
                break;
            default:
                mFooterHint.setText("查看更多");
                break;
        }
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    /**
     * Clamped at zero like the header height, so dragging back down past closed keeps the footer
     * closed.
     */
    private void setFooterBottomMargin(int margin) {
        if (margin < 0) {
            margin = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = margin;
        mFooterContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The delta may be negative, so dragging back up while the header is open shrinks it.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // While a refresh runs, the header keeps its loading state however far it is pulled.
            setHeaderState(getHeaderVisibleHeight() > mHeaderContentHeight ? STATE_READY : STATE_NORMAL);
        }
        setSelection(0); // 保持在顶部
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            setHeaderState(STATE_NORMAL);
            return;
        }
        // While refreshing and pulled less than the whole header, leave it as it is.
        if (mPullRefreshing && height <= mHeaderContentHeight) {
            return;
        }
        // Worked case at density 2, where the content height is 120: a refresh released at 150
        // animates from 150 to 120, while a release at 80 with no refresh animates from 80 to 0.
        int finalHeight = 0;
        if (mPullRefreshing && height > mHeaderContentHeight) {
            finalHeight = mHeaderContentHeight;
        }
        mScrollBack = SCROLL_BACK_HEADER;
        // startScroll only records the animation; computeScroll, triggered by invalidate, applies
        // each step.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The delta is positive for an upward finger move, so a 36 px move up adds 20 px of
        // margin.
        int height = getFooterBottomMargin() + (int) delta;
        // The ready hint is skipped while pull-load is disabled or a load is running.
        if (mEnablePullLoad && !mPullLoading) {
            setFooterState(height > mPullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // The margin always returns to zero, even when a load has just started; the loading hint
        // stays on the footer content.
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Guards both entry points, the footer tap and a release past the threshold, so onLoadMore
        // fires once per load.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last Y when the first event of a gesture is not ACTION_DOWN, so the first move
        // gives a zero delta instead of one measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved down since the last event.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Position 0 is the header row, so once the header is open every move, up or down,
                // resizes it; otherwise, with the last row (the footer) on screen, an upward move
                // or an already open footer changes the margin.
                if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 第一项在显示，且头部已拉出或正在下拉
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // 最后一项在显示，正在上拉
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Any action other than down and move, such as up or cancel, counts as a release and
            // ends the gesture.
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh starts only when the header was pulled past its content height and
                    // none is running; the reset that follows then parks the header at content
                    // height or closes it.
                    if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    // A load starts when the footer is released with its margin past
                    // mPullLoadMoreDelta; the margin is animated back to zero either way.
                    if (mEnablePullLoad && getFooterBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Always passed on, so the list still scrolls and handles clicks as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // True while an animation is running; each step sets the header height or footer margin
        // and then requests another frame.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * What the list asks its screen to do: reload from the first page, or fetch the next one.
     */
    public interface IXListViewListener {
        /**
         * Called on the release that starts a refresh, and not again until stopRefresh.
         */
        void onRefresh();

        /**
         * Called on a footer tap or on a release past the threshold, and not again until
         * stopLoadMore or setPullLoadEnable.
         */
        void onLoadMore();
    }
}
