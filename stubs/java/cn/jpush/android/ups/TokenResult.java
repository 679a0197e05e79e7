// Stand-in for JPush (cn.jpush.android): result of JPushUPSManager.registerToken.
package cn.jpush.android.ups;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
