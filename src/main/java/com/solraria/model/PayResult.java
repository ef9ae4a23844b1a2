package com.solraria.model;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay PayTask.payV2 call: the SDK hands back a map with the keys
 * "resultStatus" ("9000" = paid), "result" and "memo"; the app reads the first two.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
