/*
 * Shows the user's notices as a paged list. onResume, pull-to-refresh and load-more all go through
 * getMsgList, which fetches one page of ten and either replaces the list (page 1) or appends to
 * it. mPage and totalPages are the shared paging state: each accepted answer sets mPage to the
 * page after the one received and stores the server's page count, and onLoadMore compares the two
 * before asking for more. The list is first filled in onResume rather than in initView, because
 * onResume also runs when the screen first opens.
 */
package com.obranor.www.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.MsgListBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知 (Work tab): the user's notices, ten a page, unread ones with a dot; a tap opens the notice
 * (MsgDetailActivity marks it read). Page 1 is reloaded on every resume, so a notice read there
 * shows as read here.
 */
public class MsgListActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private CommentAdapter<MsgListBean.ListBean> adapter;
    private final List<MsgListBean.ListBean> msgList = new ArrayList<>();
    /** The next page to fetch. */
    private int mPage = 1;
    /**
     * Page count from the last answer. It is 1 until an answer arrives, so the first load-more
     * after start is still allowed.
     */
    private int totalPages = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("通知");
        refreshLayout = findViewById(R.id.msg_list_srl);
        RecyclerView recyclerView = findViewById(R.id.msg_list_rv);
        adapter = new CommentAdapter<MsgListBean.ListBean>(R.layout.item_msg_list, msgList) {
            @Override
            public void setViewData(BaseViewHolder holder, MsgListBean.ListBean item, int position) {
                holder.setText(R.id.msg_item_tv_title, item.getMessageTitle());
                holder.setText(R.id.msg_item_tv_time, item.getCreateTime());
                holder.setText(R.id.msg_item_tv_content, item.getMessageContent());
                // The red dot shows only when readsStatus is exactly "0"; any other value, null
                // included, hides it.
                holder.setVisible(R.id.msg_item_dot, "0".equals(item.getReadsStatus()));
            }

            @Override
            public void setEvent(BaseViewHolder holder, MsgListBean.ListBean item, int position) {
                // Only the notice number goes to the detail screen, which loads the notice itself.
                holder.getView(R.id.msg_item_ll).setOnClickListener(v ->
                        startActivity(new Intent(mContext, MsgDetailActivity.class).putExtra("messageSn", item.getMessageSn())));
            }
        };
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.home_msg);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无通知");
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Example: with totalPages 3, loading page 3 sets mPage to 4, so the next pull
                // ends with "no more data" instead of sending a request.
                if (mPage > totalPages) {
                    layout.finishLoadMoreWithNoMoreData();
                    return;
                }
                getMsgList(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh always restarts from page 1; the page 1 branch in the answer clears the
                // list.
                getMsgList(1);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMsgList(1);
    }

    /**
     * The callback captures pageNum, so mPage moves only when that page's answer is accepted. A
     * failed request leaves mPage unchanged, and the same page is asked for again.
     */
    private void getMsgList(int pageNum) {
        showLoading();
        OkGo.<String>get(UrlContent.MSG_LIST).tag(this)
                .params("pageNum", pageNum)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            MsgListBean bean = JsonUtils.parse(response.body(), MsgListBean.class);
                            // Page 1 replaces everything and clears the no-more-data mark set by
                            // onLoadMore, so loading can continue after a refresh. Reloading page
                            // 1 on resume therefore drops any pages loaded past it.
                            if (pageNum == 1) {
                                msgList.clear();
                                refreshLayout.resetNoMoreData();
                            }
                            msgList.addAll(bean.getList());
                            totalPages = bean.getTotalPages();
                            mPage = pageNum + 1;
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
