/*
 * Draws one planet ball directly on the canvas, without child views. onMeasure asks for 50 by 85
 * dp unless the parent fixes the size. onDraw stacks, top to bottom, the optional match text, a
 * circle whose radius is a fifth of the padded width, and the optional sign text, cutting each
 * text with an ellipsis to that width. Each setter stores its value, adjusts a paint and calls
 * invalidate, and colour and shadow changes also go through updateShadow so the glow follows the
 * star's current colour.
 */
package com.solraria.soulplanet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.solraria.soulplanet.utils.SizeUtils;

/**
 * One ball of the planet sphere: a star dot (optionally glowing) with the match text above it
 * and the sign (a name or title) below it.
 */
public class PlanetView extends View {

    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint signPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint matchPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: the setters turn null into an empty string, and an empty string skips drawing
     * that line.
     */
    private String sign = "";
    private String match = "";
    private boolean hasShadow;

    public PlanetView(Context context) {
        this(context, null);
    }

    public PlanetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        starPaint.setColor(Color.WHITE);
        signPaint.setColor(Color.parseColor("#333333"));
        signPaint.setTextSize(SizeUtils.dp2px(context, 12));
        signPaint.setTextAlign(Paint.Align.CENTER);
        matchPaint.setColor(Color.parseColor("#999999"));
        matchPaint.setTextSize(SizeUtils.dp2px(context, 10));
        matchPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
        invalidate();
    }

    /**
     * The colour is set before updateShadow runs, so the glow takes the new colour rather than the
     * old one.
     */
    public void setStarColor(int color) {
        starPaint.setColor(color);
        updateShadow();
        invalidate();
    }

    public void setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        updateShadow();
        invalidate();
    }

    /**
     * The match line over the star, e.g. setMatch("85%", "匹配") shows "85%匹配".
     */
    public void setMatch(String value, String label) {
        this.match = (value == null ? "" : value) + (label == null ? "" : label);
        invalidate();
    }

    public void setMatchColor(int color) {
        matchPaint.setColor(color);
        invalidate();
    }

    private void updateShadow() {
        if (hasShadow) {
            // the glow only shows with a software layer
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            // The glow has a 4 dp blur, no offset, and the same colour as the star.
            starPaint.setShadowLayer(SizeUtils.dp2px(getContext(), 4), 0, 0, starPaint.getColor());
        } else {
            starPaint.clearShadowLayer();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the parent's size under EXACTLY and keeps the 50 dp wish under AT_MOST
        // when it fits.
        int w = resolveSize(SizeUtils.dp2px(getContext(), 50), widthMeasureSpec);
        int h = resolveSize(SizeUtils.dp2px(getContext(), 85), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cx = getPaddingLeft() + width / 2f;
        // For example, a 50 px content width gives cx = paddingLeft + 25 and a radius of 10, so
        // the star spans 20 px.
        float radius = width * 0.2f;
        float starCy = getPaddingTop() + radius;
        if (!TextUtils.isEmpty(match)) {
            // ascent is negative, so subtracting it puts the baseline low enough for the text's
            // top to start at the top padding.
            float y = getPaddingTop() - matchPaint.ascent();
            if (y < -matchPaint.ascent()) {
                y = -matchPaint.ascent();
            }
            // With match text present, the star moves down so its top sits 4 dp below the text's
            // descent.
            starCy = y + matchPaint.descent() + SizeUtils.dp2px(getContext(), 4) + radius;
            canvas.drawText(TextUtils.ellipsize(match, matchPaint, width, TextUtils.TruncateAt.END).toString(), cx, y, matchPaint);
        }
        canvas.drawCircle(cx, starCy, radius, starPaint);
        if (!TextUtils.isEmpty(sign)) {
            // The sign's baseline sits 4 dp below the circle's bottom edge plus the text's ascent
            // height, so the text's top starts at that gap.
            float y = starCy + radius + SizeUtils.dp2px(getContext(), 4) - signPaint.ascent();
            canvas.drawText(TextUtils.ellipsize(sign, signPaint, width, TextUtils.TruncateAt.END).toString(), cx, y, signPaint);
        }
    }
}
