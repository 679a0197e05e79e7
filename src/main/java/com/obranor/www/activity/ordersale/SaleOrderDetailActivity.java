/*
 * Shows one sale order, fetched by its id, and offers the actions its status allows. initView
 * reads orderId, groupItemIndex and pageTag from the intent extras, wires a RecyclerView whose
 * adapter shares the mDatas list, and requests the order. On a successful reply,
 * getSaleOrderDetailData fills the header, amounts and goods list, stores the order and its
 * numeric status, and picks labels and styles for three bottom buttons. onViewClicked then
 * dispatches on that stored status to print, dial, open the deliver or pick-up screen, or confirm
 * delivery, and itemUpdate reloads the order when a matching EventBus event arrives.
 */
package com.obranor.www.activity.ordersale;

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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Until the first successful load, mOrderStatus stays -1 and mSaleOrderDetailBean stays null, so
 * every status-guarded branch in onViewClicked does nothing and only return and refresh act.
 */
public class SaleOrderDetailActivity extends BaseOrderDetailActivity {
    private static final String TAG = "WarehouseOrderDetailActivity";

    @BindView(R.id.sale_order_detail_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.sale_order_detail_iv_sale_order_status)
    ImageView        ivOrderStatus;
    @BindView(R.id.sale_order_detail_tv_sale_order_type)
    TextView         tvOrderType;
    @BindView(R.id.sale_order_detail_tv_sale_order_status_des)
    TextView         tvOrderTypeDes;
    @BindView(R.id.sale_order_detail_tv_receiver_name)
    TextView         tvReceiverName;
    @BindView(R.id.sale_order_detail_tv_receiver_tel)
    TextView         tvReceiverTel;
    @BindView(R.id.sale_order_detail_tv_receiver_address)
    TextView         tvReceiverAddress;
    @BindView(R.id.order_detail_common_tv_company_name)
    TextView         order_detail_common_tv_company_name;
    @BindView(R.id.sale_order_detail_tv_order_no)
    TextView         tvOrderNo;
    @BindView(R.id.sale_order_detail_tv_order_time)
    TextView         tvOrderTime;
    @BindView(R.id.sale_order_detail_tv_delivery_type)
    TextView         tvDeliveryType;
    @BindView(R.id.sale_order_detail_tv_subtotal)
    TextView         tvSubtotal;
    @BindView(R.id.sale_order_detail_tv_total_amount)
    TextView         tvTotalAmount;
    @BindView(R.id.sale_order_detail_tv_discount)
    TextView         tvDiscount;
    @BindView(R.id.sale_order_detail_tv_delivery_fee)
    TextView         tvDeliveryFee;
    @BindView(R.id.sale_order_detail_tv_click_left)
    TextView         tvBottomLeft;
    @BindView(R.id.sale_order_detail_tv_click_middle)
    TextView         tvBottomMiddle;
    @BindView(R.id.sale_order_detail_tv_click_right)
    TextView         tvBottomRight;
    @BindView(R.id.sale_order_detail_rv_list)
    RecyclerView     rvList;

    @BindView(R.id.sale_order_detail_ll_footer_view)
    LinearLayout llFooterView;
    @BindView(R.id.sale_order_detail_rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.sale_order_detail_tv_youhuiquan)
    TextView saleOrderDetailTvYouhuiquan;
    @BindView(R.id.sale_order_detail_tv_qitayouhui)
    TextView saleOrderDetailTvQitayouhui;

    private Context mContext = this;

    /**
     * These intent extras are read once in initView. orderId is sent in each detail request, while
     * groupItemIndex (default -1) and mPageTag (default empty) are only handed on to the deliver
     * and pick-up screens and into posted events.
     */
    private String orderId;
    private int    groupItemIndex;
    private String mPageTag;

