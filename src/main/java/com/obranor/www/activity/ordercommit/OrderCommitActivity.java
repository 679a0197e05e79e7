/*
 * Drives the settlement screen. initView chooses direct-buy or cart mode from the intent extras,
 * starts the settlement and address requests, then builds the goods adapter. Each settlement
 * response replaces orderBean and refills orderGoodsList in place, which is the list the adapter
 * draws from. The address response or an OrderCommitEvent sets addressBean and the receiver views.
 * A tv_jiesuan click, once orderBean exists, turns orderBean, orderGoodsList and addressBean into
 * one JSON body and posts it. On success it broadcasts two events, then opens PayOderActivity and
 * closes this screen.
 */
package com.obranor.www.activity.ordercommit;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.AddressListBean;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.OrderGoodsBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.eventbus.GoodsDetailEvent;
import com.obranor.www.eventbus.GouwucheEvent;
import com.obranor.www.eventbus.OrderCommitEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.widget.ShapeTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order settlement screen. It loads the goods either for one SKU bought directly or for the whole
 * cart, shows a delivery address, and submits the order. The submit JSON is built from the last
 * settlement response held in orderBean, with the address shown.
 */
public class OrderCommitActivity extends BaseActivity {

    private Context mContext = this;

    @BindView(R.id.order_commit_rl_shouhuo_info) RelativeLayout rlShouhuoInfo;//收货信息条目
    @BindView(R.id.recycleView) RecyclerView recyclerView;//中间部分
    @BindView(R.id.tv_jiesuan) ShapeTextView tv_jiesuan;//结算按钮

    @BindView(R.id.order_commit_tv_name) TextView tvReceiverName;//收货人姓名
    @BindView(R.id.order_commit_tv_phone_num) TextView tvReceiverPhoneNum;//收货人手机号
    @BindView(R.id.order_commit_tv_address) TextView tvReceiverAddress;//收货人地址

    @BindView(R.id.order_sta_tv_count) TextView tvGoodsTotalCount;//共多少件商品
    @BindView(R.id.order_sta_tv_price) TextView tvGoodsTotalPrice;//合计：多少钱
    @BindView(R.id.order_sta_tv_yunfei) TextView tvGoodsTotalYunFei;//运费：多少运费
    @BindView(R.id.order_tv_should_pay_price) TextView tvShouldPayPrice;//实际支付：多少钱

    @BindView(R.id.order_commit_ll_content) LinearLayout llContent;
    @BindView(R.id.order_commit_rl_bottom) RelativeLayout rlBottom;
    @BindView(R.id.order_commit_tv_reload) ShapeTextView stvReload;

    /**
     * Stays null until the address list answers or an OrderCommitEvent arrives. While it is null,
     * getParamsJson takes the receiver fields from orderBean instead.
     */
    private AddressListBean.ListBean addressBean;

    private CommentAdapter<OrderGoodsBean.Order.Item> orderGoodsAdapter;

    /**
     * Owned by this activity and handed to the adapter as its data. It must be mutated in place,
     * never reassigned, so the adapter keeps drawing the same list. getParamsJson builds one JSON
     * entry per element.
     */
    private List<OrderGoodsBean.Order.Item> orderGoodsList = new ArrayList<>();

    /**
     * Null until a settlement response is parsed, and replaced by each new one. The submit click
     * returns early while it is null.
     */
    private OrderGoodsBean.Order orderBean;

    /**
     * Sent as "actionType" in the submit JSON: "actGoods" for a direct purchase, "actCart" for the
     * whole cart.
     */
    private String actionType;

    private String phoneNumber = "";

