/*
 * Searches sale orders by a typed or recalled key, shows paged results and keeps a recent-search
 * history in preferences. initView wires the result list, refresh and load-more, the history list
 * and the search triggers. Each trigger sets searchKey and mPage, then calls goToSearch, which
 * moves the key to the front of mHistoryList, saves the list as JSON and calls getSaleOrderData.
 * getSaleOrderData fetches page mPage, appends the rows to mDatas and advances mPage. The
 * adapter's row buttons call back into leftTvClick, middleTvClick and rightTvClick, which print
 * tickets, show deliverer info, dial, open the picking or pick-up screens, or confirm delivery and
 * then update mDatas.
 */
package com.obranor.www.activity.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.ordersale.SaleOrderDeliverGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderPickUpGoodsActivity;
import com.obranor.www.activity.ordersale.SaleOrderPublicRequest;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.ordersale.SaleOrderListGroupAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SaleOrderOuterBean;
import com.obranor.www.bean.SalesManInfoBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.SaleOrderDeliverDialog;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.widget.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's bottom-button interface, so the result adapter routes taps on a row's
 * buttons and its expand action back into this activity.
 */
public class SearchSaleOrderActivity extends BaseActivity implements SaleOrderListGroupAdapter.SaleOrderBottomTvClickImpl {

    @BindView(R.id.recycleViewResult)
    RecyclerView recycleViewResult;
    @BindView(R.id.recycleViewHistory)
    RecyclerView recycleViewHistory;
    /**
     * Backing list given to the result adapter when it is built, so every change to it must be
     * followed by a notify call. It is cleared only when page 1 arrives.
     */
    private List<SaleOrderOuterBean.SaleOrderListBean> mDatas = new ArrayList<>();
    @BindView(R.id.edit_search)
    ClearEditText clearEditText;
    @BindView(R.id.search_ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.search_ll_search_view)
    LinearLayout llSearchView;
    @BindView(R.id.search_stv_search)
    TextView stvSearch;
    @BindView(R.id.search_sale_order_srl)
    SmartRefreshLayout searchSaleOrderSrl;
    private CommentAdapter<String> searchHistoryAdapter;
    /**
     * Sent as searchValue. While it is non-empty, getSaleOrderData forces the order-status filter
     * to 0.
     */
    private String searchKey = "";
    /**
     * Newest first, with no duplicates. The history adapter holds this same list, and its full
     * contents are saved as JSON after each change.
     */
    private List<String> mHistoryList = new ArrayList<>();


    private SaleOrderListGroupAdapter saleOrderListGroupAdapter;
    /**
     * Next page to request, counting from 1. It advances only after a non-null page is applied, so
     * after page 1 is loaded it is 2.
     */
    private int mPage = 1;
    /**
     * Read from the "type" extra and sent as orderStatus. Once a search key is set it becomes 0
     * and stays 0.
     */
    private int mOrderType = 0;
    /**
     * "全部" only when type is 0. It is passed to the adapter, echoed back in rightTvClick, and
     * decides whether a delivered row is updated or removed.
     */
    private String mPageTag = "";
    /**
     * Becomes true after the first successful page. From then on, onResume reloads page 1.
     */
    private boolean flag = false;

    private View rvEmptyView;
    /**
     * The builder and the dialog are created once, on the first deliverer lookup, and reused
     * afterwards.
     */
    private SaleOrderDeliverDialog.Builder dialogBuilder;
    private SaleOrderDeliverDialog saleOrderDeliverDialog;
    /**
     * Page count from the last response, compared with mPage on load-more.
     */
    private int totalPage;
    /**
     * Key last submitted from the keyboard action. goToSearch resets mPage when searchKey differs
     * from it.
     */
    private String oldKey = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        clearEditText.setFilters(inputFilters);
        clearEditText.setHint("订单编号/姓名/手机号");

        // getExtras() must not be null, so this activity has to be started with an extras bundle.
        mOrderType = getIntent().getExtras().getInt("type", 0);
        if (mOrderType == 0) {
            mPageTag = "全部";
        } else {
            mPageTag = "";
        }

        recycleViewResult.setLayoutManager(new LinearLayoutManager(this));
        RvSpaceItemDecoration rvSpaceItemDecoration = new RvSpaceItemDecoration(this, 15);
        recycleViewResult.addItemDecoration(rvSpaceItemDecoration);
        saleOrderListGroupAdapter = new SaleOrderListGroupAdapter(this, R.layout.item_sale_order_rv_group, mDatas, mPageTag);
        saleOrderListGroupAdapter.setOrderBottomTvClick(this);
        recycleViewResult.setAdapter(saleOrderListGroupAdapter);
        // The empty view is taken here but attached only on the first response, so no empty state
        // shows before a search runs.
        rvEmptyView = saleOrderListGroupAdapter.getRvEmptyView();

        searchSaleOrderSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, after pages 1 and 2 mPage is 3, so page 3 is fetched.
                // Then mPage is 4, and load-more stops with no more data.
                if (mPage <= totalPage) {
                    getSaleOrderData();
                } else {
                    searchSaleOrderSrl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1. The refresh indicator closes after a fixed 1000 ms
                // delay, not when the response arrives.
                mPage = 1;
                searchSaleOrderSrl.finishRefresh(1000);
                getSaleOrderData();
            }
        });

        // The history adapter must exist before it is set on recycleViewHistory. getHistoryList
        // fills mHistoryList in place, so the adapter sees the loaded entries.
        initHistoryAdapter();
        getHistoryList();

        recycleViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recycleViewHistory.setAdapter(searchHistoryAdapter);


        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true for every action, so the editor always consumes it. An empty key
                // only shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = clearEditText.getText().toString().trim();
                    oldKey = clearEditText.getText().toString().trim();
                    if (searchKey.equals("")) {
                        T("请输入搜索内容");
                        return true;
                    }
                    hideSoftKeyboard();
                    mPage = 1;
                    goToSearch();
                }
                return true;
            }
        });

        // Clearing the text brings the history panel and search button back and hides the results.
        clearEditText.setClearEtImpl(() -> {
            llHistoryView.setVisibility(View.VISIBLE);
            llSearchView.setVisibility(View.GONE);
            stvSearch.setVisibility(View.VISIBLE);
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, but flag is still false then, so nothing loads until
        // a search has succeeded.
        if (flag) {
            mPage = 1;
            getSaleOrderData();
        }
    }

    /**
     * Re-enables load-more in case an earlier search reached its last page.
     */
    private void goToSearch() {
        searchSaleOrderSrl.resetNoMoreData();
        if (!oldKey.equals(searchKey)) {
            mPage = 1;
        }

        llHistoryView.setVisibility(View.GONE);
        // A repeated key is moved rather than duplicated. Example: [a, b, c] searching b gives [b,
        // a, c].
        if (!mHistoryList.contains(searchKey)) {
            mHistoryList.add(0, searchKey);
        } else {
            mHistoryList.remove(searchKey);
            mHistoryList.add(0, searchKey);
        }
        PreferenceManager.instance().saveSearchSaleOrderHistory(new Gson().toJson(mHistoryList));
        searchHistoryAdapter.notifyDataSetChanged();
        getSaleOrderData();
    }

    /**
     * An empty stored string means no history. In that case the panel is hidden and mHistoryList
     * is left unchanged.
     */
    private void getHistoryList() {
        if (!PreferenceManager.instance().getSearchSaleOrderHistory().equals("")) {
            llHistoryView.setVisibility(View.VISIBLE);
            List<String> list = JsonUtils.parseArray(PreferenceManager.instance().getSearchSaleOrderHistory(), new TypeToken<List<String>>() {
            }.getType());
            mHistoryList.clear();
            mHistoryList.addAll(list);
        } else {
            llHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * Bound through the generated binding class, which also debounces these taps.
     */
    @OnClick({R.id.search_iv_back, R.id.search_iv_delete_history, R.id.search_stv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_iv_delete_history:
                // Saving an empty string makes getHistoryList treat the history as absent on the
                // next start.
                mHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                PreferenceManager.instance().saveSearchSaleOrderHistory("");
                break;
            case R.id.search_stv_search:
                // This path resets mPage directly and leaves oldKey unchanged.
                mPage = 1;
                searchKey = clearEditText.getText().toString().trim();
                if (searchKey.equals("")) {
                    T("请输入搜索内容");
                    return;
                }
                hideSoftKeyboard();
                goToSearch();
                break;
        }
    }


    private void initHistoryAdapter() {
        // Built over mHistoryList itself, so changes to that list show after notifyDataSetChanged.
        searchHistoryAdapter = new CommentAdapter<String>(R.layout.item_history_layout, mHistoryList) {
            @Override
            public void setViewData(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.item_tv_search_content, item);
            }

            @Override
            public void setEvent(BaseViewHolder helper, String item, int position) {
                // The delete icon removes the entry at the bound position and saves the shortened
                // list.
                helper.getView(R.id.item_iv_error).setOnClickListener(v -> {
                    if (mHistoryList.contains(item)) {
                        mHistoryList.remove(position);
                        searchHistoryAdapter.notifyDataSetChanged();
                        PreferenceManager.instance().saveSearchSaleOrderHistory(new Gson().toJson(mHistoryList));
                    }
                });
                // Tapping an entry puts it in the edit box and searches with it, which also moves
                // it to the front of the history.
                helper.getView(R.id.item_tv_search_content).setOnClickListener(v -> {
                    searchKey = item;
                    mPage = 1;
                    clearEditText.setText(item);
                    goToSearch();
                });
            }
        };
    }


    /**
     * Attaches the empty view only once, however many responses arrive.
     */
    private void setRvEmptyView() {
        if (saleOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        saleOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    private void getSaleOrderData() {
        showLoading();
        // Captures the page number when the request is sent, so the response can be checked
        // against mPage later.
        final int requestPage = mPage;
        // A non-empty key overrides the tab's status filter. The request then uses orderStatus 0
        // and asks for 10 rows per page.
        if (!TextUtils.isEmpty(searchKey)) {
            mOrderType = 0;
        }
        OkGo.<String>get(UrlContent.SALE_ORDER)
                .tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("orderStatus", mOrderType)
                .params("searchValue", searchKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The empty view is attached on any successful HTTP response, before the
                        // body is checked.
                        setRvEmptyView();
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);

                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // The binding sets the view fields to null on unbind, so a
                                // response that arrives after that does nothing.
                                if (llHistoryView == null) return;
                                flag = true;
                                llHistoryView.setVisibility(View.GONE);
                                llSearchView.setVisibility(View.VISIBLE);
                                stvSearch.setVisibility(View.GONE);
                                SaleOrderOuterBean ouerBean = JsonUtils.parse(response.body(), SaleOrderOuterBean.class);
                                // totalPage is updated even when the page is dropped as stale
                                // below.
                                totalPage = ouerBean.getTotalPages();
                                Type type = new TypeToken<ArrayList<SaleOrderOuterBean.SaleOrderListBean>>() {
                                }.getType();
                                List<SaleOrderOuterBean.SaleOrderListBean> daList = JsonUtils.parseArray(JsonUtils.toJsonString(ouerBean.getList()), type);
                                // A response for a page other than the one now expected is stale
                                // and dropped.
                                if (requestPage != mPage) {
                                    return;
                                }

                                // Page 1 replaces the list; later pages are appended.
                                if (requestPage == 1) {
                                    mDatas.clear();
                                }

                                // A null list still refreshes the adapter, so a cleared page 1
                                // shows as empty, and mPage is not advanced.
                                if (ouerBean.getList() == null) {
                                    saleOrderListGroupAdapter.notifyDataSetChanged();
                                    return;
                                }

                                // Example: page 1 returns 10 rows, so mPage becomes 2 and mDatas
                                // holds 10 items.
                                mPage++;
                                mDatas.addAll(daList);
                                saleOrderListGroupAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        if (searchSaleOrderSrl == null)
                            return;
                        if (searchSaleOrderSrl.isLoading())
                            searchSaleOrderSrl.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });

    }

    /**
     * Fetches the deliverer's name and phone for orderSn and shows them in the deliver dialog,
     * read-only.
     */
    public void saleOrderDeliverInfo(String orderSn) {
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
                                SalesManInfoBean salesManInfoBean = JsonUtils.parse(response.body(), SalesManInfoBean.class);
                                String deliverMan = salesManInfoBean.getOrder().getDeliverMan();
                                String deliverPhone = salesManInfoBean.getOrder().getDeliverPhone();

                                // On later calls the existing dialog is shown again and given the
                                // new name and phone.
                                if (saleOrderDeliverDialog == null) {
                                    dialogBuilder = new SaleOrderDeliverDialog.Builder(mContext)
                                            .setDeliverName(deliverMan)
                                            .setDeliverTel(deliverPhone)
                                            .setEditable(false)
                                            .setPositiveButton("拨打电话", (dialog, deliverTel) -> {
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in; the user still has to place the call.
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                intent.setData(Uri.parse("tel:" + deliverTel));
                                                mContext.startActivity(intent);
                                                saleOrderDeliverDialog.dismiss();
                                            })
                                            .setNegativeButton("关闭弹窗", () -> {
                                                saleOrderDeliverDialog.dismiss();
                                            });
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
                        com.obranor.www.util.T.show(mContext, "网络开小差，请稍后重试 ~");
                    }
                });
    }


    /**
     * After the removal, notifyItemRangeChanged rebinds the rows that follow, so their positions
     * stay in step. Example: with 5 rows, removing row 1 refreshes range (1, 3).
     */
    public void notifyRemoveRvListWithAnima(int position) {
        mDatas.remove(position);
        saleOrderListGroupAdapter.notifyItemRemoved(position);
        saleOrderListGroupAdapter.notifyItemRangeChanged(position, mDatas.size() - position);
    }

    /**
     * Marks the row as status "3" in place and redraws the whole list.
     */
    public void notifyItemToCompleted(int position) {
        mDatas.get(position).setOrderStatus("3");
        saleOrderListGroupAdapter.notifyDataSetChanged();
    }


    @Override
    public void leftTvClick(Bundle data) {
        int orderStatus = data.getInt("orderStatus");
        // Tickets are printed only for statuses 1, 2, 3 and 5; other statuses are ignored.
        if (orderStatus == 1 || orderStatus == 2 || orderStatus == 3 || orderStatus == 5) {
            String orderSn = data.getString("orderSn");
            SaleOrderPublicRequest.saleOrderPrintTickets(mContext, orderSn, () -> {
                com.obranor.www.util.T.showToastyCenter(mContext, "打印小票成功");
            });
        }
    }

    @Override
    public void expandMore(int position) {
        recycleViewResult.scrollToPosition(position);
    }

    @Override
    public void middleTvClick(Bundle data) {
        int orderStatus = data.getInt("orderStatus");
        // Only status 2 shows deliverer info.
        if (orderStatus == 2) {
            String orderSn = data.getString("orderSn");
            saleOrderDeliverInfo(orderSn);
        }
    }

    @Override
    public void rightTvClick(Bundle data) {
        // These keys come from the bundle the adapter builds for each row.
        int itemGroupIndex = data.getInt("itemIndex");
        String pageTag = data.getString("pageTag");
        int orderStatus = data.getInt("orderStatus");
        String orderSn = data.getString("orderSn");
        String customerTel = data.getString("customerTel");

        // Statuses 0, 1, 2 and 5 are handled; any other status does nothing.
        if (orderStatus == 0) {   //联系客服
            // Html.fromHtml shows the label in grey and the number in black.
            String content = "<font color=\"#999999\">客服电话：</font><font color=\"#000000\">" + customerTel + "</font>";

            new CommomDialog(mContext)
                    .setTitle("联系客服")
                    .setContent(Html.fromHtml(content))
                    .setPositiveButton("呼叫")
                    .setNegativeButton("取消")
                    .setNegativeColor("#5c5c5c")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + customerTel));
                            mContext.startActivity(dialIntent);
                        }
                    }).show();
        } else if (orderStatus == 1) {  //跳转配货
            // Passes the row's JSON, its index in the list and the page tag to the picking screen.
            Intent intent = new Intent(this, SaleOrderDeliverGoodsActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("dataJson", data.getString("dataJson"));
            bundle.putInt("groupItemIndex", itemGroupIndex);
            bundle.putString("pageTag", pageTag);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (orderStatus == 2) {   //确认送达
            new CommomDialog(mContext)
                    .setTitle("配送信息")
                    .setContent("确认客户已收到货物")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .setNegativeColor("#999999")
                    .setOnCloseListener((dialog, confirm) -> {
                        if (confirm) {
                            // Runs only after the server confirms the delivery.
                            SaleOrderPublicRequest.saleOrderDeliverCompleted(mContext, orderSn, () -> {
                                com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                                // A row that no longer holds this order is left as it is.
                                if (itemGroupIndex >= mDatas.size() || !mDatas.get(itemGroupIndex).getOrderSn().equals(orderSn)) return;
                                // The 全部 tab keeps the row and marks it completed; any other tab
                                // removes it.
                                if ("全部".equals(pageTag)) {
                                    notifyItemToCompleted(itemGroupIndex);
                                } else {
                                    notifyRemoveRvListWithAnima(itemGroupIndex);
                                }
                            });
                        }
                    }).show();

        } else if (orderStatus == 5) {     //待取货
            // Pick-up is passed the same three extras as the picking screen.
            Intent intent = new Intent(this, SaleOrderPickUpGoodsActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("dataJson", data.getString("dataJson"));
            bundle.putInt("groupItemIndex", itemGroupIndex);
            bundle.putString("pageTag", pageTag);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_order;
    }
}
