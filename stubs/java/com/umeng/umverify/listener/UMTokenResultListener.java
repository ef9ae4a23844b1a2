package com.umeng.umverify.listener;

/**
 * Stand-in for the unserved library com.umeng.umsdk:umverify (UMTokenResultListener): results of
 * the one-tap sign-in service. The stand-in service never asks for a token, so neither is called.
 */
public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
