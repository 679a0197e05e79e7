/*
 * Shows one warehouse order's details and drives the actions allowed for its current status. The
 * launching screen supplies an orderId, and getSaleOrderDetailData posts it to the order-detail
 * endpoint, then fills the receiver, amount, status and goods-list views from the reply. Each
 * reply also sets mOrderStatus and mSaleOrderDetailBean, the shared state that every bottom-button
 * click reads, so the actions always apply to the last order loaded. Delivery and pick-up happen
 * in separate screens, which get the order as JSON. A main-thread EventBus subscriber reloads the
 * page when tag 1 or tag 5 events arrive, and a confirmed delivery completion posts a tag 2 event
 * before reloading.
 */
package com.obranor.www.activity.orderwarehouse;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity;
import com.obranor.www.adapter.ordersale.SaleOrderDetailAdapter;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SaleOrderDetailOuterBean;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.SaleOrderDeliverDialog;
import com.obranor.www.eventbus.SaleOrderDetailEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.UserPermissionUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 仓库订单详情页面
 * */
public class WarehouseOrderDetailActivity extends BaseOrderDetailActivity {

    private static final String TAG = WarehouseOrderDetailActivity.class.getSimpleName();
    /**
     * Container for the three bottom buttons. It stays hidden until a loaded status gives at least
     * one button a style other than 2.
     */
    @BindView(R.id.sale_order_detail_rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.sale_order_detail_tv_click_left)
    TextView tvBottomLeft;
    @BindView(R.id.sale_order_detail_tv_click_middle)
    TextView tvBottomMiddle;
    @BindView(R.id.sale_order_detail_tv_click_right)
    TextView tvBottomRight;
    /**
     * Parent that the footer view is detached from before the adapter adopts it.
     */
    @BindView(R.id.sale_order_detail_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.sale_order_detail_rv_list)
    RecyclerView rvList;
    /**
     * Footer holding the amount rows. rvListAddFooterView moves it into the adapter so it scrolls
     * below the goods list.
     */
    @BindView(R.id.sale_order_detail_ll_footer_view)
    LinearLayout llFooterView;
    @BindView(R.id.sale_order_detail_iv_sale_order_status)
    ImageView ivOrderStatus;
    /**
     * Shows the payable amount for status 0 and 4 and a stock-preparation message for status 1. It
     * is hidden for statuses 2, 3, 5 and 7.
     */
    @BindView(R.id.sale_order_detail_tv_sale_order_status_des)
    TextView tvOrderTypeDes;
    @BindView(R.id.sale_order_detail_tv_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.sale_order_detail_tv_receiver_tel)
    TextView tvReceiverTel;
    @BindView(R.id.sale_order_detail_tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.sale_order_detail_tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.sale_order_detail_tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.sale_order_detail_tv_delivery_type)
    TextView tvDeliveryType;
    /**
     * Receives the status headline, for example "订单待发货" for status 1.
     */
    @BindView(R.id.sale_order_detail_tv_sale_order_type)
    TextView tvOrderType;

    // 商品金额
    @BindView(R.id.sale_order_detail_tv_total_amount)
    TextView tvTotalAmount;
    /**
     * Always set to "¥0" after a load, whatever the order holds.
     */
    @BindView(R.id.sale_order_detail_tv_discount)
    TextView tvDiscount;

    /**
     * Shows the other-promotion amount as a negative figure, using "0.00" when the server leaves
     * it empty.
     */
    @BindView(R.id.sale_order_detail_tv_qitayouhui)
    TextView saleOrderDetailTvQitayouhui;
    /**
     * Shows the coupon amount as a negative figure, using "0.00" when the server leaves it empty.
     */
    @BindView(R.id.sale_order_detail_tv_youhuiquan)
    TextView saleOrderDetailTvYouhuiquan;

    // 显示店铺折扣金额
    @BindView(R.id.sale_order_detail_tv_delivery_fee)
    TextView tvDeliveryFee;

    /**
     * Shows totalAmount exactly as the server sends it. Nothing is computed from the other
     * amounts.
     */
    @BindView(R.id.sale_order_detail_tv_subtotal)
    TextView tvSubtotal;
    /**
     * The activity itself, used as the context inside anonymous callbacks and dialog lambdas where
     * "this" would refer to the callback.
     */
    private Context mContext = this;

