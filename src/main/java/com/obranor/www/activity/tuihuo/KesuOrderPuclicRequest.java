/*
 * Posts a deletion for one return order, sending its order number and a thDel flag of "1" as a
 * JSON body to the TUIHUOITEMDELETE endpoint, tagged with the caller's context. The reply is
 * parsed into a BaseBean and handed to the shared ComTools instance, which calls back only when it
 * judges the reply successful. At that point the listener passed into deleteDeclareOrder is
 * notified. A network error shows a retry toast instead, and that listener is not called.
 */
package com.obranor.www.activity.tuihuo;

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

import okhttp3.RequestBody;

public class KesuOrderPuclicRequest {
    public static KesuPublicRequestSuccessImpl publicRequestImpl;
    public static ComTools comTools = new ComTools();

    public static void deleteDeclareOrder(Context context, String thOrderSn, KesuPublicRequestSuccessImpl publicRequest) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("thOrderSn", thOrderSn);
        hashMap.put("thDel", "1");

        // The map becomes a flat JSON object with two string fields, so thDel is sent as the
        // string "1", not as a number.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(hashMap));
        ((PostRequest) ((PostRequest) OkGo.post(UrlContent.TUIHUOITEMDELETE).tag(context)).upRequestBody(body))
                .execute(new DialogCallback(context, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // A null listener is allowed, for callers that need no follow-up
                                // after the deletion succeeds.
                                if (null != publicRequest) {
                                    publicRequest.requsetSuccess();
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The parent handler runs before the toast so the dialog callback's own
                        // error handling is kept.
                        super.onError(response);
                        T.show(context, "网络开小差，请稍后重试 ~");
                    }
                });
    }

    public static void setPublicRequestImpl(KesuPublicRequestSuccessImpl publicRequestImpl) {
        KesuOrderPuclicRequest.publicRequestImpl = publicRequestImpl;
    }

    public interface KesuPublicRequestSuccessImpl {
        void requsetSuccess();
    }
}
