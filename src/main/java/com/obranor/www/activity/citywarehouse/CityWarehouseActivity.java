/*
 * Shows a paged list of city warehouses with pull-to-refresh and load-more, and lets each row open
 * a recharge screen or a distribution-area screen. getDataList fetches the page held in mPage. A
 * successful response appends to mDatas, advances mPage and stores totalPage, and the adapter
 * redraws from that same list. Refresh, resume and the load-more listener all go through mPage, so
 * its value decides whether a response replaces or extends the list.
 */
package com.obranor.www.activity.citywarehouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.citywarehousesearch.CityWarehouseSearchActivity;
import com.obranor.www.activity.distributionarea.DistributionAreaActivity;
import com.obranor.www.activity.recharge.RechargeActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.CityWarehouseListBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.UserPermissionUtils;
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

public class CityWarehouseActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.message_list_srl)
    SmartRefreshLayout messageListSrl;
    /**
     * Backing list shared with commentAdapter: it is changed only in place (clear and addAll) so
     * the adapter keeps seeing the same list.
     */
    public List<CityWarehouseListBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it advances only after a page with a non-null list
     * arrives.
     */
    private int mPage = 1;
    /**
     * Stays 0 until the first successful response, so a load-more before then reports no more
     * data.
     */
    private int totalPage;

    CommentAdapter<CityWarehouseListBean.ListBean> commentAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_city_warehouse;
    }

    /**
     * Each return to this screen restarts at page one, so the list is fetched fresh after coming
     * back from recharge or search.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1 ;
        getDataList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(commentAdapter);

        messageListSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, after pages 1, 2 and 3 have loaded mPage is 4, so the
                // next load-more ends with the no-more-data state instead of a request.
                if (mPage <= totalPage) {
                    getDataList();
                } else {
                    messageListSrl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1 ;
                // The refresh indicator is closed on a 1000 ms delay and is not tied to the
                // request finishing.
                messageListSrl.finishRefresh(1000);
                getDataList();
            }
        });
    }

    private void initAdapter() {
        commentAdapter = new CommentAdapter<CityWarehouseListBean.ListBean>(R.layout.item_city_warehouse_list, mDatas) {
            @Override
            public void setViewData(BaseViewHolder helper, CityWarehouseListBean.ListBean item, int position) {

                helper.setText(R.id.tv_city_warehouse_name , item.getExhibiName());
                helper.setText(R.id.tv_phone , item.getExhibiPhone());
                // Joins the four address parts with single spaces; for province A, city B,
                // district C and address D it shows "A B C D".
                helper.setText(R.id.tv_address_str , item.getProvinceName() + " " + item.getCityName()+ " "+ item.getDistrictName()+
                        " "+ item.getAddress());

            }

            @Override
            public void setEvent(BaseViewHolder helper, final CityWarehouseListBean.ListBean item, int position) {

                helper.getView(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Recharge opens only when this check returns 1; the wallet fields of the
                        // row are passed under the keys walletId, tpExhibiId and money.
                        if (UserPermissionUtils.settingRechargeStyle() == 1){

                            Bundle bundle = new Bundle();
                            bundle.putInt("walletId" , item.getExhibiWallet().getWalletId());
                            bundle.putInt("tpExhibiId" , item.getExhibiWallet().getTpExhibiId());
                            bundle.putString("exhibiName" , item.getExhibiName());
                            bundle.putDouble("money" , item.getExhibiWallet().getMoney());

                            startActivity(RechargeActivity.class , bundle);

                        }else{
                            T("没有充值权限");
                        }

                    }
                });

                helper.getView(R.id.tv_distribution_area).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putString("exhibiName" , item.getExhibiName());
                        bundle.putInt("tpExhibiId" , item.getExhibiWallet().getTpExhibiId());
                        startActivity(DistributionAreaActivity.class , bundle);
                    }
                });

            }
        };
    }

    private void getDataList() {
        // Captures the page this request asks for, so its response can be compared with mPage once
        // it arrives.
        final int requestPage = mPage;
        OkGo.<String>get(UrlContent.CITY_WAREHOUSE)
                .tag(this)
                .params("pageNum",mPage)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseBean baseBean = JsonUtils.parse(response.body() , BaseBean.class);

                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                                CityWarehouseListBean bean = JsonUtils.parse(response.body(),CityWarehouseListBean.class);

                                // A response for a page other than the one now expected is
                                // outdated and is ignored.
                                if (requestPage != mPage){
                                    return;
                                }

                                // Page one replaces the list, and any later page is appended to
                                // it.
                                if (mPage == 1){
                                    mDatas.clear();
                                }

                                // With no list in the response, the view is redrawn, which on page
                                // one shows the cleared list; mPage and totalPage stay as they
                                // were.
                                if(bean.getList() == null){
                                    commentAdapter.notifyDataSetChanged();
                                    return;
                                }

                                totalPage = bean.getTotalPages();
                                mPage ++ ;
                                mDatas.addAll(bean.getList());
                                commentAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // The field is null once the bindings have been cleared by unbind, so a
                        // late callback stops here.
                        if (messageListSrl == null) {
                            return;
                        } else if (messageListSrl.isLoading()) {
                            messageListSrl.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    @OnClick({R.id.iv_return, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_search:
                startActivity(CityWarehouseSearchActivity.class);
                break;
        }
    }
}
