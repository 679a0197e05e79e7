/*
 * Shows the orders of one status in a paged, pull-to-refresh list and acts on the buttons at the
 * bottom of each order. initView takes the status from the arguments, builds the adapter over
 * mDatas and fetches page 1. getDeclareOrderData asks for ten orders per page; it clears the rows
 * when it asks for page 1 and appends otherwise, while mPage and totalPage decide whether
 * load-more fetches again. The adapter calls back into leftTvClick, rightTvClick and expandMore:
 * cancel and delete run behind a confirm dialog and a request, then find the order again by
 * parentSn to update or drop its row, and the other buttons open other screens.
 */
package com.obranor.www.activityfragment.orderdeclare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.obranor.www.activity.logisticsdetail.MapActivity;
import com.obranor.www.activity.ordercommit.PayOderActivity;
import com.obranor.www.activity.orderdeclare.DeclareOrderPublicRequest;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.dialog.CommomDialog;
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
 * @des 报货订单管理里面的Fragment：一个状态的订单列表
 */
public class DeclareOrderFragment extends BaseLazyFragment implements DeclareOrderListGroupAdapter.DeclareOrderBottomTvClickImpl {

    private static final String TAG = "DeclareOrderFragment";

    @BindView(R.id.fragment_declare_order_rv_list)
    RecyclerView rvOrderList;
    @BindView(R.id.fragment_declare_order_srl)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * Rows of the list, handed to the adapter in initView; every change to it here is followed by
     * a notify call on the adapter.
     */
    private List<DeclareOrderOuterBean.DeclareOrderListBean> mDatas = new ArrayList<>();
    private DeclareOrderListGroupAdapter declareOrderListGroupAdapter;
    private Context mContext;
    /**
     * Inflated once in initView, and attached to the adapter only when a response arrives, in
     * setRvEmptyView.
     */
    private View rvEmptyView;
    /**
     * Sent as orderStatus: 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 completed, 6 under review.
     */
    public int mOrderType;
    private String mPageTag = "";
    /**
     * Next page to request, counting from 1. It advances only when a page returns items.
     */
    private int mPage = 1;
    /**
     * The first tabSelectRefreshData call only sets this and loads nothing, because initView has
     * already fetched the first page.
     */
    private boolean flag = false; // Fragment是否第一次显示
    /**
     * Page count of the last response, 0 until one succeeds, so a load-more before then stops at
     * once because mPage 1 > 0. After page 3 of 3 returns rows, mPage becomes 4 and load-more ends
     * with no more data.
     */
    private int totalPage;

