/*
 * Configures one WebView, loads it once in postOnCreate and destroys it in onDestroy. The title
 * bar text is written either from the extra at start-up or later from the chrome client's
 * onReceivedTitle callback.
 */
package com.solraria.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solraria.R;
import com.solraria.app.BaseActivity;
import com.solraria.utils.StatusBarUtil;

/**
 * 网页：显示 extra "url" 的页面，标题取 extra "title"（没有时用网页标题）。
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void postOnCreate() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
        ButterKnife.bind(this);
        String url = "";
        String titleStr = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            titleStr = extras.getString("title");
        }
        // Final so the chrome client below can read it; a null extra and an empty one both count
        // as no title.
        final boolean hasTitle = !TextUtils.isEmpty(titleStr);
        if (hasTitle) {
            title.setText(titleStr);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode fits the page width to the screen. Text zoom 100
        // ignores the system font size, and pinch zoom is off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setSupportZoom(false);
        // Links stay inside this page.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (!hasTitle && pageTitle != null) {
                    title.setText(pageTitle);
                }
            }
        });
        // A missing or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the view must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
