package com.obranor.www.http;

public class Constants {

    /**
     * These are plain strings, so compare them with equals(), not ==.
     */
    public static class PageState {
        public static final String INIT = "INIT"; //初始状态, 界面只有默认值, 界面显示时尝试拉取服务器数据
        public static final String LOADING = "LOADING";//loading状态, 正在拉取服务器数据, 界面显示loading 和 默认的内容, 拉取到数据后转成normal
        public static final String NORMAL = "NORMAL";//正常状态, 界面显示数据
        public static final String EMPTY = "EMPTY";//正常状态, 但服务器没有返回数据, 界面显示空状态
        public static final String ERROR = "ERROR";//错误状态, 请求数据错误, 界面显示置错状态
    }
    //防抖时间
    public static int TabDebounceTime = 666;

    public static String WX_APPID = "YOUR_WX_APPID";
    public static String WX_SECRET = "YOUR_WX_SECRET";

    public static String STATE = "wechat_sdk_demo_test";
}
