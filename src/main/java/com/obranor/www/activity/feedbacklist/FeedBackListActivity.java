/*
 * Shows the user's feedback items as a paged list with pull-to-refresh and load-more, and links to
 * the detail and upload screens. onResume requests page 1 each time the screen becomes visible, so
 * returning from another screen reloads the list. Each successful response is appended to
 * feedBackList, which the adapter shares; a page-1 response first clears it, and mPage tracks the
 * next page for load-more. Tapping a row opens FeedBackDetailActivity with the item id, and the
 * toolbar's right text opens UploadFeedBackActivity.
 */
package com.obranor.www.activity.feedbacklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.feedbackdetail.FeedBackDetailActivity;
import com.obranor.www.activity.uploadfeedback.UploadFeedBackActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.FeedBackListBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.FeedBackTextViewHelper;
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

public class FeedBackListActivity extends BaseActivity {


    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.listview)
    RecyclerView listview;
    /**
     * Renders feedBackList directly, so changes to the list show after notifyDataSetChanged.
     */
    CommentAdapter<FeedBackListBean.ListBean> commentAdapter;
    public List<FeedBackListBean.ListBean> feedBackList = new ArrayList<>();
    //当前数据页
    private int mPage = 1;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedbacklist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("问题反馈");
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);
        setTvRightClickListener("反馈问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because onResume reloads page 1, the list is fetched again when the user comes
                // back from this screen.
                startActivity(UploadFeedBackActivity.class);
            }
        });
        setTvRightTextColor(ContextCompat.getColor(mContext, R.color.black666));
        initAdapter();
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(commentAdapter);
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage, which the previous success already advanced; a failed request
                // leaves it unchanged, so the same page is asked for again.
                getFeedBackListData(mPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFeedBackListData(1);
                // Closes the refresh header after 1000 ms even if the response is slower; onFinish
                // also closes it when the request ends.
                smartrefreshlayout.finishRefresh(1000);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show as well as on every return, so the list restarts from page 1 each
        // time.
        getFeedBackListData(1);
    }


    private void initAdapter() {
        commentAdapter = new CommentAdapter<FeedBackListBean.ListBean>(R.layout.item_feedback, feedBackList) {
            @Override
            public void setViewData(BaseViewHolder holder, FeedBackListBean.ListBean item, int position) {
                holder.setText(R.id.tv_feedback_title, item.getMatterContent());
                ImageView imgFeedbackReplayType = holder.getView(R.id.img_feedback_replay_type);
                TextView tvFeedbackReplayType = holder.getView(R.id.tv_feedback_replay_type);
                //设置类型样式
                if (item.getIsReply() == 0) {
                    // An isReply of 0 means unreplied and hides the reply line; any other value
                    // shows the replied style and the reply line.
                    imgFeedbackReplayType.setImageResource(R.mipmap.icon_no_replay);
                    tvFeedbackReplayType.setText("未回复");
                    tvFeedbackReplayType.setTextColor(getResources().getColor(R.color.black999));
                    holder.setGone(R.id.tv_feedback_replay, true);
                } else {
                    imgFeedbackReplayType.setImageResource(R.mipmap.icon_replay);
                    tvFeedbackReplayType.setText("回复");
                    tvFeedbackReplayType.setTextColor(getResources().getColor(R.color.black666));
                    holder.setGone(R.id.tv_feedback_replay, false);
                }
                // The reply text is set only when isReply is 1, and it reads the nested reply
                // object.
                if (item.getIsReply() == 1) {
                    // Any non-zero read status becomes 1, so a status of 2 gives 1 and a status of
                    // 0 gives 0; the helper gets this flag together with the reply content to
                    // build the text.
                    int readFlag = item.getReplyMatter().getReadStatus() != 0 ? 1 : 0;
                    holder.setText(R.id.tv_feedback_replay, FeedBackTextViewHelper.setLeftImage(getContext(),
                            readFlag, item.getReplyMatter().getReplyContent()));
                }
            }

            @Override
            public void setEvent(BaseViewHolder helper, FeedBackListBean.ListBean item, int position) {
                helper.getView(R.id.ll_feedback_item).setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    // Sends the numeric id as a string under "matterId", the key
                    // FeedBackDetailActivity reads; id 42 becomes "42".
                    bundle.putString("matterId", item.getId() + "");
                    startActivity(FeedBackDetailActivity.class, bundle);
                });
            }
        };
        // The adapter shows this view while feedBackList has no items; its text is hidden, so only
        // the image shows.
        View notDataView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView iv_empty = notDataView.findViewById(R.id.iv_empty);
        TextView tv_empty = notDataView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.no_feedback);
        tv_empty.setVisibility(View.GONE);
        //如果数据是空的显示空布局
        commentAdapter.setEmptyView(notDataView);
    }

    private void getFeedBackListData(int pageNum) {
        // Each call shows the loading indicator and onFinish hides it, for refresh, load-more and
        // onResume alike.
        showLoading();
        OkGo.<String>get(UrlContent.LISTMATTER)
                .tag(this)
                .params("pageSize", 10)
                .params("pageNum", pageNum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                FeedBackListBean listBean = JsonUtils.parse(response.body(), FeedBackListBean.class);
                                // A page-1 result replaces the list and resets mPage, so mPage is
                                // 2 after the increment below; results for any other page are
                                // appended.
                                if (pageNum == 1) {
                                    feedBackList.clear();
                                    mPage = 1;
                                }
                                mPage++;
                                feedBackList.addAll(listBean.getList());
                                commentAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // unbind sets this field to null, so a response that arrives after the
                        // bindings are cleared stops here instead of calling into a null view.
                        if (smartrefreshlayout == null) {
                            return;
                        }
                        // The same callback serves both refresh and load-more, so both indicators
                        // are closed whichever one started the request.
                        smartrefreshlayout.finishRefresh();
                        smartrefreshlayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }

                });
    }

}
