/*
 * Lets the user search customers by keyword under a numeric condition taken from the launching
 * intent's "type" extra, and keeps a most-recent-first keyword history in preferences as a JSON
 * string array. The keyboard search action, the search button and a tap on a history entry all
 * lead to goToSearch, which updates the history and calls requestSearchKey. A successful response
 * replaces the contents of kehuSearchData, the list the result adapter renders. Two panels swap
 * visibility: the history panel shows while idle or after the input is cleared, and the result
 * panel shows once a search succeeds. After one success, onResume repeats the last search, and
 * tapping a result opens one of two detail screens chosen by the condition.
 */
package com.obranor.www.activity.search;

import android.content.Intent;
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
import com.obranor.www.activitynew.DaiShenKeHuDetailsActivity;
import com.obranor.www.activitynew.KeHuDetailsActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SearchUsersBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.widget.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchKeHuActivity extends BaseActivity {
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

    /**
     * Backing list of the result adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    private List<SearchUsersBean.ListBean> kehuSearchData = new ArrayList<>();
    private CommentAdapter<SearchUsersBean.ListBean> kehuSearchAdapter;
    /**
     * Keyword of the current or last search; onResume reuses whatever value is left here.
     */
    private String searchKey = "";
    private CommentAdapter<String> searchHistoryAdapter;
    /**
     * History in most-recent-first order, shared by reference with the history adapter and saved
     * whole as JSON on each change.
     */
    private List<String> mHistoryList = new ArrayList<>();
    /**
     * Set to true after the first successful search and not reset anywhere here; it gates the
     * refresh in onResume.
     */
    private boolean flag = false;
    /**
     * Search condition from the "type" extra, defaulting to 0; it is also sent to the server and
     * decides which rows an item shows and which detail screen opens.
     */
    private int kehuType = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search_kehu;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        clearEditText.setFilters(inputFilters);
        // Read before any results can load, because row binding and click handling consult it.
        kehuType=getIntent().getExtras().getInt("type",0);
        initResultAdapter();
        recycleViewResult.setLayoutManager(new LinearLayoutManager(SearchKeHuActivity.this));
        recycleViewResult.setAdapter(kehuSearchAdapter);
        // The history adapter is built around mHistoryList first, then getHistoryList fills that
        // same list, so the adapter shows the stored entries without being rebuilt.
        initHistoryAdapter();
        getHistoryList();
        recycleViewHistory.setLayoutManager(new LinearLayoutManager(SearchKeHuActivity.this));
        recycleViewHistory.setAdapter(searchHistoryAdapter);
        //监听EditText的键盘回车事件
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search, but returning true below consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = clearEditText.getText().toString().trim();
                    // Input that is blank or only whitespace is rejected with a prompt and sends
                    // no request.
                    if (searchKey.equals("")) {
                        T("请输入搜索内容");
                    } else {
                        hideSoftKeyboard();
                        goToSearch();
                    }
                }
                return true;
            }
        });
        //监听EditText是否为空
        clearEditText.setClearEtImpl(() -> {
            // Clearing the input returns to the history panel and brings back the search button
            // that a successful search hides.
            llHistoryView.setVisibility(View.VISIBLE);
            llSearchView.setVisibility(View.GONE);
            stvSearch.setVisibility(View.VISIBLE);
        });
        // Runs after initResultAdapter, so this text empty view replaces the image-only one
        // installed there.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("未找到结果...");
        kehuSearchAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the results, for example after coming back from a detail screen, without a
        // dialog; it runs only once a search has succeeded.
        if (flag) {
            requestSearchKey(false);
        }
    }

    /**
     * 跳转到搜索界面
     */
    private void goToSearch() {
        llHistoryView.setVisibility(View.GONE);
        // Moves the keyword to the front without duplicating it: with history [a, b, c], searching
        // b gives [b, a, c] and searching d gives [d, a, b, c].
        if (!mHistoryList.contains(searchKey)) {
            mHistoryList.add(0, searchKey);
        } else {
            mHistoryList.remove(searchKey);
            mHistoryList.add(0, searchKey);
        }
        PreferenceManager.instance().saveSearchKeHuHistory(new Gson().toJson(mHistoryList));
        searchHistoryAdapter.notifyDataSetChanged();
        // The result panel is made visible only on success inside requestSearchKey; here the
        // history panel is only hidden.
        requestSearchKey(true);
    }

    /**
     * 获取搜索历史
     */
    private void getHistoryList() {
        // An empty stored string means no history, and the delete-history button saves exactly
        // that value.
        if (!PreferenceManager.instance().getSearchKeHuHistory().equals("")) {
            llHistoryView.setVisibility(View.VISIBLE);
            List<String> list = JsonUtils.parseArray(PreferenceManager.instance().getSearchKeHuHistory(),
                    new TypeToken<List<String>>() {
                    }.getType());
            // Cleared and refilled rather than reassigned because the history adapter holds this
            // list instance.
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
                //清除搜索历史
                mHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                PreferenceManager.instance().saveSearchKeHuHistory("");
                break;
            case R.id.search_stv_search:
                // Same validation as the keyboard search action.
                searchKey = clearEditText.getText().toString().trim();
                if (searchKey.equals("")) {
                    T("请输入搜索内容");
                } else {
                    hideSoftKeyboard();
                    goToSearch();
                }
                break;
        }
    }//方法结束

    /**
     * 初始化搜索结果Adapter
     */
    private void initResultAdapter() {
        kehuSearchAdapter = new CommentAdapter<SearchUsersBean.ListBean>(R.layout.item_kehu_list, kehuSearchData) {
            @Override
            public void setViewData(BaseViewHolder holder, SearchUsersBean.ListBean item, int position) {
                // Condition 1 shows only the sign-up time row, 3 shows it together with the
                // no-shopping-time row, and any other value hides both; setGone(id, true) hides a
                // view.
                if(kehuType==1){
                    holder.setGone(R.id.ll_singUp_time,false);
                    holder.setGone(R.id.ll_no_shopping_time,true);
                }else if(kehuType==3){
                    holder.setGone(R.id.ll_singUp_time,false);
                    holder.setGone(R.id.ll_no_shopping_time,false);
                }else{
                    holder.setGone(R.id.ll_singUp_time,true);
                    holder.setGone(R.id.ll_no_shopping_time,true);
                }
                holder.setText(R.id.tv_singUp_time,item.getCheckTime());
                holder.setText(R.id.tv_store_name,item.getShopName());
                holder.setText(R.id.tv_user_name,item.getRealname());
                holder.setText(R.id.tv_phonenum,item.getMobile());
                holder.setText(R.id.tv_no_shopping_time,item.getDateNumber());
                // The address is a plain concatenation of province, city, district and street
                // address, with no separators.
                holder.setText(R.id.tv_address,item.getProvinceName()+item.getCityName()+item.getDistrictName()+item.getAddress());
            }
            @Override
            public void setEvent(BaseViewHolder holder, SearchUsersBean.ListBean item, int position) {
                // The whole row is the click target, and the item's id goes to the detail screen
                // as storeId.
                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("storeId",item.getId());
                        // The detail reads the list's type codes, so the search condition is
                        // mapped back: 2→3, 3→4 and 4→2.
                        intent.putExtra("type",kehuType==2?3:kehuType==3?4:kehuType==4?2:kehuType);
                        // Condition 1 opens DaiShenKeHuDetailsActivity; every other condition
                        // opens KeHuDetailsActivity with the remapped type.
                        if(kehuType==1){
                            intent.setClass(SearchKeHuActivity.this, DaiShenKeHuDetailsActivity.class);
                            startActivity(intent);
                        }else{
                            intent.setClass(SearchKeHuActivity.this, KeHuDetailsActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        // Image-only empty view with its text hidden; initView later installs its own text empty
        // view in its place.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.empty_recharge_record);
        textView.setVisibility(View.GONE);
        kehuSearchAdapter.setEmptyView(emptyView);
    }

    /**
     * 初始化搜索历史Adapter
     */
    private void initHistoryAdapter() {
        searchHistoryAdapter = new CommentAdapter<String>(R.layout.item_history_layout, mHistoryList) {
            @Override
            public void setViewData(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.item_tv_search_content, item);
            }

            @Override
            public void setEvent(BaseViewHolder holder, String item, int position) {
                // Deleting an entry removes it at the bound position once the item is found in the
                // list, then refreshes the adapter and saves the updated list.
                holder.getView(R.id.item_iv_error).setOnClickListener(view -> {
                    if (mHistoryList.contains(item)) {
                        mHistoryList.remove(position);
                        searchHistoryAdapter.notifyDataSetChanged();
                        PreferenceManager.instance().saveSearchKeHuHistory(new Gson().toJson(mHistoryList));
                    }
                });
                holder.getView(R.id.item_tv_search_content).setOnClickListener(view -> {
                    // Tapping an entry fills the input and searches for it, which also moves it to
                    // the front of the history.
                    searchKey = item;
                    clearEditText.setText(item);
                    goToSearch();
                });
            }
        };
    }

    /**
     * 请求搜索
     */
    private void requestSearchKey(boolean showDialog) {
        // GET request tagged with this activity, sending the keyword as searchValue and kehuType
        // as condition; a user search passes showDialog true to DialogCallback, and onResume
        // passes false.
        OkGo.<String>get(UrlContent.USERS__SEARCH).tag(this)
                .params("searchValue", searchKey)
                .params("condition", kehuType)
                .execute(new DialogCallback(this, showDialog) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is first parsed as BaseBean and handed to
                        // comTools.parsingReturnData; the result list is parsed only in its
                        // onParsingSuccess callback.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                flag = true;
                                llHistoryView.setVisibility(View.GONE);
                                llSearchView.setVisibility(View.VISIBLE);
                                stvSearch.setVisibility(View.GONE);
                                SearchUsersBean searchUsersBean = JsonUtils.parse(response.body(), SearchUsersBean.class);
                                Type type = new TypeToken<ArrayList<SearchUsersBean.ListBean>>() {
                                }.getType();
                                // getList() is turned back into JSON and reparsed as
                                // ArrayList<ListBean>, then copied into kehuSearchData in place.
                                List<SearchUsersBean.ListBean> todayOrderBeanList = JsonUtils.parseArray(JsonUtils.toJsonString(searchUsersBean.getList()), type);
                                kehuSearchData.clear();
                                kehuSearchData.addAll(todayOrderBeanList);
                                kehuSearchAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // After the superclass handling only a message is shown; panels and the
                        // current results are left as they were.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
