// Stand-in for OkGo (com.lzy.okgo): POST. Body: the upRequestBody if set, else multipart/form-data
// when a file param is present, else a form-encoded body (empty when there are no params).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private RequestBody requestBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> upRequestBody(RequestBody body) {
        this.requestBody = body;
        return this;
    }

    @Override
    protected void applyTo(okhttp3.Request.Builder builder) {
        builder.url(url).post(requestBody != null ? requestBody : paramsBody());
    }

    private RequestBody paramsBody() {
        Map<String, File> files = params.getFileParams();
        // Only a file param switches to multipart here; OkGo also does so when isMultipart(true)
        // was set, a switch this stub lacks.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.getUrlParams().entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File f = e.getValue();
            String mime = URLConnection.guessContentTypeFromName(f.getName());
            MediaType type = MediaType.parse(mime != null ? mime : "application/octet-stream");
            multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(type, f));
        }
        return multipart.build();
    }
}
