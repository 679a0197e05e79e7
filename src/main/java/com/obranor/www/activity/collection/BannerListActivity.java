/*
 * Shows a two-column, paged grid of goods for the slide id passed in the intent, and lets the user
 * add a goods item to the cart from its cell. initView wires the adapter, the grid and the refresh
 * layout. onResume and pull-to-refresh reset mPage to 1 and call getCollectionData; load-more
 * calls it again while mPage does not exceed totalPage. Each successful page is appended to
 * collectionList, which the adapter holds by reference, and then mPage moves to the next page. A
 * click in a cell reaches itemChildViewClick, which works out the new cart total and, after an
 * optional confirm dialog, sends it through modifyGoodsCount, whose success callback updates the
 * cell, refreshes the cart count and posts EventBus events.
 */
package com.obranor.www.activity.collection;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsPuclicRequest;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.adapter.decgoods.DecGoodsBannerAdapter;
import com.obranor.www.adapter.decgoods.DecGoodsSearchAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdeclare.impl.GoodsNumModifyImpl;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.MyCollectionBean;
import com.obranor.www.bean.MyCollectionBeanitem;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.widget.ShapeTextView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's child-click callback, so a click in a grid cell arrives at
 * itemChildViewClick with that cell's index into collectionList.
 */
public class BannerListActivity extends BaseActivity implements DecGoodsSearchAdapter.ItemChildViewClickImpl {

