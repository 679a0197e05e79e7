/*
 * Loads and shows the detail of one declared order: order identifiers come from the launching
 * Intent's extras, are posted as JSON to the detail endpoint, and a 200 response fills the header,
 * receiver, amount, time rows and goods list. The numeric status in the response drives almost
 * everything else: which time rows show, the status image and text, which bottom-bar buttons
 * appear, and what the left and right buttons do when tapped. Cancel and delete go through
 * DeclareOrderPublicRequest, while pay, logistics, confirm-receipt and warehouse detail open other
 * activities. Results from elsewhere come back as DeclareOrderDetailEvent posts on EventBus that
 * trigger a reload, an address update or a finish. mOrderStatus and mDeclareOrderDetailBean are
 * set only by a successful load, and the bottom bar stays hidden until then, so the action buttons
 * cannot be reached before the bean exists.
 */
package com.obranor.www.activity.orderdeclare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.obranor.www.R;
import com.obranor.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.obranor.www.activity.logisticsdetail.MapActivity;
import com.obranor.www.activity.ordercommit.PayOderActivity;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils;
import com.obranor.www.activity.orderwarehouse.WarehouseOrderListActivity;
import com.obranor.www.adapter.orderdeclare.DeclareOrderDetailAdapter;
import com.obranor.www.bean.AddressListBean;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DeclareOrderDetailOuterBean;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;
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
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报单订单详情
 */
public class DeclareOrderDetailActivity extends BaseOrderDetailActivity implements View.OnClickListener {

    /**
     * Log tag, used only by the event logging in onEvent.
     */
    private static final String TAG = "DeclareOrderDetailActiv";
    /**
     * Status icon; setDeclareDetailInfo picks its drawable from the status and the cloud-order
     * flag.
     */
    @BindView(R.id.order_detail_common_iv_order_status)
    public ImageView ivOrderStatus;
    @BindView(R.id.order_detail_common_tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.order_detail_common_tv_order_status_des)
    public TextView tvOrderStatusDes;

    @BindView(R.id.order_detail_common_iv_address_right_arrow)
    public ImageView ivRightArrow;
    @BindView(R.id.order_detail_common_tv_delivery_type)
    public TextView tvDeliveryType;
    @BindView(R.id.order_detail_common_tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.order_detail_common_tv_receiver_tel)
    public TextView tvReceiverTel;
    @BindView(R.id.order_detail_common_tv_receiver_address)
    public TextView tvReceiverAddress;

    @BindView(R.id.order_detail_common_tv_amount_type)
    public TextView tvTotalAmountType;
    @BindView(R.id.order_detail_common_tv_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.order_detail_common_tv_order_no_type)
    public TextView tvOrderNoType;
    @BindView(R.id.order_detail_common_tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.order_detail_common_tv_shipping)
    public TextView tvShipping;
    @BindView(R.id.order_detail_common_tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.order_detail_common_tv_payment_time)
    public TextView tvPaymentTime;
    @BindView(R.id.order_detail_common_tv_delivery_time)
    public TextView tvDeliveryTime;
    @BindView(R.id.order_detail_common_tv_transaction_time)
    public TextView tvTransTime;

    /**
     * Bottom action bar. It is hidden in initView and shown by setButtonStyle only when at least
     * one of its three buttons has a style other than 2.
     */
    @BindView(R.id.order_detail_common_rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.order_detail_common_tv_click_warehouse_detail)
    public TextView tvBottomClickWarehouseDetail;
    @BindView(R.id.order_detail_common_tv_click_left)
    public TextView tvBottomClickLeft;
    @BindView(R.id.order_detail_common_tv_click_right)
    public TextView tvBottomClickRight;

    @BindView(R.id.order_detail_common_rv_list)
    public RecyclerView rvList;
    /**
     * Footer block declared in the activity layout; rvListAddFooterView moves it into the adapter
     * as a list footer.
     */
    @BindView(R.id.order_detail_common_ll_footer_view)
    LinearLayout llFooterView;
    @BindView(R.id.order_detail_common_iv_top_left_logo)
    ImageView ivTopLeftLogo;

