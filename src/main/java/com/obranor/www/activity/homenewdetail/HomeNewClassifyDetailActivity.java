/*
 * Shows a paged table of per-category sales figures for a date range taken from the launching
 * Intent, with a header row above the items. initView reads the dotted start date and the optional
 * end date, fills the two labels, builds the adapter and list, wires pull-to-refresh and
 * load-more, then issues the first request. Every request goes through getClassifyData, which
 * sends the shared pageNum and, on success, stores totalPages, replaces or appends the rows and
 * advances pageNum. Refresh resets pageNum to 1, and load-more stops once pageNum passes
 * totalPages.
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
import com.obranor.www.bean.ClassifyBean;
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

import java.util.ArrayList;
import java.util.List;

public class HomeNewClassifyDetailActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    CommentAdapter<ClassifyBean.ListBean> commentAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a page has been applied, so a
     * failed request asks for the same page again next time.
     */
    int pageNum = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Page count from the latest response; it stays 0 until the first page arrives, so a load-more
     * before then goes straight to the no-more-data state.
     */
    private int totalPages;
    private View mHeadView;
    @BindView(R.id.tv_exhibi_name)
    TextView tvExhibiName;
    @BindView(R.id.tv_exhibi_time)
    TextView tvExhibiTime;
    /**
     * Set only when an end date was passed, and read only on paths where timeEnd is non-empty.
     */
    private String[] endTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_homenew_classify_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("冻品批");

        Intent intent = getIntent();
        String timeStart = intent.getStringExtra("timeStart");
        // timeStart must be present and hold at least three dot-separated parts; "[.]" matches a
        // literal dot, so "a.b.c" splits into {"a", "b", "c"}, which is later rejoined as "a-b-c"
        // for the request.
        String[] startTime = timeStart.split("[.]");
        String timeEnd = intent.getStringExtra("timeEnd");
        String isCloudOrder = intent.getStringExtra("isCloudOrder");

        tvExhibiName.setText("冻品批" + PreferenceManager.instance().getExhibitionName());

        // With an end date the label shows "start-end" in the dotted form; without one it shows
        // the start alone, and requests then send the start date as both ends of the range.
        if (!TextUtils.isEmpty(timeEnd)) {
            endTime = timeEnd.split("[.]");
            tvExhibiTime.setText(timeStart + "-" + timeEnd);
        } else {
            tvExhibiTime.setText(timeStart);
        }


        // The adapter has to exist before it is set on the list and before the header is added to
        // it.
        initAdapter();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);

        initHeadFoot();
        // The header belongs to the adapter, so it scrolls with the list as the first row above
        // the data rows.
        commentAdapter.addHeaderView(mHeadView);

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPages 3 after the first load, pageNum is 2 and then 3, and
                // each of those fetches and appends a page; at 4 the check fails and the footer
                // switches to no more data.
                if (pageNum <= totalPages) {
                    if (TextUtils.isEmpty(timeEnd)) {
                        getClassifyData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                    } else {
                        getClassifyData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                    }
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;//数据归零
                // Ends the refresh animation after 1000 ms on its own timer, whenever the request
                // itself finishes.
                smartrefreshlayout.finishRefresh(1000);
                if (TextUtils.isEmpty(timeEnd)) {
                    getClassifyData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                } else {
                    getClassifyData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                }
            }
        });

        // Initial load of page 1, with the same date handling as the refresh handler.
        if (TextUtils.isEmpty(timeEnd)) {
            getClassifyData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
        } else {
            getClassifyData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
        }

    }

    public void initHeadFoot() {
        // Inflating against the list's parent gives the header correct layout params, and false
        // leaves it unattached so the adapter can place it.
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_classify_table_head, (ViewGroup) recycleView.getParent(), false);
    }

    private void initAdapter() {
        List<ClassifyBean.ListBean> arrayList = new ArrayList<>();
        commentAdapter = new CommentAdapter<ClassifyBean.ListBean>(R.layout.item_home_classify_table, arrayList) {
            @Override
            public void setViewData(BaseViewHolder helper, ClassifyBean.ListBean listBean, int position) {
                // Binds one row: the category name, the reality total behind a currency sign, and
                // the rate text as returned.
                helper.setText(R.id.tv_classify1_name, listBean.getClassify1Name());
                helper.setText(R.id.tv_reality_total, "￥" + listBean.getRealityTotal());
                helper.setText(R.id.tv_rate, listBean.getRate());
            }

            // Rows have no click or other event handling.
            @Override
            public void setEvent(BaseViewHolder holder, ClassifyBean.ListBean item, int position) {

            }
        };
    }

    private void getClassifyData(String timeStart, String timeEnd, String isCloudOrder) {
        showLoading();
        // The request is tagged with this activity so OkGo can cancel it by tag; pageSize is fixed
        // at 10 and both dates are sent in dashed form.
        OkGo.<String>get(UrlContent.CLASSIFY)
                .tag(this)
                .params("timeStart", timeStart)
                .params("timeEnd", timeEnd)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("isCloudOrder", isCloudOrder)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed first as BaseBean for comTools' common check, and a
                        // second time as ClassifyBean only inside onParsingSuccess.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                ClassifyBean bean = JsonUtils.parse(response.body(), ClassifyBean.class);

                                totalPages = bean.getTotalPages();

                                // Page 1 replaces the whole list, and this is what clears the old
                                // rows after a refresh; later pages are appended.
                                if (pageNum == 1) {
                                    commentAdapter.setNewInstance(bean.getList());
                                } else {
                                    commentAdapter.addData(bean.getList());
                                }
                                // Incremented after the rows are applied, so pageNum names the
                                // next page to fetch.
                                pageNum++;

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Runs after both success and error, so the loading indicator and the
                        // load-more footer are closed in either case; refresh is not ended here
                        // because onRefresh already scheduled that.
                        if (smartrefreshlayout.isLoading()) {
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only reports the failure; pageNum is unchanged, so the next load-more or
                        // refresh asks for the same page.
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
