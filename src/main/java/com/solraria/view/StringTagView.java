/*
 * Wraps one centred TextView in a frame and restyles both whenever the selected state or any of
 * the four style values changes. Every setter and setSelected end in refreshState, so the styles
 * can be set in any order, before or after selection, and the view shows the pair for its current
 * state.
 */
package com.solraria.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One text tag of a TagFlowLayout. Its background and text colour follow the selected state
 * (set by TagAdapter through setSelected).
 */
public class StringTagView extends FrameLayout {

    /**
     * Created in the constructor; null only while the superclass constructor is running.
     */
    private TextView textView;
    private String item;
    private Drawable itemDefaultDrawable;
    private Drawable itemSelectDrawable;
    private int itemDefaultTextColor;
    private int itemSelectTextColor;

    public StringTagView(Context context) {
        this(context, null);
    }

    public StringTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        // WRAP_CONTENT with centre gravity keeps the text in the middle of the tag however large
        // the frame is made.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTextView() {
        return textView;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
        textView.setText(item);
    }

    public void setItemDefaultDrawable(Drawable itemDefaultDrawable) {
        this.itemDefaultDrawable = itemDefaultDrawable;
        refreshState();
    }

    public void setItemSelectDrawable(Drawable itemSelectDrawable) {
        this.itemSelectDrawable = itemSelectDrawable;
        refreshState();
    }

    public void setItemDefaultTextColor(int itemDefaultTextColor) {
        this.itemDefaultTextColor = itemDefaultTextColor;
        refreshState();
    }

    public void setItemSelectTextColor(int itemSelectTextColor) {
        this.itemSelectTextColor = itemSelectTextColor;
        refreshState();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshState();
    }

    /**
     * A null drawable for the current state leaves the background as it was, and a colour of 0 is
     * treated as unset, so the text keeps its current colour.
     */
    private void refreshState() {
        if (textView == null) {
            // setSelected can run from the super constructor, before the text view exists.
            return;
        }
        boolean selected = isSelected();
        Drawable background = selected ? itemSelectDrawable : itemDefaultDrawable;
        if (background != null) {
            // Both states share one drawable instance per adapter, so each tag takes its own copy.
            Drawable.ConstantState state = background.getConstantState();
            // Without a constant state the shared drawable itself is used.
            setBackground(state != null ? state.newDrawable().mutate() : background);
        }
        int color = selected ? itemSelectTextColor : itemDefaultTextColor;
        if (color != 0) {
            textView.setTextColor(color);
        }
    }
}
