/*
 * Shows a paged, pull-to-refresh list of orders for the parentSn passed in the launching intent,
 * and handles the row buttons that the group adapter reports back through its click interface.
 * initView wires the RecyclerView, adapter and SmartRefreshLayout, then loads page one.
 * getSaleOrderData appends each page into mDatas, which the adapter shares, and advances mPage.
 * The row callbacks branch on the row's orderStatus to print a receipt, show delivery contact
 * info, confirm delivery, open the deliver or pick-up screens, or offer to dial customer service.
 * mPage, totalPage and mDatas are shared between the refresh listener and the network callbacks.
 */
package com.obranor.www.activity.orderwarehouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.R;
import com.obranor.www.activity.ordersale.SaleOrderDeliverGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderPickUpGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderPublicRequest;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderwarehouse.WarehouseOrderListGroupAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.CloudOrderListBean;
import com.obranor.www.bean.SalesManInfoBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.SaleOrderDeliverDialog;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.util.T;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's click handler, so every button press in a row arrives at leftTvClick,
 * middleTvClick, rightTvClick or expandMore here.
 */
public class WarehouseOrderListActivity extends BaseActivity implements WarehouseOrderListGroupAdapter.WarehouseSaleOrderBottomTvClickImpl {
    @BindView(R.id.fragment_warehouse_sale_order_rv_list)
    RecyclerView rvOrderList;
    @BindView(R.id.fragment_warehouse_sale_order_srl)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and is incremented only
     * after a page that returned at least one order.
     */
    private int mPage = 1;
    /**
     * Page count from the last successful response. It stays 0 until then, so a load-more before
     * the first response ends with no more data.
     */
    private int totalPage;
    private String parentSn;

    private WarehouseOrderListGroupAdapter warehouseOrderListGroupAdapter;

    /**
     * Backing list handed to the adapter in its constructor. It is changed in place here, and each
     * change is followed by a notify call on the adapter.
     */
    private List<CloudOrderListBean.OrderListBean> mDatas = new ArrayList<>();
    /**
     * Empty-state view taken from the adapter but attached only after the first successful
     * response, so it does not show while page one is still loading.
     */
    private View rvEmptyView;

    /**
     * Built on the first delivery-info lookup and reused after that; its builder is kept alongside
     * it.
     */
    private SaleOrderDeliverDialog saleOrderDeliverDialog;
    private SaleOrderDeliverDialog.Builder dialogBuilder;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        // Reads the extras without a null check, so the activity expects to be started with a
        // bundle that carries parentSn.
        Bundle bundle = getIntent().getExtras();
        parentSn = bundle.getString("parentSn");

        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        RvSpaceItemDecoration rvSpaceItemDecoration = new RvSpaceItemDecoration(this, 15);
        rvOrderList.addItemDecoration(rvSpaceItemDecoration);

        // The adapter keeps a reference to mDatas itself, so the later clear and addAll calls on
        // mDatas are what it displays.
        warehouseOrderListGroupAdapter = new WarehouseOrderListGroupAdapter(this, R.layout.item_sale_order_rv_group, mDatas);
        warehouseOrderListGroupAdapter.setOrderBottomTvClick(this);
        rvOrderList.setAdapter(warehouseOrderListGroupAdapter);

