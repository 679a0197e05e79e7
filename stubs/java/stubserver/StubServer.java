// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * The replacement backend: an HTTP server on 127.0.0.1 answering the app's API paths (relative to
 * UrlContent.BASE_URL_NEW) from in-memory data. Answers are JSON {code, msg, ...fields}; code 200 is
 * success. Requests without a token issued here get {code:401} unless the route is open.
 */
public final class StubServer {

    /** Every area of the server; add one line per new area. */
    static final List<Supplier<Area>> AREAS = List.of(
            AuthApi::new,
            HomeApi::new,
            WorkApi::new,
            DeclareOrderApi::new,
            GoodsApi::new,
            SaleOrderApi::new,
            DiffReturnApi::new,
            CustomerApi::new,
            CommonApi::new
    );

    /** Seed images are named on this placeholder host; answers point them at this server (static/img). */
    private static final String SEED_IMAGES = "https://img.wholesale.example/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Router router = new Router();

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        for (Supplier<Area> area : AREAS) area.get().register(router, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server with the seed data from /seed.json; port 0 picks a free port. */
    public static StubServer start(int port) {
        return start(port, Store.load());
    }

    /** Starts a server over the given store; port 0 picks a free port. */
    public static StubServer start(int port, Store store) {
        try {
            return new StubServer(port, store);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" — what BASE_URL_NEW should be replaced with. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        String path = ex.getRequestURI().getPath();
        try {
            Request req = Request.from(ex);
            path = req.path();
            Router.Match m = router.find(path);
            if (m == null) {
                status = 404;
                answer = Reply.error(404, "接口不存在: " + path);
            } else {
                req.pathParams(m.pathParams());
                synchronized (store) {
                    req.user(store.userByToken(req.header("token")));
                    answer = !m.route().open() && req.user() == null
                            ? Reply.error(401, "未登录或登录已过期")
                            : m.route().handler().handle(req);
                }
            }
        } catch (ApiError e) {
            answer = Reply.error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Reply.error(500, "服务器内部错误: " + e);
        }
        if (!(answer instanceof JsonElement || answer instanceof Reply.Raw)) {
            status = 500;
            answer = Reply.error(500, "服务器内部错误: handler answered " + answer);
        }
        String code = answer instanceof JsonElement e && e.isJsonObject() ? Json.str(e.getAsJsonObject(), "code") : "-";
        System.out.println("[stubserver] " + ex.getRequestMethod() + " " + path + " -> " + status + " " + code);
        try (ex) {
            byte[] bytes = answer instanceof Reply.Raw raw ? raw.bytes()
                    : Json.GSON.toJson((JsonElement) answer).replace(SEED_IMAGES,
                            "http://" + ex.getRequestHeaders().getFirst("Host") + "/static/img/")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", answer instanceof Reply.Raw raw
                    ? raw.contentType() : "application/json;charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Runs the server until the process ends; port from the first argument or -Dstubserver.port (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubserver.port", "8080"));
        StubServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[stubserver] listening on " + server.baseUrl());
        new CountDownLatch(1).await();
    }
}
