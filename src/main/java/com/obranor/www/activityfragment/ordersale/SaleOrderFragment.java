/*
 * Shows a paged list of sales orders filtered by one order status. Pages of ten are loaded from
 * the server into mDatas, which the group adapter renders. Pull-to-refresh and tab reselection go
 * back to page one. Load-more asks for the next page until totalPage is passed. The adapter calls
 * leftTvClick, middleTvClick and rightTvClick with a Bundle describing the tapped order, which
 * lead to printing, a deliverer-contact dialog, a dial dialog, a confirm dialog or another screen.
 * The notify methods change or remove a row by its index in mDatas.
 */
package com.obranor.www.activityfragment.ordersale;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.activity.ordersale.SaleOrderDeliverGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderPickUpGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderPublicRequest;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.ordersale.SaleOrderListGroupAdapter;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.bean.SalesManInfoBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.SaleOrderDeliverDialog;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 销售单管理里面的Fragment
 */
public class SaleOrderFragment extends BaseLazyFragment implements SaleOrderListGroupAdapter.SaleOrderBottomTvClickImpl {

    private static final String TAG = "SaleOrderFragment";

    @BindView(R.id.fragment_sale_order_rv_list)
    RecyclerView rvOrderList;
    @BindView(R.id.fragment_sale_order_srl)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * The same list object is handed to the adapter when it is created, and every change made here
     * is followed by a notify call on that adapter.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean> mDatas = new ArrayList<>();
    private SaleOrderListGroupAdapter saleOrderListGroupAdapter;
    private Context mContext;
    private View rvEmptyView;
    /**
     * Sent as the orderStatus request parameter; the value 0 also makes initView set the page tag
     * to "全部".
     */
    public int mOrderType;
    /**
     * Passed to the adapter; rightTvClick compares the pageTag from its bundle with "全部" to decide
     * whether a finished order stays in the list or is removed.
     */
    private String mPageTag = "";
    /**
     * The 1-based number of the next page to request, advanced only when a response actually
     * returns rows.
     */
    private int mPage = 1;
    /**
     * Only tabSelectRefreshData reads or sets this.
     */
    private boolean flag = false; // Fragment是否第一次显示
    /**
     * Taken from the last successful response and 0 before any response, so a load-more before the
     * first success gets the no-more-data state.
     */
    private int totalPage;

