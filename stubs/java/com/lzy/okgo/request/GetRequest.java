// Stand-in for OkGo (com.lzy.okgo): GET; params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected void applyTo(okhttp3.Request.Builder builder) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
            u.addQueryParameter(e.getKey(), e.getValue());
        }
        builder.url(u.build()).get();
    }
}