        rvEmptyView = warehouseOrderListGroupAdapter.getRvEmptyView();

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Trace with totalPage 3: pages 1, 2 and 3 load and mPage ends at 4, so the next
                // pull fails 4 <= 3 and the footer switches to no-more-data.
                if (mPage <= totalPage) {
                    getSaleOrderData();
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the next successful response clear mDatas before
                // adding. The refresh header is closed after a fixed 1000 ms delay, not when the
                // request ends.
                mPage = 1;
                smartrefreshlayout.finishRefresh(1000);
                getSaleOrderData();
            }
        });

        getSaleOrderData();
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_warehouse_order_list;
    }

    /**
     * The guard makes sure the same empty view is attached only once across repeated responses.
     */
    private void setRvEmptyView() {
        if (warehouseOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        warehouseOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    private void getSaleOrderData() {
        showLoading();
        String url = UrlContent.DECLARE_DIFFERENCE_ORDER;
        // Requests one page of ten orders for parentSn. The request is tagged with this activity
        // in OkGo.
        GetRequest<String> getRequest = OkGo.<String>get(url)
                .tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("parentSn", parentSn);
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Runs before the result is checked, so the empty view is in place even when the
                // body reports an error.
                setRvEmptyView();
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        // The body is parsed twice: first as BaseBean for the result check, then
                        // as CloudOrderListBean for the page data.
                        CloudOrderListBean dataBean = JsonUtils.parse(response.body(), CloudOrderListBean.class);
                        totalPage = dataBean.getTotalPages();
                        // The list is cleared only now, on the response to page one, so the old
                        // rows stay visible during a refresh.
                        if (mPage == 1) {
                            mDatas.clear();
                        }

                        if (dataBean.getOrderList() != null && dataBean.getOrderList().size() != 0) {
                            for (CloudOrderListBean.OrderListBean orderListBean : dataBean.getOrderList()) {
                                // Copies the page-level exhibiName onto every order so each row
                                // carries it.
                                orderListBean.setExhibiName(dataBean.getExhibiName());
                            }
                            // mPage advances only when the page had orders. An empty page leaves
                            // mPage unchanged and just refreshes the adapter, so the empty view
                            // can appear.
                            mPage++;
                            mDatas.addAll(dataBean.getOrderList());
                            warehouseOrderListGroupAdapter.notifyDataSetChanged();
                        } else {
                            warehouseOrderListGroupAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissMissLoading();
                // smartrefreshlayout may already be nulled by unbind if the activity closed before
                // the response arrived.
                if (null == smartrefreshlayout) {
                    return;
                }
                // Only the load-more footer is closed here; the refresh header closes on the timer
                // set in onRefresh.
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

    /**
     * 获取当前订单配送信息
     *
     * @param orderSn
     */
    public void saleOrderDeliverInfo(String orderSn) {
        // Looks up the delivery person's name and phone for orderSn and shows them in a read-only
        // dialog.
        GetRequest getRequest = OkGo.get(UrlContent.SALE_ORDER_DELIVER_INFO).tag(this)
                .params("orderSn", orderSn);
        getRequest.execute(new DialogCallback(mContext, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        SalesManInfoBean dataBean = JsonUtils.parse(response.body(), SalesManInfoBean.class);
                        String deliverMan = dataBean.getOrder().getDeliverMan();
                        String deliverPhone = dataBean.getOrder().getDeliverPhone();

                        // The first call builds and shows the dialog. Later calls reuse it,
                        // showing it and then updating the name and phone with the new order's
                        // data.
                        if (saleOrderDeliverDialog == null) {
                            dialogBuilder = new SaleOrderDeliverDialog.Builder(mContext)
                                    .setDeliverName(deliverMan)
                                    .setDeliverTel(deliverPhone)
                                    .setEditable(false)
                                    .setPositiveButton("拨打电话", (dialog, which) -> {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call. The number is the value the
                                        // dialog passes as which.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + which));
                                        mContext.startActivity(intent);
                                        saleOrderDeliverDialog.dismiss();
                                    })
                                    .setNegativeButton("关闭弹窗", () -> saleOrderDeliverDialog.dismiss());

                            saleOrderDeliverDialog = dialogBuilder.create();
                            saleOrderDeliverDialog.show();
                        } else {
                            saleOrderDeliverDialog.show();
                            saleOrderDeliverDialog.setDeliverName(deliverMan);
                            saleOrderDeliverDialog.setDeliverTel(deliverPhone);
                        }
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T.show(mContext, "网络开小差，请稍后重试 ~");
            }
        });
    }

    public void notifyRemoveRvListWithAnima(int position) {
        // Removes the row with an animation and rebinds every later row so their positions match
        // the shifted list. For example, with 5 rows, removing position 1 leaves 4 and rebinds
        // positions 1 to 3.
        mDatas.remove(position);
        warehouseOrderListGroupAdapter.notifyItemRemoved(position);
        warehouseOrderListGroupAdapter.notifyItemRangeChanged(position, mDatas.size() - position);
    }

    public void notifyItemToCompleted(int position) {
        // Sets the row's status to "3" in place and redraws the whole list; this runs after
        // delivery is confirmed for a status-2 row.
        mDatas.get(position).setOrderStatus("3");
        warehouseOrderListGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void leftTvClick(Bundle bundle) {
        int orderStatus = bundle.getInt("orderStatus");
        // Statuses 1, 2, 3, 5 and 7 all print a receipt for orderSn and show a centred toast in
        // the request's callback; any other status does nothing.
        switch (orderStatus) {
            // 打印小票
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
                String orderSn = bundle.getString("orderSn");

                SaleOrderPublicRequest.saleOrderPrintTickets(mContext, orderSn, () -> {
                    T.showToastyCenter(mContext, "打印小票成功");
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void expandMore(int position) {
        // Scrolls the list so the group at position comes into view.
        rvOrderList.scrollToPosition(position);
    }

    @Override
    public void middleTvClick(Bundle bundle) {
        int orderStatus = bundle.getInt("orderStatus");
        // Only status 2 has a middle action here, which fetches and shows the delivery contact
        // info.
        if (orderStatus == 2) {
            saleOrderDeliverInfo(bundle.getString("orderSn"));
        }
    }

    @Override
    public void rightTvClick(Bundle bundle) {
        // itemIndex is the row position in mDatas. It is used later to update that row.
        int itemIndex = bundle.getInt("itemIndex");
        // pageTag and itemIndex are passed unchanged to the deliver and pick-up screens, as
        // pageTag and groupItemIndex.
        String pageTag = bundle.getString("pageTag");

        int orderStatus = bundle.getInt("orderStatus");
        String orderSn = bundle.getString("orderSn");
        String customerTel = bundle.getString("customerTel");

        // Statuses 0 and 7 show the same call-customer-service dialog, and confirming opens the
        // dialer with customerTel. Status values not handled here do nothing.
        if (orderStatus == 0) { // 呼叫客服
            // The font tags colour the label grey and the number black. Html.fromHtml turns them
            // into styled text for the dialog.
            String orderPhone = "<font color=\"#999999\">客服电话：</font><font color=\"#000000\">" + customerTel + "</font>";
            new CommomDialog(mContext)
                    .setTitle("联系客服")
                    .setContent(Html.fromHtml(orderPhone))
                    .setPositiveButton("呼叫")
                    .setNegativeButton("取消")
                    .setNegativeColor("#5c5c5c")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + customerTel));
                            mContext.startActivity(intent);
                        }
                    }).show();
        } else if (orderStatus == 1) { // 商家发货
            // Hands the row's dataJson through as is, along with the row index under
            // groupItemIndex.
            Intent intent = new Intent(this, SaleOrderDeliverGoodsActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("dataJson", bundle.getString("dataJson"));
            bundle2.putInt("groupItemIndex", itemIndex);
            bundle2.putString("pageTag", pageTag);
            intent.putExtras(bundle2);
            startActivity(intent);
        } else if (orderStatus == 2) { // 确认客户已收到货物
            // The row is updated only inside the completed-request's callback, not when the dialog
            // closes, so declining or an unfinished request leaves the list as it was.
            new CommomDialog(mContext)
                    .setTitle("配送信息")
                    .setContent("确认客户已收到货物")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .setNegativeColor("#999999")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            SaleOrderPublicRequest.saleOrderDeliverCompleted(mContext, orderSn, () -> {
                                T.showToastyCenter(mContext, "操作成功");
                                // The list shows every status: the row stays with its new status.
                                notifyItemToCompleted(itemIndex);
                            });
                        }
                    }).show();
        } else if (orderStatus == 5) { // 商家取件
            // Same hand-off as status 1, but to the pick-up screen.
            Intent intent = new Intent(this, SaleOrderPickUpGoodsActivity.class);
            Bundle bundle2 = new Bundle();
            bundle2.putString("dataJson", bundle.getString("dataJson"));
            bundle2.putInt("groupItemIndex", itemIndex);
            bundle2.putString("pageTag", pageTag);
            intent.putExtras(bundle2);
            startActivity(intent);
        } else if (orderStatus == 7) { // 呼叫客服
            String orderPhone = "<font color=\"#999999\">客服电话：</font><font color=\"#000000\">" + customerTel + "</font>";
            new CommomDialog(mContext)
                    .setTitle("联系客服")
                    .setContent(Html.fromHtml(orderPhone))
                    .setPositiveButton("呼叫")
                    .setNegativeButton("取消")
                    .setNegativeColor("#5c5c5c")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + customerTel));
                            mContext.startActivity(intent);
                        }
                    }).show();
        }


    }
}
