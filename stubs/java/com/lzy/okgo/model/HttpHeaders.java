// Stand-in for OkGo (com.lzy.okgo): request headers, a name -> value map (put replaces).
package com.lzy.okgo.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    /** A null key or value is ignored. */
    public synchronized void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers == null || headers == this) return;
        for (Map.Entry<String, String> e : headers.getHeadersMap().entrySet()) put(e.getKey(), e.getValue());
    }

    /** Snapshot, in insertion order. */
    public synchronized Map<String, String> getHeadersMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(headersMap));
    }
}
