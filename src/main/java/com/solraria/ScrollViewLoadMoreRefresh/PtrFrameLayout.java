/*
 * Lays out a header above and a footer below a single content view and shifts all three together
 * by mOffset, which a vertical drag changes. dispatchTouchEvent decides for each gesture whether
 * the frame or the content owns it, asking the handler before a pull can start from rest. On
 * release, onRelease either holds a bar open and calls the handler, or animates back to zero.
 * Status runs idle, pulling, refreshing or loading more, complete, then idle again.
 */
package com.solraria.ScrollViewLoadMoreRefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A frame holding one content view (its only child in the layout) between a header above and a
 * footer below. Pulling the content down past the header's height and letting go starts a
 * refresh, pulling it up past the footer's height starts a load-more (PtrHandler2 decides when
 * either may start and does the work); the header or footer stays in view until
 * refreshComplete().
 */
public class PtrFrameLayout extends ViewGroup {

    protected static final int STATUS_IDLE = 0;         //静止
    protected static final int STATUS_PULLING = 1;      //拖动中
    protected static final int STATUS_REFRESHING = 2;   //刷新中
    protected static final int STATUS_LOADING_MORE = 3; //加载更多中
    protected static final int STATUS_COMPLETE = 4;     //完成，正在回弹

    /**
     * The pulled distance is the finger distance divided by this: a 10px finger move gives
     * (int)(10 / 1.7) = 5.
     */
    private static final float RESISTANCE = 1.7f;   //拖动阻力
    private static final int DURATION = 250;        //回弹时长

    private View mHeaderView;
    private View mFooterView;
    private View mContent;
    private PtrHandler2 mPtrHandler;