    /**
     * Sets the field for immediate use and also stores the type in the arguments, which Android
     * keeps when it recreates the fragment; initView reads it back from there.
     */
    public static DeclareOrderFragment getInstance(int type) {
        DeclareOrderFragment declareOrderFragment = new DeclareOrderFragment();
        declareOrderFragment.mOrderType = type;
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        declareOrderFragment.setArguments(args);
        return declareOrderFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_declare_order, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mContext = getActivity();
        if (getArguments() != null) {
            // The field's current value is the default when the key is missing.
            mOrderType = getArguments().getInt("orderType", mOrderType);
        }

        // Only type 0 gets the "全部" tag: there a changed order stays in the list with its new
        // status, on the other tabs it is removed.
        if (mOrderType == 0) {
            mPageTag = "全部";
        } else {
            mPageTag = "";
        }

        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RvSpaceItemDecoration itemDecoration = new RvSpaceItemDecoration(getActivity(), 15);
        rvOrderList.addItemDecoration(itemDecoration);
        declareOrderListGroupAdapter = new DeclareOrderListGroupAdapter(getActivity(), R.layout.item_declare_order_rv_group, mDatas, mPageTag);
        declareOrderListGroupAdapter.setOrderBottomTvClick(this);
        rvOrderList.setAdapter(declareOrderListGroupAdapter);

        isGlideCanRequsetWithRvScrolling(rvOrderList, true);
        rvEmptyView = declareOrderListGroupAdapter.getRvEmptyView();

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage is the next page to ask for; it passes totalPage only after the last page
                // has returned rows.
                if (mPage <= totalPage) {
                    getDeclareOrderData();
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                // The header closes after a fixed 1000 ms whether or not the request has finished;
                // only load-more is closed in onFinish.
                smartrefreshlayout.finishRefresh(1000);
                getDeclareOrderData();
            }
        });

        getDeclareOrderData();
    }

    /**
     * Attaches the empty view at most once; later responses find it already set and skip.
     */
    private void setRvEmptyView() {
        if (declareOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        declareOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    private void getDeclareOrderData() {
        showLoading();
        // Page size is fixed at 10 and orderStatus is this tab's type; mPage is read when the
        // request is built and again when the response is handled.
        OkGo.<String>get(UrlContent.DECLARE_ORDER)
                .tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("orderStatus", mOrderType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The empty view goes in on the first success, before the body is checked,
                        // so an empty first page shows it.
                        setRvEmptyView();
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The body is parsed twice: first as BaseBean for this check, then inside
                        // the listener as DeclareOrderOuterBean for the rows.
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                DeclareOrderOuterBean outerBean = JsonUtils.parse(response.body(), DeclareOrderOuterBean.class);
                                totalPage = outerBean.getTotalPages();
                                // Page 1 means a refresh or a tab reload, so the old rows are
                                // replaced instead of appended to.
                                if (mPage == 1) {
                                    mDatas.clear();
                                }
                                // An empty page leaves mPage as it is, so the next load-more asks
                                // for the same page. On page 1 the rows were just cleared, so the
                                // list ends empty and the empty view shows.
                                if (outerBean.getList() == null || outerBean.getList().size() == 0) {
                                    declareOrderListGroupAdapter.notifyDataSetChanged();
                                } else {
                                    // Advances only after rows arrive: page 2 with ten orders
                                    // makes mPage 3 and grows the list by ten.
                                    mPage++;
                                    mDatas.addAll(outerBean.getList());
                                    declareOrderListGroupAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and after error alike, so the loading indicator is
                        // dismissed either way.
                        super.onFinish();
                        dissMissLoading();
                        // The view binding's unbind sets this field to null, and a response may
                        // arrive after that.
                        if (smartrefreshlayout == null) {
                            return;
                        }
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
     * 标签点选刷新加载数据
     */
    public void tabSelectRefreshData() {
        if (!flag) {
            flag = true;
            return;
        }
        // A page that has not been shown yet loads in its initView.
        if (declareOrderListGroupAdapter == null) {
            return;
        }
        // Starting again at page 1 makes the response replace the rows, and the list is scrolled
        // to the top to show them.
        mPage = 1;
        if (rvOrderList != null) {
            rvOrderList.scrollToPosition(0);
        }
        getDeclareOrderData();
    }

    /**
     * 带有下落动画的删除
     */
    public void notifyRemoveRvListWithAnima(int currentItem) {
        // Rejects -1 from indexOfOrder, which happens when the order has left the list, for
        // example after a reload while the request ran.
        if (currentItem < 0 || currentItem >= mDatas.size()) return;
        mDatas.remove(currentItem);
        declareOrderListGroupAdapter.notifyItemRemoved(currentItem);
        // Rebinds the rows after the removed one so the positions CommentAdapter passed to their
        // bind and click code move down by one; with five rows and row 1 removed, rows 1 to 3 of
        // the remaining four are rebound.
        declareOrderListGroupAdapter.notifyItemRangeChanged(currentItem, mDatas.size() - currentItem);
    }

    /**
     * These write the status as a string into the row and redraw the whole list, unlike the int
     * orderStatus carried in the click bundles.
     */
    public void notifyItemToCancel(int currentItem) {
        setItemStatus(currentItem, "4");
    }

    public void notifyItemToDeliver(int currentItem) {
        setItemStatus(currentItem, "1");
    }

    public void notifyItemToCompleted(int currentItem) {
        setItemStatus(currentItem, "3");
    }

    /** Whether the row at currentItem holds the order of that parentSn. */
    public boolean holdsOrder(int currentItem, String parentSn) {
        // The index is range-checked before the lookup, so a stale or -1 index gives false instead
        // of an exception.
        return currentItem >= 0 && currentItem < mDatas.size() && mDatas.get(currentItem).getParentSn().equals(parentSn);
    }

    /** Current row of the order of that parentSn, or -1 if it is no longer in the list. */
    private int indexOfOrder(String parentSn) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (holdsOrder(i, parentSn)) return i;
        }
        return -1;
    }

    private void setItemStatus(int currentItem, String orderStatus) {
        if (currentItem < 0 || currentItem >= mDatas.size()) return;
        mDatas.get(currentItem).setOrderStatus(orderStatus);
        declareOrderListGroupAdapter.notifyDataSetChanged();
    }

    @Override
    public void leftTvClick(Bundle bundle) {
        // orderStatus in the bundle picks the action: 0 asks to cancel, 2 opens the map screen
        // with orderSn, 4 asks to delete; any other value does nothing.
        int orderStatus = bundle.getInt("orderStatus");
        String parentSn = bundle.getString("parentSn");
        String pageTag = bundle.getString("pageTag");
        if (orderStatus == 0) {
            new CommomDialog(mContext, "确定取消此订单？", (dialog, confirm) -> {
                if (confirm) {
                    DeclareOrderPublicRequest.cancelDeclareOrder(mContext, parentSn, () -> {
                        com.obranor.www.util.T.showToastyCenter(mContext, "操作成功");
                        // The row is found again by parentSn once the request succeeds, since rows
                        // can move or reload while it runs; -1 makes both notify methods do
                        // nothing.
                        int currentIndex = indexOfOrder(parentSn);
                        // Compares the tag carried in the bundle, not mPageTag.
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
                        notifyRemoveRvListWithAnima(indexOfOrder(parentSn));
                    });
                }
            }).setTitle("删除订单").setNegativeButton("取消").setPositiveButton("确定").show();
        }
    }

    @Override
    public void rightTvClick(Bundle bundle) {
        int orderStatus = bundle.getInt("orderStatus");
        // 0 opens payment with parentSn, amount, row index and page tag; 2 opens receipt
        // confirmation with orderSn, row index, page tag and the order's JSON; other values do
        // nothing.
        if (orderStatus == 0) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("parentSn", bundle.getString("parentSn"));
            bundle1.putString("orderParentAmount", bundle.getString("orderParentAmount"));
            bundle1.putInt("groupItemIndex", bundle.getInt("groupItemIndex"));
            bundle1.putString("pageTag", bundle.getString("pageTag"));
            Intent intent = new Intent(mContext, PayOderActivity.class);
            intent.putExtras(bundle1);
            startActivity(intent);
        } else if (orderStatus == 2) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("orderSn", bundle.getString("orderSn"));
            bundle1.putInt("groupItemIndex", bundle.getInt("groupItemIndex"));
            bundle1.putString("pageTag", bundle.getString("pageTag"));
            bundle1.putString("dataJson", bundle.getString("dataJson"));
            Intent intent = new Intent(mContext, ConfirmgoodsActivity.class);
            intent.putExtras(bundle1);
            startActivity(intent);
        }
    }

    @Override
    public void expandMore(int groupItemIndex) {
        // Scrolls just far enough that the expanded group's row is on screen.
        rvOrderList.scrollToPosition(groupItemIndex);
    }
}
