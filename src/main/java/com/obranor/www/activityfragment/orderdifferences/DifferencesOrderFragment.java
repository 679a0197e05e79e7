/*
 * Shows one tab of difference orders, filtered by examine state, as a paged list with
 * pull-to-refresh and load-more. getDifferenceOrder fetches ten rows per page into mDatas, and the
 * adapter is redrawn from that list. mPage and totalPage are shared by the refresh, load-more and
 * tab-select paths. The adapter reports left-button clicks back through leftTvClick. There, after
 * a confirm dialog and a server call, the order is marked cancelled or its row is removed.
 */
package com.obranor.www.activityfragment.orderdifferences;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.activity.orderdiff.DiffOrderPublicRequest;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdifference.DiffOrderListGroupAdapter;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DifferenceOrderOuterBean;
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

public class DifferencesOrderFragment extends BaseLazyFragment implements DiffOrderListGroupAdapter.DiffOrderBottomTvClickImpl {

    /**
     * The type is stored on the field and in the arguments Bundle. It is sent as examineState,
     * and 0 marks the "全部" list.
     */
    public static DifferencesOrderFragment getInstance(int title) {
        // The field and the Bundle both hold the type; initView reads the Bundle back, because a
        // fragment the system recreates keeps its arguments but not its fields.
        DifferencesOrderFragment sf = new DifferencesOrderFragment();
        sf.mOrderType = title;
        Bundle args = new Bundle();
        args.putInt("orderType", title);
        sf.setArguments(args);
        return sf;
    }

    @BindView(R.id.fragment_diff_order_rv_list)
    RecyclerView rvOrderList;
    @BindView(R.id.fragment_diff_order_srl)
    SmartRefreshLayout smartrefreshlayout;

    /**
     * This view is taken from the adapter in initView but only attached after the first successful
     * reply, so no empty view shows while the first page loads.
     */
    private View rvEmptyView;

    private Context mContext;

    private DiffOrderListGroupAdapter diffOrderListGroupAdapter;

    /**
     * Rows of every page loaded so far. A page-1 reply clears it, and the removal helpers shrink
     * it in place.
     */
    public List<DifferenceOrderOuterBean.DifferenceOrderListBean> mDatas = new ArrayList<>();

    public int mOrderType;   // 订单类型
    /**
     * The next page to request. It is reset to 1 on refresh or tab reselect and advanced only when
     * a reply brings rows.
     */
    private int mPage = 1;
    /**
     * Zero until the first reply arrives, so a load-more before then finds 1 > 0 and ends with no
     * more data.
     */
    private int totalPage;   // 总页数

    private boolean flag = false;  // 首次选中标签时不刷新数据


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_differences_order, container, false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mContext = getActivity();
        if (getArguments() != null) {
            // If there are arguments but no "orderType" key, the value set by getInstance is kept.
            mOrderType = getArguments().getInt("orderType", mOrderType);
        }

        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        RvSpaceItemDecoration rvSpaceItemDecoration = new RvSpaceItemDecoration(getActivity(),15);
        rvOrderList.addItemDecoration(rvSpaceItemDecoration);

        diffOrderListGroupAdapter = new DiffOrderListGroupAdapter(getActivity(), R.layout.item_difference_order_rv_group, mDatas,mOrderType == 0 ? "全部" : "");
        diffOrderListGroupAdapter.setOrderBottomTvClick(this);
        rvOrderList.setAdapter(diffOrderListGroupAdapter);

        isGlideCanRequsetWithRvScrolling(rvOrderList, true);

