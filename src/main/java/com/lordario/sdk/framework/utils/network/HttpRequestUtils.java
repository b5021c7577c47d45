/*
 * Sends asynchronous POST requests through one shared OkHttp client with 15-second connect, read
 * and write timeouts, and delivers each outcome to a Callback on the main thread. postWithJson
 * sends a JSON body with optional headers, and postAsync sends form fields. Both treat a 2xx
 * response with a body as success and pass its text; a network error, a missing body or any other
 * status is reported as a failure with a message. getInstance builds the singleton from the first
 * caller's application context, so contexts passed on later calls are ignored.
 */
package com.lordario.sdk.framework.utils.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestUtils {
    private static volatile HttpRequestUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper so that callbacks run on the UI thread rather than on OkHttp's
     * worker threads.
     */
    private final Handler mHandler;

    private HttpRequestUtils(Context context) {
        // 请求client
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15,TimeUnit.SECONDS)
                .writeTimeout(15,TimeUnit.SECONDS).build();
        // handler
        mHandler = new Handler(context.getMainLooper());
    }

    public static HttpRequestUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (HttpRequestUtils.class) {
                // Double-checked locking on a volatile field; storing the application context
                // keeps the singleton from holding an Activity.
                if (mInstance == null) {
                    mInstance = new HttpRequestUtils(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * header may be null, in which case no headers are set; callback may be null, in which case
     * the outcome is dropped.
     */
    public void postWithJson(String url, String json, HashMap<String, String> header, Callback callback){

        // 请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // 请求
        Request.Builder requestBuilder = new Request.Builder();
        if (header != null) {
            requestBuilder.headers(addHeaders(header));
        }
        Request request = requestBuilder.url(url).post(requestBody).build();
        // enqueue returns at once, and the request runs on OkHttp's threads, so the caller never
        // blocks.
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure text is the exception's message, which can be null.
                failedCallback(e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx status, the response is closed and its toString text is reported as
                // the error.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // string() reads the whole body into memory as text and closes it.
                        String result = response.body().string();
                        successCallback(result, callback);
                    } else {
                        failedCallback("response body is null", callback);
                    }
                } else {
                    response.close();
                    failedCallback(response.toString(), callback);
                }

            }
        });
    }

    /**
     * Each value is URL-encoded and then decoded with UTF-8, which gives back the original text,
     * so the header carries the value as given; a null or empty value is added as "".
     */
    private Headers addHeaders(HashMap<String, String> header) {
        Headers.Builder builder = new Headers.Builder();
        for (String key : header.keySet()) {
            try {
                String value = header.get(key);
                String msg = "";
                if(!TextUtils.isEmpty(value)){
                    msg = URLEncoder.encode(value, "utf-8");
                }
                builder.add(key, URLDecoder.decode(msg, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    public void postAsync(String url, HashMap<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            // params must not be null, and a null value makes requireNonNull throw on the caller's
            // thread before any request is sent.
            builder.add(key, Objects.requireNonNull(params.get(key)));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failedCallback(e.getMessage(), callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String result = response.body().string();
                        successCallback(result, callback);
                    } else {
                        failedCallback("response body is null", callback);
                    }
                } else {
                    response.close();
                    failedCallback(response.toString(), callback);
                }

            }
        });

    }

    private void successCallback(String result, Callback callback) {
        // The null check on callback runs inside the posted task on the main thread, so a null
        // callback is simply skipped.
        mHandler.post(() -> {
            if (callback != null) {
                callback.onReqSuccess(result);
            }
        });
    }

    private void failedCallback(String errorInfo, Callback callback) {
        mHandler.post(() -> {
            if (callback != null) {
                callback.onReqFailed(errorInfo);
            }
        });
    }

    public interface Callback {
        void onReqSuccess(String result);

        void onReqFailed(String errorInfo);
    }
}
