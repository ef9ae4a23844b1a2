/*
 * Lays a row out as a full-width content view followed by menu views past its right edge, and
 * reveals them by scrolling the container horizontally. onMeasure sums the menu widths into
 * menuWidth, which bounds every scroll through moveTo. The nested touch listener, attached to a
 * RecyclerView, decides in onInterceptTouchEvent whether a gesture is a horizontal swipe on such a
 * row, then scrolls the row in onTouchEvent and snaps it open or closed on release, tracking at
 * most one open row.
 */
package com.solraria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row container whose first child is the row content and whose other children are menu buttons
 * laid out to the right of it. Swiping left reveals the menu; OnSwipeItemTouchListener, added to
 * the RecyclerView, drives the swipe for rows whose root is a SwipeItemLayout.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Sum of the measured menu widths, recomputed on each measure pass; 0 when only the content
     * child exists.
     */
    private int menuWidth;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // The content takes exactly the container's width and decides the row height, which
            // the menus then get as an exact height.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = main.getMeasuredHeight();
        }
        menuWidth = 0;
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), menuHeightSpec);
            // Example: menus measured at 180 and 200 give menuWidth 380.
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Menus start at the container's right edge, outside its bounds, so they show only
            // when scrollX is positive.
            int w = i == 0 ? (r - l) : child.getMeasuredWidth();
            child.layout(left, 0, left + w, height);
            left += w;
        }
    }

    int getMenuWidth() {
        return menuWidth;
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void moveTo(int x) {
        // Clamped so the row never scrolls right of its rest position or further left than the
        // menus reach.
        scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
    }

    void close() {
        scrollTo(0, 0);
    }

    /**
     * Swipes SwipeItemLayout rows of a RecyclerView: a horizontal drag moves the row, release opens
     * it when more than half the menu shows, a touch elsewhere closes the open row. While a row is
     * being swiped the RecyclerView's parents, among them the pull-to-refresh frame passed in (which
     * may be null), are asked not to take the touch.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout openItem;
        /**
         * The row under the current gesture, or null when the touched child is not a
         * SwipeItemLayout.
         */
        private SwipeItemLayout touchItem;
        private float downX;
        private float downY;
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context, View frame) {
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    downX = lastX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (openItem != null && openItem != touchItem) {
                        // A touch on another row closes the open one and is used up.
                        openItem.close();
                        openItem = null;
                        touchItem = null;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // A drag needs more than the touch slop horizontally and more horizontal
                        // than vertical motion, so vertical scrolls stay with the RecyclerView.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // Restarting from here keeps the row from jumping by the distance
                            // already moved within the slop.
                            lastX = e.getX();
                            disallowParents(rv, true);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Once dragging, every later event of the gesture is intercepted and goes to
            // onTouchEvent.
            return dragging;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // For a press that only closed another row touchItem is null, so the rest of that
            // gesture is ignored.
            if (touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left lowers x, so the scroll grows and more of the menu
                    // shows; moveTo clamps the result.
                    touchItem.moveTo((int) (touchItem.getScrollX() + lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Example with menuWidth 380: a release at scroll 200 opens the row fully,
                    // while 190 or less closes it.
                    if (touchItem.getScrollX() > touchItem.getMenuWidth() / 2) {
                        touchItem.moveTo(touchItem.getMenuWidth());
                        openItem = touchItem;
                    } else {
                        touchItem.close();
                        if (openItem == touchItem) {
                            openItem = null;
                        }
                    }
                    dragging = false;
                    disallowParents(rv, false);
                    break;
                default:
                    break;
            }
        }

        /**
         * Only the RecyclerView's direct parent is asked; a ViewGroup parent passes the request on
         * up its own parents.
         */
        private void disallowParents(RecyclerView rv, boolean disallow) {
            ViewParent parent = rv.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
