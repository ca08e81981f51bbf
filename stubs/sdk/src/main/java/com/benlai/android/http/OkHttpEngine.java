// Stand-in for the com.benlai HTTP engine, which is not served: it holds the one OkHttp client the app posts through.
package com.benlai.android.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpEngine {
    private static OkHttpClient client;

    public static synchronized void initializeWithDefaults(Context context, boolean debug) {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS).build();
        }
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            initializeWithDefaults(null, false);
        }
        return client;
    }
}
