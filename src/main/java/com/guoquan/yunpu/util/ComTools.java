package com.guoquan.yunpu.util;

import android.content.Intent;

import com.obranor.www.AppApplication;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.T;

/**
 * The response gate: code 200 hands on to the listener; any other code shows the server's msg, and
 * 401 (not logged in or login expired) also drops the stored token and opens the login screen (the launcher).
 */
public class ComTools {

    public interface OnParsingReturnListener {
        void onParsingSuccess();
    }

    public void parsingReturnData(BaseBean bean, OnParsingReturnListener listener) {
        if (bean == null) {
            T.showToastyCenter(AppApplication.instance, "数据解析失败");
            return;
        }
        if (bean.getCode() == 200) {
            listener.onParsingSuccess();
            return;
        }
        T.showToastyCenter(AppApplication.instance, bean.getMsg());
        if (bean.getCode() == 401) {
            PreferenceManager.instance().saveToken("");
            Intent login = AppApplication.instance.getPackageManager()
                    .getLaunchIntentForPackage(AppApplication.instance.getPackageName());
            AppApplication.instance.startActivity(login
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