    @BindView(R.id.order_detail_common_root_view)
    RelativeLayout rlRootView;
    /**
     * Warehouse row below the goods list; its text and visibility are set from the first goods
     * item after each load.
     */
    @BindView(R.id.order_detail_common_tv_order_cangku)
    public TextView cangku;

    /**
     * Status string from the Intent, sent unchanged as a request parameter; it is separate from
     * mOrderStatus, which comes from the response.
     */
    private String orderStatus;
    /**
     * Parent order number from the Intent, used for the detail request, cancel, delete, the
     * address change and every event this screen posts.
     */
    private String parentSn;
    private String orderSn;
    /**
     * Numeric status from the last successful response. It stays 0 until a load succeeds, and the
     * click handlers branch on it.
     */
    private int mOrderStatus;
    /**
     * Position passed in by the caller, -1 when absent; it is forwarded unchanged to the pay and
     * confirm screens and into posted events.
     */
    private int groupItemIndex;
    /**
     * Page tag from the caller, forwarded the same way as groupItemIndex.
     */
    private String mPageTag;
    private CommonFunUtils commonFunUtils;
    /**
     * Detail bean from the last successful load, null before that; the click handlers read order
     * numbers and the amount from it.
     */
    private DeclareOrderOuterBean.DeclareOrderListBean mDeclareOrderDetailBean;
    /**
     * The adapter's backing list. The same instance is cleared and refilled on each load so the
     * adapter keeps seeing the current data.
     */
    private List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> mDatas;
    private DeclareOrderDetailAdapter declareOrderDetailAdapter;
    @BindView(R.id.order_detail_common_tv_copy1)
    public TextView order_detail_common_tv_copy1;
    @BindView(R.id.order_detail_common_tv_order_no1)
    public TextView order_detail_common_tv_order_no1;
    /**
     * Merged-order row, shown only when the response carries a non-empty mergeOrderSn.
     */
    @BindView(R.id.hedan_rela)
    public RelativeLayout hedan_rela;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_detail_common;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        /** 获取上个页面传递过来的数据 */
        Bundle bundle = getIntent().getExtras();
        // getExtras() must return a bundle, because it is used without a null check, so the
        // launching screen has to put extras on the Intent.
        orderStatus = bundle.getString("orderStatus");
        parentSn = bundle.getString("parentSn");
        orderSn = bundle.getString("orderSn");
        // -1 marks that no position was passed.
        groupItemIndex = bundle.getInt("groupItemIndex", -1);
        mPageTag = bundle.getString("pageTag");
        // Helper used for copying order numbers and for the customer-service call.
        commonFunUtils = new CommonFunUtils(this);
        mDatas = new ArrayList<>();
        // The adapter and footer are attached before the first request so the list is ready when
        // data arrives.
        initAdapter();
        // Keeps the action buttons hidden until a loaded status decides which ones apply.
        rlBottom.setVisibility(View.GONE);

