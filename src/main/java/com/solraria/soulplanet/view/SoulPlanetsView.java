/*
 * Keeps one unit-sphere point per child in mPoints and, in placeChildren, maps each point onto its
 * child's translation, scale, alpha and elevation. onChange rebuilds the children and points from
 * the adapter and colours each child by its popularity relative to the highest one. While the view
 * is attached, mFrame runs every 16 ms and turns the sphere by mSpeedX and mSpeedY unless a drag
 * is active. Dragging turns the sphere by the finger's movement and then points the automatic turn
 * in the drag's direction. onLayout keeps every child centred, and children move only through view
 * transforms, so the animation needs no new layout pass.
 */
package com.solraria.soulplanet.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.solraria.soulplanet.adapter.PlanetAdapter;

/**
 * Lays the adapter's balls out evenly on a sphere that turns slowly by itself and follows the
 * finger when dragged. Balls in front are larger and opaque, balls behind smaller and faded; the
 * adapter gets each ball's theme colour from its popularity.
 */
public class SoulPlanetsView extends ViewGroup implements PlanetAdapter.OnDataSetChangeListener {

    private static final float AUTO_SPEED = 0.004f;   // radians per frame
    private static final long FRAME_DELAY = 16;       // ms between frames
    private static final float DRAG_FACTOR = 0.005f;  // radians per pixel
    private static final int LIGHT_COLOR = Color.parseColor("#BBBBBB");
    private static final int DARK_COLOR = Color.parseColor("#333333");

    private PlanetAdapter mAdapter;
    /**
     * mPoints[i] belongs to child i. onChange builds both together, and placeChildren uses the
     * shorter of the two counts.
     */
    private float[][] mPoints = new float[0][];  // x, y, z on the unit sphere per child
    /**
     * These start at 0.004 and 0.002. After a drag they form a vector of length AUTO_SPEED
     * pointing in the drag's direction.
     */
    private float mSpeedX = AUTO_SPEED;          // rotation about the y axis per frame
    private float mSpeedY = AUTO_SPEED / 2;      // rotation about the x axis per frame
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;
    private boolean mRunning;

