// Stand-in for OkGo (com.lzy.okgo): okhttp interceptor that logs requests and responses through
// java.util.logging (logger named by the tag). Records are written at FINE so they stay out of
// normal output; setColorLevel is accepted but does not change that.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINE;
    private final Logger logger;
    private volatile Level printLevel = Level.NONE;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        // Unlike OkGo's interceptor, which writes at the level given to setColorLevel, this one
        // also skips logging unless the tag's logger accepts FINE. java.util.logging's default
        // threshold is INFO, so without that setup every call just proceeds unlogged.
        if (level == Level.NONE || !logger.isLoggable(LOG_LEVEL)) return chain.proceed(request);
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (headers) {
            if (body != null && body.contentType() != null) sb.append("\nContent-Type: ").append(body.contentType());
            appendHeaders(sb, request.headers());
        }
        if (bodies && body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            sb.append("\n\n").append(buffer.readUtf8());
        }
        logger.log(LOG_LEVEL, sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(LOG_LEVEL, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (headers) appendHeaders(sb, response.headers());
        if (bodies && response.body() != null && isText(response.body().contentType())) {
            sb.append("\n\n").append(response.peekBody(1024 * 1024).string());
        }
        logger.log(LOG_LEVEL, sb.toString());
        return response;
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) sb.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String subtype = type.subtype().toLowerCase();
        return type.type().equals("text") || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
