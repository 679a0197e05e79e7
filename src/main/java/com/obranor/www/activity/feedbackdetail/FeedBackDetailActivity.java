/*
 * Shows one feedback item and its reply status, fetched by the id passed in the launch extras.
 * initView reads "matterId", sets up a three-column image grid bound to feedBackImgList, and then
 * starts one GET request. The response fills the text views and switches the reply section between
 * its replied and unreplied styles. When every image has an address, the response also adds the
 * images to the list and refreshes the adapter. Tapping a grid image opens a viewer over all the
 * images, starting at the tapped one.
 */
package com.obranor.www.activity.feedbackdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.FeedBackDetailBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.PictureSelectUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.guoquan.yunpu.util.ComTools;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailActivity extends BaseActivity {
    @BindView(R.id.tv_feedbackdetail_title)
    TextView tvFeedbackdetailTitle;
    @BindView(R.id.feedbackdetail_rv_img_show)
    RecyclerView feedbackdetailRvImgShow;
    @BindView(R.id.tv_feedbackdetail_time)
    TextView tvFeedbackdetailTime;
    @BindView(R.id.img_feedbackdetail_replay_type)
    ImageView imgFeedbackdetailReplayType;
    @BindView(R.id.tv_feedbackdetail_replay_type)
    TextView tvFeedbackdetailReplayType;
    @BindView(R.id.tv_feedbackdetail_replay)
    TextView tvFeedbackdetailReplay;
    @BindView(R.id.tv_feedbackdetail_replay_time)
    TextView tvFeedbackdetailReplayTime;

    /**
     * Adapter that renders feedBackImgList; it holds that same list, so adding to the list and
     * calling notifyDataSetChanged is how new images appear.
     */
    CommentAdapter<FeedBackDetailBean.DetailBean.ImageMatterListBean> commentAdapter;
    /**
     * Starts empty and is filled only by a successful response; the click handler also reads it to
     * build the viewer's list.
     */
    public List<FeedBackDetailBean.DetailBean.ImageMatterListBean> feedBackImgList = new ArrayList<>();
    /**
     * Created on the first image tap and reused for every later tap.
     */
    private PictureSelectUtils pictureSelectUtils;


    /**
     * Id of the feedback item, read in initView and sent as the request parameter, so it must be
     * set before getFeedBackListData runs.
     */
    private String matterId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("问题详情");
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);
        // The extras must carry a "matterId" string; the list screen puts the item id there as
        // text.
        matterId = getIntent().getExtras().getString("matterId");
        initAdapter();
        // Three images per row, so five images take two rows.
        feedbackdetailRvImgShow.setLayoutManager(new GridLayoutManager(this, 3));
        feedbackdetailRvImgShow.setAdapter(commentAdapter);
        // Called last so that the adapter and grid already exist when the response updates them.
        getFeedBackListData();
    }

    private void initAdapter() {
        commentAdapter = new CommentAdapter<FeedBackDetailBean.DetailBean.ImageMatterListBean>(R.layout.item_img, feedBackImgList) {
            @Override
            public void setViewData(BaseViewHolder helper, FeedBackDetailBean.DetailBean.ImageMatterListBean item, int position) {
                // Loads each image address into the item's image view with rounded corners and
                // center crop.
                GlideUtils.showRoundImgCenterCrop(getContext(),
                        item.getImageUri(),
                        (ImageView) helper.getView(R.id.iv_goods_img));
            }

            @Override
            public void setEvent(BaseViewHolder helper, FeedBackDetailBean.DetailBean.ImageMatterListBean item, int position) {
                helper.getView(R.id.iv_goods_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds the whole media list on every tap so the viewer can page
                        // through all images, not just the tapped one.
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (FeedBackDetailBean.DetailBean.ImageMatterListBean bean : feedBackImgList) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(bean.getImageUri());
                            selectList.add(media);
                        }
                        if (pictureSelectUtils == null) {
                            pictureSelectUtils = new PictureSelectUtils();
                        }
                        // position matches the tapped image's index in selectList because both
                        // follow feedBackImgList order; tapping the third image opens the viewer
                        // at index 2.
                        pictureSelectUtils.showImage(FeedBackDetailActivity.this, position, selectList);
                    }
                });
            }
        };
    }

    private void getFeedBackListData() {
        // The loading indicator is removed in onFinish, which runs after both success and error.
        showLoading();
        OkGo.<String>get(UrlContent.MATTERDETAIL)
                .tag(this)
                .params("matterId", matterId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean so ComTools can check the
                        // result, then, only if that check passes, as FeedBackDetailBean for the
                        // data.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                FeedBackDetailBean detailBean = JsonUtils.parse(response.body(), FeedBackDetailBean.class);
                                tvFeedbackdetailTitle.setText(detailBean.getDetail().getMatterContent());
                                tvFeedbackdetailTime.setText(detailBean.getDetail().getCommitTime());
                                // Only an isReply of 1 counts as replied; any other value shows
                                // the unreplied style with the reply text and time hidden.
                                if (detailBean.getDetail().getIsReply() == 1) {
                                    tvFeedbackdetailReplay.setVisibility(View.VISIBLE);
                                    tvFeedbackdetailReplayTime.setVisibility(View.VISIBLE);
                                    tvFeedbackdetailReplay.setText(detailBean.getDetail().getReplyMatter().getReplyContent());
                                    tvFeedbackdetailReplayTime.setText(detailBean.getDetail().getReplyMatter().getReplyTime());
                                    imgFeedbackdetailReplayType.setImageResource(R.mipmap.icon_replay);
                                    tvFeedbackdetailReplayType.setText("回复");
                                    tvFeedbackdetailReplayType.setTextColor(getResources().getColor(R.color.black666));
                                } else {
                                    tvFeedbackdetailReplay.setVisibility(View.GONE);
                                    tvFeedbackdetailReplayTime.setVisibility(View.GONE);

                                    imgFeedbackdetailReplayType.setImageResource(R.mipmap.icon_no_replay);
                                    tvFeedbackdetailReplayType.setText("未回复");
                                    tvFeedbackdetailReplayType.setTextColor(getResources().getColor(R.color.black999));
                                }

                                // A null or empty image list hides the grid and leaves
                                // feedBackImgList empty.
                                if (detailBean.getDetail().getImageMatterList() == null || detailBean.getDetail().getImageMatterList().size() == 0) {
                                    feedbackdetailRvImgShow.setVisibility(View.GONE);
                                } else {
                                    // Hide the image grid if any image has no address
                                    for (FeedBackDetailBean.DetailBean.ImageMatterListBean bean : detailBean.getDetail().getImageMatterList()) {
                                        // The return leaves onParsingSuccess before any image is
                                        // added, so feedBackImgList stays empty and the adapter is
                                        // not refreshed.
                                        if (TextUtils.isEmpty(bean.getImageUri())) {
                                            feedbackdetailRvImgShow.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                    feedbackdetailRvImgShow.setVisibility(View.VISIBLE);
                                    // Appends without clearing; the only call to
                                    // getFeedBackListData is in initView, so the list is still
                                    // empty at this point.
                                    feedBackImgList.addAll(detailBean.getDetail().getImageMatterList());
                                    commentAdapter.notifyDataSetChanged();
                                }


                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // onFinish still clears the loading indicator after this runs.
                        T("网络开小差，请稍后重试 ~");
                    }

                });
    }
}
