package com.solraria.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the body of a post or an answer inside the scrolling details page: measures to the
 * full height of its content.
 */
public class PostDetailsWebView extends WebView {

    public PostDetailsWebView(Context context) {
        super(context);
    }

    public PostDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostDetailsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
