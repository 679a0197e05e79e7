/*
 * Sends two difference-order calls, delete and state update, each as a JSON POST through OkGo
 * tagged with the caller's Context. Both methods follow the same path: build a string map,
 * serialize it, post it with a DialogCallback, then parse the reply into BaseBean and hand it to
 * the shared ComTools. ComTools' success callback reaches the optional listener. When onError
 * fires, a toast is shown instead and the listener is not called.
 */
package com.obranor.www.activity.orderdiff;

import android.content.Context;

import com.obranor.www.bean.BaseBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.T;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class DiffOrderPublicRequest {

    public static DiffOrderPublicRequestSuccessImpl publicRequestImpl;

    /**
     * One instance shared by both requests for reading the server's reply.
     */
    public static ComTools comTools = new ComTools();

    //删除差异订单。
    public static void deleteDiffOrder(Context context, String id, final DiffOrderPublicRequestSuccessImpl publicRequest){
        // Kept final so the error callback can show its toast with this context.
        final Context mcontext = context;
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        // The flag is sent as the string "1", like every value in this string map.
        map.put("deletedDifferenceOrder","1"); //删除差异订单标识
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));

        ((PostRequest) ((PostRequest) OkGo.<String>post(UrlContent.DIFFERENCE_ORDER_DELETE)
                .tag(context))
                .upRequestBody(requestBody))
                .execute(new DialogCallback(context,true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The listener runs only when ComTools reports the parsed reply as a
                        // success; other replies are left to ComTools.
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // A null listener is allowed: the call still runs, and its reply
                                // is only handled by ComTools.
                                if(publicRequest != null){
                                    publicRequest.requsetSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback handles the error first; the toast follows.
                        super.onError(response);
                        T.show(mcontext,"网络开小差，请稍后重试 ~");
                    }
                });

    }

    public static void updateDiffOrderState(Context context, String id, String examineState, final DiffOrderPublicRequestSuccessImpl publicRequest){
        final Context mcontext = context;
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        // examineState is passed through as given and is not checked here.
        map.put("examineState",examineState);
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));

        ((PostRequest) ((PostRequest) OkGo.<String>post(UrlContent.DIFFERENCE_ORDER_UPDATE)
                .tag(context))
                .upRequestBody(requestBody))
                .execute(new DialogCallback(context,true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Same null-tolerant success path as deleteDiffOrder.
                                if(publicRequest != null){
                                    publicRequest.requsetSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T.show(mcontext,"网络开小差，请稍后重试 ~");
                    }
                });

    }

    /**
     * Single callback both requests use to report a parsed success.
     */
    public interface DiffOrderPublicRequestSuccessImpl{
        void requsetSuccess();
    }

    public static void setPublicRequestImpl(DiffOrderPublicRequestSuccessImpl imple){
        publicRequestImpl = imple;
    }
}
