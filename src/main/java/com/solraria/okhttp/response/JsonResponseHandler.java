package com.solraria.okhttp.response;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of a MyOkHttp call whose reply is a JSON object. Both methods run on the main thread.
 * onSuccess gets the parsed reply of a 2xx answer; network errors, other status codes and
 * replies that are not a JSON object go to onFailure.
 */
public abstract class JsonResponseHandler {

    private static final String TAG = "JsonResponseHandler";

    public abstract void onSuccess(int statusCode, JSONObject response) throws JSONException;

    public abstract void onFailure(int statusCode, String error_msg);

    /**
     * Called on the network thread with the status code and the body of an answer.
     */
    public final void handleResponse(final int statusCode, String body) {
        if (statusCode < 200 || statusCode >= 300) {
            handleFailure(statusCode, "HTTP " + statusCode);
            return;
        }
        if (body == null) {
            handleFailure(statusCode, "empty body");
            return;
        }
        final JSONObject response;
        try {
            response = new JSONObject(body);
        } catch (JSONException e) {
            handleFailure(statusCode, "fail parse jsonobject, body=" + body);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    onSuccess(statusCode, response);
                } catch (JSONException e) {
                    Log.e(TAG, "onSuccess failed to read the reply", e);
                }
            }
        });
    }

    /**
     * Called on the network thread when no usable answer came back.
     */
    public final void handleFailure(final int statusCode, final String error_msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFailure(statusCode, error_msg);
            }
        });
    }
}
