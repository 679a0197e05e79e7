// Stand-in for OkGo (com.lzy.okgo): the global client configuration and the get/post entry points.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient;
    // Stored only: this stand-in does not cache. The app reacts only to network responses
    // (nothing overrides onCacheSuccess), so every request goes to the network.
    private CacheMode cacheMode;
    private long cacheTime;
    private int retryCount = 3;
    private final HttpHeaders commonHeaders = new HttpHeaders();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        this.context = app;
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        this.okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public OkGo setCacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        this.cacheTime = time;
        return this;
    }

    /** How many times a call that failed with an IOException is tried again. */
    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        this.retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Merges into the common set: a name already present gets the new value. */
    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    /** Sent on every request. */
    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }
}
