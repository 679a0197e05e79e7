/*
 * Sets up process-wide services when the app starts and keeps a few static values that other code
 * reads. onCreate runs the setup in a fixed order: preferences first, because the HTTP client's
 * common headers are read from them; then the OkGo client, which the permission request needs;
 * then crash handling, the downloader, cleanup of downloaded files, the permission fetch, WeChat
 * and push registration. The static instance, the push token and the permission list are shared
 * state filled in asynchronously, so readers may see the empty defaults until the callbacks
 * arrive. A static block also installs the default pull-to-refresh header and footer used by
 * SmartRefreshLayout.
 */
package com.obranor.www;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

import com.obranor.www.bean.UserPermBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.CrashHandler;
import com.obranor.www.util.DisPlayUtils;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.WechatUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class AppApplication extends Application {
    /**
     * Set first thing in onCreate; the static helpers below use it as request tag, callback
     * context and source of the external files dir, so they must not run before that.
     */
    public static AppApplication instance;
    /**
     * Stays empty until the push registration callback delivers a token, and is overwritten with
     * whatever getToken returns each time that callback runs.
     */
    public static String jiGuangDevicesToken="";
    //小程序AppId
    private static final String APP_ID = "wx88888888";
    private IWXAPI api;
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Called by the library whenever a layout needs a default header; the layout's
                // primary colors are set here as a side effect of building it.
                layout.setPrimaryColorsId(R.color.line_color, R.color.black333);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);

            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before every later step that reaches instance, such as getUserPermission and
        // deleteApkFile.
        instance = this;
        PreferenceManager.instance().init(this);
        DisPlayUtils.init(this);
        // Runs after PreferenceManager.init because it reads the stored user id, token, store and
        // exhibition values into the global headers.
        inintOKGO();
        CrashHandler.getInstance().init(this);
        getApplicationContext().getPackageName();
        getProcessName(android.os.Process.myPid());
        FileDownloader.setupOnApplicationOnCreate(this);
        // Without the storage permission the cleanup is skipped, so files downloaded earlier stay
        // until a start where it is granted.
        if (PermissionX.isGranted( this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            deleteApkFile();
        }
        // Asynchronous; permissionArray stays null, read as an empty list, until the response
        // arrives.
        getUserPermission();
        WechatUtil.initWx(this);
        // 推送初始化
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        // Nothing waits for this callback, so code that reads jiGuangDevicesToken before it fires
        // sees the empty string.
        JPushUPSManager.registerToken(this, "YOUR_JPUSH_APP_KEY", null, null, new UPSRegisterCallBack() {//注册万能通道
            //返回注册结果，如获取token失败，需重新注册 token
            @Override
            public void onResult(TokenResult result) {
                jiGuangDevicesToken=result.getToken();
            }
        });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. The kernel ends arguments with NUL characters,
     * and trim removes every char at or below U+0020, so trailing NULs are stripped; for example
     * "com.app\0" gives "com.app". Returns null if reading throws, and the reader is closed on
     * every path.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    //初始化OKGO
    public void inintOKGO() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //使用数据库保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志

        // The values are read once, here; these headers keep what the preferences held when this
        // ran, so a later change in preferences is not seen by them unless this method runs again.
        HttpHeaders headers = new HttpHeaders();
        headers.put("usersId", PreferenceManager.instance().getUserId());
        headers.put("token", PreferenceManager.instance().getToken());
        headers.put("usertype", PreferenceManager.instance().getUserType());
        headers.put("iscaptcha", "1");
        headers.put("currentuserid", PreferenceManager.instance().getUserId());
        headers.put("storeId", PreferenceManager.instance().getstoreId());
        headers.put("exhibitionid", PreferenceManager.instance().getexhibiId());
        headers.put("exhibiNo", PreferenceManager.instance().getExhibitionNo());
        headers.put("Client-Type", "Application");

        //必须调用初始化
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)   //全局统一缓存模式
                .setCacheTime(-1L)                              //全局统一缓存时间，永不过期
                .setRetryCount(3)                               //全局统一超时重连次数
                .addCommonHeaders(headers);                       //全局公共头
    }

    /**
     * Fetches the user's permission codes and stores them only when the body's code is 200; any
     * other code, or an error, leaves the previous list in place.
     */
    public static void getUserPermission() {
        ((GetRequest) OkGo.get(UrlContent.GET_USER_PERMISSION).tag(instance)).execute(new DialogCallback(instance, false) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                UserPermBean userPermBean = JsonUtils.parse(body, UserPermBean.class);
                if (userPermBean.getCode() == 200) {//200表示成功
                    permissionArray = userPermBean.getPerms();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
    public static List<String> permissionArray;//用户权限数组
    /**
     * Creates the list lazily so callers never get null; before the fetch completes it is empty.
     */
    public static List<String> getPremissionArray() {
        if (permissionArray==null){
            permissionArray=new ArrayList<>();
        }
        return permissionArray;
    }
    /**
     * Matches the code as a decimal string, e.g. 105 becomes "105"; returns false while the list
     * is still empty.
     */
    public static Boolean isHavePermission(int premissionCode) {
        Boolean isHave = getPremissionArray().contains("" + premissionCode);//User表权限标识
        return isHave;
    }
    /*删除APK文件*/
    public  void deleteApkFile() {
        // Deletes every regular file directly inside the app's external "apk" directory; the log
        // shows whether each name ends in apk, but the delete runs either way. Subdirectories are
        // left alone, and a null external dir returns early.
        File file = null;
        File apkDir = instance.getExternalFilesDir("apk");
        if (apkDir == null) {
            return;
        }
        String apkFilePath = apkDir.getPath();
        Log.i("AppApplication", "--------------apkFilePath:" + apkFilePath);
        file = new File(apkFilePath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory.
            if (files == null) {
                Log.i("AppApplication", "--------------无apk文件");
                return;
            }
            //遍历、判断、删除apk文件
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    File newFile = files[i];
                    Log.i("AppApplication", "--------apkName:" + newFile.getName() + "---以apk结尾?" + newFile.getName().endsWith("apk") + "-----全路径:" + newFile.getAbsolutePath());
                    newFile.delete();
                }
            }
        }
    }
}