    /**
     * The type is stored both in the field and in the arguments Bundle; initView reads it back
     * from the arguments, which Android keeps when it recreates the fragment through its
     * no-argument constructor.
     */
    public static SaleOrderFragment getInstance(int type) {
        SaleOrderFragment saleOrderFragment = new SaleOrderFragment();
        saleOrderFragment.mOrderType = type;
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        saleOrderFragment.setArguments(args);
        return saleOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sale_order, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mContext = getActivity();
        if (getArguments() != null) {
            // The current field value is the fallback when the arguments lack the key.
            mOrderType = getArguments().getInt("orderType", mOrderType);
        }

        if (mOrderType == 0) {
            mPageTag = "全部";
        } else {
            mPageTag = "";
        }

        rvOrderList.setLayoutManager(new LinearLayoutManager((getActivity())));
        RvSpaceItemDecoration itemDecoration = new RvSpaceItemDecoration(getActivity(), 15);
        rvOrderList.addItemDecoration(itemDecoration);
        saleOrderListGroupAdapter = new SaleOrderListGroupAdapter(getActivity(), R.layout.item_sale_order_rv_group, mDatas, mPageTag);
        saleOrderListGroupAdapter.setOrderBottomTvClick(this);
        rvOrderList.setAdapter(saleOrderListGroupAdapter);

        isGlideCanRequsetWithRvScrolling(rvOrderList, true);
        // The empty view is only fetched here; setRvEmptyView attaches it after the first
        // successful response, so it is not shown while the first page is still loading.
        rvEmptyView = saleOrderListGroupAdapter.getRvEmptyView();

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pages 1 to 3 each advance mPage, and once mPage is 4
                // load-more stops with the no-more-data state.
                if (mPage <= totalPage) {
                    getSaleOrderData();
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                // The refresh animation is ended on a fixed 1000 ms delay whatever the request's
                // outcome; load-more is ended in onFinish instead.
                smartrefreshlayout.finishRefresh(1000);
                getSaleOrderData();
            }
        });


        // The first page is loaded as soon as the views are set up.
        getSaleOrderData();
    }

    /**
     * Runs on every successful response, so the check keeps the empty view from being set more
     * than once.
     */
    private void setRvEmptyView() {
        if (saleOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        saleOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    private void getSaleOrderData() {
        showLoading();
        OkGo.<String>get(UrlContent.SALE_ORDER)
                .tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("orderStatus", mOrderType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        setRvEmptyView();
                        // The body is parsed twice: first as BaseBean so comTools can check the
                        // return status, then as SaleOrderOuterBean only when that check passes.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                                SaleOrderOuterBean saleOrderOuterBean = JsonUtils.parse(response.body(), SaleOrderOuterBean.class);
                                totalPage = saleOrderOuterBean.getTotalPages();
                                // Page 1 replaces the list instead of appending, which is what
                                // refresh and tab reselection rely on.
                                if (mPage == 1) {
                                    mDatas.clear();
                                }

                                // An empty page leaves mPage unchanged, so the next load-more asks
                                // for the same page again. The redraw still matters after a page-1
                                // clear, so that the old rows vanish.
                                if (saleOrderOuterBean.getList() == null || saleOrderOuterBean.getList().size() == 0) {
                                    saleOrderListGroupAdapter.notifyDataSetChanged();
                                } else {
                                    for (SaleOrderOuterBean.SaleOrderListBean listBean : saleOrderOuterBean.getList()) {
                                        // The exhibition name arrives once per response and is
                                        // copied onto every row of that page.
                                        listBean.setExhibiName(saleOrderOuterBean.getExhibitionName());
                                    }
                                    mPage++;
                                    mDatas.addAll(saleOrderOuterBean.getList());
                                    saleOrderListGroupAdapter.notifyDataSetChanged();
                                }

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // onFinish runs after both success and error; the null check covers the
                        // case where the views were already unbound.
                        if (smartrefreshlayout == null) {
                            return;
                        }
                        // Only the load-more state is ended here, because refresh is ended by its
                        // own timer.
                        if (smartrefreshlayout.isLoading()) {
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    private SaleOrderDeliverDialog.Builder dialogBuilder;
    private SaleOrderDeliverDialog saleOrderDeliverDialog;

    /**
     * 联系配送，获取送货员信息弹窗
     *
     * @param orderSn
     */
    public void saleOrderDeliverInfo(String orderSn) {
        // Fetches the deliverer's name and phone for an order and shows them in a dialog that is
        // not editable.
        OkGo.<String>get(UrlContent.SALE_ORDER_DELIVER_INFO)
                .tag(this)
                .params("orderSn", orderSn)
                .execute(new DialogCallback(mContext, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                SalesManInfoBean bean = JsonUtils.parse(response.body(), SalesManInfoBean.class);
                                String orderDeliverName = bean.getOrder().getDeliverMan();
                                String deliverTel = bean.getOrder().getDeliverPhone();
                                // The dialog is built only once. Later calls show the same
                                // instance and then update its name and phone, and both button
                                // lambdas dismiss that field.
                                if (saleOrderDeliverDialog == null) {
                                    dialogBuilder = new SaleOrderDeliverDialog.Builder(mContext)
                                            .setDeliverName(orderDeliverName)
                                            .setDeliverTel(deliverTel)
                                            .setEditable(false)
                                            .setPositiveButton("拨打电话", (dialog, tel) -> {
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in and places no call; the number is the
                                                // tel value passed back by the dialog.
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                Uri data = Uri.parse("tel:" + tel);
                                                intent.setData(data);
                                                mContext.startActivity(intent);
                                                saleOrderDeliverDialog.dismiss();
                                            }).setNegativeButton("关闭弹窗", () -> {
                                                saleOrderDeliverDialog.dismiss();
                                            });

                                    saleOrderDeliverDialog = dialogBuilder.create();
                                    saleOrderDeliverDialog.show();
                                } else {
                                    saleOrderDeliverDialog.show();
                                    saleOrderDeliverDialog.setDeliverName(orderDeliverName);
                                    saleOrderDeliverDialog.setDeliverTel(deliverTel);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        com.obranor.www.util.T.show(mContext, "网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * 标签点选刷新加载数据
     */
    public void tabSelectRefreshData() {
        // The first call only sets flag and loads nothing; every later call reloads from page one.
        if (!flag) {
            flag = true;
            return;
        }

        // mDatas is not cleared here; the page-1 response clears it when it arrives.
        mPage = 1;
        if (rvOrderList != null) {
            rvOrderList.scrollToPosition(0);
        }
        getSaleOrderData();
    }

    /**
     * Removes the row and redraws the whole list without animation; currentItem must be a valid
     * index.
     */
    public void notifyRemoveRvList(int currentItem) {
        mDatas.remove(currentItem);
        saleOrderListGroupAdapter.notifyDataSetChanged();
    }

    public void notifyRemoveRvListWithAnima(int currentItem) {
        mDatas.remove(currentItem);
        // notifyItemRemoved alone would leave the following rows bound to their old positions.
        // Example: with 5 rows, removing index 1 leaves 4, and the range update covers 3 rows
        // starting at index 1.
        saleOrderListGroupAdapter.notifyItemRemoved(currentItem);
        saleOrderListGroupAdapter.notifyItemRangeChanged(currentItem, mDatas.size() - currentItem);
    }

    /** Whether the row at currentItem holds the order of that orderSn. */
    public boolean holdsOrder(int currentItem, String orderSn) {
        // The bounds check comes before get, so an index that is out of range returns false
        // instead of throwing.
        return currentItem >= 0 && currentItem < mDatas.size() && mDatas.get(currentItem).getOrderSn().equals(orderSn);
    }

    public void notifyItemToReceive(int currentItem) {
        // Changes the status string of the row in place and redraws the whole list.
        mDatas.get(currentItem).setOrderStatus("2");
        saleOrderListGroupAdapter.notifyDataSetChanged();
    }

    public void notifyItemToCompleted(int currentItem) {
        mDatas.get(currentItem).setOrderStatus("3");
        saleOrderListGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void leftTvClick(Bundle bundle) {

        int orderStatus = bundle.getInt("orderStatus");
        // Receipts are printed only for statuses 1, 2, 3, 5 and 7; a tap on any other status does
        // nothing.
        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 5 || orderStatus == 7) {
            String orderCode = bundle.getString("orderSn");
            SaleOrderPublicRequest.saleOrderPrintTickets(mContext, orderCode, () -> {
                com.obranor.www.util.T.showToastyCenter(mContext, "打印小票成功");
            });
        }


    }

    @Override
    public void expandMore(int itemIndex) {
        rvOrderList.scrollToPosition(itemIndex);
    }

    @Override
    public void middleTvClick(Bundle bundle) {

        int orderStatus = bundle.getInt("orderStatus");
        // The middle button acts only for status 2, where it fetches the deliverer info dialog.
        if (orderStatus == 2) {
            String orderCode = bundle.getString("orderSn");
            saleOrderDeliverInfo(orderCode);
        }

    }

    @Override
    public void rightTvClick(Bundle bundle) {
        // The bundle carries the row index, page tag, status, order number, customer phone and,
        // for the screens opened below, the order as JSON.
        int itemIndex = bundle.getInt("itemIndex");
        String pageTag = bundle.getString("pageTag");
        int orderStatus = bundle.getInt("orderStatus");
        String orderCode = bundle.getString("orderSn");
        String customerTel = bundle.getString("customerTel");
        if (orderStatus == 0) {
            // 待支付，联系客服
            String content = "<font color=\"#999999\">客服电话：</font>" + "<font color=\"#000000\">" + customerTel + "</font>";
            new CommomDialog(mContext)
                    .setTitle("联系客服")
                    .setContent(Html.fromHtml(content))
                    .setPositiveButton("呼叫")
                    .setNegativeButton("取消")
                    .setNegativeColor("#5c5c5c")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + customerTel);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                    })
                    .show();
        } else if (orderStatus == 1) {
            // 待配送，确认配送
            // 跳转到确认配送页面
            Intent intent = new Intent(getActivity(), SaleOrderDeliverGoodsActivity.class);
            // The order JSON, row index and page tag are passed on to the next screen as extras.
            Bundle bundle1 = new Bundle();
            bundle1.putString("dataJson", bundle.getString("dataJson"));
            bundle1.putInt("groupItemIndex", itemIndex);
            bundle1.putString("pageTag", pageTag);
            intent.putExtras(bundle1);
            startActivity(intent);
        } else if (orderStatus == 2) {
            // 已配送，确认收货
            new CommomDialog(mContext)
                    .setTitle("配送信息")
                    .setContent("确认客户已收到货物")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .setNegativeColor("#999999")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            SaleOrderPublicRequest.saleOrderDeliverCompleted(mContext, orderCode, () -> {
                                // 确认收货成功，隐藏该订单Item或者隐藏右下角的确认收货按钮
                                com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                                // The reply arrives asynchronously, and a refresh or a removal may
                                // have shifted the rows meanwhile, so the row is changed only if
                                // that index still holds the same order number.
                                if (!holdsOrder(itemIndex, orderCode)) return;
                                // On the "全部" list the row stays and its status is set to "3"; on
                                // a filtered list the row is removed with animation.
                                if ("全部".equals(pageTag)) {
                                    notifyItemToCompleted(itemIndex);
                                } else {
                                    notifyRemoveRvListWithAnima(itemIndex);
                                }
                            });

                        }
                    })
                    .show();
        } else if (orderStatus == 5) {
//            待领货，确认领货
            Intent intent = new Intent(getActivity(), SaleOrderPickUpGoodsActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("dataJson", bundle.getString("dataJson"));
            bundle1.putInt("groupItemIndex", itemIndex);
            bundle1.putString("pageTag", pageTag);
            intent.putExtras(bundle1);
            startActivity(intent);
        } else if (orderStatus == 7) {
            // Status 7 opens the same customer-service dial dialog as status 0.
            String content = "<font color=\"#999999\">客服电话：</font>" + "<font color=\"#000000\">" + customerTel + "</font>";
            new CommomDialog(mContext)
                    .setTitle("联系客服")
                    .setContent(Html.fromHtml(content))
                    .setPositiveButton("呼叫")
                    .setNegativeButton("取消")
                    .setNegativeColor("#5c5c5c")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + customerTel);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }
                    })
                    .show();
        }
    }
}
