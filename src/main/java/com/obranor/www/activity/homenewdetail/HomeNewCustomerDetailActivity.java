/*
 * Shows a paged table of customers for a date range taken from the launching Intent: one row per
 * shop with its exhibition name, order count and sales total. initView parses the dotted start
 * date and the optional end date, sets the labels, builds the adapter with a header row, and hooks
 * refresh and load-more to getCustomerData before the first call. Each call sends the shared
 * pageNum, then on success records totalPages, replaces the rows on page 1 or appends later pages,
 * and moves pageNum forward. Refresh sets pageNum back to 1.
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
import com.obranor.www.bean.CustomerBean;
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

public class HomeNewCustomerDetailActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    CommentAdapter<CustomerBean.ListBean> commentAdapter;
    /**
     * Page to fetch next; it stays put after a failure and moves forward only after a successful
     * page.
     */
    int pageNum = 1;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Zero until the first response, so any load-more attempted before that ends in the
     * no-more-data state.
     */
    private int totalPages;
    private View mHeadView;
    @BindView(R.id.tv_exhibi_name)
    TextView tvExhibiName;
    @BindView(R.id.tv_exhibi_time)
    TextView tvExhibiTime;
    /**
     * Filled only when timeEnd is non-empty, and used only in the branches that test for that.
     */
    private String[] endTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_homenew_customer_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("冻品批");

        Intent intent = getIntent();
        String timeStart = intent.getStringExtra("timeStart");
        // Requires timeStart with at least three dot-separated parts; splitting on "[.]" turns
        // "a.b.c" into three pieces that requests send as "a-b-c".
        String[] startTime = timeStart.split("[.]");
        String timeEnd = intent.getStringExtra("timeEnd");
        String isCloudOrder = intent.getStringExtra("isCloudOrder");

        tvExhibiName.setText("冻品批" + PreferenceManager.instance().getExhibitionName());

        // Without an end date the start date is shown alone and used as both the start and the end
        // of every request.
        if (!TextUtils.isEmpty(timeEnd)) {
            endTime = timeEnd.split("[.]");
            tvExhibiTime.setText(timeStart + "-" + timeEnd);
        } else {
            tvExhibiTime.setText(timeStart);
        }

        // Must run before setAdapter and addHeaderView, since both use commentAdapter.
        initAdapter();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);

        initHeadFoot();
        commentAdapter.addHeaderView(mHeadView);

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1 with totalPages 2, pageNum is 2, so one more page is
                // fetched; then pageNum is 3, above 2, and the footer shows no more data.
                if (pageNum <= totalPages) {
                    if (TextUtils.isEmpty(timeEnd)) {
                        getCustomerData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                    } else {
                        getCustomerData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                    }
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;//数据归零
                // The refresh indicator closes after a fixed 1000 ms, apart from the request's own
                // timing.
                smartrefreshlayout.finishRefresh(1000);
                if (TextUtils.isEmpty(timeEnd)) {
                    getCustomerData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                } else {
                    getCustomerData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                }
            }
        });

        // First load, sent with pageNum still at 1.
        if (TextUtils.isEmpty(timeEnd)) {
            getCustomerData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
        } else {
            getCustomerData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
        }

    }

    public void initHeadFoot() {
        // The list's parent supplies layout params, and false leaves attaching to the adapter.
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_customer_table_head, (ViewGroup) recycleView.getParent(), false);
    }

    private void initAdapter() {
        List<CustomerBean.ListBean> arrayList = new ArrayList<>();
        commentAdapter = new CommentAdapter<CustomerBean.ListBean>(R.layout.item_home_customer_table, arrayList) {
            @Override
            public void setViewData(BaseViewHolder helper, CustomerBean.ListBean listBean, int position) {
                // Fills one row with the shop name, exhibition name, order count turned into text,
                // and sales total behind a currency sign.
                helper.setText(R.id.tv_shipping_name, listBean.getShopName());
                helper.setText(R.id.tv_store_name, listBean.getExhibiName());
                // Concatenating with "" gives a text value for setText, so the count is not
                // treated as a resource id if it is a number.
                helper.setText(R.id.tv_order_count, "" + listBean.getOrderCount());
                helper.setText(R.id.tv_sale_price, "￥" + listBean.getRealityTotal());
            }

            // No per-row events are attached.
            @Override
            public void setEvent(BaseViewHolder holder, CustomerBean.ListBean item, int position) {

            }
        };
    }

    private void getCustomerData(String timeStart, String timeEnd, String isCloudOrder) {
        showLoading();
        // Sent with a fixed pageSize of 10 and dashed dates, and tagged with this activity so OkGo
        // can cancel it by tag.
        OkGo.<String>get(UrlContent.CUSTOMERLIST)
                .tag(this)
                .params("timeStart", timeStart)
                .params("timeEnd", timeEnd)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("isCloudOrder", isCloudOrder)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A BaseBean parse feeds comTools' common check; the full CustomerBean is
                        // parsed only in onParsingSuccess.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                CustomerBean bean = JsonUtils.parse(response.body(), CustomerBean.class);

                                totalPages = bean.getTotalPages();

                                // Page 1 swaps in a new list, which drops the old rows on refresh;
                                // any other page is appended after the existing rows.
                                if (pageNum == 1) {
                                    commentAdapter.setNewInstance(bean.getList());
                                } else {
                                    commentAdapter.addData(bean.getList());
                                }
                                // Moved forward only after the rows are in place, so pageNum is
                                // the next page to request.
                                pageNum++;

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Called after either outcome, so the loading indicator is dismissed and
                        // an open load-more is closed even on failure.
                        super.onFinish();
                        dissMissLoading();
                        if (smartrefreshlayout.isLoading()) {
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // pageNum stays the same here, so a retry requests the same page.
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
