package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the unserved library com.github.lzyzsd:jsbridge (CallBackFunction): passes a
 * handler's answer back to the script callback of the page that called it.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