        rvEmptyView = diffOrderListGroupAdapter.getRvEmptyView();

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: totalPage 3 and pages 1 to 3 loaded leaves mPage at 4, which ends
                // loading with no more data.
                if (mPage <= totalPage) {
                    getDifferenceOrder();
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;

                // Closes the refresh header after a fixed 1000 ms delay instead of waiting for the
                // reply.
                smartrefreshlayout.finishRefresh(1000);
                getDifferenceOrder();
            }
        });

        getDifferenceOrder();

    }

    /**
     * Attaches the empty view only once; later calls return early when the adapter already reports
     * one.
     */
    private void setRvEmptyView() {
        if (diffOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        diffOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    private void getDifferenceOrder() {
        showLoading();

        // The request is tagged with this fragment, so it can be cancelled by tag.
        OkGo.<String>get(UrlContent.DIFFERENCE_ORDER)
                .tag(this)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .params("examineState", mOrderType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        setRvEmptyView();

                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                DifferenceOrderOuterBean dob = JsonUtils.parse(response.body(),
                                        DifferenceOrderOuterBean.class);

                                // Refreshed on every good reply, so a change on the server also
                                // changes the load-more limit.
                                totalPage = dob.getTotalPages();

                                // A page-1 reply replaces the list instead of adding to it, which
                                // is what makes refresh and tab reselect start over.
                                if (mPage == 1) {
                                    mDatas.clear();
                                }

                                // An empty page still notifies, so a cleared page-1 list redraws
                                // as empty; mPage stays put, so the next load-more asks for the
                                // same page again.
                                if (dob.getList() == null
                                        || dob.getList().size() == 0) {
                                    diffOrderListGroupAdapter.notifyDataSetChanged();
                                } else {
                                    mPage++;
                                    mDatas.addAll(dob.getList());
                                    diffOrderListGroupAdapter.notifyDataSetChanged();
                                }

                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                        // onFinish runs for both success and error, so the loading indicator and
                        // load-more footer are always closed here.
                        dissMissLoading();

                        // The binding's unbind sets this field to null, so a reply arriving after
                        // the view is gone stops here.
                        if (smartrefreshlayout == null) return;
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
     * The first call is swallowed; each later call resets to page 1 and scrolls to the top, and
     * the page-1 reply then clears mDatas.
     */
    public void tabSelectRefreshData() {
        if (flag == false) {
            flag = true;
            return;
        }

        mPage = 1;
        rvOrderList.scrollToPosition(0);
        getDifferenceOrder();
    }

    /**
     * Redraws the whole list with no animation; index must be a valid row.
     */
    public void notifyRemoveRvList(int index) {

        mDatas.remove(index);
        diffOrderListGroupAdapter.notifyDataSetChanged();
    }

    public void notifyRemoveRvListWithAnima(int index) {

        mDatas.remove(index);
        diffOrderListGroupAdapter.notifyItemRemoved(index);
        // Rebinds the rows after the removed one so they show their new positions; for example,
        // removing index 2 of 5 rows leaves 4 rows and rebinds range (2, 2).
        diffOrderListGroupAdapter.notifyItemRangeChanged(index, mDatas.size() - index);
    }

    /** Whether the row at index holds the difference order of that diffSn. */
    public boolean holdsOrder(int index, String diffSn) {
        // The bounds check lets callers pass a stale index without an exception.
        return index >= 0 && index < mDatas.size() && mDatas.get(index).getDifferenceSn().equals(diffSn);
    }

    /** Current row of the difference order of that diffSn, or -1 if it is no longer in the list. */
    private int indexOfOrder(String diffSn) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (holdsOrder(i, diffSn)) return i;
        }
        return -1;
    }

    /**
     * Keeps the row and only marks it state "4", then redraws it.
     */
    public void notifyItemToCancel(int index) {

        mDatas.get(index).setExamineState("4");
        diffOrderListGroupAdapter.notifyDataSetChanged();
    }

    /**
     * State 1 cancels the application by setting state "4". States 3 and 4 delete the order. Any
     * other state does nothing. itemIndex is the adapter position at the time of the click; the reply
     * finds the order's row again by its differenceSn, and changes nothing if it is gone.
     */
    @Override
    public void leftTvClick(Bundle bundle) {
        int itemIndex = bundle.getInt("itemIndex");
        int examineState = bundle.getInt("examineState");
        String diffId = bundle.getString("diffId");
        String pageTag = bundle.getString("pageTag");

        // The order's differenceSn is read now, while itemIndex still matches mDatas, so the async
        // reply can find the row even after the list has shifted.
        String diffSn = mDatas.get(itemIndex).getDifferenceSn();
        if (examineState == 1) {
            CommomDialog cancelOrderDialog = new CommomDialog(mContext, "确定取消申请？", (dialog, confirm) -> {
                if (confirm == true) {
                    DiffOrderPublicRequest.updateDiffOrderState(mContext, diffId, "4", () -> {
                        com.obranor.www.util.T.showToastyCenter(mContext,
                                "操作成功");
                        int currentIndex = indexOfOrder(diffSn);
                        if (currentIndex < 0) {
                            return;
                        }
                        // On the "全部" page the row stays and shows the cancelled state; on any
                        // other page it is removed with animation.
                        if ("全部".equals(pageTag)) {
                            notifyItemToCancel(currentIndex);
                        } else {
                            notifyRemoveRvListWithAnima(currentIndex);
                        }
                    });
                }
            });
            cancelOrderDialog.setTitle("取消订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .show();
        } else if (examineState == 3) {
            CommomDialog cancelOrderDialog = new CommomDialog(mContext, "确定删除此订单？", (dialog, confirm) -> {
                if (confirm == true) {
                    DiffOrderPublicRequest.deleteDiffOrder(mContext, diffId, () -> {
                        com.obranor.www.util.T.showToastyCenter(mContext,
                                "操作成功");
                        int currentIndex = indexOfOrder(diffSn);
                        if (currentIndex >= 0) {
                            notifyRemoveRvListWithAnima(currentIndex);
                        }
                    });
                }
            });
            cancelOrderDialog.setTitle("删除订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .show();
        } else if (examineState == 4) {
            // Same flow as state 3: confirm, delete on the server, then remove the row if it is
            // still listed.
            CommomDialog cancelOrderDialog = new CommomDialog(mContext, "确定删除此订单？", (dialog, confirm) -> {
                if (confirm == true) {
                    DiffOrderPublicRequest.deleteDiffOrder(mContext, diffId, () -> {
                        com.obranor.www.util.T.showToastyCenter(mContext,
                                "操作成功");
                        int currentIndex = indexOfOrder(diffSn);
                        if (currentIndex >= 0) {
                            notifyRemoveRvListWithAnima(currentIndex);
                        }
                    });
                }
            });
            cancelOrderDialog.setTitle("删除订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .show();
        }


    }

    @Override
    public void expandMore(int position) {
        // Scrolls so the row at the adapter position the adapter passes in is brought into view.
        rvOrderList.scrollToPosition(position);
    }
}
