/*
 * Shows a paged list of delivery areas (province, city, district) for one exhibition whose id and
 * name come from the launching intent's extras. initView wires the adapter to mDatas, attaches
 * refresh and load-more handlers, and requests the first page. getItemData fetches the page in
 * pageNum and, once the response parses as successful, replaces or appends rows. pageNum and
 * totalPages are shared by the listeners and the network callback: each page that returns a list
 * advances pageNum, and load-more stops once pageNum passes totalPages.
 */
package com.obranor.www.activity.distributionarea;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DistributionAreaBean;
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

//配送区域
public class DistributionAreaActivity extends BaseActivity {

    /**
     * Rows shown by commentAdapter; cleared when page 1 arrives, appended for later pages, with
     * notifyDataSetChanged after each change.
     */
    public List<DistributionAreaBean.ListBean> mDatas = new ArrayList<>();

    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.iv_return)
    ImageView ivReturn;

    @BindView(R.id.tv_exhibi_name)
    TextView tvExhibiName;


    CommentAdapter<DistributionAreaBean.ListBean> commentAdapter;

    /**
     * Next page to request, starting at 1; refresh resets it and each response carrying a list
     * increments it.
     */
    int pageNum = 1;
    /**
     * Total pages from the last response that carried a list; stays 0 until then.
     */
    private int totalPages;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without extras, exhibiName stays null and tpExhibiId stays 0, and the request is still
        // sent with exhibiId 0.
        Bundle intent = this.getIntent().getExtras();
        if (intent != null) {
            exhibiName = intent.getString("exhibiName");
            tpExhibiId = intent.getInt("tpExhibiId");

        }

        tvExhibiName.setText(exhibiName);

        initAdapter();

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);


        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Example: with totalPages 3, once page 3 has loaded pageNum is 4, and because 4 >
                // 3 the footer shows no more data instead of requesting.
                if (pageNum>totalPages) {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }else{
                    getItemData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Old rows stay until page 1 arrives and onParsingSuccess clears them.
                // finishRefresh(1000) closes the header after one second whatever the request's
                // outcome.
                pageNum=1;
                smartrefreshlayout.finishRefresh(1000);
                getItemData();
            }
        });

        getItemData();
    }


    private void initAdapter() {
        commentAdapter = new CommentAdapter<DistributionAreaBean.ListBean>(R.layout.item_distribution_area_table, mDatas) {

            @Override
            public void setViewData(BaseViewHolder helper, DistributionAreaBean.ListBean item, int i) {

                helper.setText(R.id.tv_province, item.getProvinceName());
                helper.setText(R.id.tv_city, item.getCityName());
                helper.setText(R.id.tv_area, item.getDistrictName());

            }

            @Override
            public void setEvent(BaseViewHolder helper, DistributionAreaBean.ListBean item, int i) {


            }
        };
    }


    //获取配送区域列表
    private void getItemData() {
        showLoading();
        // Requests 10 rows per page; tag(this) labels the request with this activity.
        OkGo.<String>get(UrlContent.DISTRIBUTION_AREA_LIST)
                .tag(this)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .params("exhibiId", tpExhibiId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // The area bean is parsed from the same body only after comTools
                                // accepts the base response.
                                DistributionAreaBean distributionAreaBean = JsonUtils.parse(response.body(), DistributionAreaBean.class);
                                if(pageNum==1){
                                    mDatas.clear();
                                }
                                // A null list leaves pageNum and totalPages unchanged, so the next
                                // load-more asks for the same page again.
                                if (distributionAreaBean.getList() == null) {
                                    commentAdapter.notifyDataSetChanged();

                                } else {

                                    totalPages=distributionAreaBean.getTotalPages();
                                    pageNum++;
                                    mDatas.addAll(distributionAreaBean.getList());
                                    commentAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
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

    private String exhibiName;
    private int tpExhibiId;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_distribution_area;
    }

    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
        }
    }
}
