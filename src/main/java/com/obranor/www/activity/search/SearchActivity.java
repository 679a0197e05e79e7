/*
 * Drives the goods search screen: a keyword typed in the edit box or picked from history moves to
 * the front of the history list, is stored as JSON in preferences, and is sent to the search
 * endpoint with the current sort mode. A successful reply swaps the history panel for the
 * two-column result grid and sets flag, after which onResume reloads results without a waiting
 * dialog. Tapping an item's add control goes through itemChildViewClick, which derives the new
 * cart quantity and calls modifyGoodsCount. On success the cart badge is refreshed and MainEvent
 * and HomeEvent are posted on EventBus.
 */
package com.obranor.www.activity.search;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsPuclicRequest;
import com.obranor.www.activity.gouwuche.GouWuCheActivity;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.decgoods.DecGoodsSearchAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdeclare.impl.GoodsNumModifyImpl;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.SearchResultBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.widget.ClearEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements DecGoodsSearchAdapter.ItemChildViewClickImpl {

    @BindView(R.id.search_ll_history_view)
    LinearLayout llHistoryView;
    @BindView(R.id.search_ll_search_view)
    LinearLayout llSearchView;
    @BindView(R.id.recycleViewResult)
    RecyclerView recycleViewResult;
    @BindView(R.id.recycleViewHistory)
    RecyclerView recycleViewHistory;
    @BindView(R.id.edit_search)
    ClearEditText clearEditText;
    @BindView(R.id.search_tv_sort_zonghe)
    TextView tvSortZonghe;
    @BindView(R.id.search_tv_sort_new_arrival)
    TextView tvSortNewArrival;
    @BindView(R.id.search_iv_sort_new_arrival)
    ImageView ivSortNewArrival;
    @BindView(R.id.search_shop_car_bage_num)
    TextView tvShopCarBageNum;
    @BindView(R.id.search_stv_search)
    TextView stvSearch;
    @BindView(R.id.search_rl_shop_car)
    RelativeLayout rlShopCar;

    /**
     * Backing list of the result adapter; each request refills it in place, so the adapter keeps
     * reading the same list object.
     */
    private DecGoodsSearchAdapter goodsSearchAdapter;
    private List<SearchResultBean.ListBean> goodsSearchData = new ArrayList<>();

    /**
     * Keyword of the last submitted search, trimmed before use; onResume and the sort buttons
     * reuse it without reading the box again.
     */
    private String searchKey = "";

    /**
     * The history adapter holds this same list, so every edit must be followed by
     * notifyDataSetChanged and, to persist, a save to preferences.
     */
    private List<String> mHistoryList = new ArrayList<>();
    private CommentAdapter<String> searchHistoryAdapter;
    /**
     * 排序方式 0综合排序 1新品排序
     */
    private String newArrivalRank = "0";
    /**
     * Becomes true once a search succeeds; until then onResume runs no query, so the first visit
     * shows only history.
     */
    private boolean flag = false;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    /**
     * The history adapter is built before getHistoryList fills mHistoryList in place, so it sees
     * the loaded entries; the empty view appears only after a search returns no items.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        clearEditText.setFilters(inputFilters);
        goodsSearchAdapter = new DecGoodsSearchAdapter(this, R.layout.item_goods_search_rv_grid, goodsSearchData);
        goodsSearchAdapter.setItemChildViewClickImp(this);
        recycleViewResult.setLayoutManager(new GridLayoutManager(this, 2));
        RvSpaceItemDecoration decor = new RvSpaceItemDecoration(this, 15);
        recycleViewResult.addItemDecoration(decor);
        recycleViewResult.setAdapter(goodsSearchAdapter);

        initHistoryAdapter();
        getHistoryList();

        recycleViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recycleViewHistory.setAdapter(searchHistoryAdapter);
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is reported as handled; only the search action starts a
                // query, and a blank or all-space entry shows a prompt instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchActivity.this.searchKey = SearchActivity.this.clearEditText.getText().toString().trim();
                    if (searchKey.equals("")){
                        T("请输入搜索内容");
                        return true;
                    }
                    hideSoftKeyboard();
                    goToSearch();
                }
                return true;
            }
        });
        // Clearing the box returns to the history state: history shown, results hidden, and the
        // search button back in place of the cart icon.
        clearEditText.setClearEtImpl(() -> {
            llHistoryView.setVisibility(View.VISIBLE);
            llSearchView.setVisibility(View.GONE);
            stvSearch.setVisibility(View.VISIBLE);
            rlShopCar.setVisibility(View.GONE);
        });

        // 空页面
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("未找到结果...");
        goodsSearchAdapter.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading keeps results and their per-item cart counts current on return from other
        // screens; the badge count is refreshed on every resume.
        if (flag)
            requestSearchKey(false);
        requestCartGoodsCount();
    }

    @OnClick({R.id.search_iv_back, R.id.search_iv_delete_history, R.id.search_tv_sort_zonghe
    , R.id.search_tv_sort_new_arrival, R.id.search_stv_search, R.id.search_shop_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_iv_back:
                finish();
                break;
            // Empties history in memory and stores an empty string, which getHistoryList treats as
            // no history.
            case R.id.search_iv_delete_history:
                mHistoryList.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                PreferenceManager.instance().saveSearchHistory("");
                break;
            // Switching back to the default order resets the new-arrival icon to its neutral image
            // and searches again with a waiting dialog.
            case R.id.search_tv_sort_zonghe:
                newArrivalRank = "0";
                tvSortZonghe.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                tvSortNewArrival.setTextColor(ContextCompat.getColor(this, R.color.colorGrayText));
                ivSortNewArrival.setImageResource(R.drawable.img_sort_no);
                requestSearchKey(true);
                break;
            case R.id.search_tv_sort_new_arrival:
                tvSortNewArrival.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                tvSortZonghe.setTextColor(ContextCompat.getColor(this, R.color.colorGrayText));
                // Repeated taps alternate rank between "1" and "0", each with its own icon; the
                // first tap from the default order sets "1".
                if ("1".equals(newArrivalRank)) {
                    newArrivalRank = "0";
                    ivSortNewArrival.setImageResource(R.drawable.img_sort_reverse);
                } else {
                    newArrivalRank = "1";
                    ivSortNewArrival.setImageResource(R.drawable.img_sort_positive);
                }
                requestSearchKey(true);
                break;
            // Follows the same path as the keyboard search action: trimmed key, prompt when blank,
            // hide the keyboard, then search.
            case R.id.search_stv_search:
                searchKey = clearEditText.getText().toString().trim();
                if (searchKey.equals("")){
                    T("请输入搜索内容");
                    return;
                }
                hideSoftKeyboard();
                goToSearch();
                break;
            case R.id.search_shop_car:
                startActivity(GouWuCheActivity.class);
                break;
        }
    }

    /**
     * 点击搜索跳转
     */
    private void goToSearch() {
        // An existing keyword is removed and reinserted at the head, so a keyword is never added
        // twice and the newest comes first: [a, b, c] with key b becomes [b, a, c], and key d
        // gives [d, a, b, c].
        llHistoryView.setVisibility(View.GONE);
        if (!mHistoryList.contains(searchKey)) {
            mHistoryList.add(0, searchKey);
        }else {
            mHistoryList.remove(searchKey);
            mHistoryList.add(0, searchKey);
        }
        // The whole list is rewritten as a JSON array on each search, the format getHistoryList
        // parses back.
        PreferenceManager.instance().saveSearchHistory(new Gson().toJson(mHistoryList));
        searchHistoryAdapter.notifyDataSetChanged();
        requestSearchKey(true);
    }

    /**
     * 获取搜索历史
     */
    private void getHistoryList() {
        // An empty stored string means no history: the panel is hidden and mHistoryList is left as
        // it is.
        if (!PreferenceManager.instance().getSearchHistory().equals("")) {
            llHistoryView.setVisibility(View.VISIBLE);
            List<String> list = JsonUtils.parseArray(PreferenceManager.instance().getSearchHistory(), new TypeToken<List<String>>() {
            }.getType());
            // clear plus addAll keeps the list object that the history adapter was given.
            mHistoryList.clear();
            mHistoryList.addAll(list);
        } else {
            llHistoryView.setVisibility(View.GONE);
        }
    }

    /**
     * 搜索历史 <br>
     * 本地缓存
     */
    private void initHistoryAdapter() {
        searchHistoryAdapter = new CommentAdapter<String>(R.layout.item_history_layout, mHistoryList) {

            @Override
            public void setViewData(BaseViewHolder holder, String s, int position) {

                holder.setText(R.id.item_tv_search_content, s);

            }

            @Override
            public void setEvent(BaseViewHolder holder, String s, int position) {
                // Removes the entry at the bound position, guarded by a check that the keyword is
                // still in the list, and saves the change at once.
                holder.getView(R.id.item_iv_error).setOnClickListener(view -> {
                    if (mHistoryList.contains(s)) {
                        mHistoryList.remove(position);
                        searchHistoryAdapter.notifyDataSetChanged();
                        PreferenceManager.instance().saveSearchHistory(new Gson().toJson(mHistoryList));
                    }
                });
                // Tapping an entry fills the box and runs the full search path, which also moves
                // the entry to the head of history.
                holder.getView(R.id.item_tv_search_content).setOnClickListener(view -> {
                    searchKey = s;
                    clearEditText.setText(s);
                    goToSearch();
                });
            }
        };
    }

    /**
     * 搜索 按钮执行搜索
     *
     * @param isShowLoaDialog 是否显示默认等待框
     */
    private void requestSearchKey(boolean isShowLoaDialog) {
        // Sends goodsName and rank as query parameters; the boolean only chooses whether
        // DialogCallback shows its waiting dialog. Results and panel switches are applied in the
        // onParsingSuccess callback of comTools.parsingReturnData.
        GetRequest<String> getRequest = OkGo.<String>get(UrlContent.SEARCH_GOODS)
                .tag(this)
                .params("goodsName", searchKey)
                .params("rank", newArrivalRank);// 排序方式 1新品排序 0综合
        getRequest.execute(new DialogCallback(this, isShowLoaDialog) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {

                        flag = true;// 搜索结果
                        llHistoryView.setVisibility(View.GONE);
                        llSearchView.setVisibility(View.VISIBLE);
                        stvSearch.setVisibility(View.GONE);
                        rlShopCar.setVisibility(View.VISIBLE);
                        // The body is parsed twice: first as BaseBean for the status check, then
                        // as SearchResultBean for the item list.
                        SearchResultBean searchResultBean = JsonUtils.parse(response.body(), SearchResultBean.class);
                        goodsSearchData.clear();
                        goodsSearchData.addAll(searchResultBean.getList());
                        goodsSearchAdapter.notifyDataSetChanged();
                        // The background is white when the list is empty and the page colour
                        // behind the result cards otherwise.
                        recycleViewResult.setBackgroundColor(ContextCompat.getColor(mContext, goodsSearchData.size() > 0 ? R.color.colorPageBg : R.color.white));
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                // The base callback handles the error first, then a network toast is shown; the
                // current results stay on screen.
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });

    }

    /**
     * 请求购物车商品总数量
     */
    public void requestCartGoodsCount() {
        // The badge is capped at 99, so a count of 150 shows "99"; zero or less hides the badge.
        DeclareGoodsPuclicRequest.requestShopCarGoodsTotalCount(this, new DeclareGoodsPuclicRequest.OnRequestShopCarGoodsCount() {
            @Override
            public void onRequestCountBack(int count) {
                if (count >= 100) {
                    count = 99;
                }
                tvShopCarBageNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tvShopCarBageNum.setText(count + "");
            }
        });
    }

    /**
     * 加入或修改购物车商品数量
     *
     * @param goodsItemId
     * @param count
     * @param goodsSku
     * @param isCopyCode
     * @param minBuy
     * @param goodsNum    界面显示的商品数量
     */
    private void modifyGoodsCount(String goodsItemId, int count, String goodsSku, String isCopyCode, String minBuy, int goodsNum, int position) {
        // count is the new cart total, sent as text; goodsNum is the number the item row shows
        // after success, and both callers pass the same value.
        DeclareGoodsPuclicRequest.modifyGoodsCountInShopCar(this, goodsItemId, count + "", goodsSku, isCopyCode, minBuy, new DeclareGoodsPuclicRequest.OnAddOrModifyGoodsCountInShopCarListener() {
            @Override
            public void onAddOrModifySuccess() {
                // The adapter may have no quantity hook set, so the row update is skipped when it
                // is null; the badge refresh and events still happen.
                GoodsNumModifyImpl goodsNumModify = goodsSearchAdapter.getGoodsNumModify();
                if (goodsNumModify != null) {
                    // 修改界面显示
                    goodsNumModify.notifyGoodsNum(goodsNum, position);
                }
                requestCartGoodsCount();
                EventBus.getDefault().post(new MainEvent(0));
                // goodsItemId was built from an int by string concatenation, so Integer.valueOf
                // turns it back into the numeric item id for the home event.
                EventBus.getDefault().post(new AHomeFragment.HomeEvent(Integer.valueOf(goodsItemId), count));
            }
        });
    }

    /**
     * The next quantity is the cart amount plus one step (minBuy), raised to purchaseFloor when
     * lower: cart 6, step 3, floor 5 gives 9; cart 0, step 3, floor 5 gives 5. If that exceeds
     * useCount (9 against 8, say), a toast is shown and nothing is sent.
     */
    @Override
    public void itemChildViewClick(int position, int type) {

        SearchResultBean.ListBean bean = goodsSearchData.get(position);
        String goodsItemId = bean.getItemId() + "";
        String goodsSku = bean.getSku();
        String isCopyCode = bean.getIsCopyCode();
        final int minBuy = bean.getMinBuy();// 商品加购进步增量
        int purchaseFloor = bean.getPurchaseFloor();// 商品加购起步
        int goodsCartNum = bean.getGoodsCartNum();// 该商品在购物车中的数量
        int minBuyFini = 1 * minBuy;

        int modifyCount = (goodsCartNum + minBuyFini) < purchaseFloor ? purchaseFloor : (goodsCartNum + minBuyFini);
        int useCount = bean.getUseCount();// 可使用数量
        if (modifyCount > useCount){
            // 不能再多了
            com.obranor.www.util.T.showToastyCenter(this, "不能再多了");
            return;
        }

        // Below the floor the request still goes out, with purchaseFloor as the count; this toast
        // only tells the user the minimum.
        if (goodsCartNum + minBuyFini < purchaseFloor) {
            com.obranor.www.util.T.showToastyCenter(this, purchaseFloor + bean.getUnitName() + "起购");
        }

        // The confirmation appears only for type 1 when the item is not yet in the cart, for
        // example cart 0, step 2, floor 5. Cancelling sends nothing.
        if (type == 1 && goodsCartNum == 0) { // 首次加入时弹出确认框
            int finalModifyCount = modifyCount;
            new CommomDialog(this, "该商品为大日期商品，确定继续\n加入购物车？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        modifyGoodsCount(goodsItemId, finalModifyCount, goodsSku, isCopyCode, minBuy + "", finalModifyCount, position);
                    }

                }
            }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
            return;

        }
        // Other click types, and type 1 once the item is already in the cart, update the cart
        // directly with the derived quantity.
        modifyGoodsCount(goodsItemId, modifyCount, goodsSku, isCopyCode, minBuy + "", modifyCount, position);

    }

}
