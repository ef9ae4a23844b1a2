/*
 * Keeps the caller's text in fullText and folds it again whenever the measured content width
 * changes. onMeasure calls fold, which lays out the full text with a StaticLayout that uses the
 * view's paint and spacing. When that layout has more than three lines, fold cuts the third line
 * short so that "...全文" fits after it, then shows the span. fold sets the inner flag around its
 * own setText call, so the shortened text neither replaces fullText nor resets the width cache.
 */
package com.solraria.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that folds a long text to its first three lines, ending in "...全文". The whole text
 * is read on the details page, which a click on the view opens.
 */
public class FolderTextView extends TextView {

    private static final int FOLD_LINE = 3;
    private static final String ELLIPSIS = "...";
    private static final String FULL_TEXT = "全文";
    private static final int FULL_TEXT_COLOR = Color.parseColor("#08C7AD");

    /**
     * The text as a caller last set it, and always the source for folding, never the shortened
     * span.
     */
    private CharSequence fullText;
    /**
     * True only while fold sets its own text, so setText leaves fullText unchanged.
     */
    private boolean inner;
    /**
     * The content width the text was last folded for. A value of -1 forces a fold on the next
     * measure, as happens after each new text.
     */
    private int foldedForWidth = -1;

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!inner) {
            fullText = text == null ? "" : text;
            foldedForWidth = -1;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED mode or a width of zero gives no line width to fold for, so the text is
        // left as it is.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0 && width != foldedForWidth) {
            foldedForWidth = width;
            fold(width);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fold(int width) {
        CharSequence shown = fullText;
        StaticLayout layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() > FOLD_LINE) {
            String tail = ELLIPSIS + FULL_TEXT;
            // End of the third line, index FOLD_LINE - 1, which is the last line kept.
            int end = layout.getLineEnd(FOLD_LINE - 1);
            String text = fullText.toString();
            // Drop characters from the end of the last kept line until the tail fits on it.
            int start = layout.getLineStart(FOLD_LINE - 1);
            while (end > start) {
                // A newline at the end of the line is removed before measuring so that it does not
                // count toward the width.
                String lastLine = text.substring(start, end).replace("\n", "");
                if (getPaint().measureText(lastLine + tail) <= width) {
                    break;
                }
                // Each pass drops one character. With a 40px tail in a 320px width, characters go
                // until the kept text measures at most 280px.
                end--;
            }
            String head = text.substring(0, end);
            // A cut right after a newline would push the tail onto a fourth line, so that newline
            // is dropped.
            if (head.endsWith("\n")) {
                head = head.substring(0, head.length() - 1);
            }
            SpannableString span = new SpannableString(head + tail);
            // Only the last two characters, 全文, get the colour; the ellipsis keeps the normal text
            // colour.
            span.setSpan(new ForegroundColorSpan(FULL_TEXT_COLOR), span.length() - FULL_TEXT.length(),
                    span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            shown = span;
        }
        inner = true;
        setText(shown);
        inner = false;
    }
}