        // The page enters the INIT state, then the request moves it to NORMAL or ERROR.
        changePageState("INIT");
        getDeclareOrderDetailData();
    }

    /**
     * Binds mDatas to a vertical RecyclerView, applies the base class over-scroll setting and adds
     * the footer.
     */
    private void initAdapter() {
        declareOrderDetailAdapter = new DeclareOrderDetailAdapter(R.layout.item_order_detail_rv_list, mDatas);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(declareOrderDetailAdapter);
        setOverScroll(rvList);
        rvListAddFooterView();
    }

    private void rvListAddFooterView() {
        // A view can have only one parent, so the footer is detached from the root layout before
        // the adapter takes it as a footer; adding it while still attached would throw.
        rlRootView.removeView(llFooterView);
        llFooterView.setVisibility(View.VISIBLE);
        declareOrderDetailAdapter.addFooterView(llFooterView);
    }

    /**
     * Maps a status code to the status text, the status image, the visible time rows and the
     * bottom-bar buttons. Cloud orders (isCloudOrder "1") get the warehouse image variant and pass
     * style 0 with a label for the warehouse-detail button; other orders pass 2 for it. For
     * example, status 2 on a non-cloud order shows order, payment and delivery times, and the
     * logistics and confirm buttons take their styles from the permission utility.
     */
    public void setDeclareDetailInfo(int orderStatus) {
        // The cloud flag arrives as a string; only the value 1 selects the cloud variant in each
        // branch.
        int isCloudOrder = Integer.parseInt(mDeclareOrderDetailBean.isCloudOrder());
        int leftBtnShowStyle;
        int rightBtnShowStyle;
        if (orderStatus == 0) {
            tvOrderStatus.setText("订单待付款");
            /** 已支付时间隐藏状态 */
            setOrderInfoShowStatus(true, false, false, false);
            /** 针对按钮显示与否以及按钮文本的改变,根据权限进行__隐藏控制 */
            leftBtnShowStyle = UserPermissionUtils.declareCancelStyle();
            // At pending payment the left and right buttons become cancel and pay, each styled by
            // the user's permissions.
            rightBtnShowStyle = UserPermissionUtils.declarePayStyle();
            if (isCloudOrder == 1) {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daifukuan);
                setButtonStyle(0, leftBtnShowStyle, rightBtnShowStyle, "云仓订单明细", "取消订单", "立即支付");
            } else {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_daifukuan);
                setButtonStyle(2, leftBtnShowStyle, rightBtnShowStyle, "", "取消订单", "立即支付");
            }
        } else if (orderStatus == 1) {
            tvOrderStatus.setText("订单待发货");
            setOrderInfoShowStatus(true, true, false, false);
            if (isCloudOrder == 1) {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daifahuo);
                // No action buttons while awaiting shipment, so a non-cloud order passes 2 for all
                // three styles and the whole bar is hidden.
                setButtonStyle(0, 2, 2, "云仓订单明细", "", "");
            } else {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_daifahuo);
                setButtonStyle(2, 2, 2, "", "", "");
            }
        } else if (orderStatus == 2) {
            tvOrderStatus.setText("订单待收货");
            setOrderInfoShowStatus(true, true, true, false);
            /** 针对按钮显示与否以及按钮文本的改变,根据权限进行__隐藏控制 */
            leftBtnShowStyle = UserPermissionUtils.declareLogisticsStyle();
            rightBtnShowStyle = UserPermissionUtils.declareConfirmGoodsStyle();
            if (isCloudOrder == 1) {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_daishouhuo);
                setButtonStyle(0, leftBtnShowStyle, rightBtnShowStyle, "云仓订单明细", "查看物流", "确认收货");
            } else {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_daishouhuo);
                setButtonStyle(2, leftBtnShowStyle, rightBtnShowStyle, "", "查看物流", "确认收货");
            }
        } else if (orderStatus == 3) {
            tvOrderStatus.setText("订单已完成");
            setOrderInfoShowStatus(true, true, true, true);
            if (isCloudOrder == 1) {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_completed);
                setButtonStyle(0, 2, 2, "云仓订单明细", "", "");
            } else {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_completed);
                setButtonStyle(2, 2, 2, "", "", "");
            }
        } else if (orderStatus == 4) {
            tvOrderStatus.setText("订单已取消");
            setOrderInfoShowStatus(true, false, false, true);
            // The delete permission style goes into the left slot, matching onClick, where the
            // left button deletes an order at status 4.
            rightBtnShowStyle = UserPermissionUtils.declareDeleteStyle();
            if (isCloudOrder == 1) {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_warehouse_cancel);
                setButtonStyle(0, rightBtnShowStyle, 2, "云仓订单明细", "删除订单", "");
            } else {
                ivOrderStatus.setImageResource(R.drawable.img_order_status_cancel);
                setButtonStyle(2, rightBtnShowStyle, 2, "", "删除订单", "");
            }
        } else if (orderStatus == 6) {
            tvOrderStatus.setText("订单待审核");
            setOrderInfoShowStatus(true, true, true, false);
            if (isCloudOrder == 1) {
                ivOrderStatus.setImageResource(R.drawable.img_diff_order_status_warehouse_daishenhe);
                setButtonStyle(0, 2, 2, "云仓订单明细", "", "");
            } else {
                ivOrderStatus.setImageResource(R.drawable.img_diff_order_status_daishenhe);
                setButtonStyle(2, 2, 2, "", "", "");
            }
        }else if(orderStatus==8){
            tvOrderStatus.setText("订单已关闭");
            setOrderInfoShowStatus(true, true, false, false);
            // Status 8 does not check the cloud flag and always uses the plain cancel image with
            // an empty bar.
            ivOrderStatus.setImageResource(R.drawable.img_order_status_cancel);
            setButtonStyle(2, 2, 2,  "", "", "");
        }
    }

    /**
     * Hides the bar when all three style codes are 2. Otherwise each button gets its own style and
     * label through the base class. For example, (2, 2, 2) hides the bar, while (0, 2, 2, "…")
     * shows it with only the warehouse-detail style differing.
     */
    public void setButtonStyle(int warehouseOrderDetailStyle, int leftBtnStyle, int rightBtnStyle, String rightArrowStr, String leftBtnStr, String rightBtnStr) {
        if (warehouseOrderDetailStyle == 2 && leftBtnStyle == 2 && rightBtnStyle == 2) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            setBaseButtonStyle(tvBottomClickWarehouseDetail, warehouseOrderDetailStyle, rightArrowStr);
            setBaseButtonStyle(tvBottomClickLeft, leftBtnStyle, leftBtnStr);
            setBaseButtonStyle(tvBottomClickRight, rightBtnStyle, rightBtnStr);
        }
    }

    /**
     * The four flags map in order to the order, payment, delivery and transaction time rows.
     * Status 0, for example, passes (true, false, false, false), so only the order time shows.
     */
    public void setOrderInfoShowStatus(boolean orderTimeStyle, boolean PaymentTimeStyle, boolean deliveryTimeStyle, boolean transactionStyle) {
        tvOrderTime.setVisibility(orderTimeStyle ? View.VISIBLE : View.GONE);
        tvPaymentTime.setVisibility(PaymentTimeStyle ? View.VISIBLE : View.GONE);
        tvDeliveryTime.setVisibility(deliveryTimeStyle ? View.VISIBLE : View.GONE);
        tvTransTime.setVisibility(transactionStyle ? View.VISIBLE : View.GONE);
    }

    /**
     * ButterKnife routes clicks on all listed views into onClick below.
     */
    @OnClick({R.id.order_detail_common_iv_top_left,
            R.id.order_detail_common_tv_copy,
            R.id.order_detail_common_tv_copy1,
            2131297155,
            R.id.order_detail_common_tv_click_warehouse_detail,
            R.id.order_detail_common_tv_click_left, R.id.order_detail_common_tv_click_right,
            R.id.order_detail_common_tv_error_try_again,
            2131297364,
            R.id.order_detail_common_stv_call_fuke})
    @Override
    public void onClick(View view) {
        // Repeated taps within the base class's fast-click window are dropped, which keeps dialogs
        // and screens from opening twice.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_detail_common_iv_top_left:
                finish();
                break;
            case R.id.order_detail_common_tv_click_warehouse_detail:
                Bundle bundleDetail = new Bundle();
                // Uses the parent number from the loaded bean, not the one from the Intent.
                bundleDetail.putString("parentSn", mDeclareOrderDetailBean.getParentSn());
                startActivity(WarehouseOrderListActivity.class, bundleDetail);
                break;

            case R.id.order_detail_common_tv_click_left:
                // What the left button does depends on mOrderStatus: 0 cancels, 2 opens logistics,
                // 4 deletes. Other statuses do nothing, and setDeclareDetailInfo gives them no
                // left label.
                if (mOrderStatus == 0) {
                    /** 待付款的取消订单 */
                    new CommomDialog(mContext, "确定取消此订单？", (dialog, confirm) -> {
                        if (confirm) {
                            // On a confirmed cancel and a successful request, this posts an event
                            // with tag 0 and doTag DecOrderCancel, then reloads so the page shows
                            // the new status. If this activity is itself subscribed, its onEvent
                            // ignores that doTag.
                            DeclareOrderPublicRequest.cancelDeclareOrder(this,
                                    parentSn,
                                    () -> {
                                        T.showToastyCenter(mContext, "操作成功");
                                        registEventBus(0, "DecOrderCancel");
                                        getDeclareOrderDetailData();
                                    });
                        }
                    }).setTitle("取消订单").setNegativeButton("取消").setPositiveButton("确定").show();
                } else if (mOrderStatus == 2) {
                    /** 待收货的查看物流 */
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", mDeclareOrderDetailBean.getOrderSn());
                    startActivity(MapActivity.class, bundle);
                } else if (mOrderStatus == 4) {
                    /** 已取消的删除订单 */
                    new CommomDialog(mContext, "确定删除此订单？", (dialog, confirm) -> {
                        if (confirm) {
                            // After a successful delete, an event with tag 4 is posted and the
                            // screen closes, because the order no longer exists. onEvent reacts
                            // only to tags 0 and 2.
                            DeclareOrderPublicRequest.deleteDeclareOrder(this,
                                    parentSn,
                                    () -> {
                                        T.showToastyCenter(mContext, "操作成功");
                                        registEventBus(4, "DecOrderPayDelete");
                                        finish();
                                    });
                        }
                    }).setTitle("删除订单").setNegativeButton("取消").setPositiveButton("确定").show();
                }

                break;
            case R.id.order_detail_common_tv_click_right:
                // The right button pays at status 0 and confirms receipt at status 2.
                if (mOrderStatus == 0) {
                    /** 待付款的立即支付 */
                    Bundle bundle = new Bundle();
                    bundle.putString("parentSn", mDeclareOrderDetailBean.getParentSn());
                    // The total amount string is passed as it is, without any parsing.
                    bundle.putString("orderParentAmount", mDeclareOrderDetailBean.getTotalAmount());
                    bundle.putInt("groupItemIndex", groupItemIndex);
                    bundle.putString("pageTag", mPageTag);
                     Intent intent = new Intent(mContext, PayOderActivity.class);
                     intent.putExtras(bundle);
                     mContext.startActivity(intent);
                } else if (mOrderStatus == 2) {
                    /** 待收货的确认收货 */
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", mDeclareOrderDetailBean.getOrderSn());
                    bundle.putInt("groupItemIndex", groupItemIndex);
                    bundle.putString("pageTag", mPageTag);
                    // The confirm screen receives the whole detail bean serialized as JSON, along
                    // with the order number and the caller's position and tag.
                    bundle.putString("dataJson", JsonUtils.toJsonString(mDeclareOrderDetailBean));
                    Intent intent = new Intent(mContext, ConfirmgoodsActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                break;

            case R.id.order_detail_common_tv_copy:
                // Copies the displayed order number; the copy1 case below copies the merged-order
                // number instead.
                commonFunUtils.copyText(tvOrderNo);
                break;
            case R.id.order_detail_common_tv_copy1:
                commonFunUtils.copyText(order_detail_common_tv_order_no1);
                break;
            case R.id.order_detail_common_tv_error_try_again:
                // Retry from the error state repeats the same request with the Intent's values.
                getDeclareOrderDetailData();
                break;
            case R.id.order_detail_common_stv_call_fuke:
                commonFunUtils.callKefu();
                break;
        }
    }

    /**
     * 获取报单订单详细数据
     */
    private void getDeclareOrderDetailData() {
        // The request body carries the three Intent values: the status string, the parent number
        // and the order number.
        Map<String, Object> params = new HashMap<>();

        params.put("orderStatus", orderStatus);
        params.put("parentSn", parentSn);
        params.put("orderSn", orderSn);

        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));

        OkGo.<String>post(UrlContent.DECLARE_ORDER_DETAIL)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(DeclareOrderDetailActivity.this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response is first parsed as BaseBean only to check the code, and is
                        // parsed again below into the full detail type when the code is 200.
                        BaseBean objectBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // Any code other than 200 switches the page to the error state and lets
                        // the shared parser report it; transport errors reach onError.
                        if (objectBean.getCode() != 200) {
                            changePageState("ERROR");
                            // Errors are reported through the shared parser with an empty success
                            // callback; the page has already switched to ERROR.
                            comTools.parsingReturnData(objectBean, new ComTools.OnParsingReturnListener() {
                                @Override
                                public void onParsingSuccess() {
                                }
                            });
                        } else {
                            changePageState("NORMAL");
                            DeclareOrderDetailOuterBean bean = JsonUtils.parse(response.body(), DeclareOrderDetailOuterBean.class);
                            mDeclareOrderDetailBean = bean.getOrderDetail();
                            String consignee = mDeclareOrderDetailBean.getConsignee();
                            String mobile = mDeclareOrderDetailBean.getMobile();
                            String orderAddress = mDeclareOrderDetailBean.getFullAddress();
                            String shipSn = mDeclareOrderDetailBean.getOrderSn();

                            String addTime = mDeclareOrderDetailBean.getAddTime();
                            String payTime = mDeclareOrderDetailBean.getPayTime();
                            String closeTime = mDeclareOrderDetailBean.getCloseTime();
                            String shippingTime = mDeclareOrderDetailBean.getShippingTime();
                            String finishTime = mDeclareOrderDetailBean.getFinishTime();
                            String cancelTime = mDeclareOrderDetailBean.getCancelTime();
                            String totalAmount = mDeclareOrderDetailBean.getTotalAmount();
                            String shippingPrice = mDeclareOrderDetailBean.getShippingPrice();
                            String mergeOrderSn = mDeclareOrderDetailBean.getMergeOrderSn();

                            // Both null and an empty string hide the merged-order row.
                            if (mergeOrderSn!=null&&!mergeOrderSn.isEmpty()){
                                hedan_rela.setVisibility(View.VISIBLE);
                                order_detail_common_tv_order_no1.setText(""+mergeOrderSn);
                            }else {
                                hedan_rela.setVisibility(View.GONE);
                            }

                            String posKingStockName = mDeclareOrderDetailBean.getPosKingStockName();
                            List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> orderGoodsList = mDeclareOrderDetailBean.getOrderGoodsList();
                            // Default delivery text; at status 1 the goods loop below can
                            // overwrite it with the warehouse.
                            tvDeliveryType.setText("配送方式：快递物流");
                            tvReceiverName.setText(consignee);
                            tvReceiverTel.setText(mobile);
                            tvReceiverAddress.setText(orderAddress);
                            // Amounts are shown as the server string with a ¥ prefix, passed
                            // through the span helper.
                            tvTotalAmount.setText(SpannableUtils.changeSpannableTv("¥" + totalAmount));
                            tvShipping.setText(SpannableUtils.changeSpannableTv("¥" + shippingPrice));
                            tvOrderNo.setText(shipSn);
                            tvOrderTime.setText("下单时间：" + addTime);
                            tvDeliveryTime.setText("发货时间：" + shippingTime);
                            // The status is parsed from the response string, and every branch that
                            // follows, including the click handlers later on, uses this value.
                            mOrderStatus = Integer.parseInt(mDeclareOrderDetailBean.getOrderStatus());
                            tvTotalAmountType.setText("订单金额");
                            // Statuses 0 and 4 label the number as the main-order number; every
                            // other status uses the plain order-number label.
                            if (mOrderStatus == 0 || mOrderStatus == 4) {
                                tvOrderNoType.setText("主单单号：");
                            }else {
                                tvOrderNoType.setText("订单编号：");
                            }
                            // Sets the status description and the payment-row text for each
                            // status. Status 0 fills the payment row even though
                            // setDeclareDetailInfo hides it. Status 8 reuses that row for the
                            // close time.
                            if (mOrderStatus == 0) {
                                /** 已取消和待付款都显示应付金额 */
                                tvOrderStatusDes.setText("应付金额：¥" + totalAmount);
                                tvOrderStatusDes.setVisibility(View.VISIBLE);
                                tvPaymentTime.setText("付款时间：" + payTime);
                            } else if (mOrderStatus == 1) {
                                tvOrderStatusDes.setText("仓库备货中，准备出库");
                                tvOrderStatusDes.setVisibility(View.VISIBLE);
                                tvPaymentTime.setText("付款时间：" + payTime);
                            } else if (mOrderStatus == 2) {
                                tvOrderStatusDes.setVisibility(View.GONE);
                                tvPaymentTime.setText("付款时间：" + payTime);
                            } else if (mOrderStatus == 3) {
                                tvTransTime.setText("成交时间：" + finishTime);
                                tvOrderStatusDes.setVisibility(View.GONE);
                                tvPaymentTime.setText("付款时间：" + payTime);
                            } else if (mOrderStatus == 4) {
                                tvTransTime.setText("取消时间：" + cancelTime);
                                tvOrderStatusDes.setText("应付金额：¥" + totalAmount);
                                tvOrderStatusDes.setVisibility(View.VISIBLE);
                                tvPaymentTime.setText("付款时间：" + payTime);
                            } else if (mOrderStatus == 6) {
                                tvOrderStatusDes.setVisibility(View.GONE);
                                tvPaymentTime.setText("付款时间：" + payTime);
                            }else if (mOrderStatus == 8) {
                                tvOrderStatusDes.setVisibility(View.GONE);
                                tvPaymentTime.setText("关闭时间：" + closeTime);
                            }

                            // The top-left logo shows whenever differencesSn is not null,
                            // including when it is empty.
                            ivTopLeftLogo.setVisibility(mDeclareOrderDetailBean.getDifferencesSn() == null ? View.GONE : View.VISIBLE);

                            /**  设置订单状态以及相应按钮的展示方式  */
                            setDeclareDetailInfo(mOrderStatus);



                            /** 设置数量*/
                            for (DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean allCountbean : mDeclareOrderDetailBean.getOrderGoodsList()) {
                                // Stamps each goods item with the status digit as a string; for
                                // example, status 3 sets "3" on every item. At status 1, each item
                                // with a non-empty stockType also rewrites the delivery text: "0"
                                // shows posKingStockName and any other value shows the market
                                // text, so the last such item decides.
                                if (mOrderStatus == 0) {
                                    /**  显示数量   */
                                    allCountbean.setShowCountDes("0");
                                } else if (mOrderStatus == 1) {
                                    /**  显示数量   */
                                    if (!TextUtils.isEmpty(allCountbean.getStockType())){
                                        if ("0".equals(allCountbean.getStockType())) {
                                            /** 显示仓库 */
                                            tvDeliveryType.setText("发货仓库：" + posKingStockName);
                                        }else {
                                             /** 显示仓库 */
                                            tvDeliveryType.setText("发货仓库：市场");

                                        }
                                    }
                                    allCountbean.setShowCountDes("1");
                                } else if (mOrderStatus == 4) {
                                    /**  显示数量   */
                                    allCountbean.setShowCountDes("4");
                                }  else if (mOrderStatus == 2) {
                                /**  显示数量   */
                                allCountbean.setShowCountDes("2");
                            }else if (mOrderStatus == 3) {
                                    /**  显示数量   */
                                    allCountbean.setShowCountDes("3");
                                }else if (mOrderStatus == 6) {
                                    /**  显示数量   */
                                    allCountbean.setShowCountDes("6");
                                }else if (mOrderStatus == 8) {
                                    /**  显示数量   */
                                    allCountbean.setShowCountDes("8");
                                }
                            }
                            /** 设置仓库 */
                            DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean bean1 = mDeclareOrderDetailBean.getOrderGoodsList().get(0);
                            // Only the first goods item decides the warehouse row. If its
                            // stockType is empty, the row keeps whatever state it had before.
                            if (!TextUtils.isEmpty(bean1.getStockType())){
                                // The warehouse row is visible only at statuses 2, 3 and 6, but
                                // its text is set either way.
                                if (mOrderStatus == 2||mOrderStatus == 3||mOrderStatus == 6) {
                                    /** 显示仓库 */
                                    cangku.setVisibility(View.VISIBLE);
                                }else{
                                    /** 隐藏仓库 */
                                    cangku.setVisibility(View.GONE);
                                }
                                if ("0".equals(bean1.getStockType())) {
                                    /** 显示仓库 */
                                    cangku.setText("发货仓库：" + posKingStockName);
                                }else {
                                    /** 显示仓库 */
                                    cangku.setText("发货仓库：市场"  );

                                }
                            }
                            // Refills the shared list in place, then notifies the adapter so the
                            // items redraw with their new count descriptions.
                            mDatas.clear();
                            mDatas.addAll(mDeclareOrderDetailBean.getOrderGoodsList());
                            declareOrderDetailAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures run the base callback handling first, then switch the
                        // page to ERROR.
                        super.onError(response);
                        changePageState("ERROR");
                    }
                });
    }

    /**
     * 修改收货地址
     */
    private void updateDeclareOrderShippingAddr(int addressID) {
        // Sends the parent number and the chosen address id to the change-address endpoint. The
        // receiver fields have already been updated locally by onEvent.
        Map<String, Object> params = new HashMap<>();
        params.put("parentSn", parentSn);
        params.put("addressId", addressID);
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));

        OkGo.<String>post(UrlContent.CHANGE_SHIPPING_ADDRESS)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(DeclareOrderDetailActivity.this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);

                        // The success toast appears only when the shared parser accepts the
                        // response.
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                T.showToastyCenter(mContext, "操作成功");
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                        // A failed address change also switches the whole page to ERROR, even
                        // though the detail was already shown.
                        changePageState("ERROR");
                    }
                });
    }

    /**
     * 注册Eventbus
     */
    private void registEventBus(int eventBusTag, String dotag) {
        // Builds an event carrying the tag plus a map of position, page tag, parent number and
        // doTag, then posts it on the default EventBus for other screens.
        DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
        event.setTag(eventBusTag);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("groupItemIndex", groupItemIndex);
        hashMap.put("pageTag", mPageTag);
        hashMap.put("parentSn", parentSn);
        hashMap.put("doTag", dotag);
        event.setObject(hashMap);
        EventBus.getDefault().post(event);
    }

    /**
     * Delivered on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeclareOrderDetailEvent eventBean) {
        int tag = eventBean.getTag();

        Log.i(TAG, "----------event:" + JsonUtils.toJsonString(eventBean));
        // Tag 0 covers an address change (update the fields and send it) and a successful payment
        // (reload). Tag 2 covers a confirmed receipt (reload) and DiffOrderCreated (close the
        // screen).
        if (tag == 0) {
            /** 收货地址事件 */
            HashMap<String, Object> hashMap = (HashMap<String, Object>) eventBean.getObject();
            String doTag = (String) hashMap.get("doTag");
            // The event map must contain doTag, because equals is called on it directly.
            if (doTag.equals("DecOrderChangeAddress")) {
                AddressListBean.ListBean addressListBeanBean = (AddressListBean.ListBean) hashMap.get("addressBean");

                /** 重置收货人信息值 */
                tvReceiverName.setText(addressListBeanBean.getConsignee());
                tvReceiverTel.setText(addressListBeanBean.getMobile());
                // The full address is joined from province, city, district and street with no
                // separator, the same way it is shown elsewhere.
                String fullAddress = addressListBeanBean.getProvinceName() + addressListBeanBean.getCityName() + addressListBeanBean.getDistrictName() + addressListBeanBean.getAddress();
                tvReceiverAddress.setText(fullAddress);
                // The address bean's exibitionAddressId is what gets sent as addressId.
                int exibitionAddressId = addressListBeanBean.getExibitionAddressId();
                /** 请求接口修改地址 */
                updateDeclareOrderShippingAddr(exibitionAddressId);
            } else if (doTag.equals("DecOrderPaySuccess")) {
                getDeclareOrderDetailData();
            }
        } else if (tag == 2) {
            HashMap<String, Object> hashMap = (HashMap<String, Object>) eventBean.getObject();
            String doTag = (String) hashMap.get("doTag");
            String pageTag = (String) hashMap.get("pageTag");
            int groupItemIndex = (int) hashMap.get("groupItemIndex");
            // After receipt is confirmed elsewhere, reloading brings in the new status, times and
            // buttons.
            if (doTag.equals("DecOrderReceivedSuccess")) {
                getDeclareOrderDetailData();
            } else if (doTag.equals("DiffOrderCreated")) {
                finish();
            }
        }
    }

}
