/*
 * Screen for shipping one warehouse sales order. The order arrives as JSON in the intent extras,
 * and its non-gift goods are listed with a delivery quantity that starts at the purchased quantity
 * and can be edited per row. The user picks a delivery person from a list fetched from the server.
 * On confirm, the edited quantities are first sent to a refund check, and the refund total decides
 * between a refund-and-deliver request and a plain deliver request in WarehouseOrderPublicRequest.
 * Either success finishes the screen and posts a SaleOrderDetailEvent, so the calling page can
 * update the row given by groupItemIndex and pageTag. State shared across these steps: mDatas
 * (edited in place), mDeliverMan/mDeliverTel (set by the picker) and mRefund/mRefundOrder (set by
 * the refund check).
 */
package com.obranor.www.activity.orderwarehouse;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.BravhListDivider;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.bean.SaleOrderRefundBean;
import com.obranor.www.bean.SalesManInfoBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.DecimalCountModifyDialog;
import com.obranor.www.eventbus.EventRefundJudgment;
import com.obranor.www.eventbus.SaleOrderDetailEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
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

public class WarehouseOrderDeliverGoodsActivity extends BaseActivity {
    /**
     * Tag used only for Log calls in this screen.
     */
    private static final String TAG = "SaleOrderDeliverActivit";
    @BindView(R.id.sale_order_deliver_goods_rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.sale_order_deliver_goods_rv_list)
    RecyclerView rvList;
    @BindView(R.id.sale_order_deliver_goods_et_deliver_del)
    EditText etDeliverDel;
    @BindView(R.id.sale_order_deliver_goods_tv_deliver_man)
    TextView tvDeliverMan;
    @BindView(R.id.sale_order_deliver_goods_ll_header_view)
    LinearLayout llHeaderView;
    @BindView(R.id.sale_order_deliver_goods_ll_footer_view)
    LinearLayout llFooterView;
    private CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> commentAdapter;
    /**
     * Rows shown and later submitted; the adapter holds this same list, so quantity edits written
     * into its beans are what the submit requests read.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mDatas;
    private OptionsPickerView optionsDeliverManPickerView;
    /**
     * Set together with mDeliverTel by the picker from the same index; empty until a person is
     * chosen, which blocks the confirm button.
     */
    private String mDeliverMan;
    private String mDeliverTel;
    /**
     * Parallel to deliverTelList: index i in both lists belongs to the same salesman. Both are
     * empty until the first fetch, which is what makes onClick fetch instead of showing the
     * picker.
     */
    private List<String> deliverManList;
    private List<String> deliverTelList;
    private SaleOrderOuterBean.SaleOrderListBean mSaleOrderListBean;
    private DecimalCountModifyDialog decimalCountModifyDialog;
    /**
     * Defaults to -1 when the extra is absent; it is only echoed back in the posted event.
     */
    private int groupItemIndex;
    private String pageTag;
    /**
     * Refund total returned by the refund check; a value above zero selects the refund-and-deliver
     * path.
     */
    private double mRefund = 0;
    private CommomDialog refundDialog;
    /**
     * May be null after the refund check; the refund dialog refuses both choices in that case.
     */
    private SaleOrderRefundBean.RefundOrder mRefundOrder;
    /**
     * Pick-up flag sent with both deliver requests; an empty value from the order is replaced by
     * "0".
     */
    private String pickThe;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_deliver_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        Bundle extras = this.getIntent().getExtras();
        String dataJson = extras.getString("dataJson");
        groupItemIndex = extras.getInt("groupItemIndex", -1);
        pageTag = extras.getString("pageTag", "");
        // dataJson must be present in the extras; everything else on the screen reads from this
        // parsed order.
        mSaleOrderListBean = JsonUtils.parse(dataJson, SaleOrderOuterBean.SaleOrderListBean.class);

        pickThe = mSaleOrderListBean.getPickThe().isEmpty() ? "0" : mSaleOrderListBean.getPickThe();

