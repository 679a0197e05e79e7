// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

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

    /** One page ({pageNum, pageSize} of the request, 1-based, 10 a page) of rows: {totalPages, totalSize, pageNum, list}. */
    public static JsonObject page(Request req, List<JsonObject> rows) {
        return page(req, rows, "list");
    }

    /** The same, with the rows under the given key. */
    public static JsonObject page(Request req, List<JsonObject> rows, String key) {
        int pageNum = Math.max(1, req.intParam("pageNum", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            list.add(rows.get(i).deepCopy());
        }
        JsonObject answer = ok();
        answer.addProperty("totalPages", (rows.size() + pageSize - 1) / pageSize);
        answer.addProperty("totalSize", rows.size());
        answer.addProperty("pageNum", pageNum);
        answer.add(key, list);
        return answer;
    }

    /** A non-JSON body (e.g. a stored image). */
    public record Raw(String contentType, byte[] bytes) {
    }
}
