// Stand-in for OkGo (com.lzy.okgo): request builder base, self-typed so chains keep the concrete
// type. execute() sends the call through OkGo's okhttp client asynchronously, with OkGo's common
// headers, and delivers the callbacks on the Android main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    protected final R self() {
        return (R) this;
    }

    /** Becomes the okhttp3.Request tag (response.getRawCall().request().tag()). */
    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, long value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, float value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, double value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, char value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return self();
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return self();
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return self();
    }

    /** Sets URL, method and body; headers and tag are added by execute. */
    protected abstract void applyTo(okhttp3.Request.Builder builder);

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        onMain(() -> callback.onStart(this));
        final Call call;
        try {
            Headers.Builder headers = new Headers.Builder();
            for (Map.Entry<String, String> e : okGo.getCommonHeaders().getHeadersMap().entrySet()) {
                // Lenient on values: stored user data may hold non-ASCII text.
                headers.addUnsafeNonAscii(e.getKey(), e.getValue());
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().headers(headers.build()).tag(tag);
            applyTo(builder);
            call = okGo.getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) { // malformed URL or header name
            fail(callback, e, null);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && retries < okGo.getRetryCount()) {
                    retries++;
                    c.clone().enqueue(this);
                    return;
                }
                fail(callback, e, c);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(callback, new IOException("HTTP " + response.code() + " " + response.message()
                                + " for " + response.request().url()), c);
                        return;
                    }
                    final T body;
                    try {
                        body = callback.convertResponse(response);
                    } catch (Throwable t) {
                        fail(callback, t, c);
                        return;
                    }
                    post(() -> {
                        callback.onSuccess(Response.success(body, c));
                        callback.onFinish();
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final Callback<T> callback, final Throwable error, final Call call) {
        post(() -> {
            callback.onError(Response.error(error, call));
            callback.onFinish();
        });
    }

    /** onStart: runs now when already on the main thread, otherwise is posted to it. */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else post(r);
    }

    /** Results are always posted, so they never run inside execute(). */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
