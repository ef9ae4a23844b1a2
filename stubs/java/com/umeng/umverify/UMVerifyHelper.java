package com.umeng.umverify;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.umverify.listener.UMTokenResultListener;

import java.util.UUID;

/**
 * Stand-in for the unserved library com.umeng.umsdk:umverify (UMVerifyHelper), a carrier one-tap
 * sign-in service that cannot be reached here: getVerifyId answers an id made once per install
 * and kept in SharedPreferences; no token is ever requested.
 */
public class UMVerifyHelper {

    private static final String PREFS = "umverify";
    private static final String KEY_VERIFY_ID = "verify_id";

    private static UMVerifyHelper instance;

    private UMTokenResultListener tokenResultListener;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenResultListener = listener;
        return instance;
    }

    /** The id of this install, made on first use. */
    public synchronized String getVerifyId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_VERIFY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_VERIFY_ID, id).apply();
        }
        return id;
    }
}
