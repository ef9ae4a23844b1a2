package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the unserved library com.github.lzyzsd:jsbridge (BridgeWebView): a WebView whose
 * pages get window.WebViewJavascriptBridge once loaded. The page's
 * WebViewJavascriptBridge.callHandler(name, data, callback) reaches the BridgeHandler registered
 * under that name on the main thread (through a JavascriptInterface), and the handler's
 * CallBackFunction.onCallBack(answer) calls callback(answer) in the page.
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE = "WebViewJavascriptBridgeNative";

    /** Script put into each loaded page; fires the WebViewJavascriptBridgeReady event when done. */
    private static final String BRIDGE_JS = "javascript:(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {}; var seq = 0;"
            + "window.WebViewJavascriptBridge = {"
            + "  callHandler: function(name, data, callback) {"
            + "    if (typeof data === 'function') { callback = data; data = null; }"
            + "    var id = '';"
            + "    if (typeof callback === 'function') { id = 'cb_' + (++seq); callbacks[id] = callback; }"
            + "    var text = data == null ? null : (typeof data === 'string' ? data : JSON.stringify(data));"
            + "    " + NATIVE + ".send(name, text, id);"
            + "  },"
            + "  _handleResponse: function(id, data) {"
            + "    var callback = callbacks[id];"
            + "    if (callback) { delete callbacks[id]; callback(data); }"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl(BRIDGE_JS);
            }
        });
    }

    /** Makes handler answer the page's callHandler(handlerName, ...). */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Runs the named handler for a call from the page; the answer goes to the page callback id. */
    private void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                final String script = "javascript:WebViewJavascriptBridge._handleResponse("
                        + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer) + ");";
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadUrl(script);
                    }
                });
            }
        });
    }

    /** The object the page script reaches as WebViewJavascriptBridgeNative (called off the main thread). */
    private class NativeBridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }
    }
}