    /**
     * The drag clamps at zero, so header and footer are never out at once, and the sign of mOffset
     * tells which bar is in view.
     */
    private int mOffset;            // > 0 header shown, < 0 footer shown
    private int mStatus = STATUS_IDLE;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * Set when the first decisive movement is mostly horizontal; the rest of the gesture then goes
     * straight to the children until the next ACTION_DOWN resets it.
     */
    private boolean mIgnoreGesture;  //横向滑动，不处理
    private ValueAnimator mAnimator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header);
    }

    protected void setFooterView(View footer) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footer;
        addView(footer);
    }

    public void setPtrHandler(PtrHandler2 ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer, once a subclass has set them, are skipped by identity; any other
        // child becomes the content, and a second such child throws.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                continue;
            }
            if (mContent != null) {
                throw new IllegalStateException("PtrFrameLayout can only host one content view");
            }
            mContent = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int barWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        // UNSPECIFIED lets each bar take its natural height, which onRelease then uses as the pull
        // threshold.
        int barHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            mHeaderView.measure(barWidthSpec, barHeightSpec);
        }
        if (mFooterView != null) {
            mFooterView.measure(barWidthSpec, barHeightSpec);
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int contentWidth = Math.max(0, width - lp.leftMargin - lp.rightMargin);
            int contentHeight = Math.max(0, height - lp.topMargin - lp.bottomMargin);
            // The content fills the padded box minus its margins, clamped at 0 so that large
            // margins cannot give a negative size.
            mContent.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            // At offset 0 the header's bottom sits on the top padding edge, just out of view; with
            // a 60px header and mOffset 60, it fills the first 60px inside the padding.
            int headerTop = top + mOffset - mHeaderView.getMeasuredHeight();
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + mHeaderView.getMeasuredHeight());
        }
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            // Layout also adds mOffset, so a layout pass during a pull keeps the content where
            // movePos left it.
            int contentTop = top + lp.topMargin + mOffset;
            mContent.layout(contentLeft, contentTop, contentLeft + mContent.getMeasuredWidth(), contentTop + mContent.getMeasuredHeight());
        }
        if (mFooterView != null) {
            // The footer's top sits on the bottom padding edge at offset 0 and is fully in view
            // once mOffset reaches minus its height.
            int footerTop = getMeasuredHeight() - getPaddingBottom() + mOffset;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(), footerTop + mFooterView.getMeasuredHeight());
        }
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private int footerHeight() {
        return mFooterView == null ? 0 : mFooterView.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mContent == null || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                mLastY = e.getY();
                mDragging = false;
                mIgnoreGesture = false;
                // A touch stops only a slide back to rest; a slide to a bar's height or the final
                // slide after completion keeps running.
                if (mStatus == STATUS_IDLE || mStatus == STATUS_PULLING) {
                    stopAnimation();
                }
                super.dispatchTouchEvent(e);
                // Claiming ACTION_DOWN even when no child wants it keeps the following move events
                // coming to this frame.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                float dy = y - mLastY;
                mLastY = y;
                // While a refresh, a load-more or the completion slide runs, moves go to the
                // content, so it can scroll but cannot start another pull.
                if (mIgnoreGesture || mStatus == STATUS_REFRESHING || mStatus == STATUS_LOADING_MORE
                        || mStatus == STATUS_COMPLETE) {
                    return super.dispatchTouchEvent(e);
                }
                if (!mDragging) {
                    float totalX = Math.abs(e.getX() - mDownX);
                    float totalY = Math.abs(y - mDownY);
                    if (totalX > mTouchSlop && totalX > totalY) {
                        mIgnoreGesture = true;
                        return super.dispatchTouchEvent(e);
                    }
                    // A small vertical move at rest is left to the children. If the frame is
                    // already offset, for example after a touch stopped a slide back, the drag
                    // starts at once without waiting for the slop.
                    if (totalY < mTouchSlop && mOffset == 0) {
                        return super.dispatchTouchEvent(e);
                    }
                }
                int move = (int) (dy / RESISTANCE);
                if (mOffset > 0 || (mOffset == 0 && dy > 0
                        && mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    startDrag(e);
                    // Moves mLastY back by the finger distance not yet turned into offset, so that
                    // distance counts toward the next move: with dy 10 and move 5, 10 - 5 × 1.7 =
                    // 1.5px carries over.
                    mLastY -= dy - move * RESISTANCE;
                    // Clamped at 0, so dragging back up past rest stops there instead of pulling
                    // out the footer in the same gesture.
                    movePos(Math.max(0, mOffset + move));
                    return true;
                }
                if (mOffset < 0 || (mOffset == 0 && dy < 0
                        && mPtrHandler.checkCanDoLoadMore(this, mContent, mFooterView))) {
                    startDrag(e);
                    mLastY -= dy - move * RESISTANCE;
                    movePos(Math.min(0, mOffset + move));
                    return true;
                }
                return super.dispatchTouchEvent(e);
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a drag the frame keeps the up event, and the children, already cancelled
                // in startDrag, see no click.
                if (mDragging) {
                    mDragging = false;
                    onRelease();
                    return true;
                }
                if (mStatus == STATUS_PULLING && mOffset != 0) {
                    // A touch stopped the slide back without dragging: finish it.
                    backToIdle();
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    /**
     * The frame takes over the gesture: the content's children get a cancel once so they drop a
     * pressed state or pending click.
     */
    private void startDrag(MotionEvent e) {
        if (!mDragging) {
            mDragging = true;
            // Status is set before the first movePos, so onPtrUIChange receives STATUS_PULLING
            // from the first step.
            mStatus = STATUS_PULLING;
            MotionEvent cancel = MotionEvent.obtain(e);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // Sent through super so that it reaches the children directly without re-entering this
            // frame's own gesture handling.
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
    }

    private void onRelease() {
        // With a 60px header, a release at 75 settles the header at 60 and starts a refresh; a
        // release at 40 slides back to 0 with nothing started.
        if (mOffset > 0 && mOffset >= headerHeight()) {
            // Status changes before animateTo, so the animation's movePos calls already report
            // STATUS_REFRESHING; it stays so until refreshComplete.
            mStatus = STATUS_REFRESHING;
            animateTo(headerHeight(), null);
            onPtrUIChange(mStatus, mOffset);
            mPtrHandler.onRefreshBegin(this);
        } else if (mOffset < 0 && -mOffset >= footerHeight()) {
            mStatus = STATUS_LOADING_MORE;
            animateTo(-footerHeight(), null);
            onPtrUIChange(mStatus, mOffset);
            mPtrHandler.onLoadMoreBegin(this);
        } else {
            backToIdle();
        }
    }

    /**
     * Ends a refresh or load-more: the header or footer slides away. Does nothing when neither
     * is running.
     */
    public void refreshComplete() {
        if (mStatus != STATUS_REFRESHING && mStatus != STATUS_LOADING_MORE) {
            return;
        }
        boolean wasRefresh = mStatus == STATUS_REFRESHING;
        // Status stays STATUS_COMPLETE through the slide back, so backToIdle leaves it unchanged
        // and touches cannot interrupt the slide.
        mStatus = STATUS_COMPLETE;
        onPtrUIChange(mStatus, mOffset);
        if (wasRefresh) {
            onRefreshDone();
        }
        backToIdle();
    }

    private void backToIdle() {
        // A plain slide back runs as STATUS_PULLING, which is what lets the next ACTION_DOWN stop
        // it.
        if (mStatus != STATUS_COMPLETE) {
            mStatus = STATUS_PULLING;
        }
        animateTo(0, new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel() also calls onAnimationEnd, so this flag keeps a stopped
                // slide from marking the frame idle while it is still offset.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    mStatus = STATUS_IDLE;
                    onPtrUIChange(mStatus, mOffset);
                }
            }
        });
    }

    private void animateTo(int target, Animator.AnimatorListener listener) {
        stopAnimation();
        // Nothing to animate: the listener is called at once with a null animator, so the idle
        // transition still happens.
        if (mOffset == target) {
            if (listener != null) {
                listener.onAnimationEnd(null);
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                movePos((Integer) animation.getAnimatedValue());
            }
        });
        if (listener != null) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void movePos(int offset) {
        // Shifts the views by the difference instead of requesting layout; onLayout adds mOffset
        // too, so both paths put the views in the same place.
        int delta = offset - mOffset;
        if (delta == 0) {
            return;
        }
        mOffset = offset;
        if (mHeaderView != null) {
            mHeaderView.offsetTopAndBottom(delta);
        }
        if (mContent != null) {
            mContent.offsetTopAndBottom(delta);
        }
        if (mFooterView != null) {
            mFooterView.offsetTopAndBottom(delta);
        }
        invalidate();
        // Called on every change with the status the caller has already set, so subclasses see
        // each step of a drag or slide.
        onPtrUIChange(mStatus, mOffset);
    }

    /**
     * Called whenever the status or the pulled distance changes, for headers and footers that
     * show it. offset > 0 means the header is pulled out, < 0 the footer.
     */
    protected void onPtrUIChange(int status, int offset) {
    }

    /**
     * Called when a refresh (not a load-more) has completed.
     */
    protected void onRefreshDone() {
    }

    /**
     * Lets subclasses ask whether releasing now would start a refresh, using the same test as
     * onRelease.
     */
    protected boolean isPulledPastHeader() {
        return mOffset >= headerHeight();
    }

    protected boolean isPulledPastFooter() {
        return -mOffset >= footerHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // end() rather than cancel() jumps to the final offset and runs the end callbacks, so
            // a slide back under way still leaves the status idle.
            mAnimator.end();
            mAnimator = null;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Accepting only margin params keeps the casts in onMeasure and onLayout valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads layout_margin attributes from XML, so the content's margins can be set in the
        // layout file.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
