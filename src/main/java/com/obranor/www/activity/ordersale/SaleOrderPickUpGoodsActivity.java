/*
 * Drives the pick-up step of a sale order. It reads the order passed in as JSON and lists its
 * non-gift goods, each with an editable pick-up quantity. On confirm it asks the server whether
 * those quantities lead to a refund. The quantity dialog writes each edit back into its goods
 * item, so mDatas is the one shared state that both request payloads read. A positive refund leads
 * to a refund-creating request and otherwise a plain deliver request is sent; either success
 * closes the screen and posts a SaleOrderDetailEvent for the order detail page.
 */
package com.obranor.www.activity.ordersale;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.BravhListDivider;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.bean.SaleOrderRefundBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.DecimalCountModifyDialog;
import com.obranor.www.eventbus.EventRefundJudgment;
import com.obranor.www.eventbus.SaleOrderDetailEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.DisPlayUtils;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.glide.GlideUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @functional 销售订单 -- 提货
 */

public class SaleOrderPickUpGoodsActivity extends BaseActivity {

    private static final String TAG = "SaleOrderPickUpGoodsAct";

    /**
     * Kept as a field so the dialog's own button lambdas can dismiss it; a new dialog replaces it
     * on each quantity tap.
     */
    private DecimalCountModifyDialog decimalCountModifyDialog;
    /**
     * Pick-up mode sent with the deliver and refund-creation requests; it falls back to "1" when
     * the order gives an empty string.
     */
    private String pickThe;
    private SaleOrderOuterBean.SaleOrderListBean mSaleOrderListBean;
    private CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> commentAdapter;
    /**
     * Non-gift goods of the order, shared by the adapter and both request builders; each item's
     * actualNum holds its edited pick-up quantity.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mDatas;
    /**
     * Refund total returned by the judge-refund request; it stays 0 until that request succeeds,
     * and its sign decides which confirmation path runs.
     */
    private double mRefund = 0;
    /**
     * Refund order returned together with mRefund; its order numbers, amount and user name feed
     * the create and cancel refund requests.
     */
    private SaleOrderRefundBean.RefundOrder mRefundOrder;
    private CommomDialog refundDialog;
    /**
     * Position of this order in the caller's list, -1 when the extras give none; it is only echoed
     * back in the completion event.
     */
    private int groupItemIndex;
    /**
     * Caller's page marker, empty when absent, echoed back unchanged in the completion event.
     */
    private String pageTag;

    /**
     * The header layout starts inside this root view and is moved into the list header by
     * rvListAddHeaderFooterView.
     */
    @BindView(R.id.sale_order_pick_up_goods_rl_root_view) RelativeLayout rlRootView;
    @BindView(R.id.sale_order_pick_up_goods_ll_header_view) LinearLayout llHeaderView;
    @BindView(R.id.sale_order_pick_up_goods_rv_list) RecyclerView rvList;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_pick_up_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(SaleOrderPickUpGoodsActivity.this, false);
        // Expects an extras bundle holding a dataJson string for one SaleOrderListBean;
        // groupItemIndex and pageTag are optional.
        Bundle extras = getIntent().getExtras();
        String dataJson = extras.getString("dataJson");
        groupItemIndex = extras.getInt("groupItemIndex", -1);
        pageTag = extras.getString("pageTag", "");

        mSaleOrderListBean = JsonUtils.parse(dataJson, SaleOrderOuterBean.SaleOrderListBean.class);
        pickThe = mSaleOrderListBean.getPickThe().isEmpty() ? "1" : mSaleOrderListBean.getPickThe();

        mDatas = new ArrayList<>();
        for(SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mSaleOrderListBean.getOrderGoodsList()){
            // Gift lines (non-null giftId) are left out, so they are neither shown nor sent in
            // either request.
            if (bean.getGiftId() == null){
                // Starting at the bought quantity means an untouched list picks up everything; for
                // example goodsNum 2.5 gives actualNum 2.5, so confirming without edits reports no
                // shortfall.
                bean.setActualNum(bean.getGoodsNum());  // 设置初始值：实提数量 = 应提数量
                mDatas.add(bean);
            }
        }

