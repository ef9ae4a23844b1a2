/*
 * Draws five stars, filling the first selectedNumber of them, and can act as a rating input.
 * onMeasure sizes the stars from an exact height or a 14dp default; onDraw and onTouchEvent both
 * use starSize, which reads the laid-out height, so drawn stars and hit areas share one step of
 * star size plus spacing. Touch handling runs only when an OnStarChangeListener is set; otherwise
 * events go to View.
 */
package com.solraria.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars drawn in code: the first selectedNumber stars are filled orange, the rest grey.
 * With an OnStarChangeListener set, tapping a star selects it and the stars before it and
 * reports the new number; without one the bar only shows a score.
 */
public class RatingBar extends View {

    public interface OnStarChangeListener {
        /**
         * selectedNumber is the new count of filled stars, 1 to 5, and position is the zero-based
         * index of the touched star, one less.
         */
        void onStarChanged(float selectedNumber, int position);
    }

    private static final int STAR_COUNT = 5;
    private static final int SELECTED_COLOR = Color.parseColor("#F8AA1C");
    private static final int NORMAL_COLOR = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int selectedNumber;
    private int defaultStarSize;
    private int starSpacing;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        defaultStarSize = (int) (14 * density);
        starSpacing = (int) (4 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Number of filled stars, kept within 0..5.
     */
    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = Math.max(0, Math.min(STAR_COUNT, selectedNumber));
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    private int starSize() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the height is 0, so the 14dp default is used.
        return h > 0 ? h : defaultStarSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = defaultStarSize;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        }
        // Example at density 2: size 28 and spacing 8 give 5 * 28 + 4 * 8 = 172 plus horizontal
        // padding.
        int width = getPaddingLeft() + getPaddingRight() + size * STAR_COUNT + starSpacing * (STAR_COUNT - 1);
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = starSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < selectedNumber ? SELECTED_COLOR : NORMAL_COLOR);
            buildStar(left + size / 2f, top + size / 2f, size / 2f);
            canvas.drawPath(starPath, paint);
            left += size + starSpacing;
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        // Ten points alternate between the outer radius and a 0.4 inner radius every 36 degrees,
        // starting at -90 degrees so the first point is straight up.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onStarChangeListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            int size = starSize();
            float x = event.getX() - getPaddingLeft();
            // Each star owns one step of size plus spacing, so a touch in a gap counts toward the
            // star on its left. Example: size 28, spacing 8 and x 80 give 80 / 36 = 2, the third
            // star, and selectedNumber 3; the clamp maps touches past the last star to it.
            int position = (int) (x / (size + starSpacing));
            position = Math.max(0, Math.min(STAR_COUNT - 1, position));
            // While moving or lifting, the listener is told only when the count changes; a press
            // always reports, even on the same star.
            if (position + 1 != selectedNumber || event.getAction() == MotionEvent.ACTION_DOWN) {
                setSelectedNumber(position + 1);
                onStarChangeListener.onStarChanged(selectedNumber, position);
            }
            // Returning true keeps the later MOVE and UP events of the gesture coming to this
            // view.
            return true;
        }
        return true;
    }
}
