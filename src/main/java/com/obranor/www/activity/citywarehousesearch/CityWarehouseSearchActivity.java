/*
 * Searches city warehouses by name. It shows a saved search history until a search succeeds, then
 * a paged result list whose rows open the recharge or distribution-area screens. Pressing the
 * keyboard's search key, tapping the search button or tapping a history row sets searchKey and
 * calls goToSearch, which moves the key to the front of the history, saves the history to
 * preferences and calls requestSearchKey. requestSearchKey fetches page mPage with ten rows; on
 * success it appends the rows, advances mPage and records totalPages, which pull-to-load-more
 * compares against. Every path except load-more resets mPage to 1 before requesting.
 */
package com.obranor.www.activity.citywarehousesearch;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.distributionarea.DistributionAreaActivity;
import com.obranor.www.activity.recharge.RechargeActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.CityWarehouseListBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.UserPermissionUtils;
import com.obranor.www.widget.ClearEditText;
import com.obranor.www.widget.ShapeTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市仓搜索的界面
 */

public class CityWarehouseSearchActivity extends BaseActivity {

    /**
     * Backing list of the result adapter; requestSearchKey clears it on page 1 and appends later
     * pages, so it is changed in place rather than replaced.
     */
    private List<CityWarehouseListBean.ListBean> cityWarehouseSearchData = new ArrayList<>();
    private CommentAdapter<CityWarehouseListBean.ListBean> cityWarehouseSearchAdapter;
    /**
     * Trimmed keyword sent as exhibiName; empty input is rejected before any search starts.
     */
    private String searchKey = "";
    private String oldKey;
    private CommentAdapter<String> searchHistoryAdapter;
    /**
     * Search history, newest first; the same instance backs searchHistoryAdapter, so
     * getHistoryList refills it with clear and addAll instead of assigning a new list.
     */
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Set once any search has succeeded; from then on onResume runs the current search again.
     */
    private boolean flag = false;
    /**
     * Next page to request, starting at 1; it is incremented only after a page with a non-null
     * list arrives, so once page 3 has loaded it is 4.
     */
    private int mPage = 1;
    /**
     * Page count from the last successful response; it stays zero until one arrives.
     */
    private int totalPages;


    @BindView(R.id.search_iv_back)
    ImageView searchIvBack;

    @BindView(R.id.edit_search)
    ClearEditText editSearch;

    @BindView(R.id.search_stv_search)
    ShapeTextView searchStvSearch;

    @BindView(R.id.search_iv_delete_history)
    ImageView searchIvDeleteHistory;
    @BindView(R.id.recycleViewHistory)
    RecyclerView recycleViewHistory;

    @BindView(R.id.search_ll_history_view)
    LinearLayout searchLlHistoryView;

    @BindView(R.id.recycleViewResult)
    RecyclerView recycleViewResult;