    private boolean isNetError = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_commit;
    }

    private String TAG  = "OrderCommitActivity";

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("订单结算");
        setToolbarBgColor(getResources().getColor(R.color.white),false);

        // Any extras bundle picks the direct-buy path, even one with no "sku" key; the missing
        // values are then sent as null.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            actionType = "actGoods";
            requestOrderSettlement(extras.getString("sku"),extras.getString("goodsNum"));
        }else {
            actionType = "actCart";
            requestOrderSettlement();//请求结算的商品列表
        }
        requestAddressList();//请求收货地址
        // updateBaseInfo calls notifyDataSetChanged on orderGoodsAdapter, so the adapter must
        // exist before a settlement callback runs.
        initAdapter();
    }

    @OnClick({R.id.order_commit_tv_reload,R.id.order_commit_rl_shouhuo_info,R.id.tv_jiesuan})
    public void onClick(View view) {
        if (isFastClick()) return;//点击过快处理
        switch (view.getId()) {
            case R.id.order_commit_rl_shouhuo_info:
                break;
            case R.id.order_commit_tv_reload:
                break;
            case R.id.tv_jiesuan://提交订单
                // Before any settlement data has loaded there is nothing to submit, so the click
                // is ignored.
                if (orderBean == null) return;
                String paramsJson = getParamsJson();
                requestSubmitOrder(paramsJson);
                break;
        }
    }

    //组装提交订单的json参数
    private String getParamsJson(){
        HashMap<String, Object> params = new HashMap<>();

        List<HashMap<String, Object>> orderGoodsList_json = new ArrayList<>();
        // Numeric getters are turned into strings with +"", while text fields and finalPrice keep
        // whatever type the bean returns.
        for (OrderGoodsBean.Order.Item entity : orderGoodsList) {
            HashMap<String, Object> orderGoodsList1 = new HashMap<>();
            orderGoodsList1.put("goodsId", entity.getGoodsId()+"");
            orderGoodsList1.put("goodsName", entity.getGoodsName());
            orderGoodsList1.put("goodsSn", entity.getGoodsSn());
            orderGoodsList1.put("goodsNum", entity.getGoodsNum()+"");
            orderGoodsList1.put("finalPrice", entity.getFinalPrice());
            orderGoodsList1.put("goodsPrice", entity.getGoodsPrice()+"");
            orderGoodsList1.put("specKeyName", entity.getSpecKeyName());
            orderGoodsList1.put("sku", entity.getSku());
            orderGoodsList1.put("thumbnailImageUrl", entity.getThumbnailImageUrl());
            orderGoodsList1.put("suppliersId", entity.getSuppliersId());
            orderGoodsList1.put("orderSn", entity.getOrderSn());
            orderGoodsList1.put("subTotal", entity.getSubTotal()+"");
            orderGoodsList1.put("goodsContent", entity.getGoodsContent());
            orderGoodsList_json.add(orderGoodsList1);
        }
        params.put("orderGoodsList", orderGoodsList_json);

        // Each value in this block comes from the latest settlement response; only the receiver
        // fields further down can come from the chosen address.
        params.put("actionType", actionType);
        params.put("orderParentAmount", orderBean.getOrderParentAmount()+"");
        params.put("orderSn", orderBean.getOrderSn());

        params.put("userId", PreferenceManager.instance().getUserId());
        params.put("orderStatus", orderBean.getOrderStatus());
        params.put("payStatus",orderBean.getPayStatus());
        params.put("shippingStatus",orderBean.getShippingStatus());
        // The order goes to the address shown; until the address list answers, to the settlement's.
        params.put("consignee",addressBean != null ? addressBean.getConsignee() : orderBean.getConsignee());
        params.put("province",addressBean != null ? addressBean.getProvinceName() : orderBean.getProvince());
        params.put("city",addressBean != null ? addressBean.getCityName() : orderBean.getCity());
        params.put("district",addressBean != null ? addressBean.getDistrictName() : orderBean.getDistrict());
        params.put("mobile",addressBean != null ? addressBean.getMobile() : orderBean.getMobile());
        params.put("shippingPrice",orderBean.getShippingPrice());
        params.put("price",orderBean.getGoodsPrice()+"");
        params.put("orderAmount",orderBean.getOrderAmount()+"");
        params.put("totalAmount",orderBean.getTotalAmount()+"");
        params.put("parentSn",orderBean.getParentSn());
        params.put("storeId",orderBean.getStoreId()+"");
        params.put("addTime",orderBean.getAddTime());
        params.put("posKingFlag",orderBean.getPosKingFlag()+"");
        params.put("posKingStock",orderBean.getPosKingStock());
        params.put("goodsNum",orderBean.getOrderGoodsCount()+"");
        // When an address is chosen, this is the text setAddressInfo built. For example, province
        // "A", city "B", district "C" and address "D" are joined as "ABCD", with no separators.
        params.put("fullAddress",addressBean != null ? tvReceiverAddress.getText().toString() : orderBean.getFullAddress());
        return JsonUtils.toJsonString(params);
    }

    private void initAdapter() {
        orderGoodsAdapter = new CommentAdapter<OrderGoodsBean.Order.Item>(R.layout.item_commit_goods_child, orderGoodsList) {
            @Override
            public void setViewData(BaseViewHolder holder, OrderGoodsBean.Order.Item item, int position) {
                ImageView ivGoodsPic = holder.getView(R.id.iv_goods_pic);
                // Only the exact string "0" selects the first icon. Any other value, including
                // null, selects the second; calling equals on the literal avoids a
                // NullPointerException on null.
                if ("0".equals(item.getStockType())){//自营
                    holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_orderdetail_ziying);
                }else {//代采
                    holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_orderdetail_daicai);
                }
                Glide.with(OrderCommitActivity.this).load(item.getThumbnailImageUrl()).into(ivGoodsPic);
                holder.setText(R.id.tv_title, item.getGoodsName());
                holder.setText(R.id.tv_number, "×" + item.getGoodsNum());
                holder.setText(R.id.tv_specKeyName, item.getSpecKeyName());
                // Rendered as two coloured spans. A goodsPrice of 12.5 with unit "box" shows
                // "¥12.5" in red followed by "/box" in grey.
                holder.setText(R.id.tv_price, Html.fromHtml("<font color=\"#F71717\">¥" + item.getGoodsPrice() + "</font><font color=\"#666666\">/" + item.getUnit() + "</font>"));
            }
            @Override
            public void setEvent(BaseViewHolder holder, OrderGoodsBean.Order.Item item, int position) {
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RvSpaceItemDecoration(this, 10));
        recyclerView.setAdapter(orderGoodsAdapter);
    }

    //请求地址列表
    private void requestAddressList() {
        HttpParams params = new HttpParams();
        params.put("pageNum", "1");
        // Only the first page of up to 100 addresses is requested.
        params.put("pageSize", "100");
        params.put("exhibiId", PreferenceManager.instance().getexhibiId());
        OkGo.<String>get(UrlContent.ORDER_ADDRESS_LIST)
                .tag(this)
                .params(params)
                .execute(new DialogCallback(OrderCommitActivity.this,true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean, whose status
                        // parsingReturnData receives, then as the full AddressListBean inside the
                        // block.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean,() -> {
                            AddressListBean addressListBean = JsonUtils.parse(response.body(), AddressListBean.class);
                            // Each entry overwrites addressBean and the receiver views, so the
                            // last address in the list is the one left showing. An empty list
                            // leaves addressBean null.
                            for (AddressListBean.ListBean listBean : addressListBean.getList()) {
                                addressBean = listBean;
                                setAddressInfo(addressBean);
                            }
                        });
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // Only errors whose exception text contains "ConnectException" show a
                        // toast; other failures show nothing.
                        if (response.getException().toString().contains("ConnectException")){
                            com.obranor.www.util.T.showToastyCenter(mContext,"网络开小差，请稍后重试 ~");
                        }
                    }
                });
    }

    private void setAddressInfo(AddressListBean.ListBean bean) {
        tvReceiverName.setText(bean.getConsignee());
        tvReceiverPhoneNum.setText(bean.getMobile());
        // Province, city, district and street are joined with no separator, and this same text is
        // later sent as fullAddress.
        String address = bean.getProvinceName() + bean.getCityName() + bean.getDistrictName() + bean.getAddress();
        tvReceiverAddress.setText(address);
    }

    //地址更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressUpdate(OrderCommitEvent event) {
        Log.i(TAG,"-------------EventBUS:"+event.getTag());
        // Only tag 0 carries an address. Its object is cast to AddressListBean.ListBean, so any
        // other object type would throw a ClassCastException.
        if (event.getTag() == 0) {
            addressBean = (AddressListBean.ListBean) event.getObject();
            setAddressInfo(addressBean);
        }
    }

    //请求结算界面的数据  不需要参数 返回商品的详细信息
    private void requestOrderSettlement() {
        // Cart mode sends no parameters; the response holds the whole settlement under
        // OrderGoodsBean's order.
        OkGo.<String>get(UrlContent.ORDER_GOODS_LIST)
                .tag(this)
                .execute(new DialogCallback(OrderCommitActivity.this,true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean,() -> {
                            // Replaces any earlier orderBean, and updateBaseInfo then rebuilds the
                            // list and totals from it.
                            orderBean = JsonUtils.parse(response.body(), OrderGoodsBean.class).getOrder();

                            updateBaseInfo();
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }


    //请求结算界面的数据 直接购买商品 跳转至结算界面
    private void requestOrderSettlement(String id,String number) {

        HashMap<String, String> settlementParam = new HashMap<>();
        // Sent as a JSON body like {"sku":..., "goodsNum":...}, not as query parameters.
        settlementParam.put("sku", id);
        settlementParam.put("goodsNum", number);

        OkGo.<String>post(UrlContent.ORDER_GOODS)
                .tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(settlementParam)))
                .execute(new DialogCallback(OrderCommitActivity.this,true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean,() -> {

                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // The order is read from the "order" member of the body. If that
                                // member is missing, a JSONException is printed, orderBean keeps
                                // its old value and the screen is not refreshed.
                                orderBean = JsonUtils.parse(jsonObject.getJSONObject("order").toString(), OrderGoodsBean.Order.class);
                                updateBaseInfo();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    //更新基本数据
    private void updateBaseInfo() {
        // Clearing and refilling keeps the adapter's list reference valid.
        orderGoodsList.clear();
        orderGoodsList.addAll(orderBean.getOrderGoodsList());
        orderGoodsAdapter.notifyDataSetChanged();

        tvGoodsTotalCount.setText(orderBean.getGoodsTypeNum()+"件");
        String totalPrice = "¥"+orderBean.getTotalAmount();
        tvGoodsTotalPrice.setText(totalPrice);
        // The amount to pay shows the same totalAmount as the total label; shipping is only shown
        // separately.
        tvShouldPayPrice.setText("¥ "+orderBean.getTotalAmount());
        tvGoodsTotalYunFei.setText("¥"+orderBean.getShippingPrice());
    }

    private void requestSubmitOrder(String params) {
        // The body is the string from getParamsJson, posted as JSON.
        RequestBody body = RequestBody.create(UrlContent.JSON, params);
        OkGo.<String>post(UrlContent.ORDER_POST)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(OrderCommitActivity.this,true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean,() -> {

                            //提交成功后则发送一个消息改变购物车的数量为 : 0
                            EventBus.getDefault().post(new GouwucheEvent(0));
                            // Both events go out before the response fields are read, so they are
                            // posted even if the JSON parsing below fails.
                            EventBus.getDefault().post(new GoodsDetailEvent(0));

                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Bundle bundle = new Bundle();
                                bundle.putString("parentSn",jsonObject.getString("parentSn"));
                                // The server's "orderAmount" is passed under the key
                                // "orderParentAmount".
                                bundle.putString("orderParentAmount",jsonObject.getString("orderAmount"));
                                startActivity(PayOderActivity.class,bundle);//提交成功后跳转至支付选择页面
                                // Closing this screen means going back from the payment page skips
                                // the settlement page.
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
