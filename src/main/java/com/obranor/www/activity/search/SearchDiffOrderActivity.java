/*
 * Searches difference orders by order number or product name, shows the results a page at a time,
 * and keeps a search history saved in preferences. Every way of starting a search (the keyboard
 * search action, the search button or a tap on a history row) sets searchKey and resets mPage to
 * 1. Each then calls goToSearch, which moves the key to the front of the history, saves the
 * history as JSON and calls getDifferenceOrderData. The success callback of that request clears
 * mDatas on page 1, appends the rows and advances mPage, and pull-to-load-more compares mPage with
 * totalPage. Row buttons in the adapter call back into leftTvClick, whose cancel and delete
 * requests update the shown rows by order id.
 */
package com.obranor.www.activity.search;

import android.app.Dialog;
import android.os.Bundle;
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
import com.obranor.www.activity.orderdiff.DiffOrderPublicRequest;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdifference.DiffOrderListGroupAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DifferenceOrderOuterBean;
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
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description： 差异单搜索
 */
public class SearchDiffOrderActivity extends BaseActivity implements DiffOrderListGroupAdapter.DiffOrderBottomTvClickImpl {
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
     * List shared with the result adapter; code here changes it in place and then notifies the
     * adapter.
     */
    public List<DifferenceOrderOuterBean.DifferenceOrderListBean> mDatas = new ArrayList<>();
    private CommentAdapter<String> searchHistoryAdapter;
    private DiffOrderListGroupAdapter diffOrderListGroupAdapter;
    private View rvEmptyView;
    /**
     * Sent as searchValue; when it is non-empty, getDifferenceOrderData forces examineState to 0.
     */
    private String searchKey = "";
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Next page to request, counted from 1; it is advanced only after a page with a non-null list
     * arrives.
     */
    private int mPage = 1;
    private int mOrderType = 0;
    private String oldKey = "";
    /**
     * Page count from the latest successful response, used to decide whether load-more may request
     * another page.
     */
    private int totalPage;
    /**
     * Set true after the first successful parse, so onResume reloads results only once a search
     * has shown some.
     */
    private boolean flag=false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        clearEditText.setFilters(inputFilters);
        clearEditText.setHint("差异单号/商品名称");
        // Read once from the "type" extra; the adapter gets the tag "全部" only for type 0, and
        // leftTvClick uses that tag to choose between marking a cancelled row and removing it.
        mOrderType = getIntent().getExtras().getInt("type", 0);
        recycleViewResult.setLayoutManager(new LinearLayoutManager(this));
        RvSpaceItemDecoration itemDecoration = new RvSpaceItemDecoration(this, 15);
        recycleViewResult.addItemDecoration(itemDecoration);
        //判断请求的类型
        diffOrderListGroupAdapter = new DiffOrderListGroupAdapter(this, R.layout.item_difference_order_rv_group, mDatas,  mOrderType==0?"全部":"");
        diffOrderListGroupAdapter.setOrderBottomTvClick(this);
        recycleViewResult.setAdapter(diffOrderListGroupAdapter);
        // Kept here and attached by setRvEmptyView on the first response, so the empty hint does
        // not appear before any search.
        rvEmptyView=diffOrderListGroupAdapter.getRvEmptyView();

        searchSaleOrderSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, the pages 1 to 3 load and leave mPage at 4, so the
                // next pull ends load-more with no more data.
                if (mPage <= totalPage) {
                    getDifferenceOrderData();
                } else {
                    searchSaleOrderSrl.finishLoadMoreWithNoMoreData();
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                // The refresh header closes after a fixed 1000 ms whatever the request does;
                // onFinish only ends load-more.
                searchSaleOrderSrl.finishRefresh(1000);
                getDifferenceOrderData();
            }
        });

        initHistoryAdapter();
        // The history adapter already holds mHistoryList, so filling that same list in place shows
        // the saved history.
        getHistoryList();
        recycleViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recycleViewHistory.setAdapter(searchHistoryAdapter);
        // Returns true for every action, so the field consumes them all; searchKey and oldKey get
        // the same trimmed text.
        clearEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKey = clearEditText.getText().toString().trim();
                oldKey = clearEditText.getText().toString().trim();
                if (searchKey.equals("")) {
                    T("请输入搜索内容");
                    return true;
                }
                // 先隐藏键盘
                hideSoftKeyboard();
                mPage = 1;
                goToSearch();
            }
            return true;
        });

        // Clearing the field returns to the history view and shows the search button again.
        clearEditText.setClearEtImpl(()->{
            llHistoryView.setVisibility(View.VISIBLE);
            llSearchView.setVisibility(View.GONE);
            stvSearch.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1, and the callback then replaces the list, for example after an order
        // changed on another screen.
        if(flag){
            mPage = 1;
            getDifferenceOrderData(); 
        }
    }

    private void goToSearch() {
        // Re-enables load-more in case the previous search had reached its last page.
        searchSaleOrderSrl.resetNoMoreData();
        // Each caller has already set mPage to 1, so this reset only repeats theirs.
        if (!oldKey.equals(searchKey)) {
            mPage = 1;
        }
        llHistoryView.setVisibility(View.GONE);
        // Keeps each key once, newest first: with history [b, a], searching "a" gives [a, b].
        if (!mHistoryList.contains(searchKey)) {
            mHistoryList.add(0, searchKey);
        } else {
            mHistoryList.remove(searchKey);
            mHistoryList.add(0, searchKey);
        }
        PreferenceManager.instance().saveSearchDiffOrderHistory(new Gson().toJson(mHistoryList));
        searchHistoryAdapter.notifyDataSetChanged();
        getDifferenceOrderData();
    }

    private void getHistoryList() {
        // An empty stored string means there is no history; deleting the history stores exactly
        // that.
        if (!PreferenceManager.instance().getSearchDiffOrderHistory().equals("")) {
            llHistoryView.setVisibility(View.VISIBLE);
            List<String> list = JsonUtils.parseArray(PreferenceManager.instance().getSearchDiffOrderHistory(), new TypeToken<List<String>>() {
            }.getType());
            mHistoryList.clear();
            mHistoryList.addAll(list);
        } else {
            llHistoryView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.search_iv_back, R.id.search_stv_search, R.id.search_iv_delete_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_iv_delete_history:
                // Clears the list in place and in preferences, but leaves the history container as
                // it is.
                mHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                PreferenceManager.instance().saveSearchDiffOrderHistory("");
                break;
            case R.id.search_stv_search:
                mPage = 1;
                searchKey = clearEditText.getText().toString().trim();
                if (searchKey.equals("")) {
                    T("请输入搜索内容");
                    return;
                }
                // 先隐藏键盘
                hideSoftKeyboard();
                goToSearch();
                break;
        }
    }

    private void initHistoryAdapter() {
        searchHistoryAdapter = new CommentAdapter<String>(R.layout.item_history_layout, mHistoryList) {
            @Override
            public void setViewData(BaseViewHolder helper, String result, int position) {
                helper.setText(R.id.item_tv_search_content, result);

            }

            @Override
            public void setEvent(BaseViewHolder holder, String result, int position) {
                // Removes the row by its adapter position and then saves the shortened list.
                holder.getView(R.id.item_iv_error).setOnClickListener(v -> {
                    if (mHistoryList.contains(result)) {
                        mHistoryList.remove(position);
                        searchHistoryAdapter.notifyDataSetChanged();
                        PreferenceManager.instance().saveSearchDiffOrderHistory(new Gson().toJson(mHistoryList));
                    }
                });
                // Puts the key in the field and searches at once, so it also moves to the front of
                // the history.
                holder.getView(R.id.item_tv_search_content).setOnClickListener(view -> {
                    searchKey = result;
                    mPage = 1;
                    clearEditText.setText(result);
                    goToSearch();
                });
            }
        };
    }
    
    /**
     * 设置空页面的提示，并只调用一次
     */
    private void setRvEmptyView() {
        // Attaches the empty view only on the first call; later responses find it already set.
        if (diffOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        diffOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    /**
     * @description 获取差异单数据
     */
    private void getDifferenceOrderData() {
        showLoading();
        // Holds the page this request was made for. Example: two page-1 requests are in flight;
        // the first to arrive sets mPage to 2, so the second fails the stale check and is dropped.
        final int requestPage = mPage;
        // Any search key overwrites mOrderType with 0, and it stays 0 for later requests too.
        if(!TextUtils.isEmpty(searchKey)){
            mOrderType=0;
        }
        OkGo.<String>get(UrlContent.DIFFERENCE_ORDER)
                .tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("examineState", mOrderType)
                .params("searchValue", searchKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Attached before parsing, so an empty result page shows the hint.
                        setRvEmptyView();
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean,new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Null means the view bindings were cleared by unbind after the
                                // screen closed, so the callback touches no views.
                                if (llHistoryView == null) return;
                                flag=true;
                                llHistoryView.setVisibility(View.GONE);
                                llSearchView.setVisibility(View.VISIBLE);
                                stvSearch.setVisibility(View.GONE);
                                DifferenceOrderOuterBean differenceOrderOuterBean = JsonUtils.parse(response.body(), DifferenceOrderOuterBean.class);
                                totalPage=differenceOrderOuterBean.getTotalPages();
                                Type type = new TypeToken<ArrayList<DifferenceOrderOuterBean.DifferenceOrderListBean>>() {
                                }.getType();
                                // The list is serialized and parsed again to get it as a typed
                                // list of rows.
                                List<DifferenceOrderOuterBean.DifferenceOrderListBean> dataArray = JsonUtils.parseArray(JsonUtils.toJsonString(differenceOrderOuterBean.getList()), type);
                                // A response for a page other than the one now expected is stale
                                // and dropped.
                                if (requestPage != mPage) {
                                    return;
                                }
                                // Page 1 replaces the results, whether it came from a new search,
                                // a refresh or onResume.
                                if (requestPage == 1) {
                                    mDatas.clear();
                                }
                                // A null list leaves mPage unchanged, so the next load-more asks
                                // for the same page again.
                                if (differenceOrderOuterBean.getList() == null) {
                                    diffOrderListGroupAdapter.notifyDataSetChanged();
                                    return;
                                }
                                mPage++;
                                mDatas.addAll(dataArray);
                                diffOrderListGroupAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Same guard as in the success path for bindings cleared after the screen
                        // closed.
                        if(searchSaleOrderSrl == null){
                            return;
                        }
                        if(searchSaleOrderSrl.isLoading()){
                            searchSaleOrderSrl.finishLoadMore();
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
     * @description 移除当前item动画刷新
     */
    public void notifyRemoveRvListWithAnima(int position) {
        mDatas.remove(position);
        diffOrderListGroupAdapter.notifyItemRemoved(position);
        // Rebinds the rows after the removed one so that their positions stay current. Example:
        // with 5 rows, removing index 2 leaves 4 and rebinds indices 2 and 3.
        diffOrderListGroupAdapter.notifyItemRangeChanged(position, mDatas.size() - position);
    }

    /**
     * @description 刷新item
     * @parame position 索引
     */
    public void notifyItemToCancel(int position) {
        // State "4" is the cancelled state, for which leftTvClick offers delete.
        mDatas.get(position).setExamineState("4");
        diffOrderListGroupAdapter.notifyDataSetChanged();
    }

    /** Current row of the difference order with that id, or -1 if it is no longer in the list. */
    private int indexOfOrder(String diffId) {
        // Matching by id at callback time still finds the right row after mDatas has been reloaded
        // while the request ran.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(diffId)) return i;
        }
        return -1;
    }

    /**
     * @description 底部左侧点击事件
     */
    @Override
    public void leftTvClick(Bundle bundle) {
        int examineState = bundle.getInt("examineState");
        String diffId = bundle.getString("diffId");
        String pageTag = bundle.getString("pageTag");
        // Only states 1 (cancel), 3 and 4 (delete) do anything; any other state is ignored.
        if (examineState == 1) {
            //取消申请
            CommomDialog commomDialog = new CommomDialog(mContext, "确定取消申请？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        DiffOrderPublicRequest.updateDiffOrderState(mContext, diffId, "4", () -> {
                            com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                            // Looked up when the request completes, not when clicked; if the order
                            // is gone from the list, only the toast shows.
                            int currentIndex = indexOfOrder(diffId);
                            if (currentIndex < 0) return;
                            //判断是全部，还是分类的数据，更新条目数据
                            if ("全部".equals(pageTag)) {
                                notifyItemToCancel(currentIndex);
                            } else {
                                notifyRemoveRvListWithAnima(currentIndex);
                            }
                        });
                    }
                }
            }).setTitle("取消订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定");
            commomDialog.show();

        } else if (examineState == 3) {
            CommomDialog commomDialog = new CommomDialog(mContext, "确定删除此订单？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        //删除item
                        DiffOrderPublicRequest.deleteDiffOrder(mContext, diffId, () -> {
                            com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                            int currentIndex = indexOfOrder(diffId);
                            if (currentIndex >= 0) notifyRemoveRvListWithAnima(currentIndex);
                        });
                    }
                }
            }).setTitle("删除订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定");
            commomDialog.show();
        } else if (examineState == 4) {
            CommomDialog commomDialog = new CommomDialog(mContext, "确定删除此订单？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        //删除已取消的item
                        DiffOrderPublicRequest.deleteDiffOrder(mContext, diffId, () -> {
                            com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                            int currentIndex = indexOfOrder(diffId);
                            if (currentIndex >= 0) notifyRemoveRvListWithAnima(currentIndex);
                        });
                    }
                }
            }).setTitle("删除订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定");
            commomDialog.show();
        }
    }

    /**
     * @description RecyclView 展开更多
     */
    @Override
    public void expandMore(int position) {
        // Scrolls so that the row the adapter just expanded is brought into view.
        recycleViewResult.scrollToPosition(position);
    }
}
