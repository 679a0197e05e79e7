/*
 * Shows a paged table of goods rows (name, quantity total, money total, rate) for the date range
 * passed in the launching Intent, loaded from the ITEMMORE endpoint. initView reads the extras,
 * fills the two header labels, builds the adapter and table header, wires pull-to-refresh and
 * load-more, then requests the first page. The first load, refresh and load-more all go through
 * getItemData. It sends the shared pageNum and, after a successful parse, stores totalPages,
 * replaces or appends the list and advances pageNum. Both date extras are dotted values whose
 * first three parts are joined with dashes before being sent.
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
import com.obranor.www.bean.ItemBean;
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

public class HomeNewDetailActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.tv_exhibi_name)
    TextView tvExhibiName;
    @BindView(R.id.tv_exhibi_time)
    TextView tvExhibiTime;

    /**
     * Table header row; initHeadFoot must inflate it before addHeaderView is called in initView,
     * or a null header would be passed.
     */
    private View mHeadView;
    CommentAdapter<ItemBean.ListBean> commentAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and grows only after a
     * successful parse; the value 1 is what makes a response replace the list instead of
     * appending.
     */
    int pageNum = 1;
    /**
     * Copied from the last successful response. It stays 0 until one arrives, so a load-more
     * before any data sees 1 <= 0 fail and reports no more data.
     */
    private int totalPages;
    /**
     * Assigned only when the "timeEnd" extra is non-empty; every read of it sits behind the same
     * non-empty check.
     */
    private String[] endTime;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_homenew_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("冻品批");
        Intent intent = getIntent();
        String timeStart = intent.getStringExtra("timeStart");
        // split takes a regex, so the dot is bracketed; a bare "." would match every character and
        // leave an empty array. Example: "A.B.C" becomes ["A","B","C"] and is later sent as
        // "A-B-C".
        final String[] startTime = timeStart.split("[.]");
        final String timeEnd = intent.getStringExtra("timeEnd");
        final String isCloudOrder = intent.getStringExtra("isCloudOrder");
        tvExhibiName.setText("冻品批" + PreferenceManager.instance().getExhibitionName());
        // With no end date the label shows only the start, and each request sends the start date
        // as both timeStart and timeEnd, i.e. a single day.
        if (!TextUtils.isEmpty(timeEnd)) {
            endTime = timeEnd.split("[.]");
            tvExhibiTime.setText(timeStart + "-" + timeEnd);
        } else {
            tvExhibiTime.setText(timeStart);
        }
        // The adapter must exist before setAdapter and addHeaderView below use it.
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);
        initHeadFoot();
        commentAdapter.addHeaderView(mHeadView);
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Worked case with totalPages = 3: the first load leaves pageNum at 2, load-more
                // fetches pages 2 and 3, then pageNum is 4 > 3 and the footer switches to no more
                // data.
                if (pageNum <= totalPages) {
                    if (TextUtils.isEmpty(timeEnd)) {
                        getItemData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                    } else {
                        getItemData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                    }
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the request so its response takes the replace path.
                // finishRefresh(1000) closes the refresh header after a delay, whether or not the
                // request has finished.
                pageNum = 1;
                smartrefreshlayout.finishRefresh(1000);
                if (TextUtils.isEmpty(timeEnd)) {
                    getItemData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
                } else {
                    getItemData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
                }
            }
        });
        // Initial load, same date choice as the refresh branch.
        if (TextUtils.isEmpty(timeEnd)) {
            getItemData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], startTime[0] + "-" + startTime[1] + "-" + startTime[2], isCloudOrder);
        } else {
            getItemData(startTime[0] + "-" + startTime[1] + "-" + startTime[2], endTime[0] + "-" + endTime[1] + "-" + endTime[2], isCloudOrder);
        }

    }

    public void initHeadFoot() {
        // The parent is passed only for layout params; false keeps the view unattached, since the
        // adapter adds it as its header row.
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_single_goods_table_head,
                (ViewGroup) recycleView.getParent(), false);

    }

    private void initAdapter() {
        List<ItemBean.ListBean> lists = new ArrayList<>();
        // setViewData fills each row from one list item; setEvent is empty, so rows have no click
        // handling.
        commentAdapter = new CommentAdapter<ItemBean.ListBean>(R.layout.item_home_single_goods_table, lists) {
            @Override
            public void setViewData(BaseViewHolder helper, ItemBean.ListBean item, int position) {
                helper.setText(R.id.tv_goods_name, item.getGoodsName());
                helper.setText(R.id.tv_goods_num_total, item.getGoodsNumTotal());
                // The total is shown as the server returned it, with only a currency sign in
                // front.
                helper.setText(R.id.tv_reality_total, "￥" + item.getRealityTotal());
                helper.setText(R.id.tv_rate, item.getRate());
            }

            @Override
            public void setEvent(BaseViewHolder helper, ItemBean.ListBean item, int position) {

            }
        };
    }

    private void getItemData(String timeStart, String timeEnd, String isCloudOrder) {
        // Paired with dissMissLoading in onFinish, which runs after either success or error.
        showLoading();
        // tag(this) labels the request with this activity so OkGo can cancel it by tag.
        OkGo.<String>get(UrlContent.ITEMMORE)
                .tag(this)
                .params("timeStart", timeStart)
                .params("timeEnd", timeEnd)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("isCloudOrder", isCloudOrder)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed once as BaseBean so comTools can judge the response
                        // status; the page data is parsed again as ItemBean only inside the
                        // success callback.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                ItemBean itemBean = JsonUtils.parse(response.body(), ItemBean.class);
                                totalPages = itemBean.getTotalPages();
                                // Page 1 (first load or refresh) replaces the rows; later pages
                                // append.
                                if (pageNum == 1) {
                                    commentAdapter.setNewInstance(itemBean.getList());
                                } else {
                                    commentAdapter.addData(itemBean.getList());
                                }
                                // Advanced only on success, so a failed page is requested again
                                // with the same number on the next load-more.
                                pageNum++;
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Only a running load-more is finished here; the refresh header is closed
                        // by its own delayed finishRefresh.
                        if (smartrefreshlayout.isLoading()) {
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows an error toast; loading is still cleared by onFinish.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
