/*
 * Shows a paged table of per-warehouse figures for one time range. It reads a dotted start date,
 * an optional end date and an isCloudOrder flag from the Intent, puts the exhibition name and
 * range at the top, and requests pages from UrlContent.CITYMORE into a CommentAdapter with a fixed
 * header row. Initial load, pull-to-refresh and load-more all go through getCityWarehouseData.
 * pageNum and totalPages are shared between the listener and the response callback, and they
 * control paging and whether rows replace or extend the list.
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
import com.obranor.www.bean.CityWarehouseBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe : (分市仓详情)
 */
public class HomeNewCityWarehouseDetailActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    CommentAdapter<CityWarehouseBean.ListBean> commentAdapter;
    @BindView(R.id.tv_exhibi_name)
    TextView tvExhibiName;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_exhibi_time)
    TextView tvExhibiTime;

    private View mHeadView;
    /**
     * Holds the dotted end date split into parts. It is null when timeEnd is empty, and it is read
     * only on the branches where timeEnd is present.
     */
    private String[] endTime;

    /**
     * This is the page the next request asks for, starting at 1. It is raised only after a
     * successful parse and set back to 1 on refresh. When it equals 1 at response time, the list
     * is replaced instead of extended.
     */
    int pageNum = 1;
    /**
     * Holds the total page count from the latest response, 0 before any arrives. In that state
     * load-more reports no more data, because 1 <= 0 is false.
     */
    private int totalPages;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_homenew_city_warehouse_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("冻品批");

        Intent mIntent = getIntent();
        String timeStart1 = mIntent.getStringExtra("timeStart");
        // "[.]" matches a literal dot. Parts 0 to 2 are rejoined with '-', turning yyyy.MM.dd into
        // yyyy-MM-dd. A start value with fewer than three dot-separated parts would throw later
        // when indexed.
        String[] startTime = timeStart1.split("[.]");
        String timeEnd = mIntent.getStringExtra("timeEnd");
        String isCloudOrder = mIntent.getStringExtra("isCloudOrder");

        tvExhibiName.setText("冻品批" + PreferenceManager.instance().getExhibitionName());
        // When there is no end date, only the start date is displayed, and requests send the start
        // date for both timeStart and timeEnd.
        if (!TextUtils.isEmpty(timeEnd)) {
            endTime = timeEnd.split("[.]");
            tvExhibiTime.setText(timeStart1 + "-" + timeEnd);
        } else {
            tvExhibiTime.setText(timeStart1);
        }

        // The adapter must be created before it is attached and before the header is added to it.
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);
        initHeadFoot();
        commentAdapter.addHeaderView(mHeadView);

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example with totalPages 2: after the first page pageNum is 2, so one load-more
                // fetches page 2. Then pageNum 3 is greater than 2, and the footer shows no more
                // data.
                if (pageNum <= totalPages) {
                    if (TextUtils.isEmpty(timeEnd)) {
                        getCityWarehouseData(startTime[0] + "-" + startTime[1] + "-" + startTime[2],
                                startTime[0] + "-" + startTime[1] + "-" + startTime[2],isCloudOrder);
                    } else {
                        getCityWarehouseData(startTime[0] + "-" + startTime[1] + "-" + startTime[2],
                                endTime[0] + "-" + endTime[1] + "-" + endTime[2],isCloudOrder);
                    }
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Back at page 1, the next response replaces the list. The indicator is closed
                // after a fixed 1000 ms, independent of the request.
                pageNum = 1;
                smartrefreshlayout.finishRefresh(1000);

                if (TextUtils.isEmpty(timeEnd)) {
                    getCityWarehouseData(startTime[0] + "-" + startTime[1] + "-" + startTime[2],
                            startTime[0] + "-" + startTime[1] + "-" + startTime[2],isCloudOrder);
                } else {
                    getCityWarehouseData(startTime[0] + "-" + startTime[1] + "-" + startTime[2],
                            endTime[0] + "-" + endTime[1] + "-" + endTime[2],isCloudOrder);
                }
            }
        });

        // First fetch, for page 1, made when the screen opens.
        if (TextUtils.isEmpty(timeEnd)) {
            getCityWarehouseData(startTime[0] + "-" + startTime[1] + "-" + startTime[2],
                    startTime[0] + "-" + startTime[1] + "-" + startTime[2],isCloudOrder);
        } else {
            getCityWarehouseData(startTime[0] + "-" + startTime[1] + "-" + startTime[2],
                    endTime[0] + "-" + endTime[1] + "-" + endTime[2],isCloudOrder);
        }
    }

    public void initHeadFoot() {
        // The parent supplies layout parameters only. attachToRoot is false because the adapter
        // shows this view as its header row.
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_city_warehouse_table_head, (ViewGroup) recycleView.getParent(), false);

    }


    private void initAdapter() {
        List<CityWarehouseBean.ListBean> ListData = new ArrayList<>();
        commentAdapter = new CommentAdapter<CityWarehouseBean.ListBean>(R.layout.item_home_city_warehouse_table, ListData) {
            @Override
            public void setEvent(BaseViewHolder helper, CityWarehouseBean.ListBean item, int position) {

            }

            @Override
            public void setViewData(BaseViewHolder helper, CityWarehouseBean.ListBean item, int position) {
                helper.setText(R.id.tv_exhibi_name, item.getExhibiName());
                helper.setText(R.id.tv_order_count, item.getOrderCount() + "");
                helper.setText(R.id.tv_order_amount, "￥" + item.getOrderAmount());
                // The order amount is shown as received. Gross margin is rounded half-up to two
                // places, so a margin of 7.1 appears as ￥7.10.
                helper.setText(R.id.tv_reality_grossmargin, "￥" + new BigDecimal(item.getRealityGrossMargin()).setScale(2,BigDecimal.ROUND_HALF_UP));
            }
        };
    }


    //时间区间
    private void getCityWarehouseData(String timeStart, String timeEnd,String isCloudOrder) {
        showLoading();
        // Each request asks for 10 rows of page pageNum. The activity tag groups the requests so
        // they can be cancelled together by that tag.
        GetRequest<String> request = OkGo.<String>get(UrlContent.CITYMORE)
                .tag(this)
                .params("timeStart", timeStart)
                .params("timeEnd", timeEnd)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("isCloudOrder", isCloudOrder)
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // BaseBean is parsed first for the check done in parsingReturnData. The same body
                // is parsed again as CityWarehouseBean in the success callback to read the rows
                // and the page count.
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        CityWarehouseBean bean = JsonUtils.parse(response.body(), CityWarehouseBean.class);
                        totalPages = bean.getTotalPages();
                        if (pageNum == 1) {
                            commentAdapter.setNewInstance(bean.getList());
                        } else {
                            commentAdapter.addData(bean.getList());
                        }
                        // Raised after the rows are stored, so the next load-more requests the
                        // following page.
                        pageNum++;
                    }
                });

            }

            @Override
            public void onFinish() {
                // Called when the request ends. It hides the loading indicator and finishes
                // load-more only if load-more is still running, because refresh is closed by its
                // timer.
                super.onFinish();
                dissMissLoading();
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


}