    /**
     * Built over collectionList itself, so clearing or appending to that list and then calling
     * notifyDataSetChanged is how the grid changes.
     */
    DecGoodsBannerAdapter commentAdapter;
    private boolean isSelected = false;
    private boolean collectSelected = false;
    List<MyCollectionBeanitem> goodsIds = new ArrayList<>();
    private CheckBox ivSelectItem;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_collected)
    RecyclerView rlCollected;
    @BindView(R.id.iv_select)
    CheckBox ivSelect;
    @BindView(R.id.tv_collected_num)
    TextView tvCollectedNum;
    @BindView(R.id.tv_delete)
    ShapeTextView tvDelete;
    @BindView(R.id.ll_collection_select)
    LinearLayout llCollectionSelect;

    @BindView(R.id.message_list_srl)
    SmartRefreshLayout  messageListSrl;

    /**
     * Must stay the same instance after initAdapter; assigning a new list would leave the adapter
     * showing the old one.
     */
    public List<MyCollectionBeanitem> collectionList;
    private MyCollectionBean listBean;
    /**
     * Taken from the last successful response and 0 before any, so a load-more before the first
     * response finds mPage 1 > 0 and reports no more data.
     */
    private int totalPage;
    /**
     * Read from the intent and sent as the slideId query parameter on every page request.
     */
    private String slideId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mycollection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Created before initAdapter because the adapter keeps this reference.
        collectionList = new ArrayList<>();
        initToolbar();
        setBackBtn();
        slideId =  getIntent().getStringExtra("slideId");
        setTitle(getIntent().getStringExtra("slideShowName"));
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);
        tvRight.setText("");
        setTvRightTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        // Has to run before the listener is set on the next lines, because commentAdapter is null
        // until then.
        initAdapter();
        rlCollected.setLayoutManager(new GridLayoutManager(this, 2));
        commentAdapter.setItemChildViewClickImp(this);
        RvSpaceItemDecoration decoration = new RvSpaceItemDecoration(this, 10);
        rlCollected.addItemDecoration(decoration);
        rlCollected.setAdapter(commentAdapter);
        // Turning off change animations and setting the change duration to 0 keeps per-item count
        // updates from crossfading the cell.
        RecyclerView.ItemAnimator animator = rlCollected.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rlCollected.getItemAnimator().setChangeDuration(0);
        messageListSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage already names the next page, because each success increments it: with
                // totalPages 3, after page 3 mPage is 4 and load-more stops.
                if (mPage <= totalPage) {
                    getCollectionData();
                } else {
                    messageListSrl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next success clear the list instead of appending;
                // finishRefresh(1000) ends the refresh indicator after a fixed delay, whether or
                // not the response has come back.
                mPage = 1;
                messageListSrl.finishRefresh(1000);
                getCollectionData();
            }

        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after initView. It reloads from
        // page 1, as the refresh does.
        mPage = 1;
        // Reloads page 1 on every resume, including the first one, so returning to the screen
        // picks up the current server data.
        getCollectionData();
    }

    private void initAdapter() {
        commentAdapter = new DecGoodsBannerAdapter(this, R.layout.item_goods_search_rv_grid, collectionList);
    }

    /**
     * 1-based number of the next page to request.
     */
    private int mPage = 1;
    private void getCollectionData(){
        // Paired with dissMissLoading in onFinish.
        showLoading();
        // Tagging with the activity lets OkGo cancel these requests by tag; each request asks for
        // 10 items.
        OkGo.<String>get(UrlContent.BANNERLISTSHOW)
                .tag(this)
                .params("slideId", slideId)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The list is parsed and applied only inside onParsingSuccess, which is
                        // handed to comTools along with the status parsed into BaseBean.
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                                //集合数据
                                listBean = JsonUtils.parse(response.body(), MyCollectionBean.class);
                                // Page 1 replaces the list and later pages append, so a refresh
                                // never duplicates items.
                                if (mPage == 1) {
                                    collectionList.clear();
                                }
                                collectionList.addAll(listBean.getList());
                                commentAdapter.notifyDataSetChanged();

                                // Sets the empty view only when the whole list, not just this
                                // page, is empty.
                                if (collectionList.size() == 0) {
                                    View view = LayoutInflater.from(BannerListActivity.this).inflate(R.layout.layout_empty_view, null);
                                    TextView tvEmpty = view.findViewById(R.id.tv_empty);
                                    tvEmpty.setText("未找到结果...");
                                    commentAdapter.setEmptyView(view);
                                }
                                totalPage = listBean.getTotalPages();
                                // Advanced only after a successful parse, so a failed page is
                                // asked for again on the next load-more.
                                mPage++;

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Called when any request ends, including ones started by a refresh or by
                        // onResume.
                        messageListSrl.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    @Override
    public void itemChildViewClick(final int itemIndex, int type) {
        // itemIndex must be a position in collectionList, the list the adapter shows.
        MyCollectionBeanitem collectionBean = collectionList.get(itemIndex);
        final String goodsItemId = collectionBean.getItemId()+""; // 商品ID
        final String goodsSku = collectionBean.getSku(); // 商品规格ID
        String isCopyCode = collectionBean.isCopyCode(); // 商品是否为大日期
        final int multiple = collectionBean.getMinBuy(); // 起订量

        final int purchaseFloor = collectionBean.getPurchaseFloor();  // 整起订量
        int goodsCartNum = collectionBean.getGoodsCartNum();  // 购物车数量（商品在购物车中的数量，不加指定商品的数量）


        // Target cart total: with minimum 6 and 4 already in the cart this is 10; a floor of 12
        // raises it to 12; if getUseCount is 11, a toast is shown and nothing is added.
        int modifyCount = 1 * multiple + goodsCartNum;

        if (modifyCount < purchaseFloor)
            modifyCount = purchaseFloor;

        if (modifyCount > collectionBean.getUseCount()) {
            com.obranor.www.util.T.showToastyCenter(this, "不能再多了");
            return;
        }

        // Recomputes the total before the floor is applied, only to tell the user that the floor
        // was used; the add still goes ahead.
        if (1 * multiple + collectionBean.getGoodsCartNum() < purchaseFloor) {
            com.obranor.www.util.T.showToastyCenter(this, purchaseFloor + collectionBean.getSellingUnitName() + "起购");
        }

        // Final copy so that the dialog's anonymous listener can use it.
        final int finalModifyCount = modifyCount;

        // 如果是大日期商品，用户若加入购物车，需要给出提示
        if (type == 1 && goodsCartNum == 0) {
            // With type 1 and none of the item in the cart yet, the add needs the user to confirm;
            // otherwise it is sent at once.
            new CommomDialog(this, "该商品为大日期商品，确定继续\n加入购物车？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        modifyGoodsCount(goodsItemId, finalModifyCount, goodsSku, isCopyCode, multiple + "", finalModifyCount, itemIndex);
                    }
                }
            }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
        } else {
            // The value is an absolute cart total, not an increment, and it is passed both as the
            // request count and as the count shown in the cell.
            modifyGoodsCount(goodsItemId, modifyCount, goodsSku, isCopyCode, multiple + "", modifyCount, itemIndex);
        }
    }
    
    /**
     * 修改购物车 商品总数量请求封装
     */
    private void modifyGoodsCount(final String goodsItemId, final int cartCount, String goodsSku,
                                  String isCopyCode, String multiple, final int notifyCount, final int position) {
        // The count is sent as a string; the lambda runs only when the cart update succeeds.
        DeclareGoodsPuclicRequest.modifyGoodsCountInShopCar(this, goodsItemId, cartCount + "", goodsSku,
                isCopyCode, multiple,
                () -> { //修改购物车内容数量成功时调用
                    //通知适配器中的商品数量修改接口
                    GoodsNumModifyImpl goodsNumModify = commentAdapter.getGoodsNumModify();
                    // Without a modify hook on the adapter, the cell is not updated, but the cart
                    // total and the events are still sent.
                    if (goodsNumModify != null)
                        goodsNumModify.notifyGoodsNum(notifyCount, position);
                    //刷新购物车商品总数量
                    requestCartGoodsCount();
                    /*发布消息更新数量信息*/
                    EventBus.getDefault().post(new MainEvent(0));
                    // The item id goes back to an int from the string built in itemChildViewClick,
                    // and is sent with the new total.
                    EventBus.getDefault().post(new AHomeFragment.HomeEvent(Integer.valueOf(goodsItemId),cartCount));

                });
    }

    /**
     * 获取购物车商品总数量
     */
    public void requestCartGoodsCount() {
        DeclareGoodsPuclicRequest.requestShopCarGoodsTotalCount(this, result -> {
        });
    }


}