        mDatas = new ArrayList<>();
        // Gifts (non-null giftId) are left out of the list and of every request. Example: 3 goods
        // of which 1 is a gift give 2 rows, each with actualNum preset to its goodsNum.
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean orderGoodsBean : mSaleOrderListBean.getOrderGoodsList()) {
            //跳过赠品，发货数量默认为购买数量
            if (orderGoodsBean.getGiftId() == null) {
                orderGoodsBean.setActualNum(orderGoodsBean.getGoodsNum());
                mDatas.add(orderGoodsBean);
            }
        }
        // Must run after mDatas is filled, because the adapter is built around this list.
        initAdapter();

        // Empty lists here mean the first tap on the delivery-person field triggers a server
        // fetch.
        deliverManList = new ArrayList<>();
        deliverTelList = new ArrayList<>();
    }


    @OnClick({R.id.iv_return, R.id.sale_order_deliver_goods_stv_sure, R.id.sale_order_deliver_goods_tv_deliver_man})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.sale_order_deliver_goods_tv_deliver_man:
                // First tap fetches the salesmen and shows the picker in the callback; later taps
                // reuse the picker built then. If the fetch yields no names, the lists stay empty
                // and the next tap fetches again.
                if (deliverManList.size() == 0) {
                    getSalesManInfo();
                } else {
                    optionsDeliverManPickerView.show();
                }
                break;
            case R.id.sale_order_deliver_goods_stv_sure:
                // Shipping requires a chosen delivery person; mDeliverTel is only ever set
                // alongside it.
                if (TextUtils.isEmpty(mDeliverMan)) {
                    T.showToastyCenter(this, "请先选择配送员");
                    return;
                }

                // Body for the refund check: order identifiers, the chosen person, and per row
                // goodsNum, finalPrice, sku and deliveryNum, the edited quantity the server
                // compares against goodsNum.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("orderSn", mSaleOrderListBean.getOrderSn());
                hashMap.put("storeId", mSaleOrderListBean.getStoreId());
                hashMap.put("consignee", mDeliverMan);//配送员
                hashMap.put("mobile", mDeliverTel);//配送员电话
                hashMap.put("posKingStock", mSaleOrderListBean.getPosKingStock());
                hashMap.put("userId", mSaleOrderListBean.getUserId());
                Log.i(TAG, "------getUserId=" + PreferenceManager.instance().getUserId() + "---" + mSaleOrderListBean.getUserId());
                List<HashMap<String, Object>> orderGoodsList = new ArrayList<>();
                for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean : mDatas) {
                    HashMap<String, Object> goodsMap = new HashMap<>();
                    goodsMap.put("goodsNum", bean.getGoodsNum());
                    goodsMap.put("finalPrice", bean.getFinalPrice());
                    goodsMap.put("sku", bean.getSku());
                    goodsMap.put("deliveryNum", bean.getActualNum());
                    orderGoodsList.add(goodsMap);
                }
                hashMap.put("orderGoodsList", orderGoodsList);
                // Nothing is shipped yet; the refund check's answer decides which request, if any,
                // follows.
                judgeSaleOrderRefund(hashMap);
                break;
        }
    }

    private void initAdapter() {
        commentAdapter = new CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean>(R.layout.item_sale_order_deliver_goods_rv, mDatas) {
            @Override
            public void setViewData(BaseViewHolder holder, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean bean, int position) {
                // Adapter positions count the header. With a header, data rows run from 1 to
                // getData().size(). Example: 3 goods give positions 1, 2 and 3, and only position
                // 3 gets the bottom-rounded background.
                boolean hasHeaderLayout = commentAdapter.hasHeaderLayout();
                Log.i(TAG, "--------" + position + "----" + hasHeaderLayout + "--" + getData().size());
                LinearLayout llRootView = holder.getView(R.id.item_sale_order_deliver_goods_root_view);
                // 15dp in pixels, used on left, top and right; bottom padding is always 0.
                int padding = DisPlayUtils.dip2px(getContext(), 15);
                // A single row always takes the bottom-rounded background.
                if (getData().size() > 1) {
                    if (hasHeaderLayout) {
                        if (position == 1) {
                            llRootView.setPadding(padding, padding, padding, 0);
                            llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                        } else {
                            if (position == getData().size()) {
                                llRootView.setPadding(padding, padding, padding, 0);
                                llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                            } else {
                                llRootView.setPadding(padding, padding, padding, 0);
                                llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                            }
                        }
                    } else {
                        if (position == 0) {
                            llRootView.setPadding(padding, padding, padding, 0);
                            llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                        } else {
                            if (position == getData().size() - 1) {
                                llRootView.setPadding(padding, padding, padding, 0);
                                llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                            } else {
                                llRootView.setPadding(padding, padding, padding, 0);
                                llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                            }
                        }
                    }
                } else {
                    llRootView.setPadding(padding, padding, padding, 0);
                    llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                }
                GlideUtils.showGildeImg(getContext(), bean.getThumbnailImageUrl(), ((ImageView) holder.getView(R.id.item_sale_order_deliver_goods_iv_icon)));
                holder.setText(R.id.item_sale_order_deliver_goods_tv_goods_name, bean.getGoodsName());
                holder.setText(R.id.item_sale_order_deliver_goods_tv_spec, bean.getSpecKeyName());
                holder.setText(R.id.item_sale_order_deliver_goods_tv_price, SpannableUtils.changeSpannableTv("¥" + bean.getGoodsPrice() + "/" + bean.getUnit()));
                holder.setText(R.id.item_sale_order_deliver_goods_tv_yingqu, "购买数量(" + bean.getUnit() + ")");
                holder.setText(R.id.item_sale_order_deliver_goods_tv_shiqu, "发货数量(" + bean.getUnit() + ")");
                // Quantities are turned into strings and passed through removeInvalidZero for
                // display.
                holder.setText(R.id.item_sale_order_deliver_goods_tv_yingqu_count, BigDecimalUtils.removeInvalidZero(bean.getGoodsNum() + ""));
                holder.setText(R.id.item_sale_order_deliver_goods_tv_shiqu_count, BigDecimalUtils.removeInvalidZero(bean.getActualNum() + ""));
            }

            @Override
            public void setEvent(BaseViewHolder holder, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                TextView tvSpec = holder.getView(R.id.item_sale_order_deliver_goods_tv_shiqu_count);

                // The goods' isCopyCode string is read as a number; 1 enables decimal input in the
                // quantity dialog, any other value keeps it whole.
                int numFlag = Integer.parseInt(item.isCopyCode());

                tvSpec.setOnClickListener(v -> {
                    // Ignores rapid repeated taps so only one dialog opens.
                    if (isFastClick()) {
                        return;
                    }
                    // The dialog starts at the current actualNum, allows up to 3 decimal places
                    // when enabled, and uses goodsNum as the maximum with the given over-limit
                    // toast. On confirm the value goes both to the TextView and to the bean, so no
                    // rebind is needed before submit.
                    decimalCountModifyDialog = new DecimalCountModifyDialog.Builder(WarehouseOrderDeliverGoodsActivity.this)
                            .setSupportDecimalPlaces(numFlag == 1)//传入1代表是否支持小数,0代表不支持
                            .setDecimalPlaceLength(3)
                            .setHaveNumberLimit(false)
                            .setMaxNumber(item.getGoodsNum())//限制最大数
                            .setOriginalNumber(item.getActualNum())
                            .setNumberOverToastStr("发货数量不能大于购买数量")
                            .setPositiveButton("确定", d -> {
                                tvSpec.setText(BigDecimalUtils.removeInvalidZero(d + ""));
                                item.setActualNum(d + "");
                                decimalCountModifyDialog.dismiss();
                            })
                            .setNegativeButton("取消", () -> decimalCountModifyDialog.dismiss())
                            .create();
                    decimalCountModifyDialog.show();
                });
            }
        };

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(commentAdapter);
        // Divider decoration created with arguments 1 and 2.
        rvList.addItemDecoration(new BravhListDivider(this, 1, 2));

        // Runs after setAdapter, because the header and footer are attached through the adapter.
        rvListAddHeaderFooterView();
    }

    /**
     * 把头部尾部加到rv
     */
    private void rvListAddHeaderFooterView() {
        // Header and footer are declared in the activity layout. They are detached from the root
        // first because a view can only have one parent, then made visible and handed to the
        // adapter so they scroll with the list.
        rlRootView.removeView(llHeaderView);
        rlRootView.removeView(llFooterView);
        llHeaderView.setVisibility(View.VISIBLE);
        llFooterView.setVisibility(View.VISIBLE);
        commentAdapter.addHeaderView(llHeaderView);
        commentAdapter.addFooterView(llFooterView);
    }

    /**
     * 获取配送员列表
     */
    private void getSalesManInfo() {
        // Salesmen are requested for the exhibition number and store id saved in preferences.
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("exhibiNo", PreferenceManager.instance().getExhibitionNo());
        httpParams.put("storeId", PreferenceManager.instance().getstoreId());
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(httpParams));
        OkGo.<String>post(UrlContent.SALE_ORDER_SALESMAN_INFO)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The body is parsed as BaseBean to check the return status;
                        // onParsingSuccess then parses it again as the full salesman bean.
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                SalesManInfoBean salesManInfoBean = JsonUtils.parse(response.body(), SalesManInfoBean.class);
                                List<SalesManInfoBean.SalesMan> salesMan = salesManInfoBean.getSalesMan();
                                // Cleared before refilling so a repeated fetch does not append
                                // duplicates or break the index pairing of the two lists.
                                deliverManList.clear();
                                deliverTelList.clear();
                                // Salesmen without a user name are skipped, and their login name
                                // goes into the phone list at the same index.
                                for (SalesManInfoBean.SalesMan sales : salesMan) {
                                    if (!TextUtils.isEmpty(sales.getUserName())) {
                                        deliverManList.add(sales.getUserName());
                                        deliverTelList.add(sales.getLoginName());
                                    }
                                }
                                // The same list is passed for all three picker levels; the layout
                                // callback gives wheels 2 and 3 zero width, so only the first one
                                // is usable.
                                customPickView("选择姓名", deliverManList, deliverManList, deliverManList);
                                optionsDeliverManPickerView.show();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 发货前-判断是否有退款
     */
    private void judgeSaleOrderRefund(Object o) {
        // The map from onClick is serialized as the JSON request body.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(o));
        OkGo.<String>post(UrlContent.SALE_ORDER_JUDGE_REFUND)
                .tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                SaleOrderRefundBean saleOrderRefundBean = JsonUtils.parse(response.body(), SaleOrderRefundBean.class);
                                // The total and refund order from this response are kept in fields
                                // because the dialog callbacks and createSaleOrderRefund read them
                                // later.
                                mRefund = saleOrderRefundBean.getTotalPrice();         //获取需要退款的总额
                                mRefundOrder = saleOrderRefundBean.getRefundOrder();

                                // A positive total means the edited quantities are below the
                                // purchased ones. The user must either accept the refund, which
                                // also ships, or decline it.
                                if (mRefund > 0) {
                                    new CommomDialog(mContext)
                                            .setTitle("提示")
                                            .setContent("发货差异数量将退款" + mRefund + "元给客户，是否确认发货？")
                                            .setPositiveButton("是")
                                            .setNegativeButton("否")
                                            .setNegativeColor("#5c5c5c")
                                            .setOnCloseListener((dialog, confirm) -> {
                                                // Without a refund order neither the refund nor its
                                                // cancellation can be sent, so both choices only
                                                // show a toast.
                                                if (mRefundOrder == null) {
                                                    T.showToastyCenter(mContext, "未获取到refundOrderSn");
                                                    return;
                                                }
                                                // Confirm refunds and ships in one request. Decline
                                                // asks the server to cancel the pending refund, does
                                                // not ship, and leaves this screen open.
                                                if (confirm) {
                                                    createSaleOrderRefund();
                                                } else {
                                                    //取消退款
                                                    WarehouseOrderPublicRequest.saleOrderCancelRefund(mContext, mRefundOrder.getOrderSn(), mRefundOrder.getRefundMoney(),
                                                            mRefundOrder.getRefundOrderSn(), () -> {});
                                                }
                                            }).show();
                                } else {
                                    // No refund due: a plain confirmation where declining does
                                    // nothing.
                                    new CommomDialog(mContext)
                                            .setTitle("提示")
                                            .setContent("确认发货？")
                                            .setPositiveButton("是")
                                            .setNegativeButton("否")
                                            .setNegativeColor("#5c5c5c")
                                            .setOnCloseListener((dialog, confirm) -> {
                                                if (confirm) {
                                                    // Plain shipment with pickThe, the chosen person and
                                                    // the order number. On success it toasts, finishes
                                                    // and notifies the caller the same way as the refund
                                                    // path.
                                                    WarehouseOrderPublicRequest.saleOrderDeliver(mContext, pickThe, mDeliverMan, mDeliverTel, mSaleOrderListBean.getOrderSn(), () -> {
                                                        T.showToastyCenter(mContext, "操作成功");
                                                        finish();
                                                        registEventBus(1, "SaleOrderDeliverySuccess");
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

    /**
     * 发货差异数量退款并发货
     */
    private void createSaleOrderRefund() {
        // Refund-and-deliver body: status is the fixed string "3", payOrderId comes from the
        // refund order's orderSn, and refundAmount is the total from the refund check.
        HashMap<String, Object> httpParams = new HashMap<>();
        httpParams.put("deliverMan", mDeliverMan);
        httpParams.put("deliverPhone", mDeliverTel);
        httpParams.put("payOrderId", mRefundOrder.getOrderSn());
        httpParams.put("refundAmount", mRefund);
        httpParams.put("refundOrderId", mRefundOrder.getRefundOrderSn());
        httpParams.put("status", "3");
        httpParams.put("userName", mRefundOrder.getUserName());
        httpParams.put("pickThe", pickThe);
        List<Map<String, Object>> result = new ArrayList<>();
        // Rows here are keyed by recId rather than sku and carry only the edited deliveryNum.
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean orderGoodsBean : mDatas) {
            Map<String, Object> mapList = new HashMap<>();
            mapList.put("recId", orderGoodsBean.getRecId());
            mapList.put("deliveryNum", orderGoodsBean.getActualNum());
            result.add(mapList);
        }
        httpParams.put("orderGoodsList", result);

        // Success handling matches the plain deliver path, so the caller sees the same
        // "SaleOrderDeliverySuccess" doTag either way.
        WarehouseOrderPublicRequest.saleOrderCreateRefund(mContext, httpParams, () -> {
            T.showToastyCenter(mContext, "操作成功");
            finish();
            registEventBus(1, "SaleOrderDeliverySuccess");
        });
    }

    /**
     * Packs groupItemIndex and pageTag from the intent with doTag into the event's map, so
     * subscribers can tell which page and row to act on.
     */
    private void registEventBus(int tag, String doTag) {
        SaleOrderDetailEvent event = new SaleOrderDetailEvent();
        event.setTag(tag);
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupItemIndex", groupItemIndex);
        map.put("doTag", doTag);//doTag用于回调辨认方法逻辑
        map.put("pageTag", pageTag);//pageTag用于指定回调页面
        event.setObject(map);
        EventBus.getDefault().post(event);
    }

    /**
     * 自定义的pickview
     */
    private void customPickView(String title, final List<String> option1, List<String> option2, List<String> option3) {
        // The selection callback ignores an index outside deliverManList. Otherwise it reads name
        // and phone at the same index from the parallel lists, fills both fields and puts the
        // cursor at the end of the phone text.
        optionsDeliverManPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options1 < 0 || options1 >= deliverManList.size()) return;
            mDeliverMan = deliverManList.get(options1);
            mDeliverTel = deliverTelList.get(options1);
            tvDeliverMan.setText(mDeliverMan);
            etDeliverDel.setText(mDeliverTel);
            etDeliverDel.setSelection(etDeliverDel.getText().length());
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            WheelView options2Wv = v.findViewById(R.id.options2);
            WheelView options3Wv = v.findViewById(R.id.options3);
            // Zero width with zero weight hides the second and third wheels, leaving a
            // single-column name picker.
            options2Wv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f));
            options3Wv.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            TextView titleTv = v.findViewById(R.id.pickview_custom_option_title);
            titleTv.setText(title);
            TextView tvSure = v.findViewById(R.id.tv_sure);
            ImageView ivClose = v.findViewById(R.id.iv_close);
            // returnData pushes the current wheel selection into the callback above before the
            // picker is dismissed; the close icon dismisses without selecting.
            tvSure.setOnClickListener(v1 -> {
                optionsDeliverManPickerView.returnData();
                optionsDeliverManPickerView.dismiss();
            });
            ivClose.setOnClickListener(v12 -> optionsDeliverManPickerView.dismiss());
        })
                .setLineSpacingMultiplier(1.8f)
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The three levels are set as independent, non-linked option lists.
        optionsDeliverManPickerView.setNPicker(option1, option2, option3);
    }

    /**
     * 显示退款判断提示
     */
    @Subscribe
    public void getRefundJudgmentEvent(EventRefundJudgment event) {
        // Shows the event's message in a dialog with only a confirm button.
        String msg = event.getMsg();
        showDialog(msg);
    }

    private void showDialog(String msg) {
        // The close listener is empty, so pressing the button triggers no further action.
        refundDialog = new CommomDialog(this, msg, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        // Touching outside does not dismiss the dialog; the negative button is hidden, leaving
        // confirm as the only button.
        refundDialog.setCanceledOnTouchOutside(false);
        refundDialog.setTitle("提示");
        refundDialog.setPositiveButton("确定");
        refundDialog.setNegativeButtonVisible(View.GONE);
        refundDialog.show();
    }
}
