/*
 * Lets a user ship a sales order. It reads the order from the launching intent as JSON and lists
 * its non-gift goods, each with an editable shipped quantity. A delivery person must be chosen
 * from a picker filled by a salesman request. On confirm, the order and per-line quantities go to
 * a refund-judgment endpoint: a refund total above zero leads to a refund-creation request,
 * otherwise to a plain deliver request. Either success path finishes the screen and posts a
 * SaleOrderDetailEvent so other screens can refresh. The goods list in mDatas is shared by the
 * adapter, the quantity dialog and both request builders, so edits made in rows flow straight into
 * the payloads.
 */
package com.obranor.www.activity.ordersale;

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
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 销售订单--发货
 */
public class SaleOrderDeliverGoodsActivity extends BaseActivity {
    private static final String TAG = "SaleOrderDeliverActivit";
    /**
     * Root layout that first holds the header and footer views; rvListAddHeaderFooterView detaches
     * them so the adapter can own them.
     */
    @BindView(R.id.sale_order_deliver_goods_rl_root_view)
    RelativeLayout rlRootView;

    @BindView(R.id.sale_order_deliver_goods_ll_header_view)
    LinearLayout llHeaderView;

    @BindView(R.id.sale_order_deliver_goods_rv_list)
    RecyclerView rvList;

    @BindView(R.id.sale_order_deliver_goods_ll_footer_view)
    LinearLayout llFooterView;


    /**
     * Shows the chosen delivery person's name and is set only from the picker's selection
     * callback.
     */
    @BindView(R.id.sale_order_deliver_goods_tv_deliver_man)
    TextView tvDeliverMan;

    /**
     * Receives the chosen person's login name as the phone value; requests read mDeliverTel, not
     * this field's text.
     */
    @BindView(R.id.sale_order_deliver_goods_et_deliver_del)
    EditText etDeliverDel;


    private CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> commentAdapter;
    /**
     * Non-gift order lines whose actualNum rows edit in place; the confirm and refund payloads
     * both read actualNum from these same objects.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean> mDatas;
    /**
     * Order parsed from the intent's dataJson; supplies orderSn, storeId, posKingStock and userId
     * for requests and the order number for the event.
     */
    private SaleOrderOuterBean.SaleOrderListBean mSaleOrderListBean;

    private String pageTag;// 点击跳转的页面 详情标记
    private int groupItemIndex;// 订单详情在列表中的位置
    /**
     * Pickup mode, set to "0" when the order carries an empty value; sent with both the deliver
     * and the refund requests.
     */
    private String pickThe;//提货方式


    /**
     * Built only after a successful salesman fetch; onClick treats a non-empty deliverManList as
     * proof that it exists.
     */
    private OptionsPickerView optionsDeliverManPickerView;
    /**
     * Parallel to deliverTelList: index i of both lists belongs to the same salesman, so they are
     * filled and cleared together.
     */
    private List<String> deliverManList;//配送员姓名
    private List<String> deliverTelList;//配送员电话
    private DecimalCountModifyDialog decimalCountModifyDialog;//修改发货数量的dialog

    /**
     * Null until a picker choice is made; the confirm button refuses to proceed while it is empty.
     */
    private String mDeliverMan;
    private String mDeliverTel;

