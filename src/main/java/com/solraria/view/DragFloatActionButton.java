/*
 * Tracks each touch in raw screen coordinates. ACTION_DOWN records the start point and the
 * parent's size. ACTION_MOVE turns the gesture into a drag once it passes the touch slop, then
 * moves the view by the finger's delta, clamped inside the parent. ACTION_UP either animates the
 * view to a side edge or calls performClick. The parent size read on down is the bound for every
 * later move and for the settle target.
 */
package com.solraria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Floating button that can be dragged inside its parent; a touch that does not move counts as a
 * click. On release it settles against the nearer side edge.
 */
public class DragFloatActionButton extends ImageView {

    private int parentWidth;
    private int parentHeight;
    /**
     * Raw position at the previous event. Each move adds only the change since then, so the view
     * keeps its offset from the finger.
     */
    private float lastX;
    private float lastY;
    /**
     * Raw position at ACTION_DOWN. It is compared with touchSlop to decide whether the gesture is
     * a drag.
     */
    private float downX;
    private float downY;
    private boolean isDrag;
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because setX and setY move the view itself, so coordinates
        // relative to the view would shift under the finger.
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                lastX = downX = rawX;
                lastY = downY = rawY;
                if (getParent() != null) {
                    // Keeps the parent from intercepting the rest of the gesture while the button
                    // is being dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    ViewGroup parent = (ViewGroup) getParent();
                    parentWidth = parent.getWidth();
                    parentHeight = parent.getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Until a parent size is known the clamp has no bounds, so moves are ignored.
                if (parentWidth <= 0 || parentHeight <= 0) {
                    break;
                }
                if (!isDrag && (Math.abs(rawX - downX) > touchSlop || Math.abs(rawY - downY) > touchSlop)) {
                    isDrag = true;
                }
                if (isDrag) {
                    float x = getX() + rawX - lastX;
                    float y = getY() + rawY - lastY;
                    // Keeps the view fully inside the parent: with a parent width of 1080 and a
                    // view width of 150, x stays within 0 to 930.
                    x = Math.max(0, Math.min(x, parentWidth - getWidth()));
                    y = Math.max(0, Math.min(y, parentHeight - getHeight()));
                    setX(x);
                    setY(y);
                }
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    // Settle against the nearer side.
                    float targetX = (getX() + getWidth() / 2f) < parentWidth / 2f ? 0 : parentWidth - getWidth();
                    // Only x is animated, so y stays where the drag left it. With the sizes above,
                    // a view centred at 400 goes to 0 and one centred at 700 goes to 930.
                    animate().x(targetX).setDuration(200).start();
                } else {
                    // A touch that never passed the slop counts as a click, and performClick runs
                    // the click listener.
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        // Returns true for every action so that the view keeps receiving the rest of the gesture.
        return true;
    }

}