        initAdapter();
    }

    @OnClick({R.id.iv_return, R.id.sale_order_pick_up_goods_stv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;

            case R.id.sale_order_pick_up_goods_stv_sure:    // 确定
                // Payload for the judge-refund request: order identity plus one entry per listed
                // item, where goodsNum is the bought amount and deliveryNum the possibly edited
                // actualNum; consignee and mobile are sent blank.
                Map<String, Object> obj = new HashMap<>();
                obj.put("orderSn", mSaleOrderListBean.getOrderSn());
                obj.put("storeId", mSaleOrderListBean.getStoreId());
                obj.put("consignee", "");
                obj.put("mobile", "");
                obj.put("posKingStock", mSaleOrderListBean.getPosKingStock());
                obj.put("userId", mSaleOrderListBean.getUserId());

                List<Object> objList = new ArrayList<>();
                for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mDatas){
                    Map<String, Object> detailMap = new HashMap<>();
                    detailMap.put("goodsNum", bean.getGoodsNum());
                    detailMap.put("finalPrice", bean.getFinalPrice());
                    detailMap.put("sku", bean.getSku());
                    detailMap.put("deliveryNum", bean.getActualNum());
                    objList.add(detailMap);
                }
                obj.put("orderGoodsList", objList);

                // Nothing is delivered yet; the server's refund answer decides which confirmation
                // and request follow.
                judgeSaleOrderRefund(obj);
                break;
        }
    }

    /**
     *  初始化适配器
     */
    private void initAdapter(){
        commentAdapter = new CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean>(R.layout.item_sale_order_deliver_goods_rv, mDatas) {
            @Override
            public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                Log.i(TAG, position + "-----------" +  getData().size());
                // Once added, the header takes adapter position 0, so data positions shift up by
                // one while it is present.
                boolean hasHeaderLayout = commentAdapter.hasHeaderLayout();

                LinearLayout rootView = helper.getView(R.id.item_sale_order_deliver_goods_root_view);           // 根布局
                int paddingSize = DisPlayUtils.dip2px(getContext(), 15);

                // With three items and a header, position 1 gets the middle shape, 2 the middle
                // shape and 3 the bottom shape; a lone item gets the bottom shape, and every case
                // uses the same 15dp padding with none at the bottom.
                if (getData().size() > 1){  // 数据大于1条
                    if (hasHeaderLayout ? position == 1 : position == 0){      // 第一条（有头部视图时：位置 == 1；无头部视图：位置 == 0）
                        rootView.setPadding(paddingSize, paddingSize, paddingSize, 0);
                        rootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_middle_bg));

                    }else if(hasHeaderLayout ? position == getData().size() : position == getData().size()-1){  // 最后一条（有头部视图时：位置 == 数据长度；无头部视图：位置 == 数据长度-1）
                        rootView.setPadding(paddingSize, paddingSize, paddingSize, 0);
                        rootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_bottom_bg));

                    }else {  // 中间数据
                        rootView.setPadding(paddingSize, paddingSize, paddingSize, 0);
                        rootView.setBackground(ContextCompat.getDrawable(getContext(),R.drawable.shape_order_item_round_corner_only_middle_bg));
                    }

                }else {     // 数据长度为1
                    rootView.setPadding(paddingSize, paddingSize, paddingSize, 0);
                    rootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                }

                GlideUtils.showGildeImg(getContext(), item.getThumbnailImageUrl(), (ImageView) helper.getView(R.id.item_sale_order_deliver_goods_iv_icon));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_goods_name, item.getGoodsName());
                helper.setText(R.id.item_sale_order_deliver_goods_tv_spec, item.getSpecKeyName());
                helper.setText(R.id.item_sale_order_deliver_goods_tv_price, SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice() + "/" + item.getSellingUnitName()));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_yingqu, "购买数量(" + item.getSellingUnitName() + ")");
                helper.setText(R.id.item_sale_order_deliver_goods_tv_shiqu, "提货数量(" + item.getSellingUnitName() + ")");
                helper.setText(R.id.item_sale_order_deliver_goods_tv_yingqu_count, BigDecimalUtils.removeInvalidZero(item.getGoodsNum() + ""));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_shiqu_count, BigDecimalUtils.removeInvalidZero(item.getActualNum() + ""));
            }

            @Override
            public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                TextView tvShiqu = helper.getView(R.id.item_sale_order_deliver_goods_tv_shiqu_count);    // 提货数量
                // isCopyCode must hold an integer string because it is parsed on every bind; the
                // value 1 enables decimal input in the dialog.
                int isCopyCode = Integer.parseInt(item.isCopyCode());     // 为1时数量支持小数

                // The listener is set again on each bind, so a recycled view always acts on the
                // item currently bound to it.
                tvShiqu.setOnClickListener(view -> {    // 弹窗操作数量
                    // Returns early when isFastClick reports a rapid repeat tap, so one tap opens
                    // one dialog.
                    if (isFastClick()) return;

                    // Caps input at the bought quantity, allows up to three decimal places when
                    // decimals are enabled, and starts from the current actual quantity.
                    decimalCountModifyDialog = new DecimalCountModifyDialog.Builder(mContext)
                            .setSupportDecimalPlaces(isCopyCode == 1)
                            .setDecimalPlaceLength(3)
                            .setHaveNumberLimit(true)
                            .setMaxNumber(item.getGoodsNum())
                            .setOriginalNumber(item.getActualNum())
                            .setNumberOverToastStr("提货数量不能大于购买数量")
                            .setPositiveButton("确定", number -> {
                                // Updating both the text and the item keeps the screen and mDatas
                                // in step without a rebind; the confirm payload later reads
                                // item.getActualNum().
                                tvShiqu.setText(BigDecimalUtils.removeInvalidZero(number + ""));
                                item.setActualNum(number + "");
                                decimalCountModifyDialog.dismiss();
                            })
                            .setNegativeButton("取消", () -> {  // 取消事件
                                decimalCountModifyDialog.dismiss();
                            })
                            .create();

                    decimalCountModifyDialog.show();    // 显示
                });
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(SaleOrderPickUpGoodsActivity.this));
        rvList.setAdapter(commentAdapter);
        rvList.addItemDecoration(new BravhListDivider(SaleOrderPickUpGoodsActivity.this, LinearLayoutManager.VERTICAL, 2));
        // Called last because it adds the header through commentAdapter, which must already exist.
        rvListAddHeaderFooterView();    // 设置rv头部视图
    }

    /**
     *  设置rv头部视图
     */
    private void rvListAddHeaderFooterView(){
        // A view can have only one parent and Android throws when adding a view that still has
        // one, so it is detached from the root layout first.
        rlRootView.removeView(llHeaderView);       // 清除父布局中的视图
        llHeaderView.setVisibility(View.VISIBLE);
        commentAdapter.addHeaderView(llHeaderView);
    }

    /*********************************************************接口请求*************************************************/

    /**
     *  判断是否退款，以及后续操作
     */
    private void judgeSaleOrderRefund(Object obj) {
        // The map is serialized into a JSON request body rather than sent as form fields.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(obj));

        // Tagged with the activity so OkGo can find or cancel this request by that tag.
        OkGo.<String>post(UrlContent.SALE_ORDER_JUDGE_REFUND)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(SaleOrderPickUpGoodsActivity.this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);

                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {

                            @Override
                            public void onParsingSuccess() {
                                // The same body is parsed twice: first as BaseBean for the status
                                // check, then as SaleOrderRefundBean for the refund figures.
                                SaleOrderRefundBean bean = JsonUtils.parse(response.body(), SaleOrderRefundBean.class);
                                mRefund = bean.getTotalPrice();
                                mRefundOrder = bean.getRefundOrder();

                                // Any positive total, for example 12.5, shows the refund prompt
                                // quoting that amount; 0 or below goes straight to a plain
                                // confirmation.
                                if (mRefund > 0){
                                    CommomDialog commomDialog = new CommomDialog(mContext)
                                            .setTitle("提示")
                                            .setContent("提货差异数量将退款" + mRefund + "元给客户，是否确认提货？")
                                            .setPositiveButton("是")
                                            .setNegativeButton("否")
                                            .setNegativeColor("#5c5c5c")
                                            .setOnCloseListener((dialog, sure) -> {
                                                // Checked before the button is read, so without a
                                                // refund order neither yes nor no sends a request.
                                                if (mRefundOrder == null) {
                                                    T.showToastyCenter(mContext, "未获取到refundOrderSn");
                                                    return;
                                                }

                                                if (sure) {     // 创建退款单并提货
                                                    createSaleOrderRefund();

                                                }else {     // 删除已经创建的退款单
                                                    // Declining sends a cancel-refund request with this
                                                    // refund order's numbers and amount; the empty
                                                    // callback leaves the screen open.
                                                    SaleOrderPublicRequest.saleOrderCancelRefund(mContext, mRefundOrder.getOrderSn(), mRefundOrder.getRefundMoney(), mRefundOrder.getRefundOrderSn(), () -> {

                                                    });
                                                }

                                            });

                                    commomDialog.show();

                                }else {     // 直接提交
                                    CommomDialog mdialog = new CommomDialog(mContext)
                                            .setTitle("提示")
                                            .setContent("确认提货？")
                                            .setPositiveButton("是")
                                            .setNegativeButton("否")
                                            .setNegativeColor("#5c5c5c")
                                            .setOnCloseListener((dialog, sure) -> {
                                                if (sure) {     // 发送数据刷新页面
                                                    // Blank strings fill the two middle arguments; on
                                                    // success the screen closes and the completion event
                                                    // is posted.
                                                    SaleOrderPublicRequest.saleOrderDeliver(mContext, pickThe, "", "", mSaleOrderListBean.getOrderSn(), () -> {
                                                        T.showToastyCenter(mContext, "操作成功");
                                                        finish();
                                                        registEventBus(5, "SaleOrderPickUpGoodsComplete");  // 刷新数据 -- 提货完成
                                                    });
                                                }

                                            });
                                    mdialog.show();
                                }

                            }
                        });
                    }

                    // Only the parent callback's error handling runs and no field changes, so the
                    // confirm button can be tapped again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     *  创建退款订单
     */
    private void createSaleOrderRefund(){
        // Builds the refund-creation payload from mRefundOrder and mRefund, which the judge
        // request must have set, plus each item's recId and edited deliveryNum; status is always
        // the string "3".
        Map<String, Object> obj = new HashMap<>();
        obj.put("deliverMan", "");
        obj.put("deliverPhone", "");
        obj.put("payOrderId", mRefundOrder.getOrderSn());
        obj.put("refundAmount", mRefund);
        obj.put("refundOrderId", mRefundOrder.getRefundOrderSn());
        obj.put("status", "3");     // 退款单状态
        obj.put("userName", mRefundOrder.getUserName());
        obj.put("pickThe", pickThe);

        List<Object> objList = new ArrayList<>();
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mDatas){
            Map<String, Object> detailMap = new HashMap<>();
            detailMap.put("recId", bean.getRecId());
            detailMap.put("deliveryNum", bean.getActualNum());
            objList.add(detailMap);
        }
        obj.put("orderGoodsList", objList);

        // Success is handled like the plain deliver path: toast, close, then post the completion
        // event.
        SaleOrderPublicRequest.saleOrderCreateRefund(mContext, obj, () -> {
            T.showToastyCenter(mContext, "操作成功");
            finish();
            registEventBus(5, "SaleOrderPickUpGoodsComplete");  // 刷新数据 -- 提货完成
        });
    }

    /**
     *  注册eventBus - 到销售详情页
     */
    private void registEventBus(int tag, String doTag){
        // Tag 5 with doTag SaleOrderPickUpGoodsComplete marks a finished pick-up; groupItemIndex,
        // pageTag and orderSn are passed so a receiver can identify the order.
        SaleOrderDetailEvent event = new SaleOrderDetailEvent();
        event.setTag(tag);
        Map<String, Object> map = new HashMap<>();
        map.put("groupItemIndex", groupItemIndex);
        map.put("doTag", doTag);
        map.put("pageTag", pageTag);
        map.put("orderSn", mSaleOrderListBean.getOrderSn());
        event.setObject(map);
        EventBus.getDefault().post(event);
    }

    /********************************************************订单状态变化事件*************************************************************************/

    /**
     *  根据判断是否可以退款事件
     */
    @Subscribe
    public void getRefundJudgmentEvent(EventRefundJudgment event){
        // Shows the event's message in a one-button notice; nothing else in this screen reacts to
        // the event.
        showDialog(event.getMsg());
    }

    private void showDialog(String msg) {
        // The close listener does nothing, so the dialog only informs; hiding the negative button
        // and blocking outside touches leaves the positive button as the way to close it.
        refundDialog = new CommomDialog(this, msg, (dialog, confirm) -> { });

        refundDialog.setCanceledOnTouchOutside(false);
        refundDialog.setTitle("提示");

        refundDialog.setPositiveButton("确定");
        refundDialog.setNegativeButtonVisible(View.GONE);
        refundDialog.show();
    }

}
