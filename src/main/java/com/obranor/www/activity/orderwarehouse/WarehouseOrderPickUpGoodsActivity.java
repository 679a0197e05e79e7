/*
 * Shows the non-gift goods of one warehouse sale order in a list, lets the user edit each line's
 * pick-up quantity, and then confirms the pick-up with the server. The order arrives as JSON in
 * the intent; initView parses it and sets each line's pick-up quantity to its purchase quantity.
 * The adapter's click handler writes edited quantities back into the same beans held in mDatas,
 * and both request builders read from those beans. The confirm button sends a refund check first:
 * a positive refund leads to creating or cancelling a refund, otherwise the user confirms delivery
 * directly. After a successful delivery or refund creation, the activity closes and posts a
 * SaleOrderDetailEvent carrying the list position and page tag it was opened with.
 */
package com.obranor.www.activity.orderwarehouse;

import android.app.Dialog;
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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WarehouseOrderPickUpGoodsActivity extends BaseActivity {
    private static final String TAG = "SaleOrderPickUpGoodsAct";
    @BindView(R.id.sale_order_pick_up_goods_rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.sale_order_pick_up_goods_ll_header_view)
    LinearLayout llHeaderView;
    @BindView(R.id.sale_order_pick_up_goods_rv_list)
    RecyclerView rvList;

    /**
     * Order parsed from the "dataJson" extra. Its order number, store, stock and user fields feed
     * the confirm request and the delivery call.
     */
    private SaleOrderOuterBean.SaleOrderListBean mSaleOrderListBean;
    /**
     * Lines of the order whose gift id is null. The requests read pick-up quantities from these
     * same objects, so edits made in the list reach the server without copying.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mDatas;
    private CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> commentAdapter;
    private DecimalCountModifyDialog decimalCountModifyDialog;
    /**
     * pageTag, like groupItemIndex below, is only echoed back in the completion event. pickThe is
     * the order's own value, or "1" when that value is empty.
     */
    private String pageTag, pickThe;
    private int groupItemIndex;
    /**
     * Total refund returned by the refund check. When it is positive it is shown to the user and
     * later sent as refundAmount.
     */
    private double mRefund = 0;
    /**
     * Refund order from the refund check. createSaleOrderRefund and the cancel call both
     * dereference it, which is why the dialog handler checks it for null first.
     */
    private SaleOrderRefundBean.RefundOrder mRefundOrder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_pick_up_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        Bundle bundle = getIntent().getExtras();
        String jsonData = bundle.getString("dataJson");
        // -1 and "" are the defaults when the caller passes no position or no page tag.
        groupItemIndex = bundle.getInt("groupItemIndex", -1);
        pageTag = bundle.getString("pageTag", "");

        mSaleOrderListBean = JsonUtils.parse(jsonData, SaleOrderOuterBean.SaleOrderListBean.class);
        pickThe = mSaleOrderListBean.getPickThe().isEmpty() ? "1" : mSaleOrderListBean.getPickThe();

        mDatas = new ArrayList<>();
        // Gift lines are left out. Each kept line starts with its pick-up quantity equal to its
        // purchase quantity, so confirming without edits requests the full amount.
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mSaleOrderListBean.getOrderGoodsList()) {
            if (bean.getGiftId() == null) {
                bean.setActualNum(bean.getGoodsNum());
                mDatas.add(bean);
            }
        }

        initAdapter();
    }

    private void initAdapter() {
        commentAdapter = new CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean>(R.layout.item_sale_order_deliver_goods_rv,
                mDatas) {
            @Override
            public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                Log.i(TAG, position + "-----------" + getData().size());
                // The header added in rvListAddHeaderFooterView takes adapter position 0. Items
                // therefore run from position 1 to size when the header is present, and from 0 to
                // size-1 when it is not.
                boolean headerLayout = commentAdapter.hasHeaderLayout();
                LinearLayout llRootView = helper.getView(R.id.item_sale_order_deliver_goods_root_view);
                int padding = DisPlayUtils.dip2px(getContext(), 15);
                // Chooses the row background by place in the list: the last row gets the
                // bottom-rounded shape and every other row the middle shape. For example, with the
                // header and three items, positions 1 and 2 get the middle shape, and position 3,
                // equal to getData().size(), gets the bottom one. A single item always gets the
                // bottom shape.
                if (getData().size() > 1) {
                    if ((headerLayout && position == 1) || (!headerLayout && position == 0)) {
                        llRootView.setPadding(padding, padding, padding, 0);
                        llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                    } else if ((headerLayout && position == (getData().size())) || (!headerLayout && position == getData().size() - 1)) {
                        llRootView.setPadding(padding, padding, padding, 0);
                        llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                    } else {
                        llRootView.setPadding(padding, padding, padding, 0);
                        llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                    }
                } else {
                    llRootView.setPadding(padding, padding, padding, 0);
                    llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                }

                GlideUtils.showGildeImg(getContext(), item.getThumbnailImageUrl(), (ImageView) helper.getView(R.id.item_sale_order_deliver_goods_iv_icon));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_goods_name, item.getGoodsName());
                helper.setText(R.id.item_sale_order_deliver_goods_tv_spec, item.getSpecKeyName());
                helper.setText(R.id.item_sale_order_deliver_goods_tv_price, SpannableUtils.changeSpannableTv(
                        "¥" + item.getGoodsPrice() + "/" + item.getUnit()));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_yingqu, "购买数量(" + item.getUnit() + ")");
                helper.setText(R.id.item_sale_order_deliver_goods_tv_shiqu, "提货数量(" + item.getUnit() + ")");
                helper.setText(R.id.item_sale_order_deliver_goods_tv_yingqu_count, BigDecimalUtils.removeInvalidZero(item.getGoodsNum() + ""));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_shiqu_count, BigDecimalUtils.removeInvalidZero(item.getActualNum() + ""));
            }

            @Override
            public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                TextView tvGoodsNummber = helper.getView(R.id.item_sale_order_deliver_goods_tv_shiqu_count);
                // isCopyCode decides whether the quantity editor accepts decimals: 1 enables up to
                // three decimal places, and any other value turns decimal support off.
                int isCopyCode = Integer.parseInt(item.isCopyCode());
                tvGoodsNummber.setOnClickListener(v -> {
                    // The tap is skipped when isFastClick reports it, so a quick double tap does
                    // not open a second dialog.
                    if (isFastClick()) {
                        return;
                    }
                    // The purchase quantity is passed as the maximum, together with a toast text
                    // saying pick-up cannot exceed purchase, and the current pick-up quantity is
                    // the starting value. All rows share one dialog field, which is replaced on
                    // each tap, so the dismiss calls in the button lambdas act on the latest
                    // dialog.
                    decimalCountModifyDialog = new DecimalCountModifyDialog.Builder(mContext).setSupportDecimalPlaces(isCopyCode == 1)
                            .setDecimalPlaceLength(3).setHaveNumberLimit(false).setMaxNumber(item.getGoodsNum())
                            .setOriginalNumber(item.getActualNum()).setNumberOverToastStr("提货数量不能大于购买数量")
                            .setPositiveButton("确定", number -> {
                                // The confirmed number updates both the visible text and the bean,
                                // so the later requests see the new quantity without a list
                                // refresh.
                                tvGoodsNummber.setText(BigDecimalUtils.removeInvalidZero(number + ""));
                                item.setActualNum(number + "");
                                decimalCountModifyDialog.dismiss();
                            })
                            .setNegativeButton("取消", () -> {
                                decimalCountModifyDialog.dismiss();
                            }).create();
                    decimalCountModifyDialog.show();
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(commentAdapter);
        rvList.addItemDecoration(new BravhListDivider(this, 1, 2));
        rvListAddHeaderFooterView();
    }

    //添加列表头部
    private void rvListAddHeaderFooterView() {
        // A view that already has a parent cannot be added elsewhere, so the header is detached
        // from the root layout before the adapter takes it as the list's first row.
        rlRootView.removeView(llHeaderView);
        llHeaderView.setVisibility(View.VISIBLE);
        commentAdapter.addHeaderView(llHeaderView);
    }

    @OnClick({R.id.iv_return, R.id.sale_order_pick_up_goods_stv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.sale_order_pick_up_goods_stv_sure://确认提货
                // Consignee and mobile are sent empty. Each goods entry carries both the purchased
                // goodsNum and the edited deliveryNum, and the refund prompt's text ties any
                // refund to the difference between the two.
                Map<String, Object> requestParamsMap = new HashMap<>();
                requestParamsMap.put("orderSn", mSaleOrderListBean.getOrderSn());
                requestParamsMap.put("storeId", mSaleOrderListBean.getStoreId());
                requestParamsMap.put("consignee", "");
                requestParamsMap.put("mobile", "");
                requestParamsMap.put("posKingStock", mSaleOrderListBean.getPosKingStock());
                requestParamsMap.put("userId", mSaleOrderListBean.getUserId());

                List<Map<String, Object>> goodsList = new ArrayList<>();
                for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mDatas) {
                    Map<String, Object> goodsMap = new HashMap<>();
                    goodsMap.put("goodsNum", bean.getGoodsNum());
                    goodsMap.put("finalPrice", bean.getFinalPrice());
                    goodsMap.put("sku", bean.getSku());
                    goodsMap.put("deliveryNum", bean.getActualNum());
                    goodsList.add(goodsMap);
                }
                requestParamsMap.put("orderGoodsList", goodsList);
                judgeSaleOrderRefund(requestParamsMap);
                break;
        }
    }

    //判断销售订单是否退款
    private void judgeSaleOrderRefund(Object requestParamsMap) {
        // Posts the map as a JSON body. The request is tagged with this activity, so OkGo can
        // cancel it by that tag.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(requestParamsMap));
        PostRequest<String> postRequest = OkGo.<String>post(UrlContent.SALE_ORDER_JUDGE_REFUND).tag(this);
        postRequest.upRequestBody(body).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // parsingReturnData judges the base response first. Only on success is the same
                // body parsed again as the refund result.
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        SaleOrderRefundBean bean = JsonUtils.parse(response.body(), SaleOrderRefundBean.class);
                        mRefund = bean.getTotalPrice();
                        mRefundOrder = bean.getRefundOrder();
                        // A positive total opens a dialog stating the refund amount: Yes creates
                        // the refund order, and No cancels the refund order that the check
                        // returned. A zero or negative total skips refunds and only asks the user
                        // to confirm delivery.
                        if (mRefund > 0) {
                            new CommomDialog(mContext).setTitle("提示").setContent("提货差异数量将退款" + mRefund + "元给客户，是否确认提货？")
                                    .setPositiveButton("是").setNegativeButton("否").setNegativeColor("#5c5c5c").setOnCloseListener((dialog, confirm) -> {
                                        // Both buttons need mRefundOrder, so without it the user
                                        // only gets a toast and nothing is sent. The cancel call's
                                        // completion callback is empty, so the screen stays open
                                        // after No.
                                        if (mRefundOrder == null) {
                                            T.showToastyCenter(mContext, "未获取到refundOrderSn");
                                            return;
                                        }
                                        if (confirm) {//创建退款订单
                                            createSaleOrderRefund();
                                        } else {//取消退款订单
                                            WarehouseOrderPublicRequest.saleOrderCancelRefund(mContext, mRefundOrder.getOrderSn(), mRefundOrder.getRefundMoney(),
                                                    mRefundOrder.getRefundOrderSn(), () -> {
                                            });
                                        }
                                    }).show();
                        } else {
                            new CommomDialog(mContext).setTitle("提示").setContent("确认提货？")
                                    .setPositiveButton("是").setNegativeButton("否").setNegativeColor("#5c5c5c").setOnCloseListener((dialog, confirm) -> {
                                        if (confirm) {//发货
                                            // Delivery sends pickThe and the order number, with
                                            // two empty strings. On completion it shows a success
                                            // toast, closes the screen and posts the tag 5
                                            // completion event.
                                            WarehouseOrderPublicRequest.saleOrderDeliver(mContext, pickThe, "", "",
                                                    mSaleOrderListBean.getOrderSn(), () -> {
                                                        T.showToastyCenter(mContext, "操作成功");
                                                        // finish() only schedules the close, so the event
                                                        // below is still posted from this callback.
                                                        finish();
                                                        registEventBus(5, "SaleOrderPickUpGoodsComplete");
                                                    });
                                        }
                                    }).show();
                        }
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    //创建销售退货订单
    private void createSaleOrderRefund() {
        // Builds the refund creation request from the refund check result. The payment and refund
        // order numbers and the user name come from mRefundOrder, the amount from mRefund, and the
        // status is fixed at "3". Each line sends its recId with its edited pick-up quantity.
        Map<String, Object> map = new HashMap<>();
        map.put("deliverMan", "");
        map.put("deliverPhone", "");
        map.put("payOrderId", mRefundOrder.getOrderSn());
        map.put("refundAmount", mRefund);
        map.put("refundOrderId", mRefundOrder.getRefundOrderSn());
        map.put("status", "3");
        map.put("userName", mRefundOrder.getUserName());
        map.put("pickThe", pickThe);
        List<Map<String, Object>> goodsList = new ArrayList<>();
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mDatas) {
            Map<String, Object> goodsMap = new HashMap<>();
            goodsMap.put("recId", bean.getRecId());
            goodsMap.put("deliveryNum", bean.getActualNum());
            goodsList.add(goodsMap);
        }
        map.put("orderGoodsList", goodsList);
        // Completes the same way as direct delivery: a success toast, the close, and the tag 5
        // event with "SaleOrderPickUpGoodsComplete".
        WarehouseOrderPublicRequest.saleOrderCreateRefund(mContext, map, () -> {
            T.showToastyCenter(mContext, "操作成功");
            finish();
            registEventBus(5, "SaleOrderPickUpGoodsComplete");
        });

    }

    /**
     * Posts a SaleOrderDetailEvent whose object map carries doTag plus the position and page tag
     * received in the intent. This lets the event identify the order row this screen was opened
     * for.
     */
    private void registEventBus(int tag, String doTag) {
        SaleOrderDetailEvent changeOrderStatusEvent = new SaleOrderDetailEvent();
        changeOrderStatusEvent.setTag(tag);
        Map<String, Object> map = new HashMap<>();
        map.put("groupItemIndex", groupItemIndex);
        map.put("doTag", doTag);
        map.put("pageTag", pageTag);
        changeOrderStatusEvent.setObject(map);
        EventBus.getDefault().post(changeOrderStatusEvent);
    }

    /**
     * Dialog for messages arriving through EventRefundJudgment events. Each event replaces the
     * previous dialog.
     */
    private CommomDialog refundDialog;

    @Subscribe
    public void getRefundJudgmentEvent(EventRefundJudgment eventRefundJudgment) {
        showDialog(eventRefundJudgment.getMsg());
    }

    private void showDialog(String msg) {
        // The close listener does nothing, so the dialog only informs. It has a single button, and
        // touching outside does not close it.
        refundDialog = new CommomDialog(this, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        refundDialog.setCanceledOnTouchOutside(false);
        refundDialog.setTitle("提示");
        refundDialog.setPositiveButton("确定");
        refundDialog.setNegativeButtonVisible(View.GONE);
        refundDialog.show();
    }
}