    /**
     * Refund total from the judgment reply; a value above zero selects the refund confirmation
     * dialog.
     */
    private double mRefund = 0;
    private CommomDialog refundDialog;
    /**
     * Refund order from the judgment reply; it may be null, which the refund dialog checks before
     * either choice acts.
     */
    private SaleOrderRefundBean.RefundOrder mRefundOrder;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_deliver_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this,false);
        // The intent must carry dataJson with the order; groupItemIndex falls back to -1 and
        // pageTag to an empty string when absent.
        Bundle bundle = getIntent().getExtras();
        String dataJson = bundle.getString("dataJson");
        groupItemIndex = bundle.getInt("groupItemIndex", -1);
        pageTag = bundle.getString("pageTag", "");
        mSaleOrderListBean = JsonUtils.parse(dataJson, SaleOrderOuterBean.SaleOrderListBean.class);
        // An empty pickup value becomes "0"; for example "" gives "0" while "1" is kept as is.
        pickThe = mSaleOrderListBean.getPickThe().isEmpty() ? "0" : mSaleOrderListBean.getPickThe();
        mDatas = new ArrayList<>();
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean orderGoodsBean : mSaleOrderListBean.getOrderGoodsList()) {
            // Lines with a gift id are left out of the list and so out of every request; each kept
            // line starts with shipped equal to bought, e.g. 5 bought shows 5 to ship.
            if (orderGoodsBean.getGiftId() == null) {
                orderGoodsBean.setActualNum(orderGoodsBean.getGoodsNum());
                mDatas.add(orderGoodsBean);//去掉 赠品列表数据
            }
        }
        // initAdapter wraps this same list instance, so later edits to its items need no copying
        // back.
        initAdapter();

        // Lists start empty, so the first tap on the delivery-person field fetches salesmen
        // instead of showing a picker.
        deliverManList = new ArrayList<>();
        deliverTelList = new ArrayList<>();
    }

    /**
     * ButterKnife binds this to the back arrow, the confirm button and the delivery-person field.
     */
    @OnClick({R.id.iv_return, R.id.sale_order_deliver_goods_stv_sure, R.id.sale_order_deliver_goods_tv_deliver_man})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // A delivery person is required first; then each non-gift line is sent with bought
            // number, final price, sku and the edited shipped number as deliveryNum, and the
            // server reply decides between the refund and plain paths.
            case R.id.sale_order_deliver_goods_stv_sure:
                if (TextUtils.isEmpty(mDeliverMan)) {
                    T.showToastyCenter(this, "请先选择配送员");
                    return;
                }
                Map<String, Object> requestData = new HashMap<>();
                requestData.put("orderSn", mSaleOrderListBean.getOrderSn());
                requestData.put("storeId", mSaleOrderListBean.getStoreId());
                requestData.put("consignee", mDeliverMan);
                requestData.put("mobile", mDeliverTel);
                requestData.put("posKingStock", mSaleOrderListBean.getPosKingStock());
                requestData.put("userId", mSaleOrderListBean.getUserId());
                Log.i(TAG, "------getUserId=" + PreferenceManager.instance().getUserId() + "---" + mSaleOrderListBean.getUserId());
                List mapList = new ArrayList<>();
                for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean saleOrderGoodsBean : mDatas) {
                    Map<String, Object> orderGoodsListMap = new HashMap<>();
                    orderGoodsListMap.put("goodsNum", saleOrderGoodsBean.getGoodsNum());
                    orderGoodsListMap.put("finalPrice", saleOrderGoodsBean.getFinalPrice());
                    orderGoodsListMap.put("sku", saleOrderGoodsBean.getSku());
                    orderGoodsListMap.put("deliveryNum", saleOrderGoodsBean.getActualNum());
                    mapList.add(orderGoodsListMap);
                }
                requestData.put("orderGoodsList", mapList);

                judgeSaleOrderRefund(requestData);
                break;
            case R.id.sale_order_deliver_goods_tv_deliver_man:
                // An empty name list means no named salesmen have been loaded yet, so a fetch runs
                // and shows the picker itself on success; later taps reuse the built picker.
                if (deliverManList.size() == 0) {
                    getSalesManInfo();
                } else {
                    optionsDeliverManPickerView.show();
                }
                break;
        }
    }


    /**
     * Builds the row adapter over mDatas, whose rows show quantities and open a quantity dialog,
     * then attaches the layout manager, divider, header and footer.
     */
    private void initAdapter() {
        commentAdapter = new CommentAdapter<SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean>(R.layout.item_sale_order_deliver_goods_rv, mDatas) {


            @Override
            public void setViewData(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                // Positions count the header as position 0 when one is attached, which shifts
                // which row is first and last.
                boolean hasHeaderLayout = commentAdapter.hasHeaderLayout();
                Log.i(TAG, "--------" + position + "----" + hasHeaderLayout + "--" + getData().size());
                //设置item圆角
                LinearLayout linearLayout = helper.getView(R.id.item_sale_order_deliver_goods_root_view);
                // dp10 holds 15 dp converted to pixels and is used as top and side padding.
                int dp10 = DisPlayUtils.dip2px(getContext(), 15);
                // With a header and three lines, rows sit at positions 1, 2 and 3: positions 1 and
                // 2 get the middle shape and 3, equal to the data size, gets the bottom-rounded
                // shape. A single line always gets the bottom-rounded shape.
                if (getData().size() > 1) {
                    if (hasHeaderLayout ? position == 1 : position == 0) {
                        linearLayout.setPadding(dp10, dp10, dp10, 0);
                        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                    } else if (hasHeaderLayout ? position == getData().size() : position == getData().size() - 1) {
                        linearLayout.setPadding(dp10, dp10, dp10, 0);
                        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                    } else {
                        linearLayout.setPadding(dp10, dp10, dp10, 0);
                        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                    }
                } else {
                    linearLayout.setPadding(dp10, dp10, dp10, 0);
                    linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                }

                GlideUtils.showGildeImg(getContext(), item.getThumbnailImageUrl(), (ImageView) helper.getView(R.id.item_sale_order_deliver_goods_iv_icon));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_goods_name, item.getGoodsName());
                helper.setText(R.id.item_sale_order_deliver_goods_tv_spec, item.getSpecKeyName());
                // Price text is ¥, the goods price, a slash and the selling unit name, passed
                // through SpannableUtils before display.
                helper.setText(R.id.item_sale_order_deliver_goods_tv_price, SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice() + "/" + item.getSellingUnitName()));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_yingqu, "购买数量(" + item.getSellingUnitName() + ")");
                helper.setText(R.id.item_sale_order_deliver_goods_tv_shiqu, "发货数量(" + item.getSellingUnitName() + ")");
                helper.setText(R.id.item_sale_order_deliver_goods_tv_yingqu_count, BigDecimalUtils.removeInvalidZero(item.getGoodsNum() + ""));
                helper.setText(R.id.item_sale_order_deliver_goods_tv_shiqu_count, BigDecimalUtils.removeInvalidZero(item.getActualNum() + ""));
            }

            @Override
            public void setEvent(BaseViewHolder helper, SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean item, int position) {
                TextView shiQuCount = helper.getView(R.id.item_sale_order_deliver_goods_tv_shiqu_count);
                // isCopyCode is parsed as an integer and only the value 1 lets the dialog accept
                // decimals, up to 3 places; a non-numeric value throws NumberFormatException while
                // binding the row.
                int isSupportDecimal = Integer.parseInt(item.isCopyCode());
                shiQuCount.setOnClickListener(v -> {
                    // Returns early when isFastClick reports a rapid repeat tap, so one tap opens
                    // one dialog.
                    if (isFastClick()) return;
                    // The dialog caps the shipped number at the bought number and starts from the
                    // current shipped number, so a line can only ship the same or less; the
                    // confirm text later speaks of refunding the quantity difference.
                    decimalCountModifyDialog = new DecimalCountModifyDialog.Builder(SaleOrderDeliverGoodsActivity.this)
                            .setSupportDecimalPlaces(isSupportDecimal == 1)
                            .setDecimalPlaceLength(3)
                            .setHaveNumberLimit(true)
                            .setMaxNumber(item.getGoodsNum())
                            .setOriginalNumber(item.getActualNum())
                            .setNumberOverToastStr("发货数量不能大于购买数量")
                            .setPositiveButton("确定", number -> {
                                // The confirmed number goes to both the row text and the item, so
                                // the confirm payload sees it without a rebind.
                                shiQuCount.setText(BigDecimalUtils.removeInvalidZero("" + number));
                                item.setActualNum("" + number);
                                decimalCountModifyDialog.dismiss();
                            })
                            .setNegativeButton("取消", () -> decimalCountModifyDialog.dismiss()).create();
                    decimalCountModifyDialog.show();
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(commentAdapter);
        rvList.addItemDecoration(new BravhListDivider(this, 1, 2));//带条目间距的分割线
        // Header and footer come from the activity layout and are added only after the adapter is
        // set.
        rvListAddHeaderFooterView();
    }

    /**
     * A View can have one parent at a time, so the header and footer must leave the root layout
     * before addHeaderView and addFooterView accept them.
     */
    private void rvListAddHeaderFooterView() {
        rlRootView.removeView(llHeaderView);
        rlRootView.removeView(llFooterView);
        llHeaderView.setVisibility(View.VISIBLE);
        llFooterView.setVisibility(View.VISIBLE);
        commentAdapter.addHeaderView(llHeaderView);
        commentAdapter.addFooterView(llFooterView);
    }


    /**
     * Requests salesmen for the stored exhibition number and store id, then fills the parallel
     * name and phone lists, builds the picker and shows it.
     */
    private void getSalesManInfo() {
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("exhibiNo", PreferenceManager.instance().getExhibitionNo());
        reqMap.put("storeId", PreferenceManager.instance().getstoreId());
        MediaType MEDIA_TYPE_MARKDOWN = UrlContent.JSON;
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtils.toJsonString(reqMap));
        PostRequest<String> request = OkGo.<String>post(UrlContent.SALE_ORDER_SALESMAN_INFO).tag(this).upRequestBody(requestBody);
        request.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean tBaseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // Only the success callback is handled here; the lists and picker are touched only
                // inside it.
                comTools.parsingReturnData(tBaseBean, new ComTools.OnParsingReturnListener() {
                    public void onParsingSuccess() {
                        List<SalesManInfoBean.SalesMan> salesManList = JsonUtils.parse(response.body(), SalesManInfoBean.class).getSalesMan();
                        deliverManList.clear();
                        deliverTelList.clear();
                        for (SalesManInfoBean.SalesMan man : salesManList) {
                            // Nameless entries are skipped together with their login name to keep
                            // both lists aligned; e.g. three salesmen with the second nameless
                            // give two names at positions 0 and 1.
                            if (!TextUtils.isEmpty(man.getUserName())) {
                                deliverManList.add(man.getUserName());
                                deliverTelList.add(man.getLoginName());
                            }
                        }
                        // The same name list feeds all three levels, and the custom layout
                        // collapses the second and third wheels, so one column shows.
                        customPickView("选择姓名", deliverManList, deliverManList, deliverManList);//第二第三个数据传递即可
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
     * Posts the order and per-line shipped numbers, reads totalPrice and refundOrder from the
     * reply, then asks the user to confirm either a refunding delivery or a plain one.
     */
    private void judgeSaleOrderRefund(Object requestData) {
        MediaType MEDIA_TYPE_MARKDOWN = UrlContent.JSON;
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, JsonUtils.toJsonString(requestData));
        PostRequest<String> request = OkGo.<String>post(UrlContent.SALE_ORDER_JUDGE_REFUND).tag(this).upRequestBody(requestBody);
        request.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean tBaseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(tBaseBean, new ComTools.OnParsingReturnListener() {
                    public void onParsingSuccess() {
                        SaleOrderRefundBean saleOrderRefundBean = JsonUtils.parse(response.body(), SaleOrderRefundBean.class);
                        mRefund = saleOrderRefundBean.getTotalPrice();
                        mRefundOrder = saleOrderRefundBean.getRefundOrder();
                        // Any total above zero, even 0.01, takes the refund branch; zero or less
                        // takes the plain delivery branch.
                        if (mRefund > 0) {
                            new CommomDialog(mContext)
                                    .setTitle("提示")
                                    .setContent("发货差异数量将退款" + mRefund + "元给客户，" + "是否确认发货？")
                                    .setPositiveButton("是")
                                    .setNegativeButton("否")
                                    .setNegativeColor("#5c5c5c")
                                    .setOnCloseListener((dialog, isPositive) -> {
                                        // Without a refund order neither choice can proceed, so
                                        // both yes and no stop here with a toast.
                                        if (mRefundOrder == null) {
                                            T.showToastyCenter(mContext, "未获取到refundOrderSn");
                                            return;
                                        }
                                        if (isPositive) {
                                            createSaleOrderRefund();
                                        } else {
                                            // Declining sends a cancel-refund request with the
                                            // order number, refund amount and refund number; its
                                            // callback is empty, so the screen stays open.
                                            SaleOrderPublicRequest.saleOrderCancelRefund(mContext, mRefundOrder.getOrderSn(), mRefundOrder.getRefundMoney(), mRefundOrder.getRefundOrderSn(),
                                                    () -> {
                                                    });
                                        }
                                    }).show();
                        } else {
                            new CommomDialog(mContext)
                                    .setTitle("提示")
                                    .setContent("确认发货？")
                                    .setPositiveButton("是")
                                    .setNegativeButton("否")
                                    .setNegativeColor("#5c5c5c")
                                    .setOnCloseListener((dialog, isPositive) -> {
                                        if (isPositive) {
                                            // The plain path sends pickup mode, delivery person,
                                            // phone and order number; on success it toasts, closes
                                            // the screen and then posts the refresh event.
                                            SaleOrderPublicRequest.saleOrderDeliver(mContext, pickThe, mDeliverMan, mDeliverTel, mSaleOrderListBean.getOrderSn(),
                                                    () -> {
                                                        T.showToastyCenter(mContext, "操作成功");
                                                        finish();
                                                        // Posting after finish still reaches subscribers,
                                                        // because finish only schedules the activity's
                                                        // destruction.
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
     * 创建退款订单
     */
    private void createSaleOrderRefund() {
        // Builds the refund request from the judged refund: pay and refund order numbers, the
        // refund total, status "3", the customer user name, pickup mode and delivery person, plus
        // each line's recId and shipped number.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("deliverMan", mDeliverMan);
        reqMap.put("deliverPhone", mDeliverTel);
        reqMap.put("payOrderId", mRefundOrder.getOrderSn());
        reqMap.put("refundAmount", mRefund);
        reqMap.put("refundOrderId", mRefundOrder.getRefundOrderSn());
        reqMap.put("status", "3");
        reqMap.put("userName", mRefundOrder.getUserName());
        reqMap.put("pickThe", pickThe);

        List mapRefundList = new ArrayList<>();
        for (SaleOrderOuterBean.SaleOrderListBean.SaleOrderGoodsBean saleOrderGoodsBean : mDatas) {
            Map<String, Object> orderGoodsListMap = new HashMap<>();
            orderGoodsListMap.put("recId", saleOrderGoodsBean.getRecId());
            orderGoodsListMap.put("deliveryNum", saleOrderGoodsBean.getActualNum());
            mapRefundList.add(orderGoodsListMap);
        }

        reqMap.put("orderGoodsList", mapRefundList);
        // Success mirrors the plain delivery path: toast, finish, then the refresh event.
        SaleOrderPublicRequest.saleOrderCreateRefund(mContext, reqMap,
                () -> {
                    T.showToastyCenter(mContext, "操作成功");
                    finish();
                    registEventBus(1, "SaleOrderDeliverySuccess");
                });
    }

    /**
     * 注册发给其他对象的广播
     *
     * @param doTag doTag：在其他页面区分不同的判断条件------------切记在相应的类里设置成常量
     */
    private void registEventBus(int tag, String doTag) {
        // Each call posts a new SaleOrderDetailEvent on the default bus whose map carries the list
        // position, doTag, pageTag and order number; both callers pass tag 1 and
        // "SaleOrderDeliverySuccess", and groupItemIndex is -1 when the launcher gave none.
        SaleOrderDetailEvent detailEvent = new SaleOrderDetailEvent();
        detailEvent.setTag(tag);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("groupItemIndex", groupItemIndex);// 订单详情在列表中的位置
        dataMap.put("doTag", doTag);
        dataMap.put("pageTag", pageTag);
        dataMap.put("orderSn", mSaleOrderListBean.getOrderSn());
        detailEvent.setObject(dataMap);
        EventBus.getDefault().post(detailEvent);
    }

    //**********************************配送员选择**********************************
    private void customPickView(final String setTitle, final List firstLevel, final List secondLevel, final List thirdLevel) {
        // The selection callback uses only the first wheel's position to index both parallel
        // lists; an index outside the name list returns without changing the selection.
        optionsDeliverManPickerView = new OptionsPickerBuilder(SaleOrderDeliverGoodsActivity.this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options1 < 0 || options1 >= deliverManList.size()) return;
            mDeliverMan = (String) deliverManList.get(options1);
            mDeliverTel = (String) deliverTelList.get(options1);
            tvDeliverMan.setText(mDeliverMan);
            etDeliverDel.setText(mDeliverTel);
            // Moves the cursor to the end of the filled phone text.
            etDeliverDel.setSelection(etDeliverDel.getText().length());
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    WheelView wvSecond = v.findViewById(R.id.options2);
                    WheelView wvThird = v.findViewById(R.id.options3);
                    // Zero width with zero weight hides the second and third wheels while they
                    // still receive data.
                    wvSecond.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                    wvThird.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0));
                    TextView tvTitle = v.findViewById(R.id.pickview_custom_option_title);
                    tvTitle.setText(setTitle);
                    TextView tvSure = v.findViewById(R.id.tv_sure);
                    ImageView ivClose = v.findViewById(R.id.iv_close);
                    tvSure.setOnClickListener(v1 -> {
                        optionsDeliverManPickerView.returnData();
                        optionsDeliverManPickerView.dismiss();
                    });
                    ivClose.setOnClickListener(v12 -> optionsDeliverManPickerView.dismiss());
                })
                .setLineSpacingMultiplier(1.8f)//设置两横线之间的间隔倍数
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//将pickerview添加到布局中-全屏
                .build();
        // setNPicker gives each wheel its own independent list rather than linked levels.
        optionsDeliverManPickerView.setNPicker(firstLevel, secondLevel, thirdLevel);//设置选择的三级单位
    }


    /**************************************************************************************************************
     *******************************************************弹窗提示*******************************************************
     **************************************************************************************************************/
    @Subscribe
    public void getRefundJudgmentEvent(EventRefundJudgment event) {
        showDialog(event.getMsg());
    }

    private void showDialog(String info) {
        // The close listener is empty; outside taps cannot close the dialog and the negative
        // button is hidden, leaving the confirm button.
        refundDialog = new CommomDialog(this, info, new CommomDialog.OnCloseListener() {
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
