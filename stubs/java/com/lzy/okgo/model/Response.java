// Stand-in for OkGo (com.lzy.okgo): the result handed to callbacks.
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {
    private final T body;
    private final Throwable exception;
    private final Call rawCall;

    private Response(T body, Throwable exception, Call rawCall) {
        this.body = body;
        this.exception = exception;
        this.rawCall = rawCall;
    }

    public static <T> Response<T> success(T body, Call rawCall) {
        return new Response<>(body, null, rawCall);
    }

    /** rawCall is null only when the request could not be built (e.g. a malformed URL). */
    public static <T> Response<T> error(Throwable exception, Call rawCall) {
        return new Response<>(null, exception, rawCall);
    }

    /** Converted body on success; null on error. */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /** The okhttp call; getRawCall().request().tag() is the tag given to Request.tag(Object). */
    public Call getRawCall() {
        return rawCall;
    }
}
