package stubserver;

/**
 * One replacement backend for the whole test run. Its package is kept out of Robolectric's
 * sandboxes (AppTestRunner), so every test class sees this same server.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("obranor.baseUrl", server.baseUrl());
        }
        return server;
    }
}
