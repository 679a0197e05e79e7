// Part of the replacement backend (stand-in for the app's server, which cannot be had).
package stubserver;

/**
 * Thrown by a handler to answer {@code {code, msg}} with a non-200 code (HTTP status stays 200,
 * as the app reads the code from the body).
 */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** The usual business failure: code 500 with a message the app shows as a toast. */
    public static ApiError fail(String msg) {
        return new ApiError(500, msg);
    }
}
