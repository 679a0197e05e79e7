// Stand-in for JPush (cn.jpush.android): token registration callback.
package cn.jpush.android.ups;

public interface UPSRegisterCallBack {
    void onResult(TokenResult result);
}
