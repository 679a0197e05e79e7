// Stand-in for JPush (cn.jpush.android): registerToken reports a locally generated token (one per
// process) on the main thread, after the call returns. No push service is contacted.
package cn.jpush.android.ups;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JPushUPSManager {
    private static final String TOKEN = "local-" + UUID.randomUUID().toString().replace("-", "");

    private JPushUPSManager() {
    }

    public static void registerToken(Context context, String appId, String appKey, String appSecret,
                                     final UPSRegisterCallBack callBack) {
        if (callBack == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResult(new TokenResult(TOKEN)));
    }
}
