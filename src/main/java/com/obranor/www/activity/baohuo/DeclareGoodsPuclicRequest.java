package com.obranor.www.activity.baohuo;

import android.content.Context;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.T;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Shared requests of declaring goods (报货): set the quantity of a goods in the cart, and read the
 * number of lines in the cart for the cart badges.
 */
public class DeclareGoodsPuclicRequest {

    public static ComTools comTools = new ComTools();

    /**
     * 加入购物车 / 修改数量: count is the new quantity of the sku in the cart (0 takes it out). The
     * listener runs only when the server took the quantity; otherwise its message is shown.
     */
    public static void modifyGoodsCountInShopCar(Context context, String itemId, String count, String sku,
                                                 String isCopyCode, String minBuy,
                                                 final OnAddOrModifyGoodsCountInShopCarListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("goodsNum", count);
        map.put("sku", sku);
        map.put("isCopyCode", isCopyCode);
        map.put("minBuy", minBuy);
        OkGo.<String>post(UrlContent.ADD_GOODS_TOCART_REDIS)
                .tag(context)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map)))
                .execute(new DialogCallback(context, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, () -> {
                            if (listener != null) {
                                listener.onAddOrModifySuccess();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T.show(context, "网络开小差，请稍后重试 ~");
                    }
                });
    }

    /** 购物车数量 (the number of lines in the cart). */
    public static void requestShopCarGoodsTotalCount(Context context, final OnResponeCountListener listener) {
        requestCount(context, listener::onResponeSuccess);
    }

    /** 购物车数量, for callers that take it as OnRequestShopCarGoodsCount. */
    public static void requestShopCarGoodsTotalCount(Context context, final OnRequestShopCarGoodsCount listener) {
        requestCount(context, listener::onRequestCountBack);
    }

    private static void requestCount(Context context, final OnResponeCountListener listener) {
        OkGo.<String>get(UrlContent.GET_CAR_COUNT)
                .tag(context)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (bean != null && bean.getCode() == 200) {
                            try {
                                listener.onResponeSuccess(new JSONObject(response.body()).optInt("count"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    public interface OnAddOrModifyGoodsCountInShopCarListener {
        void onAddOrModifySuccess();
    }

    public interface OnResponeCountListener {
        void onResponeSuccess(int count);
    }

    /**
     * An abstract class rather than an interface, so that a lambda given to
     * requestShopCarGoodsTotalCount is an OnResponeCountListener.
     */
    public abstract static class OnRequestShopCarGoodsCount {
        public abstract void onRequestCountBack(int count);
    }
}
