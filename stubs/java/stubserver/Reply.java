// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonObject;

/**
 * Answers. Handlers return a JsonObject (usually built from {@link #ok()} plus payload fields, which
 * the app expects next to code/msg, not inside a data object) or a {@link Raw} for non-JSON bodies.
 */
public final class Reply {
    private Reply() {
    }

    public static JsonObject ok() {
        return ok("操作成功");
    }

    public static JsonObject ok(String msg) {
        return error(200, msg);
    }

    public static JsonObject error(int code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    /** A non-JSON body (e.g. a stored image). */
    public record Raw(String contentType, byte[] bytes) {
    }
}