    @BindView(R.id.search_ll_search_view)
    LinearLayout searchLlSearchView;

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_citywarehouse_search;
    }

    @Override
    public void initView(Bundle bundle) {
        editSearch.setFilters(inputFilters);

        // The result adapter must exist before it is attached here and before its empty view is
        // set further down.
        initResultAdapter();
        recycleViewResult.setLayoutManager(new LinearLayoutManager(this));
        recycleViewResult.setAdapter(cityWarehouseSearchAdapter);


        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage already points at the next page, so with totalPages 3, pages load while
                // mPage is 1 to 3; once it reaches 4 the footer switches to no more data.
                if (mPage <= totalPages) {
                    requestSearchKey(false);
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1; finishRefresh(1000) closes the header after
                // a one second delay, independent of when the request completes.
                mPage = 1;
                smartrefreshlayout.finishRefresh(1000);
                requestSearchKey(false);
            }
        });

        initHistoryAdapter();
        // Loads saved history into mHistoryList and shows or hides the history panel before the
        // adapter is attached.
        getHistoryList();
        recycleViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recycleViewHistory.setAdapter(searchHistoryAdapter);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and it resets mPage because a
                // new keyword must start at the first page.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = editSearch.getText().toString().trim();
                    oldKey = editSearch.getText().toString().trim();
                    if (searchKey.equals("")) {
                        T("请输入搜索内容");
                        return true;
                    }
                    hideSoftKeyboard();
                    mPage = 1;
                    goToSearch();
                }
                // Returns true for every action, so the editor itself never handles any of them.
                return true;
            }
        });

        editSearch.setClearEtImpl(() -> {
            // Clearing the text returns to the history panel and shows again the search button
            // that a successful search hides.
            searchLlHistoryView.setVisibility(View.VISIBLE);
            searchLlSearchView.setVisibility(View.GONE);
            searchStvSearch.setVisibility(View.VISIBLE);
        });

        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty);
        emptyTextView.setText("未找到结果...");
        cityWarehouseSearchAdapter.setEmptyView(emptyView);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts paging at 1; once a search has succeeded, the current keyword is
        // fetched again with state false, which refreshes the list on return from the recharge or
        // area screens.
        mPage = 1;
        if (flag) {
            requestSearchKey(false);
        }
    }

    /**
     * Updates the history, then issues the search with state true; callers set searchKey and
     * oldKey first.
     */
    private void goToSearch() {

        if (!oldKey.equals(searchKey)) {
            mPage = 1;
        }

        searchLlHistoryView.setVisibility(View.GONE);

        /**
         * 判断集合中是否存在该关键字
         *
         * 1:如果存在
         *      移除该字符串
         *      将该字符串添加到集合中的第一条数据
         *
         * 2:如果不存在
         *      将该字符串添加到集合中的第一条数据
         *
         */
        if (!mHistoryList.contains(searchKey)) {
            // For example, history [a, b, c] searched with b becomes [b, a, c], and searched with
            // d becomes [d, a, b, c].
            mHistoryList.add(0, searchKey);
        } else {
            mHistoryList.remove(searchKey);
            mHistoryList.add(0, searchKey);
        }

        //然后保存相应的数据集合
        PreferenceManager.instance().saveSearchCWHistory(new Gson().toJson(mHistoryList));

        // The saved JSON and the adapter both show the reordered list before the request goes out.
        searchHistoryAdapter.notifyDataSetChanged();

        requestSearchKey(true);
    }

    /**
     * An empty stored string means there is no history; otherwise the stored JSON array is parsed
     * into mHistoryList and the panel is shown.
     */
    private void getHistoryList() {
        //如果有保存的历史搜索记录，展示布局，否则隐藏布局
        if (!PreferenceManager.instance().getSearchCWHistory().equals("")) {
            searchLlHistoryView.setVisibility(View.VISIBLE);
            List<String> list = JsonUtils.parseArray(PreferenceManager.instance().getSearchCWHistory(), new TypeToken<List<String>>() {
            }.getType());
            mHistoryList.clear();
            mHistoryList.addAll(list);
        } else {
            searchLlHistoryView.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.search_iv_back, R.id.search_stv_search, R.id.search_iv_delete_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            case R.id.search_iv_delete_history:
                // Clears the history in memory, on screen and in preferences; the empty string
                // written here is what getHistoryList treats as no history.
                mHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                PreferenceManager.instance().saveSearchCWHistory("");
                break;
            case R.id.search_stv_search:
                // Applies the same checks as the keyboard search action: it trims the text,
                // rejects empty input and hides the keyboard, then searches from page 1.
                mPage = 1;
                searchKey = editSearch.getText().toString().trim();
                oldKey = editSearch.getText().toString().trim();
                if (searchKey.equals("")) {
                    T("请输入搜索内容");
                    return;
                }
                hideSoftKeyboard();
                goToSearch();
                break;
        }
    }


    private void initResultAdapter() {
        cityWarehouseSearchAdapter = new CommentAdapter<CityWarehouseListBean.ListBean>(R.layout.item_city_warehouse_list, cityWarehouseSearchData) {
            @Override
            public void setViewData(BaseViewHolder holder, CityWarehouseListBean.ListBean item, int position) {
                holder.setText(R.id.tv_city_warehouse_name, item.getExhibiName());
                holder.setText(R.id.tv_phone, item.getExhibiPhone());
                // Joins province, city, district and street with single spaces.
                holder.setText(R.id.tv_address_str, item.getProvinceName() + " " + item.getCityName() + " " + item.getDistrictName() + " " + item.getAddress());
            }

            @Override
            public void setEvent(BaseViewHolder holder, CityWarehouseListBean.ListBean item, int position) {
                holder.getView(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recharge opens only when settingRechargeStyle returns 1; the wallet id,
                        // warehouse id, name and balance travel in the bundle.
                        if (UserPermissionUtils.settingRechargeStyle() == 1) {
                            //去充值
                            Bundle bundle = new Bundle();
                            bundle.putInt("walletId", item.getExhibiWallet().getWalletId());
                            bundle.putInt("tpExhibiId", item.getExhibiWallet().getTpExhibiId());
                            bundle.putString("exhibiName", item.getExhibiName());
                            bundle.putDouble("money", item.getExhibiWallet().getMoney());
                            startActivity(RechargeActivity.class, bundle);
                        } else {
                            T("没有充值权限");
                        }
                    }
                });

                // The distribution-area screen needs only the name and the warehouse id, which is
                // taken from the wallet object.
                holder.getView(R.id.tv_distribution_area).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //去城市仓配送区域
                        Bundle bundle = new Bundle();
                        bundle.putString("exhibiName", item.getExhibiName());
                        bundle.putInt("tpExhibiId", item.getExhibiWallet().getTpExhibiId());
                        startActivity(DistributionAreaActivity.class, bundle);
                    }
                });


            }
        };
        // Empty view for the result list that shows only an image, with its text hidden.
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView iv_empty = empty.findViewById(R.id.iv_empty);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.empty_recharge_record);
        tv_empty.setVisibility(View.GONE);
        cityWarehouseSearchAdapter.setEmptyView(empty);
    }


    private void initHistoryAdapter() {
        // Rows bind directly to mHistoryList, so changes to that list appear after
        // notifyDataSetChanged.
        searchHistoryAdapter = new CommentAdapter<String>(R.layout.item_history_layout, mHistoryList) {
            @Override
            public void setViewData(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.item_tv_search_content, item);
            }

            @Override
            public void setEvent(BaseViewHolder holder, String item, int position) {

                //点击删除
                holder.getView(R.id.item_iv_error).setOnClickListener((View v) -> {
                    // Removes the row at its bound position, then saves the shortened list as
                    // JSON.
                    if (mHistoryList.contains(item)) {
                        mHistoryList.remove(position);
                        searchHistoryAdapter.notifyDataSetChanged();
                        PreferenceManager.instance().saveSearchCWHistory(new Gson().toJson(mHistoryList));
                    }
                });

                //点击搜索
                holder.getView(R.id.item_tv_search_content).setOnClickListener((View v) -> {
                    // Tapping a history entry puts it in the search box and searches it from page
                    // 1, which also moves it to the front of the history.
                    searchKey = item;
                    oldKey = item;
                    editSearch.setText(item);
                    mPage = 1;
                    goToSearch();

                });
            }
        };
    }


    /**
     * Requests page mPage of warehouses whose name matches searchKey, ten per page; state goes to
     * DialogCallback and is true for user-started searches and false for refresh, load-more and
     * resume.
     */
    private void requestSearchKey(boolean state) {
        // Page 1 starts a new result set, so an end reached by the last one no longer holds.
        if (mPage == 1) smartrefreshlayout.resetNoMoreData();
        // The page number goes out as pageNum, with a fixed page size of 10.
        OkGo.<String>get(UrlContent.CITY_WAREHOUSE)
                .tag(this)
                .params("exhibiName", searchKey)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .execute(new DialogCallback(this, state) {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // The body is first read as BaseBean so comTools.parsingReturnData decides
                        // whether the success branch runs.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Any success enables the search on resume and replaces the
                                // history panel and search button with the result list.
                                flag = true;
                                searchLlHistoryView.setVisibility(View.GONE);
                                searchLlSearchView.setVisibility(View.VISIBLE);
                                searchStvSearch.setVisibility(View.GONE);

                                CityWarehouseListBean cityWarehouseListBean = JsonUtils.parse(response.body(), CityWarehouseListBean.class);
                                // totalPages drives the load-more check in initView.
                                totalPages = cityWarehouseListBean.getTotalPages();
                                Type listType = new TypeToken<ArrayList<CityWarehouseListBean.ListBean>>() {
                                }.getType();
                                // The list is turned back into JSON and parsed again with an
                                // explicit ArrayList type to get typed ListBean elements.
                                List<CityWarehouseListBean.ListBean> list = JsonUtils.parseArray(JsonUtils.toJsonString(cityWarehouseListBean.getList()), listType);
                                // Page 1 replaces the old results, while later pages append to
                                // them.
                                if (mPage == 1) {
                                    cityWarehouseSearchData.clear();
                                }
                                // A missing list leaves mPage unchanged, so the next load-more
                                // asks for the same page; on page 1 it leaves the result list
                                // empty.
                                if (cityWarehouseListBean.getList() == null) {
                                    cityWarehouseSearchAdapter.notifyDataSetChanged();
                                    return;
                                }
                                mPage++;
                                cityWarehouseSearchData.addAll(list);
                                cityWarehouseSearchAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the load-more footer whether the request succeeded or failed; the
                        // null check covers a finish that arrives after the views are unbound.
                        if (smartrefreshlayout != null && smartrefreshlayout.isLoading()) smartrefreshlayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure shows a toast and leaves the current list and page as
                        // they were.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }


}
