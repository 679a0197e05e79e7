// Stand-in for OkGo (com.lzy.okgo): callback whose body is the response text. Non-2xx responses
// never reach convertResponse; they go to onError (see Request.execute).
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    public StringCallback() {
    }

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }
}
