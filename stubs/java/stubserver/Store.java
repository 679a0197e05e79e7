// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server's in-memory state. {@link #data()} is the parsed seed file (/seed.json on the class
 * path) and is live: each area reads and changes its own top-level section(s) in place. Sessions and
 * SMS codes are kept here too. Requests are served while holding this object's lock
 * (see StubServer), so handlers need no further locking.
 */
public final class Store {
    /** Last SMS code per phone over all stores, for tests (no SMS is really sent). */
    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();

    private final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>(); // token -> userId
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> code not yet used
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject data) {
        this.data = data;
    }

    /** A store with the seed file /seed.json from the class path. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found on the class path");
            return of(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    /** A store over the given seed (used as is, not copied). */
    public static Store of(JsonObject seed) {
        return new Store(seed);
    }

    /** The whole live data, one top-level key per section ("users", "appVersion", ...). */
    public JsonObject data() {
        return data;
    }

    /** A top-level array section, created empty when the seed has none. */
    public synchronized JsonArray array(String key) {
        if (!data.has(key) || !data.get(key).isJsonArray()) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** A top-level object section, created empty when the seed has none. */
    public synchronized JsonObject object(String key) {
        if (!data.has(key) || !data.get(key).isJsonObject()) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** Adds the top-level keys of a seed file on the class path (an area's own data), if present. */
    public synchronized void loadSection(String resource) {
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) return;
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : part.entrySet()) data.add(e.getKey(), e.getValue());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    // ---- users and sessions ----

    public JsonArray users() {
        return array("users");
    }

    /** The user with that userId, or null. */
    public synchronized JsonObject user(String userId) {
        if (userId == null) return null;
        for (JsonElement e : users()) {
            if (userId.equals(Json.str(e.getAsJsonObject(), "userId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Issues a new token for the user (earlier tokens of the user stay valid). */
    public synchronized String newToken(JsonObject user) {
        String token = HexFormat.of().formatHex(randomBytes(16));
        sessions.put(token, Json.str(user, "userId"));
        return token;
    }

    /** The user of a token issued here and not revoked, or null. */
    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : user(sessions.get(token));
    }

    public synchronized void revokeToken(String token) {
        sessions.remove(token);
    }

    // ---- SMS codes ----

    /** Makes a new 6-digit code for the phone (replacing an unused one) and logs it. */
    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        LAST_SMS.put(phone, code);
        System.out.println("[stubserver] SMS code for " + phone + ": " + code);
        return code;
    }

    /** True when code is the unused code last sent to the phone. */
    public synchronized boolean smsCodeMatches(String phone, String code) {
        return phone != null && code != null && code.trim().equals(smsCodes.get(phone));
    }

    /** Marks the phone's code as used. */
    public synchronized void useSmsCode(String phone) {
        smsCodes.remove(phone);
    }

    /** The last code sent to the phone by any store in this JVM, or null (for tests). */
    public static String lastSmsCode(String phone) {
        return LAST_SMS.get(phone);
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
