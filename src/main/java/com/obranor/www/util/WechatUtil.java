/*
 * Keeps one static WeChat API handle that both methods share. initWx creates the handle with the
 * app id from Constants and registers it. loginWx creates it on first use, then sends a user-info
 * authorization request to WeChat, but only when the WeChat app is installed.
 */
package com.obranor.www.util;

import android.content.Context;

import com.obranor.www.http.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat: registers the app with the WeChat SDK and asks WeChat for a login. */
public final class WechatUtil {
    private static IWXAPI api;

    private WechatUtil() {
    }

    public static void initWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, Constants.WX_APPID, true);
        api.registerApp(Constants.WX_APPID);
    }

    public static void loginWx(Context context) {
        // Lazy creation lets login work even if initWx was never called.
        if (api == null) initWx(context);
        if (!api.isWXAppInstalled()) {
            // Without WeChat installed, a centred toast is shown and no request is sent.
            T.showToastyCenter(context, "请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = Constants.STATE;
        api.sendReq(req);
    }
}
