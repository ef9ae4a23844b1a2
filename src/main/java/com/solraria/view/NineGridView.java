/*
 * Shows up to nine cells in rows of three square cells. setAdapter builds or reuses one child per
 * item, capped at nine, and gives each child a click listener that reports the cell's index. That
 * listener reads onImageClickListener at tap time, so the listener may be set before or after the
 * adapter. onMeasure derives one cell size from the width and stacks as many rows as the child
 * count needs, and onLayout places the children in the same grid using the same cell size.
 */
package com.solraria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of up to nine images, three square cells per row with 4dp gaps. The cells come from a
 * NineGridAdapter (views are reused on each setAdapter); a tap on a cell reports its position.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int index);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private NineGridAdapter adapter;
    private OnImageClickListener onImageClickListener;
    private int spacing;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp rounded to the nearest pixel; at density 3 this gives 12.
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        // A null adapter gives zero cells, so the loop adds nothing, every child is removed below
        // and the view is hidden.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Reuse the cells already there, add the missing ones and drop the extra ones.
        for (int i = 0; i < count; i++) {
            View convertView = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, convertView);
            // When the adapter returns a new view instead of the offered one, it replaces the
            // child at index i, so child order keeps matching item positions.
            if (view != convertView) {
                if (convertView != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            // Copied for each iteration so every click listener reports its own index.
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(position, v);
                    }
                }
            });
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        setVisibility(count == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    private int cellSize(int width) {
        int content = width - getPaddingLeft() - getPaddingRight();
        // Example: width 1080, no padding and spacing 12 give (1080 - 24) / 3 = 352 per cell; the
        // floor at 0 covers widths narrower than the two gaps.
        return Math.max(0, (content - spacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        int count = getChildCount();
        int cellSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rounds up, so four children need two rows; gaps are added only between rows, giving 2 *
        // 352 + 12 = 716 plus vertical padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * size + Math.max(0, rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            int left = getPaddingLeft() + column * (size + spacing);
            int top = getPaddingTop() + row * (size + spacing);
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
