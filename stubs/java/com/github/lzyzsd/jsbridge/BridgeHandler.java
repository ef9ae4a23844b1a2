package com.github.lzyzsd.jsbridge;

/**
 * Stand-in for the unserved library com.github.lzyzsd:jsbridge (BridgeHandler): Java code the
 * page's script calls by name through BridgeWebView; it answers through the CallBackFunction.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
