/*
 * Sends the app's HTTP requests through one lazily created OkHttpClient and routes each reply into
 * a JsonResponseHandler. Each public verb method first builds a Request with newBuilder, which
 * sets the URL, an optional context tag and an optional Authorization header. It then adds its
 * parameters to the query string through withQuery, or as a body from jsonBody or a multipart
 * builder, and hands the request to enqueue. enqueue runs the call on OkHttp's threads and calls
 * handleResponse with the status and body text, or handleFailure with status 0 when no answer
 * arrived.
 */
package com.solraria.okhttp;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.solraria.okhttp.response.JsonResponseHandler;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP access of the app: one shared OkHttpClient; every call is asynchronous and answers
 * through a JsonResponseHandler on the main thread. The token, when there is one, goes in the
 * Authorization header. GET and DELETE send their parameters in the query string, POST and PUT
 * as a JSON body, upload1 as a multipart form.
 */
public class MyOkHttp {

    private static final String TAG = "MyOkHttp";
    /**
     * Content type of every body built by jsonBody.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created on the first get(). get is synchronized so that two threads cannot create two
     * clients.
     */
    private static MyOkHttp instance;

    private final OkHttpClient client;

    private MyOkHttp() {
        // Writes are allowed 60 s, twice the connect and read limits, which gives multipart
        // uploads from upload1 more time to send.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized MyOkHttp get() {
        if (instance == null) {
            instance = new MyOkHttp();
        }
        return instance;
    }

    /**
     * Returns the shared client itself, so anything done with it uses the same connection pool and
     * timeouts as every request of this class.
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /**
     * Entries with null values are left out, and a null or empty map leaves the URL unchanged (see
     * withQuery).
     */
    public void get(Context context, String url, String token, Map<String, ?> params, JsonResponseHandler handler) {
        Request.Builder builder = newBuilder(context, withQuery(url, params), token).get();
        enqueue(builder.build(), handler);
    }

    /**
     * A null params map is sent as the JSON body {}. fastjson serializes the values.
     */
    public void post(Context context, String url, String token, Map<String, ?> params, JsonResponseHandler handler) {
        Request.Builder builder = newBuilder(context, url, token).post(jsonBody(params));
        enqueue(builder.build(), handler);
    }

    public void put(Context context, String url, String token, Map<String, ?> params, JsonResponseHandler handler) {
        Request.Builder builder = newBuilder(context, url, token).put(jsonBody(params));
        enqueue(builder.build(), handler);
    }

    public void delete(Context context, String url, String token, Map<String, ?> params, JsonResponseHandler handler) {
        Request.Builder builder = newBuilder(context, withQuery(url, params), token).delete();
        enqueue(builder.build(), handler);
    }

    /**
     * Multipart POST: each entry of params is a form field, each entry of files (java.io.File
     * values) a file part under its key.
     */
    public void upload1(Context context, String url, String token, Map<String, ?> params, Map<String, ?> files, JsonResponseHandler handler) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Counts only the parts actually added, so null params and non-File values do not count
        // toward the empty-body check below.
        int parts = 0;
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    parts++;
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, ?> entry : files.entrySet()) {
                // Any value that is not a File is skipped without notice, and so is null.
                if (entry.getValue() instanceof File) {
                    File file = (File) entry.getValue();
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(contentType(file)), file));
                    parts++;
                }
            }
        }
        if (parts == 0) {
            // A multipart body needs at least one part.
            body.addFormDataPart("", "");
        }
        Request.Builder builder = newBuilder(context, url, token).post(body.build());
        enqueue(builder.build(), handler);
    }

    private Request.Builder newBuilder(Context context, String url, String token) {
        Request.Builder builder = new Request.Builder().url(url);
        // Tags the request with the context so the call can later be found by its request tag. A
        // null context leaves the tag unset.
        if (context != null) {
            builder.tag(context);
        }
        // A token that is null, empty or the literal text "null" sends no Authorization header.
        // Any other value is sent exactly as given, with no scheme prefix added.
        if (token != null && !token.isEmpty() && !"null".equals(token)) {
            builder.header("Authorization", token);
        }
        return builder;
    }

    private static RequestBody jsonBody(Map<String, ?> params) {
        String json = JSON.toJSONString(params == null ? new HashMap<String, Object>() : params);
        return RequestBody.create(JSON_TYPE, json);
    }

    private static String withQuery(String url, Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        // Every value was null, so no separator is appended.
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the fallback to the raw string is
     * not reached in practice.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String contentType(File file) {
        // Guessed from the file extension alone, so "photo.png" gives image/png. An unknown
        // extension falls back to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    private void enqueue(Request request, final JsonResponseHandler handler) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + call.request().url(), e);
                if (handler != null) {
                    // Status 0 marks a failure that produced no HTTP answer. Because
                    // String.valueOf is applied, a null exception message arrives as the text
                    // "null".
                    handler.handleFailure(0, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read into a string here, on the OkHttp thread.
                    // handleResponse then checks it and posts the result to the main thread.
                    String body = response.body() == null ? null : response.body().string();
                    if (handler != null) {
                        handler.handleResponse(response.code(), body);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "reading the reply failed: " + call.request().url(), e);
                    if (handler != null) {
                        // Reading the body failed after the headers had arrived, so the real
                        // status code is passed instead of 0.
                        handler.handleFailure(response.code(), String.valueOf(e.getMessage()));
                    }
                } finally {
                    // Closing the response releases the connection for reuse. It runs whether
                    // reading the body succeeded or threw.
                    response.close();
                }
            }
        });
    }
}
