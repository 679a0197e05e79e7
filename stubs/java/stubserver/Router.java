// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps request paths (without the leading slash, e.g. "auth/loginLook") to handlers. Any HTTP
 * method is accepted. A pattern may hold path parameters as whole segments, e.g.
 * "system/appMenu/getAppWorkbench/{userId}", read with {@link Request#pathParam(String)}.
 * Registering the same pattern twice fails, so two areas cannot silently claim one path.
 */
public final class Router {

    /** Handles one request; returns a JsonElement (usually a JsonObject) or a {@link Reply.Raw}. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** A registered route; {@code open} routes are served without a valid token. */
    public record Route(String pattern, boolean open, Handler handler) {
    }

    /** A route found for a path, with its path parameters. */
    public record Match(Route route, Map<String, String> pathParams) {
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final List<Route> patterns = new ArrayList<>();

    /** A route that needs the token of a logged-in user. */
    public Router route(String pattern, Handler handler) {
        return add(new Route(pattern, false, handler));
    }

    /** A route served before login (no token needed; the user is still known if a token is sent). */
    public Router open(String pattern, Handler handler) {
        return add(new Route(pattern, true, handler));
    }

    private Router add(Route r) {
        String key = r.pattern().replaceAll("\\{[^/]*}", "{}");
        boolean taken = exact.containsKey(key)
                || patterns.stream().anyMatch(p -> p.pattern().replaceAll("\\{[^/]*}", "{}").equals(key));
        if (taken) throw new IllegalStateException("route registered twice: " + r.pattern());
        if (r.pattern().contains("{")) patterns.add(r);
        else exact.put(r.pattern(), r);
        return this;
    }

    /** The route for a path, exact routes first; null when none matches. */
    public Match find(String path) {
        Route r = exact.get(path);
        if (r != null) return new Match(r, Map.of());
        String[] segs = path.split("/", -1);
        for (Route p : patterns) {
            String[] ps = p.pattern().split("/", -1);
            if (ps.length != segs.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < ps.length && ok; i++) {
                if (ps[i].startsWith("{") && ps[i].endsWith("}")) {
                    ok = !segs[i].isEmpty();
                    params.put(ps[i].substring(1, ps[i].length() - 1), segs[i]);
                } else {
                    ok = ps[i].equals(segs[i]);
                }
            }
            if (ok) return new Match(p, params);
        }
        return null;
    }
}
