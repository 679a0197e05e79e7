/*
 * Cancels or deletes a declare order on the server. Both public methods post the order number to
 * their own URL through postParentSn, which sends it as a JSON body, shows a toast on network
 * failure, and calls the listener only when comTools.parsingReturnData accepts the answer.
 */
package com.obranor.www.activity.orderdeclare;

import android.content.Context;

import com.obranor.www.bean.BaseBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.T;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Shared POST helpers for declare orders: cancel an unpaid order and delete a cancelled one, by
 * its main order number. Success is reported through the callback.
 */
public class DeclareOrderPublicRequest {

    /**
     * One instance is shared by every request made here, since all the helpers are static.
     */
    public static ComTools comTools = new ComTools();

    //取消报货订单
    public static void cancelDeclareOrder(Context context, String parentSn, final DeclareOrderPublicRequestSuccessImpl publicRequest) {
        postParentSn(context, UrlContent.DECLARE_ORDER_CANCEL, parentSn, publicRequest);
    }

    //删除报货订单
    public static void deleteDeclareOrder(Context context, String parentSn, final DeclareOrderPublicRequestSuccessImpl publicRequest) {
        postParentSn(context, UrlContent.DECLARE_ORDER_DELETE, parentSn, publicRequest);
    }

    /**
     * The body is {"parentSn": parentSn}. Tagging the request with the context ties it to OkGo's
     * cancel-by-tag for that screen.
     */
    private static void postParentSn(Context context, String url, String parentSn, final DeclareOrderPublicRequestSuccessImpl publicRequest) {
        // Kept for the error toast inside the anonymous callback.
        final Context mcontext = context;
        Map<String, String> map = new HashMap<>();
        map.put("parentSn", parentSn);
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));

        OkGo.<String>post(url)
                .tag(context)
                .upRequestBody(requestBody)
                .execute(new DialogCallback(context, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // A null listener is allowed; the request then runs only for its
                                // effect on the server.
                                if (publicRequest != null) {
                                    publicRequest.requsetSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T.show(mcontext, "网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * Called at most once per request, and only when the server accepts it.
     */
    public interface DeclareOrderPublicRequestSuccessImpl {
        void requsetSuccess();
    }
}
