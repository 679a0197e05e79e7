// Stand-in for OkGo (com.lzy.okgo): request callback. All methods except convertResponse run on
// the Android main thread: onStart, then onSuccess or onError, then onFinish.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    /** HTTP status outside 2xx, IO failure, or convertResponse threw; see getException(). */
    void onError(Response<T> response);

    void onFinish();

    /** Runs on an okhttp worker thread, for 2xx responses only. Throwing leads to onError. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
