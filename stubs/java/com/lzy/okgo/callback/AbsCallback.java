// Stand-in for OkGo (com.lzy.okgo): callback base with no-op onStart/onFinish; onError only logs.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public abstract void onSuccess(Response<T> response);

    @Override
    public void onError(Response<T> response) {
        // Logged at FINE, which java.util.logging hides by default; OkGo's own AbsCallback prints
        // the exception's stack trace through its logger instead.
        Logger.getLogger("OkGo").log(Level.FINE, "request failed", response.getException());
    }

    @Override
    public void onFinish() {
    }

    @Override
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
