// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One parsed request: method, path (no leading slash), headers, query, form fields
 * (x-www-form-urlencoded), multipart fields and files, and a JSON body (parsed when the content type
 * says json or the body starts with '{' or '['). {@link #param} looks in all of them.
 */
public final class Request {

    /** A file part of a multipart body. */
    public record Upload(String field, String fileName, String contentType, byte[] bytes) {
    }

    private final String method;
    private final String path;
    private final Headers headers;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form;
    private final Map<String, List<String>> fields = new LinkedHashMap<>();
    private final Map<String, List<Upload>> files = new LinkedHashMap<>();
    private final byte[] body;
    private JsonElement json;
    private Map<String, String> pathParams = Map.of();
    private JsonObject user;

    Request(String method, String path, Headers headers, String rawQuery, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.query = parseUrlEncoded(rawQuery);
        String type = contentType();
        this.form = type.startsWith("application/x-www-form-urlencoded")
                ? parseUrlEncoded(new String(body, StandardCharsets.UTF_8)) : Map.of();
        if (type.startsWith("multipart/form-data")) parseMultipart();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.contains("json") || text.startsWith("{") || text.startsWith("[")) {
            if (!text.isEmpty()) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "请求体不是合法的JSON");
                }
            }
        }
    }

    static Request from(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        path = path.startsWith("/") ? path.substring(1) : path;
        return new Request(ex.getRequestMethod(), path, ex.getRequestHeaders(),
                ex.getRequestURI().getRawQuery(), ex.getRequestBody().readAllBytes());
    }

    public String method() {
        return method;
    }

    /** The path without the leading slash, e.g. "auth/loginLook". */
    public String path() {
        return path;
    }

    /** A header value (name case-insensitive), or null. */
    public String header(String name) {
        return headers.getFirst(name);
    }

    public Map<String, List<String>> query() {
        return query;
    }

    public Map<String, List<String>> form() {
        return form;
    }

    public Map<String, List<String>> multipartFields() {
        return fields;
    }

    public Map<String, List<Upload>> files() {
        return files;
    }

    /** The first uploaded file of a multipart field, or null. */
    public Upload file(String field) {
        List<Upload> l = files.get(field);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    public byte[] body() {
        return body;
    }

    /** The parsed JSON body (object or array), or null. */
    public JsonElement jsonBody() {
        return json;
    }

    /** The JSON body when it is an object, else an empty object (never null). */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    void pathParams(Map<String, String> params) {
        this.pathParams = params;
    }

    /** The user of the request's token (a live object of the store's "users" section), or null. */
    public JsonObject user() {
        return user;
    }

    void user(JsonObject user) {
        this.user = user;
    }

    /** The logged-in user's id, or null. */
    public String userId() {
        return Json.str(user, "userId");
    }

    /**
     * The first non-empty value of the first name found, looked up in path params, query, form,
     * multipart fields and the top level of a JSON object body (objects/arrays as JSON text); null if none.
     */
    public String param(String... names) {
        for (String name : names) {
            String v = single(name);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    /** Like {@link #param} but never null: the trimmed value or the default. */
    public String paramOr(String def, String... names) {
        String v = param(names);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The trimmed value of the first name present, or an {@link ApiError} (code 500) with msg. */
    public String require(String msg, String... names) {
        String v = param(names);
        if (v == null || v.trim().isEmpty()) throw ApiError.fail(msg);
        return v.trim();
    }

    /** An integer parameter, or def when absent; an ApiError when not a number. */
    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数" + name + "格式错误");
        }
    }

    private String single(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        for (Map<String, List<String>> m : List.of(query, form, fields)) {
            List<String> l = m.get(name);
            if (l != null && !l.isEmpty()) return l.get(0);
        }
        JsonElement e = json().get(name);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private String contentType() {
        String t = header("Content-Type");
        return t == null ? "" : t.toLowerCase(Locale.ROOT);
    }

    private static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    private void parseMultipart() {
        Matcher bm = BOUNDARY.matcher(header("Content-Type"));
        if (!bm.find()) throw new ApiError(400, "multipart缺少boundary");
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // Parts are separated by CRLF "--boundary"; the first delimiter starts the body without the CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
            String name = null, fileName = null, partType = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line.substring(line.indexOf(':') + 1).trim());
                    if (n.find()) name = n.group(1);
                    Matcher f = FILENAME.matcher(line);
                    if (f.find()) fileName = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    partType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Upload(name, fileName, partType, data));
                } else {
                    fields.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
