/*
 * Lists a wallet's records page by page from the server in a RecyclerView with pull-to-refresh and
 * load-more. mPage holds the next page to fetch, and getDataList sends it with a page size of 10.
 * On a success reply it replaces the list when that was page 1, otherwise it appends, then
 * advances mPage and stores the reply's total page count. onLoadMore compares these two values to
 * choose between another request and the no-more-data state. onFinish stops both refresh
 * animations after every request.
 */
package com.obranor.www.activity.recharge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.RechargeListBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** The records of a wallet (extra walletId), newest first, ten a page. */
public class RechargeListActivity extends BaseActivity {
    /**
     * Indexed by the record's type code: 0 shows the first name and 7 the last; codes outside 0–7
     * show "其他".
     */
    private static final String[] TYPE_NAMES = {"充值", "订单支出", "差异单退款", "订单关闭", "退货单退款",
            "调拨单收入", "调拨单取消", "调拨单支出"};

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.message_list_srl)
    SmartRefreshLayout messageListSrl;

    /**
     * Backing list handed to the adapter. It is cleared and filled in place and the adapter is
     * then notified; the list object itself is never replaced.
     */
    private final List<RechargeListBean.ListBean> mDatas = new ArrayList<>();
    private CommentAdapter<RechargeListBean.ListBean> commentAdapter;
    private int walletId;
    /** Next page to request. */
    private int mPage = 1;
    /**
     * Stays zero until the first success reply, so a load-more before then ends with no more data.
     */
    private int totalPage;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Falls back to -1 when the extra is absent, and that value is still sent as walletId.
        walletId = getIntent().getIntExtra("walletId", -1);
        commentAdapter = new CommentAdapter<RechargeListBean.ListBean>(R.layout.item_recharge_list, mDatas) {
            @Override
            public void setViewData(BaseViewHolder helper, RechargeListBean.ListBean item, int position) {
                int type = item.getType();
                helper.setText(R.id.tv_type, type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "其他");
                String money = item.getRechargeMoney();
                // A negative amount such as "-20.00" is shown as is, while "20.00" becomes
                // "+20.00".
                helper.setText(R.id.tv_money, money.startsWith("-") ? money : "+" + money);
                helper.setText(R.id.tv_time, item.getCreateTime());
                helper.setText(R.id.tv_order_sn, "交易单号：" + item.getOrderSn());
            }

            @Override
            public void setEvent(BaseViewHolder helper, RechargeListBean.ListBean item, int position) {
            }
        };
        // The adapter shows this view while mDatas is empty, e.g. before the first reply or for a
        // wallet with no records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.empty_recharge_record);
        tvEmpty.setText("暂无充值记录");
        commentAdapter.setEmptyView(emptyView);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(commentAdapter);

        messageListSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPage already points past the last loaded page. After page 2 of 2 it is 3, so 3
                // <= 2 fails and the list reports no more data.
                if (mPage <= totalPage) {
                    getDataList();
                } else {
                    messageListSrl.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success path clear the old rows before the first page
                // is added.
                mPage = 1;
                getDataList();
            }
        });
        getDataList();
    }

    private void getDataList() {
        OkGo.<String>get(UrlContent.RECHARGE_RECORD_LIST)
                .tag(this)
                .params("walletId", walletId)
                .params("pageNum", mPage)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                RechargeListBean bean = JsonUtils.parse(response.body(), RechargeListBean.class);
                                // Checked before mPage is advanced, so only a page-1 reply
                                // replaces the rows.
                                if (mPage == 1) {
                                    mDatas.clear();
                                }
                                totalPage = bean.getTotalPages();
                                // Advanced only on a success reply, so after an error the next
                                // load-more asks for the same page again.
                                mPage++;
                                mDatas.addAll(bean.getList());
                                commentAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so both indicators stop in
                        // every case.
                        if (messageListSrl != null) {
                            messageListSrl.finishRefresh();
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

    @OnClick({R.id.iv_return})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_return) {
            finish();
        }
    }
}
