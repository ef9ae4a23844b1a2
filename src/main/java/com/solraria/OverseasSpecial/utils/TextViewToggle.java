/*
 * Collapses a long string in a TextView to a short prefix ending in an orange "....展开" link, and
 * toggles between that and the full text ending in an orange "收起" link. Length is judged by laying
 * the text out in a StaticLayout. Two clickable spans swap the view's text between the two
 * builders kept in an array local to each call. The static fields only hold the builders from the
 * most recent call.
 */
package com.solraria.OverseasSpecial.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class TextViewToggle {
    public TextViewToggle(Activity con) {
        this.tContext = con;
    }

    private Activity tContext;
    /**
     * Text that lays out to more than this many lines is collapsed, and the collapsed prefix keeps
     * maxLine - 1 = 98 characters.
     */
    private static int maxLine = 99;
    /**
     * Static, so each call overwrites these; the spans read the per-call array instead.
     */
    private static SpannableStringBuilder elipseString;
    private static SpannableStringBuilder notElipseString;

    /**
     * The spans read the strings built by this call when clicked, so each view toggles to its own text.
     */
    public static void getLastIndexForLimit(final Activity activity, final TextView tv_test, String oldText) {
        // Index 0 holds the collapsed text and index 1 the full text; both are filled before the
        // view shows either, so a click never finds null.
        final SpannableStringBuilder[] texts = new SpannableStringBuilder[2];
        // Despite its name, this span sits on the expand link and shows the full text.
        ClickableSpan clickableSpan_retract = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                tv_test.setMovementMethod(LinkMovementMethod.getInstance());
                tv_test.setText(texts[1]);
            }
        };
        // Sits on the collapse link and restores the collapsed text; the link movement method set
        // earlier stays in effect.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                tv_test.setText(texts[0]);
            }
        };
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        TextPaint paint = tv_test.getPaint();
        // A very narrow layout width makes the line count follow the character count
        StaticLayout staticLayout = new StaticLayout(oldText, paint, 13, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // With over 99 lines, and every line but possibly the last holding at least one character,
        // the text is longer than the 98 characters taken below.
        if (staticLayout.getLineCount() > maxLine) {
            String newContent = oldText + "    收起";
            notElipseString = new SpannableStringBuilder(newContent);
            texts[1] = notElipseString;
            // length - 2 covers exactly the two-character collapse label at the end.
            notElipseString.setSpan(clickableSpan, newContent.length() - 2, newContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#F7A91B")),
                    newContent.length() - 2, newContent.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 获取每行的行尾偏移和行头偏移
            int lineEnd = staticLayout.getLineEnd(maxLine);
            int lineStart = staticLayout.getLineStart(maxLine);
            // 获取总行数
            int line = staticLayout.getLineCount();
            elipseString = new SpannableStringBuilder();
            texts[0] = elipseString;
            elipseString.append(oldText.substring(0, maxLine - 1)).append("....展开");
            // Of the six-character "....展开" suffix, the click area covers the last four (two dots
            // and the label), while the color span below covers all six.
            elipseString.setSpan(clickableSpan_retract, elipseString.length() - 4, elipseString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#F7A91B")),
                    elipseString.length() - 6, elipseString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tv_test.setMovementMethod(LinkMovementMethod.getInstance());
            tv_test.setText(elipseString);
            tv_test.setSelected(true);
        } else {
            // Short text is shown unchanged, without links, and any click listener is removed.
            tv_test.setText(oldText);
            tv_test.setOnClickListener(null);
        }
    }


}