    private SaleOrderDetailAdapter                                   saleOrderDetailAdapter;
    /**
     * This is the backing list handed to the adapter. getSaleOrderDetailData refills it in place
     * with clear and addAll, so it must not be reassigned after initAdapter or the adapter would
     * keep showing the old list.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mDatas;

    /**
     * Kept in a field so the button lambdas can dismiss the same dialog instance that create
     * returned.
     */
    private SaleOrderDeliverDialog saleOrderDeliverDialog;
    //订单状态，0待付款，1待发货，2待收货，3已完成，4已取消，5待提货，7配货中
    private int                    mOrderStatus             = -1;
    /**
     * Holds the last order returned by the server; the click handlers and registEventBus read it,
     * and each successful reload replaces it.
     */
    private SaleOrderOuterBean.SaleOrderListBean           mSaleOrderDetailBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);

        // Assumes the intent carries extras; getExtras returns null otherwise and the next line
        // would throw.
        Bundle bundle = getIntent().getExtras();
        orderId = bundle.getString("orderId");
        groupItemIndex = bundle.getInt("groupItemIndex", -1);
        mPageTag = bundle.getString("pageTag", "");

        // Must exist before initAdapter, which passes this list to the adapter.
        mDatas = new ArrayList<>();

        initAdapter();
        changePageState("INIT");

        // Stays hidden until a loaded status decides which buttons to show.
        rlBottom.setVisibility(View.GONE);

        getSaleOrderDetailData();
    }

    private void initAdapter() {
        saleOrderDetailAdapter = new SaleOrderDetailAdapter(R.layout.item_order_detail_rv_list, mDatas);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(saleOrderDetailAdapter);
        setOverScroll(rvList);

        rvListAddFooterView();
    }

    private void rvListAddFooterView() {
        // A view may have only one parent, so the footer is detached from the root layout before
        // the adapter adds it; adding it while still attached would throw IllegalStateException.
        rlRootView.removeView(llFooterView);
        // Forced visible so the footer shows inside the list whatever visibility the layout gave
        // it.
        llFooterView.setVisibility(View.VISIBLE);

        saleOrderDetailAdapter.addFooterView(llFooterView);
    }

    @OnClick({R.id.sale_order_detail_iv_return, R.id.sale_order_detail_iv_refresh, 2131297364, R.id.sale_order_detail_tv_click_left,
              R.id.sale_order_detail_tv_click_middle, R.id.sale_order_detail_tv_click_right})
    public void onViewClicked(View view) {
        // Drops taps that isFastClick reports as too quick, so a double tap cannot send two
        // requests or open two screens.
        if (isFastClick()) return;

        switch (view.getId()) {
            case R.id.sale_order_detail_iv_return:
                finish();
                break;
            // Reloads the whole order, which also re-evaluates the status, the texts and the
            // buttons.
            case R.id.sale_order_detail_iv_refresh:
                getSaleOrderDetailData();
                break;
            case R.id.sale_order_detail_tv_click_left: { //打印小票
                // These are the same statuses for which the success handler labels the left button
                // as a print action; any other status, including the initial -1, does nothing.
                if (mOrderStatus == 1 || mOrderStatus == 2 || mOrderStatus == 3 || mOrderStatus == 5 || mOrderStatus == 7) {
                    // Prints by order number; the toast runs only from the request's success
                    // callback.
                    SaleOrderPublicRequest.saleOrderPrintTickets(this, mSaleOrderDetailBean.getOrderSn(), () -> {
                        T.showToastyCenter(mContext, "打印小票成功");
                    });
                }
            }
            break;
            case R.id.sale_order_detail_tv_click_middle: {//拨打电话
                // Only status 2 gives the middle button a label, so only that status opens the
                // courier dialog.
                if (mOrderStatus == 2) { //配送员电话
                    // The dialog is read-only and shows the courier's name and phone; the positive
                    // lambda receives the number back from the dialog as tel.
                    saleOrderDeliverDialog = new SaleOrderDeliverDialog.Builder(this)
                            .setDeliverName(mSaleOrderDetailBean.getDeliverMan())
                            .setDeliverTel(mSaleOrderDetailBean.getDeliverPhone())
                            .setEditable(false)
                            .setPositiveButton("拨打电话", (dialog, tel) -> {
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // places no call, so no call permission is needed.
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
            }
            break;
            case R.id.sale_order_detail_tv_click_right: { //联系客户
                // The right button's meaning depends on status: 0 and 7 offer a call to the
                // order's mobile number, 1 and 5 open the deliver or pick-up screen, and 2
                // confirms delivery; 3, 4 and -1 do nothing.
                if (mOrderStatus == 0) { //待付款--联系客服
                    //联系客服
                    final String phoneNo = mSaleOrderDetailBean.getMobile();
                    // The label and the number are colored separately with font tags, and
                    // Html.fromHtml renders them.
                    String msg = "<font color=\"#999999\">客服电话：</font>" +
                                 "<font color=\"#000000\">" + phoneNo + "</font>";

                    new CommomDialog(mContext).setTitle("联系客服")
                            .setContent(Html.fromHtml(msg))
                            .setPositiveButton("呼叫")
                            .setNegativeButton("取消")
                            .setNegativeColor("#5c5c5c")
                            .setOnCloseListener((dialog, confirm) -> {
                                // Dials only when the user confirms; cancel just closes the
                                // dialog.
                                if (confirm) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phoneNo));

                                    mContext.startActivity(intent);
                                }
                            })
                            .show();
                } else if (mOrderStatus == 1) { //待发货
                    // The whole order goes over as JSON, together with the list position and page
                    // tag this screen received.
                    Intent intent = new Intent(this, SaleOrderDeliverGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dataJson", JsonUtils.toJsonString(mSaleOrderDetailBean));
                    bundle.putInt("groupItemIndex", groupItemIndex);
                    bundle.putString("pageTag", mPageTag);

                    intent.putExtras(bundle);
                    this.startActivity(intent);
                } else if (mOrderStatus == 2) { //待收货
                    //配送完成
                    CommomDialog commomDialog = new CommomDialog(this);
                    // Asks the user to confirm that the customer received the goods before the
                    // order is marked delivered.
                    commomDialog.setTitle("配送信息")
                            .setContent("确认客户已收到货物")
                            .setPositiveButton("是")
                            .setNegativeButton("否")
                            .setNegativeColor("#999999")
                            .setOnCloseListener((dialog, confirm) -> {
                                if (confirm) {
                                    //卖家配送订单--完成
                                    SaleOrderPublicRequest.saleOrderDeliverCompleted(mContext, mSaleOrderDetailBean.getOrderSn(), () -> {
                                        // On success, the toast, the posted event and the reload
                                        // run in that order.
                                        T.showToastyCenter(mContext, "操作成功");

                                        // Posts tag 2 with doTag SaleOrderDeliveryCompleted and
                                        // the order number for subscribers; itemUpdate ignores tag
                                        // 2, so this page refreshes through the direct reload that
                                        // follows.
                                        registEventBus(2, "SaleOrderDeliveryCompleted");

                                        //刷新自身
                                        getSaleOrderDetailData();
                                    });
                                }
                            }).show();
                } else if (mOrderStatus == 5) {//待提货
                    // Same hand-off as status 1, but to the pick-up screen.
                    Intent intent = new Intent(this, SaleOrderPickUpGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("dataJson", JsonUtils.toJsonString(mSaleOrderDetailBean));
                    bundle.putInt("groupItemIndex", groupItemIndex);
                    bundle.putString("pageTag", mPageTag);

                    intent.putExtras(bundle);
                    this.startActivity(intent);
                } else if (mOrderStatus == 7) { //配货中--联系客服
                    // Same customer-service call dialog as status 0.
                    final String phoneNo = mSaleOrderDetailBean.getMobile();
                    String msg = "<font color=\"#999999\">客服电话：</font>" +
                                 "<font color=\"#000000\">" + phoneNo + "</font>";

                    new CommomDialog(mContext).setTitle("联系客服")
                            .setContent(Html.fromHtml(msg))
                            .setPositiveButton("呼叫")
                            .setNegativeButton("取消")
                            .setNegativeColor("#5c5c5c")
                            .setOnCloseListener((dialog, confirm) -> {
                                if (confirm) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phoneNo));

                                    mContext.startActivity(intent);
                                }
                            })
                            .show();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Posts a SaleOrderDetailEvent whose tag is index. The map keys groupItemIndex, doTag, pageTag
     * and orderSn are what subscribers read, so their names must not change.
     */
    private void registEventBus(int index, String tag) {
        SaleOrderDetailEvent eventBusData = new SaleOrderDetailEvent();
        eventBusData.setTag(index);

        HashMap<String, Object> map = new HashMap<>();
        map.put("groupItemIndex", groupItemIndex);
        map.put("doTag", tag);
        map.put("pageTag", mPageTag);
        // Reads the loaded order, so this may run only after a successful load has set
        // mSaleOrderDetailBean.
        map.put("orderSn", mSaleOrderDetailBean.getOrderSn());
        eventBusData.setObject(map);
        // Goes to the default bus, so every subscriber of this event type receives it.
        EventBus.getDefault().post(eventBusData);
    }

    /**
     * Requests the order detail and, on success, redraws the whole page from it; it is called on
     * start, on refresh, after delivery completion and from itemUpdate.
     */
    private void getSaleOrderDetailData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // Sends a JSON body holding only orderId.
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        PostRequest<String> postRequest = (PostRequest<String>) ((PostRequest<String>) OkGo.<String>post(UrlContent.SALE_ORDER_DETAIL)
                .tag(this))
                .upRequestBody(requestBody);

        postRequest.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is parsed twice: first as BaseBean so comTools can check the result
                // envelope, then, only if that check succeeds, as SaleOrderDetailOuterBean for the
                // order itself.
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        changePageState("NORMAL");
                        SaleOrderDetailOuterBean outerBean = JsonUtils.parse(response.body(), SaleOrderDetailOuterBean.class);
                        mSaleOrderDetailBean = outerBean.getOrder();
                        // The status arrives as a string and must parse as an integer; this value
                        // drives the status branches below and every click handler.
                        mOrderStatus = Integer.parseInt(mSaleOrderDetailBean.getOrderStatus());

                        String receiverName = mSaleOrderDetailBean.getConsignee();
                        String receiverTel = mSaleOrderDetailBean.getMobile();
                        String receiverAddress = mSaleOrderDetailBean.getFullAddress();
                        String orderTime = mSaleOrderDetailBean.getAddTime();
                        String orderHopeTime = mSaleOrderDetailBean.getHopeTime();
                        String orderNo = mSaleOrderDetailBean.getOrderSn();
                        String subTotal = mSaleOrderDetailBean.getGoodsPrice();        //商品小计
                        String couponPrice = mSaleOrderDetailBean.getCouponPrice();
                        // Empty or null amounts become 0.00, so the label reads, for example,
                        // -¥0.00 rather than a bare -¥.
                        if(TextUtils.isEmpty(couponPrice)){
                            couponPrice = "0.00";
                        }

                        // This holds the order promotion amount, which the tvDeliveryFee view
                        // shows with a minus sign.
                        String deliveryFee = mSaleOrderDetailBean.getOrderPromAmount();//满减优惠
                        if(TextUtils.isEmpty(deliveryFee)){
                            deliveryFee = "0.00";
                        }
                        String  qtyouhuiquan    = mSaleOrderDetailBean.getOtherPromotionPrice(); //其他优惠
                        if(TextUtils.isEmpty(qtyouhuiquan)){
                            qtyouhuiquan = "0.00";
                        }
                        String total = mSaleOrderDetailBean.getTotalAmount();          //总金额

                        tvReceiverName.setText(receiverName);
                        tvReceiverTel.setText(receiverTel);
                        tvReceiverAddress.setText(receiverAddress);
                        tvOrderNo.setText(orderNo);
                        tvOrderTime.setText(orderTime);

                        // A pick-up flag of 1 means store pick-up and hides the shop name; any
                        // other value shows the express label and the shop name. The flag must be
                        // non-null for equals.
                        String isPickup = mSaleOrderDetailBean.getPickThe();
                        tvDeliveryType.setText(isPickup.equals("1") ? "到店自提" : "普通快递");
                        if(isPickup.equals("1")){
                            order_detail_common_tv_company_name.setVisibility(View.GONE);
                        }else{
                            order_detail_common_tv_company_name.setVisibility(View.VISIBLE);
                            order_detail_common_tv_company_name.setText(mSaleOrderDetailBean.getUserShopName());
                        }
                        // tvTotalAmount shows the goods price and tvSubtotal shows the order
                        // total, while the discount line is fixed at ¥0.
                        tvTotalAmount.setText(SpannableUtils.changeSpannableTv("\u00A5" + subTotal));//商品总价
                        tvDiscount.setText(SpannableUtils.changeSpannableTv("\u00A5" + "0"));//折扣金额
                        tvDeliveryFee.setText(SpannableUtils.changeSpannableTv("-\u00A5" + deliveryFee));
                        saleOrderDetailTvYouhuiquan.setText(SpannableUtils.changeSpannableTv("-\u00A5"+couponPrice));//优惠券
                        saleOrderDetailTvQitayouhui.setText(SpannableUtils.changeSpannableTv("-\u00A5"+qtyouhuiquan));//其他优惠
                        tvSubtotal.setText(SpannableUtils.changeSpannableTv("\u00A5" + total));

                        //是否是云仓订单 cloud_order:0否 1是

                        int isCloud = Integer.parseInt(mSaleOrderDetailBean.isCloudOrder());
                        // One branch per known status sets the icon (the cloud flag picks the
                        // warehouse variant), the title, the description and the buttons. A status
                        // outside 0 to 5 and 7 matches no branch, so these views keep their
                        // previous content and the bottom bar stays as it was.
                        if (mOrderStatus == 0) {           //待付款
                            if (isCloud == 1) {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daifukuan);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_daifukuan);
                            }

                            tvOrderType.setText("订单待付款");
                            tvOrderTypeDes.setText("应付金额：\u00A5" + total);
                            tvOrderTypeDes.setVisibility(View.VISIBLE);

                            //联系客户
                            int tvBottomLeftStatus = 2;
                            int tvBottomMiddleStatus = 2;
                            // Left and middle are passed 2, so only the right contact button can
                            // show.
                            int tvBottomRightStatus = UserPermissionUtils.saleContactCStyle();
                            setButtonStyle(tvBottomLeftStatus, tvBottomMiddleStatus, tvBottomRightStatus, "", "", "联系客户");
                        } else if (mOrderStatus == 1) { //代发货
                            if (isCloud == 1) {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daifahuo);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_daifahuo);
                            }

                            tvOrderType.setText("订单待发货");
                            tvOrderTypeDes.setText("仓库备货中，准备出库");
                            tvOrderTypeDes.setVisibility(View.VISIBLE);

                            //打印小票 + 发货
                            int tvBottomLeftStatus = UserPermissionUtils.salePrintSTicketStyle();
                            int tvBottomMiddleStatus = 2;
                            int tvBottomRightStatus = UserPermissionUtils.saleDeliverStyle();
                            setButtonStyle(tvBottomLeftStatus, tvBottomMiddleStatus, tvBottomRightStatus, "打印小票", "", "发货");
                        } else if (mOrderStatus == 2) { //待收货
                            if (isCloud == 1) {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daishouhuo);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_daishouhuo);
                            }

                            tvOrderType.setText("订单待收货");
                            tvOrderTypeDes.setVisibility(View.GONE);

                            //打印小票 + 配送信息 + 配送完成
                            int tvBottomLeftStatus = UserPermissionUtils.salePrintSTicketStyle();
                            // The middle button gets a fixed 0 here, the only status where it is
                            // not passed 2.
                            int tvBottomMiddleStatus = 0;
                            int tvBottomRightStatus = UserPermissionUtils.saleDeliveryCompStyle();
                            setButtonStyle(tvBottomLeftStatus, tvBottomMiddleStatus, tvBottomRightStatus, "打印小票", "配送信息", "配送完成");
                        } else if (mOrderStatus == 3) { //已完成
                            if (isCloud == 1) {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_completed);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_completed);
                            }

                            tvOrderType.setText("订单已完成");
                            tvOrderTypeDes.setVisibility(View.GONE);

                            //打印小票
                            int tvBottomLeftStatus = UserPermissionUtils.salePrintSTicketStyle();
                            int tvBottomMiddleStatus = 2;
                            int tvBottomRightStatus = 2;
                            setButtonStyle(tvBottomLeftStatus, tvBottomMiddleStatus, tvBottomRightStatus, "打印小票", "", "");
                        } else if (mOrderStatus == 4) {  //已取消
                            if (isCloud == 1) {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_cancel);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_cancel);
                            }

                            tvOrderType.setText("订单已取消");
                            // A cancelled order still shows the payable total.
                            tvOrderTypeDes.setText("应付金额：\u00A5" + total);
                            tvOrderTypeDes.setVisibility(View.VISIBLE);

                            // All three set to 2 hides the bar entirely.
                            setButtonStyle(2, 2, 2, "", "", "");
                        } else if (mOrderStatus == 5) { //待提货
                            if (isCloud == 1) {
                                // Pick-up reuses the awaiting-receipt images.
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daishouhuo);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_daishouhuo);
                            }

                            tvOrderType.setText("订单待提货");
                            tvOrderTypeDes.setVisibility(View.GONE);

                            //打印小票 + 提货完成
                            int tvBottomLeftStatus = UserPermissionUtils.salePrintSTicketStyle();
                            int tvBottomMiddleStatus = 2;
                            int tvBottomRightStatus = UserPermissionUtils.saleDeliverStyle();
                            setButtonStyle(tvBottomLeftStatus, tvBottomMiddleStatus, tvBottomRightStatus, "打印小票", "", "提货完成");
                        } else if (mOrderStatus == 7) { //配货中
                            if (isCloud == 1) {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_peihuozhong);
                            } else {
                                ivOrderStatus.setImageResource(R.drawable.img_order_status_peihuozhong);
                            }

                            tvOrderType.setText("订单配货中");

                            //打印小票 + 联系客户
                            int tvBottomLeftStatus = UserPermissionUtils.salePrintSTicketStyle();
                            int tvBottomMiddleStatus = 2;
                            tvOrderTypeDes.setVisibility(View.GONE);
                            int tvBottomRightStatus = UserPermissionUtils.saleContactCStyle();
                            setButtonStyle(tvBottomLeftStatus, tvBottomMiddleStatus, tvBottomRightStatus, "打印小票", "", "联系客户");
                        }

                        // Goods are refilled in place in the list the adapter shares.
                        mDatas.clear();
                        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean saleOrderGoodsBean : mSaleOrderDetailBean.getOrderGoodsList()) {
                            // The count description shows only for statuses 2 and 3; the flag is
                            // set on the beans before they are copied into mDatas.
                            if (mOrderStatus == 2 || mOrderStatus == 3) { //待收货 或 已完成
                                saleOrderGoodsBean.setShowCountDes(true);
                            } else {
                                saleOrderGoodsBean.setShowCountDes(false);
                            }
                        }

                        mDatas.addAll(mSaleOrderDetailBean.getOrderGoodsList());
                        // A full redraw is needed because the entire list was replaced.
                        saleOrderDetailAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Base handling runs first, then the page switches to its error state.
                super.onError(response);
                changePageState("ERROR");
            }
        });
    }

    /**
     * When all three statuses are 2, no button is wanted and the whole bar is hidden; otherwise
     * setBaseButtonStyle styles each button with its status and label. For example, a completed
     * order passes (print style, 2, 2), so the bar shows unless the print style is also 2.
     */
    public void setButtonStyle(int tvBottomLeftStatus, int tvBottomMiddleStatus, int tvBottomRightStatus, String leftText, String middleText, String rightText) {
        if (tvBottomLeftStatus == 2 && tvBottomMiddleStatus == 2 && tvBottomRightStatus == 2) { //全不显示，将底部按钮隐藏
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            setBaseButtonStyle(tvBottomLeft, tvBottomLeftStatus, leftText);
            setBaseButtonStyle(tvBottomMiddle, tvBottomMiddleStatus, middleText);
            setBaseButtonStyle(tvBottomRight, tvBottomRightStatus, rightText);
        }
    }

    /**
     * Runs on the main thread because a reload updates views. Tag 1 with doTag
     * SaleOrderDeliverySuccess and tag 5 with doTag SaleOrderPickUpGoodsComplete trigger a reload;
     * other tags, including the tag 2 this screen posts, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemUpdate(SaleOrderDetailEvent eventBusData) {
        int tag = eventBusData.getTag();
        if (tag == 1) {//刷新自身--卖家发货
            HashMap<String, Object> map = (HashMap<String, Object>) eventBusData.getObject();

            String doTag = (String) map.get("doTag");
            String parentUUid = (String) map.get("pageTag");
            // Unboxes the stored Integer, so the map must hold groupItemIndex or this line throws.
            int itemIndex = (int) map.get("groupItemIndex");

            // Events that carry no list position (-1) are ignored.
            if (itemIndex == -1) return;

            // The reload is not filtered by order number, so any matching event refreshes this
            // page.
            if (doTag.equals("SaleOrderDeliverySuccess")) {
                getSaleOrderDetailData();
            }
        } else if (tag == 5) { //提货完成
            HashMap<String, Object> map = (HashMap<String, Object>) eventBusData.getObject();

            String doTag = (String) map.get("doTag");
            String parentUUid = (String) map.get("pageTag");
            int itemIndex = (int) map.get("groupItemIndex");

            // Same rule as tag 1: events without a list position are ignored.
            if (itemIndex == -1) return;

            // Any pick-up completion event reloads this order, again regardless of order number.
            if (doTag.equals("SaleOrderPickUpGoodsComplete")) {
                getSaleOrderDetailData();
            }
        }
    }

}
