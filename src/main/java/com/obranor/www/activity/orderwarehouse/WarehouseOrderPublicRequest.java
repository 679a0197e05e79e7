package com.obranor.www.activity.orderwarehouse;

import android.content.Context;

import com.obranor.www.bean.BaseBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.eventbus.EventRefundJudgment;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.T;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Shared POST helpers for cloud-warehouse orders, which are sale orders on the server: print a
 * ticket, ship or complete a pick-up, complete a delivery, create or cancel the refund prepared by
 * the refund judgement. Each sends a JSON body and calls the listener only when the server accepts.
 */
public class WarehouseOrderPublicRequest {

    /**
     * One instance is shared by every request started here.
     */
    public static ComTools comTools = new ComTools();

    public interface HttpExceuteListener {
        void onHttpSuccess();
    }

    //打印小票
    public static void saleOrderPrintTickets(Context context, String orderSn, final HttpExceuteListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        post(context, UrlContent.SALE_ORDER_PRINT_TICKETS, map, false, listener);
    }

    //配送完成
    public static void saleOrderDeliverCompleted(Context context, String orderSn, final HttpExceuteListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        post(context, UrlContent.SALE_ORDER_DELIVER_COMPLETED, map, false, listener);
    }

    //发货（pickThe "0"）或提货完成（pickThe "1"，配送员为空）
    public static void saleOrderDeliver(Context context, String pickThe, String deliverMan, String deliverTel, String orderSn,
                                        final HttpExceuteListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("pickThe", pickThe);
        map.put("deliverMan", deliverMan);
        map.put("deliverPhone", deliverTel);
        map.put("orderSn", orderSn);
        post(context, UrlContent.SALE_ORDER_DELIVER, map, false, listener);
    }

    //撤销退款判断时准备的退款单
    public static void saleOrderCancelRefund(Context context, String orderSn, String refundMoney, String refundOrderSn,
                                             final HttpExceuteListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        map.put("refundMoney", refundMoney);
        map.put("refundOrderSn", refundOrderSn);
        post(context, UrlContent.SALE_ORDER_CANCLE_REFUND, map, true, listener);
    }

    //创建退款单并发货/提货
    public static void saleOrderCreateRefund(Context context, Map<String, Object> params, final HttpExceuteListener listener) {
        post(context, UrlContent.SALE_ORDER_CREATE_REFUND, params, true, listener);
    }

    /**
     * A refused refund request (refund true) posts EventRefundJudgment with the server's message,
     * which the ship and pick-up screens show in a dialog; other refusals show the message as a
     * toast.
     */
    private static void post(Context context, String url, Map<String, Object> map, boolean refund,
                             final HttpExceuteListener listener) {
        final Context mcontext = context;
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        OkGo.<String>post(url)
                .tag(context)
                .upRequestBody(requestBody)
                .execute(new DialogCallback(context, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (refund && bean != null && bean.getCode() != 200 && bean.getCode() != 401) {
                            EventBus.getDefault().post(new EventRefundJudgment(bean.getMsg()));
                            return;
                        }
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                if (listener != null) {
                                    listener.onHttpSuccess();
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
}