    /**
     * Keeps reposting itself during a drag as well, so the automatic turn resumes on the first
     * frame after mDragging clears.
     */
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            if (!mDragging) {
                rotate(mSpeedX, mSpeedY);
            }
            // about 60 frames a second
            postDelayed(this, FRAME_DELAY);
        }
    };

    public SoulPlanetsView(Context context) {
        this(context, null);
    }

    public SoulPlanetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * adapter must be non-null. The old adapter's listener is removed first so that its
     * notifyDataSetChanged no longer rebuilds this view.
     */
    public void setAdapter(PlanetAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.setOnDataSetChangeListener(null);
        }
        mAdapter = adapter;
        mAdapter.setOnDataSetChangeListener(this);
        onChange();
    }

    @Override
    public void onChange() {
        // Rebuilds from scratch: every old child is removed and getView is called for every
        // position.
        removeAllViews();
        int count = mAdapter.getCount();
        mPoints = new float[count][];
        int maxPopularity = 0;
        for (int i = 0; i < count; i++) {
            // maxPopularity starts at 0, so if no popularity is above 0, percent stays 0 and every
            // ball gets LIGHT_COLOR.
            maxPopularity = Math.max(maxPopularity, mAdapter.getPopularity(i));
        }
        for (int i = 0; i < count; i++) {
            // evenly spread points (golden spiral)
            double phi = Math.acos(-1.0 + (2.0 * i + 1.0) / count);
            // phi spaces z = cos(phi) evenly from -1 + 1/count to 1 - 1/count, so a count of 4
            // gives z = -0.75, -0.25, 0.25 and 0.75. theta grows with phi by sqrt(count·π), so
            // successive points wind around the sphere instead of lining up on one meridian.
            double theta = Math.sqrt(count * Math.PI) * phi;
            mPoints[i] = new float[]{
                    (float) (Math.cos(theta) * Math.sin(phi)),
                    (float) (Math.sin(theta) * Math.sin(phi)),
                    (float) Math.cos(phi)};
            View child = mAdapter.getView(getContext(), i, this);
            addView(child);
            // For example, popularities 3 and 9 give percents of 1/3 and 1, so the first ball's
            // colour lies a third of the way from LIGHT_COLOR to DARK_COLOR.
            float percent = maxPopularity == 0 ? 0 : (float) mAdapter.getPopularity(i) / maxPopularity;
            mAdapter.onThemeColorChanged(child, blend(LIGHT_COLOR, DARK_COLOR, percent));
        }
        requestLayout();
    }

    private static int blend(int from, int to, float percent) {
        // Each channel is interpolated linearly and truncated to int. At a percent of 0.5, red
        // goes 187 + (51 - 187) × 0.5 = 119. Color.rgb makes the result fully opaque.
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * percent);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * percent);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * percent);
        return Color.rgb(r, g, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured UNSPECIFIED, so each takes its own preferred size, e.g.
        // PlanetView's 50 by 85 dp.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out centred in the view. Sphere positions come only from the
        // translations set in placeChildren, which runs last so that the new sizes are used.
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - h / 2, cx - w / 2 + w, cy - h / 2 + h);
        }
        placeChildren();
    }

    /**
     * Turns every point by ax about the y axis and ay about the x axis, then moves the balls.
     */
    private void rotate(float ax, float ay) {
        // Rotates first about the y axis by ax, mixing x and z, and then about the x axis by ay,
        // mixing y with the new z. This keeps each point's distance from the centre, up to float
        // rounding.
        double sinX = Math.sin(ax);
        double cosX = Math.cos(ax);
        double sinY = Math.sin(ay);
        double cosY = Math.cos(ay);
        for (float[] p : mPoints) {
            double x = p[0] * cosX + p[2] * sinX;
            double z = -p[0] * sinX + p[2] * cosX;
            double y = p[1] * cosY - z * sinY;
            z = p[1] * sinY + z * cosY;
            p[0] = (float) x;
            p[1] = (float) y;
            p[2] = (float) z;
        }
        placeChildren();
    }

    private void placeChildren() {
        int count = Math.min(getChildCount(), mPoints.length);
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // The sphere radius leaves half the largest child's size free at the edge, so balls at x
        // or y = ±1 stay inside the view. A 600 by 800 px view with 150 px children gives 300 - 75
        // = 225. The value is clamped at 0 when the view is smaller than a child.
        float radius = Math.max(0, Math.min(getWidth(), getHeight()) / 2f - maxChild / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            float[] p = mPoints[i];
            float depth = (p[2] + 1f) / 2f;          // 0 at the back, 1 at the front
            // A point at z = 1 gets scale 1 and alpha 1, and a point at z = -1 gets scale 0.5 and
            // alpha 0.3.
            float scale = 0.5f + 0.5f * depth;
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setAlpha(0.3f + 0.7f * depth);
            child.setTranslationZ(depth * 10f);      // front balls drawn over back ones
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Lets taps reach the balls until the finger moves more than the touch slop from where it
        // went down. From then on this view takes the gesture and stops its ancestors from
        // intercepting it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Reached for events the children did not consume, or once interception has started. It
        // returns true for every event so the rest of the gesture keeps coming here.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // After interception, the first delta is measured from the down point, because
                // onInterceptTouchEvent updates mLastX only on ACTION_DOWN.
                float dx = ev.getX() - mLastX;
                float dy = ev.getY() - mLastY;
                mLastX = ev.getX();
                mLastY = ev.getY();
                if (!mDragging && (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // Horizontal movement turns the sphere about the y axis and vertical movement
                    // about the x axis. At 0.005 rad per pixel, a 200 px swipe turns it 1 rad.
                    rotate(dx * DRAG_FACTOR, -dy * DRAG_FACTOR);
                    // keep turning the way the finger went
                    float len = (float) Math.hypot(dx, dy);
                    if (len > 0) {
                        // Dividing by len keeps the automatic speed at AUTO_SPEED whatever the
                        // drag speed. For example, dx 3 and dy -4 give len 5, mSpeedX 0.0024 and
                        // mSpeedY 0.0032.
                        mSpeedX = AUTO_SPEED * dx / len;
                        mSpeedY = -AUTO_SPEED * dy / len;
                    }
                }
                return true;
            }
            default:
                // UP, CANCEL and any other action end the drag, so mFrame resumes the automatic
                // turn on its next run.
                mDragging = false;
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // mRunning must be set before the first post, because mFrame stops as soon as it finds it
        // false.
        mRunning = true;
        postDelayed(mFrame, FRAME_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        // Clearing mRunning and removing the pending frame together stop the loop. Attaching again
        // restarts it from onAttachedToWindow.
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }
}
