package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the unserved library com.jwenfeng:pulltorefresh (PullToRefreshLayout): a frame
 * around one scrolling child. Dragging down while the child cannot scroll up, past the header
 * height, calls refresh(); dragging up while the child cannot scroll further down calls
 * loadMore(), as long as refreshing / loading more is allowed. The content stays pulled aside with
 * a tip text until finishRefresh() / finishLoadMore() is called.
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    private final int touchSlop;
    private final int headHeight;
    private final TextView header;
    private final TextView footer;

    private BaseRefreshListener refreshListener;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private int state = IDLE;
    private float downY;
    private float offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = makeTip(Gravity.TOP);
        footer = makeTip(Gravity.BOTTOM);
    }

    private TextView makeTip(int gravity) {
        TextView tip = new TextView(getContext());
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(0xFF999999);
        tip.setTextSize(14);
        tip.setVisibility(GONE);
        tip.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headHeight, gravity));
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addTips();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addTips();
    }

    private void addTips() {
        // Behind the content, so they show only in the space the pulled content leaves.
        if (header.getParent() == null) {
            addView(header, 0);
        }
        if (footer.getParent() == null) {
            addView(footer, 0);
        }
    }

    /** The scrolling child: the first child that is not one of the tip texts. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /** Ends a refresh started by a pull down: the content slides back. */
    public void finishRefresh() {
        if (state == REFRESHING) {
            reset();
        }
    }

    /** Ends a load started by a pull up: the content slides back. */
    public void finishLoadMore() {
        if (state == LOADING) {
            reset();
        }
    }

    /** Starts a pull when the drag goes the right way and the child is at that edge. */
    private boolean startPull(float dy) {
        View content = getContent();
        if (content == null || refreshListener == null || state != IDLE) {
            return false;
        }
        if (dy > touchSlop && canRefresh && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
            return true;
        }
        if (dy < -touchSlop && canLoadMore && !content.canScrollVertically(1)) {
            state = PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
            default:
                break;
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE) {
                    startPull(dy);
                }
                if (state == PULL_DOWN) {
                    // Half the finger distance, so the content lags behind the finger.
                    offset = Math.max(0, dy / 2);
                    content.setTranslationY(offset);
                    header.setVisibility(VISIBLE);
                    header.setText(offset >= headHeight ? "释放立即刷新" : "下拉刷新");
                } else if (state == PULL_UP) {
                    offset = Math.min(0, dy / 2);
                    content.setTranslationY(offset);
                    footer.setVisibility(VISIBLE);
                    footer.setText(-offset >= headHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN && offset >= headHeight) {
                    state = REFRESHING;
                    content.setTranslationY(headHeight);
                    header.setText("正在刷新...");
                    refreshListener.refresh();
                } else if (state == PULL_UP && -offset >= headHeight) {
                    state = LOADING;
                    content.setTranslationY(-headHeight);
                    footer.setText("正在加载...");
                    refreshListener.loadMore();
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    private void reset() {
        state = IDLE;
        offset = 0;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }
}
