/*
 * Searches declare orders by a typed key, keeps a search history and pages the results from the
 * DECLARE_ORDER endpoint. A key can come from the IME search action, the search button or a tap on
 * a history row. Each goes through goToSearch, which moves the key to the front of mHistoryList,
 * saves the list as JSON in preferences and calls getDeclareOrderData. That request fetches page
 * mPage with page size 10. On success it hides the history panel and shows the results, replaces
 * mDatas on page 1 or appends on later pages, and advances mPage. Pull-to-refresh restarts at page
 * 1, load-more fetches while mPage <= totalPage, and onResume reloads page 1 once any search has
 * succeeded. Row button taps come back from the adapter to cancel, delete, pay for, track or
 * confirm an order.
 */
package com.obranor.www.activity.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.obranor.www.activity.logisticsdetail.MapActivity;
import com.obranor.www.activity.ordercommit.PayOderActivity;
import com.obranor.www.activity.orderdeclare.DeclareOrderPublicRequest;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.dialog.CommomDialog;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's row-button interface, so the adapter forwards row taps to leftTvClick,
 * rightTvClick and expandMore.
 */
public class SearchDeclareOrderActivity extends BaseActivity implements DeclareOrderListGroupAdapter.DeclareOrderBottomTvClickImpl {


    @BindView(R.id.recycleViewResult)
    RecyclerView recycleViewResult;
    @BindView(R.id.recycleViewHistory)
    RecyclerView recycleViewHistory;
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

    /**
     * This is the same list instance the result adapter was built with, so every change here must
     * be followed by one of the adapter's notify calls.
     */
    public List<DeclareOrderOuterBean.DeclareOrderListBean> mDatas = new ArrayList<>();
    private DeclareOrderListGroupAdapter declareOrderListGroupAdapter;
    private CommentAdapter<String> searchHistoryAdapter;
    /**
     * Sent as searchValue on every request. While it is non-empty, getDeclareOrderData forces
     * orderStatus to 0.
     */
    private String searchKey = "";
    private String oldKey = "";
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * The next page to request, counted from 1. It advances only after a page with a non-null list
     * has been added.
     */
    private int mPage = 1;
    /**
     * Holds the total from the last successful response and stays 0 before that. So a load-more
     * before any success compares 1 <= 0, which is false, and reports no more data.
     */
    private int totalPage;
    private View rvEmptyView;
    /**
     * Read from the "type" extra. Only type 0 gets the 全部 page tag, which the adapter receives and
     * which leftTvClick uses to decide between marking a row canceled and removing it.
     */
    private int mOrderType = 0;
    private String mPageTag = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        clearEditText.setFilters(inputFilters);
        clearEditText.setHint("订单编号/商品名称");
        // getExtras() returns null when the activity is started without extras, so this line needs
        // a Bundle to be supplied.
        mOrderType = getIntent().getExtras().getInt("type", 0);
        if (mOrderType == 0) {
            mPageTag = "全部";
        } else {
            mPageTag = "";
        }
        recycleViewResult.setLayoutManager(new LinearLayoutManager(this));
        RvSpaceItemDecoration itemDecoration = new RvSpaceItemDecoration(this, 15);
        recycleViewResult.addItemDecoration(itemDecoration);
        declareOrderListGroupAdapter = new DeclareOrderListGroupAdapter(this, R.layout.item_declare_order_rv_group, mDatas, mPageTag);
        declareOrderListGroupAdapter.setOrderBottomTvClick(this);
        recycleViewResult.setAdapter(declareOrderListGroupAdapter);
        // The adapter's empty view is kept here and attached only on the first successful
        // response, so no placeholder shows before a search.
        rvEmptyView = declareOrderListGroupAdapter.getRvEmptyView();

        searchSaleOrderSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with totalPage 3, after pages 1 to 3 load mPage is 4, so the next
                // load-more shows no more data.
                if (mPage <= totalPage) {
                    getDeclareOrderData();
                } else {
                    searchSaleOrderSrl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                // The refresh animation ends after the delay, whatever the request's outcome.
                searchSaleOrderSrl.finishRefresh(1000);
                getDeclareOrderData();
            }
        });
        initHistoryAdapter();
        getHistoryList();
        recycleViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recycleViewHistory.setAdapter(searchHistoryAdapter);
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = clearEditText.getText().toString().trim();
                    // oldKey is set to the same value as searchKey, so goToSearch's key comparison
                    // does not reset the page on this path; the next line resets it instead.
                    oldKey = clearEditText.getText().toString().trim();
                    if (searchKey.equals("")) {
                        T("请输入搜索内容");
                        return true;
                    }
                    hideSoftKeyboard();
                    mPage = 1;
                    goToSearch();
                }
                // The action is consumed even when it is not IME_ACTION_SEARCH.
                return true;
            }
        });
        // Clearing the field brings back the history panel and the search button. The result list
        // is left as it is.
        clearEditText.setClearEtImpl(() -> {
            llHistoryView.setVisibility(View.VISIBLE);
            llSearchView.setVisibility(View.GONE);
            stvSearch.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Becomes true after the first response that parses successfully. From then on, every resume,
     * such as a return from the pay or confirm screens, reloads page 1 with the current key.
     */
    private boolean flag = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (flag) {
            mPage = 1;
            getDeclareOrderData();
        }
    }

    private void goToSearch() {
        // Lets load-more work again after an earlier key reached its last page.
        searchSaleOrderSrl.resetNoMoreData();
        // The page resets only when the key differs from oldKey.
        if (!oldKey.equals(searchKey)) {
            mPage = 1;
        }
        llHistoryView.setVisibility(View.GONE);
        // Moves the key to the front without duplicating it. Example: history [b, a] becomes [a,
        // b] after searching a, and [c, a, b] after searching c. The list has no size limit.
        if (!mHistoryList.contains(searchKey)) {
            mHistoryList.add(0, searchKey);
        } else {
            mHistoryList.remove(searchKey);
            mHistoryList.add(0, searchKey);
        }
        // The whole list is saved on every search, and getHistoryList reads it back at startup.
        PreferenceManager.instance().saveSearchDeclareOrderHistory(new Gson().toJson(mHistoryList));
        searchHistoryAdapter.notifyDataSetChanged();
        getDeclareOrderData();
    }

    private void getHistoryList() {
        // The history panel shows at startup only when something is stored. The delete-all button
        // stores "", so the next start hides the panel.
        if (!PreferenceManager.instance().getSearchDeclareOrderHistory().equals("")) {
            llHistoryView.setVisibility(View.VISIBLE);
            List<String> list = JsonUtils.parseArray(PreferenceManager.instance().getSearchDeclareOrderHistory(), new TypeToken<List<String>>() {
            }.getType());
            mHistoryList.clear();
            mHistoryList.addAll(list);
        } else {
            llHistoryView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.search_iv_back, R.id.search_stv_search, R.id.search_iv_delete_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_stv_search:
                // Unlike the IME path, the page resets before the empty-key check, and oldKey is
                // not updated.
                mPage = 1;
                searchKey = clearEditText.getText().toString().trim();
                if (searchKey.equals("")) {
                    T("请输入搜索内容");
                    return;
                }
                hideSoftKeyboard();
                goToSearch();
                break;
            case R.id.search_iv_delete_history:
                // Clears both the in-memory list and the stored copy. The panel itself stays
                // visible.
                mHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                PreferenceManager.instance().saveSearchDeclareOrderHistory("");
                break;
        }
    }


    private void initHistoryAdapter() {
        // The adapter is built on mHistoryList itself, so changing that list and calling
        // notifyDataSetChanged refreshes the rows.
        searchHistoryAdapter = new CommentAdapter<String>(R.layout.item_history_layout, mHistoryList) {
            @Override
            public void setViewData(BaseViewHolder helper, String item, int position) {
                helper.setText(R.id.item_tv_search_content, item);
            }

            @Override
            public void setEvent(BaseViewHolder helper, String item, int position) {
                helper.getView(R.id.item_iv_error).setOnClickListener(v -> {
                    //删除缓存
                    if (mHistoryList.contains(item)) {
                        // Removes the row at its bound position, then saves the shortened list.
                        mHistoryList.remove(position);
                        searchHistoryAdapter.notifyDataSetChanged();
                        PreferenceManager.instance().saveSearchDeclareOrderHistory(new Gson().toJson(mHistoryList));
                    }
                });
                // Shows the key in the field and searches it directly from page 1, without the
                // empty-key check.
                helper.getView(R.id.item_tv_search_content).setOnClickListener(v -> {
                    mPage = 1;
                    searchKey = item;
                    clearEditText.setText(item);
                    goToSearch();
                });
            }
        };
    }

    private void setRvEmptyView() {
        // Once an empty view is attached, later calls return at once instead of setting it again.
        if (declareOrderListGroupAdapter.hasEmptyView()) return;
        declareOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    private void getDeclareOrderData() {
        showLoading();
        // Captures the page this request is for, so the callback can compare it with mPage when
        // the response arrives.
        final int requestPage = mPage;
        if (!TextUtils.isEmpty(searchKey)) {
            // This overwrites the field itself, so after any non-empty key, later requests keep
            // orderStatus 0.
            mOrderType = 0;
        }
        OkGo.<String>get(UrlContent.DECLARE_ORDER).tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("orderStatus", mOrderType)
                .params("searchValue", searchKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Runs before parsing, so the empty view is attached even when parsing
                        // then reports an error.
                        setRvEmptyView();
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Bound views are set to null on unbind, so a response that
                                // arrives after the activity is torn down stops here.
                                if (llHistoryView == null) return;
                                flag = true;
                                llHistoryView.setVisibility(View.GONE);
                                llSearchView.setVisibility(View.VISIBLE);
                                stvSearch.setVisibility(View.GONE);
                                DeclareOrderOuterBean outerBean = JsonUtils.parse(response.body(), DeclareOrderOuterBean.class);
                                totalPage = outerBean.getTotalPages();
                                Type type = new TypeToken<ArrayList<DeclareOrderOuterBean.DeclareOrderListBean>>() {
                                }.getType();
                                // Converts the raw list to JSON and back to get a typed list of
                                // order beans.
                                List<DeclareOrderOuterBean.DeclareOrderListBean> bean = JsonUtils.parseArray(JsonUtils.toJsonString(outerBean.getList()), type);
                                // A response for a page other than the one now expected is stale
                                // and dropped.
                                if (requestPage != mPage) return;
                                // Page 1 replaces the current rows and later pages append to them.
                                if (requestPage == 1) mDatas.clear();
                                // Example: a page-2 request that returns a list appends its rows
                                // and sets mPage to 3. A null list leaves mPage unchanged, so the
                                // next load-more asks for the same page again.
                                if (outerBean.getList() != null) {
                                    mPage++;
                                    mDatas.addAll(bean);
                                    declareOrderListGroupAdapter.notifyDataSetChanged();
                                } else {
                                    declareOrderListGroupAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        if (searchSaleOrderSrl == null) return;
                        // Only load-more is finished here, because refresh is ended by the timed
                        // finishRefresh call.
                        if (searchSaleOrderSrl.isLoading())
                            searchSaleOrderSrl.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // mPage is untouched on error, so a retry requests the same page.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * 带有下落动画的删除
     */
    public void notifyRemoveRvListWithAnima(int groupItemIndex) {
        // Notifying the range after the removal re-binds the rows below. Example: removing index 2
        // from 5 rows leaves 4, so rows 2 and 3 are re-bound (count 4 - 2 = 2).
        mDatas.remove(groupItemIndex);
        this.declareOrderListGroupAdapter.notifyItemRemoved(groupItemIndex);
        this.declareOrderListGroupAdapter.notifyItemRangeChanged(groupItemIndex, mDatas.size() - groupItemIndex);
    }

    /** Current row of the order of that parentSn, or -1 if it is no longer in the list. */
    private int indexOfOrder(String parentSn) {
        // A linear scan that returns the first row whose parentSn matches.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getParentSn().equals(parentSn)) return i;
        }
        return -1;
    }

    public void notifyItemToCancel(int groupItemIndex) {
        // Marks the row with status "4" in place and keeps it visible. Status 4 is the one
        // leftTvClick treats as deletable.
        mDatas.get(groupItemIndex).setOrderStatus("4");
        this.declareOrderListGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void leftTvClick(Bundle bundle) {
        // Status 0 asks to cancel the order, 2 opens MapActivity with the orderSn, and 4 asks to
        // delete the order. Any other status does nothing.
        int orderStatus = bundle.getInt("orderStatus");
        String parentSn = bundle.getString("parentSn");
        String pageTag = bundle.getString("pageTag");
        if (orderStatus == 0) {
            new CommomDialog(mContext, "确定取消此订单？", (dialog, confirm) -> {
                if (confirm) {
                    DeclareOrderPublicRequest.cancelDeclareOrder(mContext, parentSn, () -> {
                        com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                        // The row is found again by parentSn because the list may have been
                        // reloaded or paged while the request was pending. -1 means the order is
                        // gone, so there is nothing to update.
                        int currentIndex = indexOfOrder(parentSn);
                        if (currentIndex < 0) return;
                        // Under the 全部 tag the canceled row stays and is marked; under any other
                        // tag it is removed with the animation.
                        if ("全部".equals(pageTag)) {
                            notifyItemToCancel(currentIndex);
                        } else {
                            notifyRemoveRvListWithAnima(currentIndex);
                        }
                    });
                }
            }).setTitle("取消订单").setNegativeButton("取消").setPositiveButton("确定").show();
        } else if (orderStatus == 2) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("orderSn", bundle.getString("orderSn"));
            startActivity(MapActivity.class, bundle1);
        } else if (orderStatus == 4) {
            new CommomDialog(mContext, "确定删除此订单？", (dialog, confirm) -> {
                if (confirm) {
                    DeclareOrderPublicRequest.deleteDeclareOrder(mContext, parentSn, () -> {
                        com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                        int currentIndex = indexOfOrder(parentSn);
                        if (currentIndex >= 0) notifyRemoveRvListWithAnima(currentIndex);
                    });
                }
            }).setTitle("删除订单").setNegativeButton("取消").setPositiveButton("确定").show();
        }
    }

    @Override
    public void rightTvClick(Bundle bundle) {
        // Status 0 opens PayOderActivity and 2 opens ConfirmgoodsActivity, forwarding the row
        // index and page tag. Any other status does nothing.
        int orderStatus = bundle.getInt("orderStatus");
        if (orderStatus == 0) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("parentSn", bundle.getString("parentSn"));
            bundle1.putString("orderParentAmount", bundle.getString("orderParentAmount"));
            bundle1.putInt("groupItemIndex", bundle.getInt("groupItemIndex"));
            bundle1.putString("pageTag", bundle.getString("pageTag"));
            Intent intent = new Intent(mContext, PayOderActivity.class);
            intent.putExtras(bundle1);
            // No result is returned to this activity. The list catches up through the onResume
            // reload once flag is set.
            mContext.startActivity(intent);
        } else if (orderStatus == 2) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("orderSn", bundle.getString("orderSn"));
            bundle1.putInt("groupItemIndex", bundle.getInt("groupItemIndex"));
            bundle1.putString("pageTag", bundle.getString("pageTag"));
            bundle1.putString("dataJson", bundle.getString("dataJson"));
            Intent intent = new Intent(mContext, ConfirmgoodsActivity.class);
            intent.putExtras(bundle1);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void expandMore(int groupItemIndex) {
        // Scrolls the group at the given index into view after it expands.
        recycleViewResult.scrollToPosition(groupItemIndex);
    }
}
