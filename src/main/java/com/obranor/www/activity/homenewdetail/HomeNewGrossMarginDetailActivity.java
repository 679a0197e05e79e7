/*
 * Shows a paged gross-margin table (goods name, money total, gross margin total rounded to two
 * decimals, rate) for the date range from the launching Intent, loaded from the REALITYGROSSMARGIN
 * endpoint. initView reads the extras, sets the header labels, builds the adapter and header row,
 * wires refresh and load-more, then asks for page 1. The first load, refresh and load-more all
 * call getGrossMarginData. It shares pageNum and totalPages with the listener, replacing the list
 * on page 1 and appending otherwise. Date extras are dotted values rewritten with dashes.
 */
package com.obranor.www.activity.homenewdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.GrossMarginBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HomeNewGrossMarginDetailActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_exhibi_name)
    TextView tvExhibiName;
    @BindView(R.id.tv_exhibi_time)
    TextView tvExhibiTime;

    /**
     * Header row inflated by initHeadFoot; it must be set before addHeaderView uses it.
     */
    private View mHeadView;
    CommentAdapter<GrossMarginBean.ListBean> commentAdapter;
    /**
     * Next page to fetch: 1 on start and after refresh, advanced only after a successful parse.
     */
    int pageNum = 1;
    /**
     * Zero until a response arrives, so early load-more attempts end with no more data.
     */
    private int totalPages;
    /**
     * Set only for a non-empty "timeEnd" extra; each use is guarded by that same check.
     */
    private String[] endTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_homenew_grossmargin_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("冻品批");
        Intent intent = getIntent();
        String timeStart = intent.getStringExtra("timeStart");
        // The bracketed dot is a literal in the regex; parts 0 to 2 are read below, so "A.B.C" is
        // sent as "A-B-C".
        final String[] startTime = timeStart.split("[.]");
        final String timeEnd = intent.getStringExtra("timeEnd");
        final String isCloudOrder = intent.getStringExtra("isCloudOrder");
        tvExhibiName.setText("冻品批" + PreferenceManager.instance().getExhibitionName());
        // An empty end date means one day: the start is displayed alone and sent as both bounds.
        if (!TextUtils.isEmpty(timeEnd)) {
            endTime = timeEnd.split("[.]");
            tvExhibiTime.setText(timeStart + "-" + timeEnd);
        } else {
            tvExhibiTime.setText(timeStart);
        }
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);
        initHeadFoot();
        commentAdapter.addHeaderView(mHeadView);
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPages = 2: the first load sets pageNum to 2, one load-more
                // fetches page 2 and sets it to 3, and the next attempt shows no more data.
                if (pageNum <= totalPages) {
                    if (TextUtils.isEmpty(timeEnd)) {
                        getGrossMarginData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                    } else {
                        getGrossMarginData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                    }
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset first so the refreshed response replaces the rows; the refresh header
                // closes after 1000 ms regardless of the request.
                pageNum = 1;
                smartrefreshlayout.finishRefresh(1000);
                if (TextUtils.isEmpty(timeEnd)) {
                    getGrossMarginData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                } else {
                    getGrossMarginData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                }
            }
        });
        if (TextUtils.isEmpty(timeEnd)) {
            getGrossMarginData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
        } else {
            getGrossMarginData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
        }

    }

    public void initHeadFoot() {
        // Inflated against the list's parent for layout params but left unattached; the adapter
        // attaches it.
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_grossmargin_table_head,
                (ViewGroup) recycleView.getParent(), false);

    }

    private void initAdapter() {
        List<GrossMarginBean.ListBean> lists = new ArrayList<>();
        // setViewData fills the row; setEvent is empty, so rows react to no clicks.
        commentAdapter = new CommentAdapter<GrossMarginBean.ListBean>(R.layout.item_home_grossmargin_table, lists) {
            @Override
            public void setViewData(BaseViewHolder helper, GrossMarginBean.ListBean item, int position) {
                helper.setText(R.id.tv_goods_name, item.getGoodsName());
                helper.setText(R.id.tv_reality_total, "￥" + item.getRealityTotal());
                // The margin is rounded half-up to two decimals before display, e.g. 12.3456 shows
                // as ￥12.35 and 7 as ￥7.00; the other money column is shown unrounded.
                helper.setText(R.id.tv_reality_grossmargin_total, "￥"+new BigDecimal(item.getRealityGrossMarginTotal()).setScale(2,BigDecimal.ROUND_HALF_UP));
                helper.setText(R.id.tv_rate, item.getRate());
            }

            @Override
            public void setEvent(BaseViewHolder helper, GrossMarginBean.ListBean item, int position) {

            }
        };
    }

    private void getGrossMarginData(String timeStart, String timeEnd, String isCloudOrder) {
        // Hidden again in onFinish, which runs on both success and error.
        showLoading();
        // Tagged with this activity so OkGo can cancel it by tag; pageSize is fixed at 10 rows.
        OkGo.<String>get(UrlContent.REALITYGROSSMARGIN)
                .tag(this)
                .params("timeStart", timeStart)
                .params("timeEnd", timeEnd)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("isCloudOrder", isCloudOrder)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // comTools checks the status from the BaseBean parse; only its success
                        // callback reparses the body as GrossMarginBean and touches the list.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                GrossMarginBean grossMarginBean = JsonUtils.parse(response.body(), GrossMarginBean.class);
                                totalPages = grossMarginBean.getTotalPages();
                                // Page 1 replaces the data, any later page is appended.
                                if (pageNum == 1) {
                                    commentAdapter.setNewInstance(grossMarginBean.getList());
                                } else {
                                    commentAdapter.addData(grossMarginBean.getList());
                                }
                                // Not reached on failure, so the same page is retried on the next
                                // load-more.
                                pageNum++;
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Ends only an active load-more; refresh is finished by its delayed call.
                        if (smartrefreshlayout.isLoading()) {
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Error toast; onFinish still hides the loading view.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