    /**
     * The same list instance is handed to the adapter. Reloads clear and refill it in place, so
     * the adapter sees new rows without being replaced.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mDatas;
    private SaleOrderDetailAdapter saleOrderDetailAdapter;

    // 由启动方通过 Intent 传入
    private String orderId;
    /**
     * Set to -1 when the extra is missing. It is forwarded to child screens and events, and
     * incoming events carrying -1 are ignored.
     */
    private int groupItemIndex;
    /**
     * Defaults to an empty string and is only passed along to child screens and events.
     */
    private String mPageTag;

    /**
     * Stays -1 until the first successful load. No click branch matches -1, so before data arrives
     * only the return and refresh targets do anything.
     */
    private int mOrderStatus = -1;
    /**
     * The most recently loaded order. It is replaced on each successful response and read by every
     * action handler.
     */
    private SaleOrderOuterBean.SaleOrderListBean mSaleOrderDetailBean;
    /**
     * Held in a field so the dialog's own button lambdas can dismiss it.
     */
    private SaleOrderDeliverDialog saleOrderDeliverDialog;

    // =====================方法执行顺序 initView --> (...)getIntent() --> (...)initAdapter()
    //--> changePageState() --> getSaleOrderDetailData() 显现整个页面 ======================

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);

        // Expects the launcher to have put extras. orderId has no default, so getString yields
        // null if it was not supplied.
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString("orderId");
        groupItemIndex = extras.getInt("groupItemIndex", -1);
        mPageTag = extras.getString("pageTag", "");

        // Created before initAdapter so the adapter is bound to this exact list instance.
        mDatas = new ArrayList<>();
        initAdapter();
        // Starts in the "INIT" page state until the request finishes, which switches it to
        // "NORMAL" on success or "ERROR" on failure.
        changePageState("INIT");
        // Hidden until the status is known. setButtonStyle shows the bar again for every status
        // except cancelled.
        rlBottom.setVisibility(View.GONE);
        getSaleOrderDetailData();
    }

    /**
     * Builds the goods list with a vertical LinearLayoutManager, applies the base class's
     * over-scroll, and attaches the amount footer. It must run after mDatas exists and before any
     * load fills it.
     */
    private void initAdapter() {
        saleOrderDetailAdapter = new SaleOrderDetailAdapter(R.layout.item_order_detail_rv_list, mDatas);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(saleOrderDetailAdapter);
        setOverScroll(rvList);
        rvListAddFooterView();
    }

    private void rvListAddFooterView() {
        // An Android View can have only one parent, so it must leave rlRootView first or
        // addFooterView would throw IllegalStateException.
        rlRootView.removeView(llFooterView);
        // Forced visible regardless of how the layout declares it.
        llFooterView.setVisibility(View.VISIBLE);
        saleOrderDetailAdapter.addFooterView(llFooterView);
    }

    /**
     * Handles return, refresh and the three bottom buttons. The button branches decide what to do
     * only from mOrderStatus and the loaded order.
     */
    @OnClick({R.id.sale_order_detail_iv_return, R.id.sale_order_detail_status_bar_right, 2131297364,
            R.id.sale_order_detail_tv_click_left, R.id.sale_order_detail_tv_click_middle,
            R.id.sale_order_detail_tv_click_right})
    @Override
    public void onViewClicked(View v) {
        // Ignores repeated taps that the base class treats as too fast, so a double tap cannot
        // fire two requests or open two dialogs.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.sale_order_detail_iv_return:
                finish();
                break;
            case R.id.sale_order_detail_status_bar_right:
                // Reloads the order, which also recomputes the status, the buttons and the list.
                getSaleOrderDetailData();
                break;
            case R.id.sale_order_detail_tv_click_left: // 打印小票
                // Printing is allowed only for statuses 1, 2, 3, 5 and 7, the same statuses for
                // which setButtonStyle labels the left button "打印小票". Statuses 0, 4 and -1 fall
                // through to return.
                if (!(mOrderStatus == 1 || mOrderStatus == 2 || mOrderStatus == 3 || mOrderStatus == 5 || mOrderStatus == 7)) {
                    return;
                }
                // Sends the order number, not orderId, and reports success only through the
                // listener.
                WarehouseOrderPublicRequest.saleOrderPrintTickets(WarehouseOrderDetailActivity.this,
                        mSaleOrderDetailBean.getOrderSn(), new WarehouseOrderPublicRequest.HttpExceuteListener() {
                            @Override
                            public void onHttpSuccess() {
                                T.showToastyCenter(mContext, "打印小票成功");
                            }
                        });
                break;
            case R.id.sale_order_detail_tv_click_middle: // 配送信息
                // The middle button acts only for status 2, the only status that gives it the
                // "配送信息" label and a fixed style of 0.
                if (mOrderStatus == 2) {//已发货
                    // Read-only dialog showing the deliverer's name and phone. The positive button
                    // receives the phone number back from the dialog and opens the dialer with it.
                    saleOrderDeliverDialog = new SaleOrderDeliverDialog.Builder(WarehouseOrderDetailActivity.this)
                            .setDeliverName(mSaleOrderDetailBean.getDeliverMan())
                            .setDeliverTel(mSaleOrderDetailBean.getDeliverPhone())
                            .setEditable(false)
                            .setPositiveButton("拨打电话", (dialog, tel) -> {
                                // ACTION_DIAL only pre-fills the dialer and places no call, so no
                                // call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + tel));
                                mContext.startActivity(intent);

                                saleOrderDeliverDialog.dismiss();
                            })
                            .setNegativeButton("关闭弹窗", () -> {
                                saleOrderDeliverDialog.dismiss();
                            })
                            .create();
                    saleOrderDeliverDialog.show();
                }
                break;
            case R.id.sale_order_detail_tv_click_right:
                // The right button's meaning depends on status: 0 and 7 contact by phone, 1 opens
                // delivery, 2 confirms delivery completion, and 5 opens pick-up completion.
                if (mOrderStatus == 0) {
                    // The number dialed is the order's mobile, the same value shown in
                    // tvReceiverTel.
                    final String mobile = mSaleOrderDetailBean.getMobile();
                    // Html.fromHtml renders the label in grey and the number in black inside the
                    // dialog body.
                    String mobileHtml = "<font color=\"#999999\">客服电话：</font><font color=\"#000000\">" + mobile + "</font>";
                    new CommomDialog(mContext)
                            .setTitle("联系客服")
                            .setContent(Html.fromHtml(mobileHtml))
                            .setPositiveButton("呼叫")
                            .setNegativeButton("取消")
                            .setNegativeColor("#5c5c5c")
                            .setOnCloseListener(new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + mobile));
                                        mContext.startActivity(intent);
                                    }
                                }
                            })
                            .show();
                } else if (mOrderStatus == 1) {// 待发货 跳转到发货页面 并将详情页面信息传给发货页面
                    // Passes the whole loaded order as JSON together with groupItemIndex and
                    // pageTag. A successful delivery later comes back as a tag 1 event that
                    // reloads this page.
                    Intent intent = new Intent(this, WarehouseOrderDeliverGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dataJson", JsonUtils.toJsonString(mSaleOrderDetailBean));
                    bundle.putInt("groupItemIndex", groupItemIndex);
                    bundle.putString("pageTag", mPageTag);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (mOrderStatus == 2) {// 配送完成
                    // Asks for confirmation before marking the shipment as received. Nothing is
                    // sent if the user chooses "否".
                    new CommomDialog(WarehouseOrderDetailActivity.this)
                            .setTitle("配送信息")
                            .setContent("确认客户已收到货物")
                            .setPositiveButton("是")
                            .setNegativeButton("否")
                            .setNegativeColor("#999999")
                            .setOnCloseListener(new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        // After the server accepts, posts a tag 2 event and then
                                        // reloads. itemUpdate here reacts only to tags 1 and 5, so
                                        // this post does not cause a second reload on this page.
                                        WarehouseOrderPublicRequest.saleOrderDeliverCompleted(mContext, mSaleOrderDetailBean.getOrderSn(),
                                                new WarehouseOrderPublicRequest.HttpExceuteListener() {
                                                    @Override
                                                    public void onHttpSuccess() {
                                                        T.showToastyCenter(mContext, "操作成功");
                                                        registEventBus(2, "SaleOrderDeliveryCompleted");
                                                        getSaleOrderDetailData();
                                                    }
                                                });
                                    }
                                }
                            }).show();
                } else if (mOrderStatus == 5) {// 提货完成
                    // Opens pick-up completion with the same three extras. Completion returns as a
                    // tag 5 event that reloads this page.
                    Intent intent = new Intent(this, WarehouseOrderPickUpGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dataJson", JsonUtils.toJsonString(mSaleOrderDetailBean));
                    bundle.putInt("groupItemIndex", groupItemIndex);
                    bundle.putString("pageTag", mPageTag);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (mOrderStatus == 7) {// 配货中 联系客户
                    // Same contact dialog as status 0, using the order's mobile.
                    final String mobile = mSaleOrderDetailBean.getMobile();
                    String mobileHtml = "<font color=\"#999999\">客服电话：</font><font color=\"#000000\">" + mobile + "</font>";
                    new CommomDialog(mContext)
                            .setTitle("联系客服")
                            .setContent(Html.fromHtml(mobileHtml))
                            .setPositiveButton("呼叫")
                            .setNegativeButton("取消")
                            .setNegativeColor("#5c5c5c")
                            .setOnCloseListener(new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + mobile));
                                        mContext.startActivity(intent);
                                    }
                                }
                            })
                            .show();
                }
                break;
        }
    }

    // 发送订单状态变更事件
    private void registEventBus(int tag, String doTag) {
        // Wraps groupItemIndex, doTag and pageTag in a raw HashMap under the given tag and posts
        // it on the default bus for any registered subscriber.
        SaleOrderDetailEvent event = new SaleOrderDetailEvent();
        event.setTag(tag);
        HashMap map = new HashMap();
        map.put("groupItemIndex", groupItemIndex);
        map.put("doTag", doTag);
        map.put("pageTag", mPageTag);
        event.setObject(map);
        EventBus.getDefault().post(event);
    }

    /**
     * 获取订单详情数据
     */

    private void getSaleOrderDetailData() {

        // The request body is the JSON object {"orderId": orderId}.
        HashMap map = new HashMap();
        map.put("orderId", orderId);
        final RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));

        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>post(UrlContent.SALE_ORDER_DETAIL)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is parsed twice: first as BaseBean so comTools can check the
                        // server result, and only on success as the full SaleOrderDetailOuterBean.
                        BaseBean baseBean2 = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean2, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                changePageState("NORMAL");
                                SaleOrderDetailOuterBean saleOrderDetailOuterBean = JsonUtils.parse(response.body(), SaleOrderDetailOuterBean.class);
                                mSaleOrderDetailBean = saleOrderDetailOuterBean.getOrder();
                                // The status arrives as a string. Its integer value decides the
                                // status texts, the button set and every click branch.
                                mOrderStatus = Integer.parseInt(mSaleOrderDetailBean.getOrderStatus());

                                // 设置字段属性
                                String consignee = mSaleOrderDetailBean.getConsignee();
                                String mobile = mSaleOrderDetailBean.getMobile();
                                String fullAddress = mSaleOrderDetailBean.getFullAddress();
                                String addTime = mSaleOrderDetailBean.getAddTime();
                                String hopeTime = mSaleOrderDetailBean.getHopeTime();
                                String orderSn = mSaleOrderDetailBean.getOrderSn();
                                String goodsPrice = mSaleOrderDetailBean.getGoodsPrice();
                                String couponPrice = mSaleOrderDetailBean.getCouponPrice();
                                // Empty amounts become "0.00" so the labels read "-¥0.00" and not
                                // a bare "-¥".
                                if (TextUtils.isEmpty(couponPrice)) {
                                    couponPrice = "0.00";
                                }
                                String orderPromAmount = mSaleOrderDetailBean.getOrderPromAmount();// 店铺折扣
                                if (TextUtils.isEmpty(orderPromAmount)) {
                                    orderPromAmount = "0.00";
                                }
                                String otherPromotionPrice = mSaleOrderDetailBean.getOtherPromotionPrice();// 其他金额
                                if (TextUtils.isEmpty(otherPromotionPrice)) {
                                    otherPromotionPrice = "0.00";
                                }
                                String totalAmount = mSaleOrderDetailBean.getTotalAmount();

                                tvReceiverName.setText(consignee);
                                tvReceiverTel.setText(mobile);
                                tvReceiverAddress.setText(fullAddress);
                                tvOrderNo.setText(orderSn);
                                tvOrderTime.setText(addTime);

                                // 配送类型，"1"：到店自提，其他：普通快递
                                String pickThe = mSaleOrderDetailBean.getPickThe();
                                // A pickThe value of "1" means in-store pickup. Any other value is
                                // shown as normal express.
                                tvDeliveryType.setText(pickThe.equals("1") ? "到店自提" : "普通快递");

                                // For example, a goodsPrice of "128.00" becomes "¥128.00" before
                                // SpannableUtils formats it.
                                tvTotalAmount.setText(SpannableUtils.changeSpannableTv("¥" + goodsPrice));
                                tvDiscount.setText(SpannableUtils.changeSpannableTv("¥0"));
                                // This row shows the shop discount orderPromAmount, for example
                                // "-¥5.00" when the value is "5.00".
                                tvDeliveryFee.setText(SpannableUtils.changeSpannableTv("-¥" + orderPromAmount));

                                // 优惠券
                                saleOrderDetailTvYouhuiquan.setText(SpannableUtils.changeSpannableTv("-¥" + couponPrice));

                                //其他
                                saleOrderDetailTvQitayouhui.setText(SpannableUtils.changeSpannableTv("-¥" + otherPromotionPrice));

                                tvSubtotal.setText(SpannableUtils.changeSpannableTv("¥" + totalAmount));

                                // Each status sets its image and texts, then calls setButtonStyle
                                // with left, middle and right codes, some of them taken from
                                // UserPermissionUtils. Slots passed 2 also get an empty label.
                                if (mOrderStatus == 0) {// 待付款
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daifukuan);
                                    tvOrderType.setText("订单待付款");
                                    tvOrderTypeDes.setText("应付金额：¥" + totalAmount);
                                    tvOrderTypeDes.setVisibility(View.VISIBLE);
                                    int saleContactCStyle = UserPermissionUtils.saleContactCStyle();
                                    // Unpaid orders offer only the right "联系客户" button, with a
                                    // permission-based style.
                                    setButtonStyle(2, 2, saleContactCStyle, "", "", "联系客户");
                                } else if (mOrderStatus == 1) {// 待发货
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daifahuo);
                                    tvOrderType.setText("订单待发货");
                                    tvOrderTypeDes.setText("仓库备货中，准备出库");
                                    tvOrderTypeDes.setVisibility(View.VISIBLE);
                                    int salePrintSTicketStyle = UserPermissionUtils.salePrintSTicketStyle();
                                    int saleDeliverStyle = UserPermissionUtils.saleDeliverStyle();
                                    // Awaiting shipment: print ticket on the left and "发货" on the
                                    // right, each styled by its own permission.
                                    setButtonStyle(salePrintSTicketStyle, 2, saleDeliverStyle, "打印小票", "", "发货");
                                } else if (mOrderStatus == 2) {// 已发货
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daishouhuo);
                                    tvOrderType.setText("订单待收货");
                                    tvOrderTypeDes.setVisibility(View.GONE);

                                    int salePrintSTicketStyle = UserPermissionUtils.salePrintSTicketStyle();
                                    int saleDeliveryCompStyle = UserPermissionUtils.saleDeliveryCompStyle();
                                    // Shipped orders are the only ones with a middle button, and
                                    // its style 0 is fixed rather than taken from a permission.
                                    setButtonStyle(salePrintSTicketStyle, 0, saleDeliveryCompStyle, "打印小票", "配送信息", "配送完成");
                                } else if (mOrderStatus == 3) {// 已完成
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_completed);
                                    tvOrderType.setText("订单已完成");
                                    tvOrderTypeDes.setVisibility(View.GONE);
                                    int salePrintSTicketStyle = UserPermissionUtils.salePrintSTicketStyle();
                                    setButtonStyle(salePrintSTicketStyle, 2, 2, "打印小票", "", "");
                                } else if (mOrderStatus == 4) {// 已取消
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_cancel);
                                    tvOrderType.setText("订单已取消");
                                    tvOrderTypeDes.setText("应付金额：¥" + totalAmount);
                                    tvOrderTypeDes.setVisibility(View.VISIBLE);
                                    // Cancelled orders pass 2 for all three slots, so
                                    // setButtonStyle hides the whole bar.
                                    setButtonStyle(2, 2, 2, "", "", "");
                                } else if (mOrderStatus == 5) {// 待提货
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daishouhuo);
                                    tvOrderType.setText("订单待提货");
                                    tvOrderTypeDes.setVisibility(View.GONE);
                                    int salePrintSTicketStyle = UserPermissionUtils.salePrintSTicketStyle();
                                    int saleDeliveryCompStyle = UserPermissionUtils.saleDeliverStyle();
                                    // Awaiting pick-up takes the right button's style from
                                    // saleDeliverStyle.
                                    setButtonStyle(salePrintSTicketStyle, 2, saleDeliveryCompStyle, "打印小票", "", "提货完成");
                                } else if (mOrderStatus == 7) {// 配货中
                                    ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_peihuozhong);
                                    tvOrderType.setText("订单配货中");
                                    tvOrderTypeDes.setVisibility(View.GONE);

                                    int salePrintSTicketStyle = UserPermissionUtils.salePrintSTicketStyle();
                                    int saleDeliverStyle = UserPermissionUtils.saleDeliverStyle();
                                    setButtonStyle(salePrintSTicketStyle, 2, saleDeliverStyle, "打印小票", "", "联系客户");
                                }

                                // Clears first so a reload replaces the rows instead of appending.
                                // Items show the count description only for status 2 or 3. The
                                // list is refilled from the same goods list and the adapter is
                                // then notified.
                                mDatas.clear();
                                for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mSaleOrderDetailBean.getOrderGoodsList()) {
                                    if (mOrderStatus == 2 || mOrderStatus == 3) {
                                        bean.setShowCountDes(true);
                                    } else {
                                        bean.setShowCountDes(false);
                                    }
                                }
                                mDatas.addAll(mSaleOrderDetailBean.getOrderGoodsList());
                                saleOrderDetailAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Lets DialogCallback handle the error first, then switches to the error
                        // page state.
                        super.onError(response);
                        changePageState("ERROR");
                    }
                });
    }

    /**
     * Codes (2, 2, 2), as used for cancelled orders, hide the bar and return without touching the
     * buttons. Any other combination shows the bar and passes each button's code and label to the
     * base class's setBaseButtonStyle.
     */
    public void setButtonStyle(int left, int middle, int right, String leftStr, String middleStr, String rightStr) {
        if (left == 2 && middle == 2 && right == 2) {
            rlBottom.setVisibility(View.GONE);
            return;
        } else {
            rlBottom.setVisibility(View.VISIBLE);
        }
        setBaseButtonStyle(tvBottomLeft, left, leftStr);
        setBaseButtonStyle(tvBottomMiddle, middle, middleStr);
        setBaseButtonStyle(tvBottomRight, right, rightStr);
    }


    /**
     * Runs on the main thread so it can reload views. It reloads only for tag 1 with doTag
     * "SaleOrderDeliverySuccess" or tag 5 with doTag "SaleOrderPickUpGoodsComplete". Events
     * carrying groupItemIndex -1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemUpdate(SaleOrderDetailEvent event) {
        int tag = event.getTag();
        if (tag == 1) { // 发货成功后刷新详情
            HashMap map = ((HashMap) event.getObject());
            String doTag = ((String) map.get("doTag"));
            String pageTag = ((String) map.get("pageTag"));
            // The (int) cast unboxes the map value, so the sender must store groupItemIndex as an
            // Integer.
            int groupItemIndex = ((int) map.get("groupItemIndex"));
            if (groupItemIndex == -1) {
                return;
            }
            if (doTag.equals("SaleOrderDeliverySuccess")) {
                getSaleOrderDetailData();
            }
        } else if (tag == 5) { // 提货完成后刷新详情
            HashMap map = ((HashMap) event.getObject());
            String doTag = ((String) map.get("doTag"));
            String pageTag = ((String) map.get("pageTag"));
            int groupItemIndex = ((int) map.get("groupItemIndex"));
            if (groupItemIndex == -1) {
                return;
            }
            if (doTag.equals("SaleOrderPickUpGoodsComplete")) {
                getSaleOrderDetailData();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_detail;
    }

}
