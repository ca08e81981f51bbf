/*
 * Base class for the app's requests. A subclass sets the full address with setPathName, puts its
 * fields in mParams and calls startBLPostRequest. That method sends the fields as a form POST
 * through the shared OkHttp client, and the reply or error is posted back to the main thread
 * through MAIN.
 */
package com.miterel.jzl.http.basic;

import android.os.Handler;
import android.os.Looper;

import com.benlai.android.http.OkHttpEngine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求基类：把 mParams 以表单 POST 到 setPathName 给出的完整地址，异步执行，回调在主线程
 */
public class BasicRequest {
    /**
     * One handler on the main looper, shared by every request, so that callbacks can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each value is sent as String.valueOf(value), so a null value goes out as the text "null".
     * The map is not cleared after a request, so a reused instance sends its earlier fields again.
     */
    protected Map<String, Object> mParams = new HashMap<String, Object>();
    private String url;

    public void setPathName(String url) {
        this.url = url;
    }

    /**
     * setPathName must have been called first, since the address is read here.
     */
    public void startBLPostRequest(final RequestCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : mParams.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        OkHttpEngine.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    public void run() {
                        // A network error has no status code, so "-1" stands in and data is null.
                        callback.onFailure("-1", e.getMessage(), null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read on the OkHttp thread before close; it cannot be read after the
                // response is closed.
                final String body = response.body().string();
                final String message = response.message();
                response.close();
                MAIN.post(new Runnable() {
                    public void run() {
                        // Only status 200 counts as success; a 404, for example, reaches onFailure
                        // as "404" with the server's message and body.
                        if (code == 200) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(String.valueOf(code), message, body);
                        }
                    }
                });
            }
        });
    }
}
