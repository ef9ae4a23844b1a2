/*
 * Wraps the text in a SpannableString and adds one ForegroundColorSpan for each match of the
 * keyword, scanning from left to right.
 */
package com.solraria.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours every occurrence of a keyword inside a text.
 */
public class TextShowUtil {

    public static CharSequence TextShowUtil(String text, String keyword, int color) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // An empty keyword is returned uncoloured, because indexOf would find it at the same index
        // again and again and the loop would never end.
        if (keyword == null || keyword.length() == 0) {
            return span;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: in "aaa" the keyword
            // "aa" colours only indices 0 to 2.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
