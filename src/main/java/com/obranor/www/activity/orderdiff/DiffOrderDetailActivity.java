/*
 * Shows one difference order, named by the diffSn intent extra, as header fields, a goods list and
 * a horizontal strip of photos. initView builds both adapters on lists it owns, then requests the
 * order; the success callback refills those same lists in place and notifies the adapters. The
 * examineState parsed from the response decides the status text and image, which rows are hidden
 * and what the bottom button does. That button cancels the order (state 1) or deletes it (states 3
 * and 4) through DiffOrderPublicRequest, then posts a DiffOrderDetailEvent with groupItemIndex,
 * pageTag and diffSn so the list screen that opened this page can update its row. After a cancel
 * the page reloads; after a delete it finishes.
 */
package com.obranor.www.activity.orderdiff;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.BaseOrderDetailActivity;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.orderdifference.DiffOrderDetailAdapter;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DiffOrderDetailOuterBean;
import com.obranor.www.bean.DifferenceOrderOuterBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.eventbus.DiffOrderDetailEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.PictureSelectUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.UserPermissionUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.guoquan.yunpu.util.ComTools;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DiffOrderDetailActivity extends BaseOrderDetailActivity implements View.OnClickListener {

    @BindView(R.id.diff_order_detail_tv_diff_type_des)
    TextView tvDiffTypeDes;
    @BindView(R.id.diff_order_detail_tv_diff_type)
    TextView tvDiffType;
    @BindView(R.id.diff_order_detail_tv_diff_order_sn)
    TextView tvDiffOrderSn;
    @BindView(R.id.diff_order_detail_tv_order_sn)
    TextView tvOrderSn;
    @BindView(R.id.diff_order_detail_tv_tran_time)
    TextView tvTranTime;
    @BindView(R.id.diff_order_detail_tv_apply_time)
    TextView tvApplyTime;
    @BindView(R.id.diff_order_detail_tv_diff_reason)
    TextView tvDiffReason;
    @BindView(R.id.diff_order_detail_tv_diff_des)
    TextView tvDiffDes;
    @BindView(R.id.diff_order_detail_tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.diff_order_detail_tv_diff_pay_method)
    TextView tvDiffPayMethod;
    @BindView(R.id.diff_order_detail_tv_diff_price)
    TextView tvDiffPrice;
    @BindView(R.id.diff_order_detail_rv_list)
    RecyclerView rvList;
    @BindView(R.id.diff_order_detail_ll_footer_view)
    LinearLayout llFooterView;
    @BindView(R.id.diff_order_detail_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.diff_order_detail_rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.diff_order_detail_tv_click_left)
    TextView tvBottomLeft;
    @BindView(R.id.diff_order_detail_rv_img_show)
    RecyclerView rvImgShow;
    @BindView(R.id.diff_order_detail_iv_diff_type)
    ImageView ivDiffType;
    /**
     * Image URLs backing diffImgAdapter. They are cleared and refilled, never reassigned, so the
     * adapter keeps reading this same list.
     */
    private List<String> diffImgList;
    private CommentAdapter<String> diffImgAdapter;


    /**
     * Goods rows backing diffOrderDetailAdapter. Like diffImgList, the list is only cleared and
     * refilled in place.
     */
    private List<DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean> mDatas;
    private DiffOrderDetailAdapter diffOrderDetailAdapter;
    /**
     * Stays null until the first successful load. The cancel and delete handlers read its id.
     */
    private DifferenceOrderOuterBean.DifferenceOrderListBean mDiffOrderListBean;

    private String diffSn;
    /**
     * Stays 0 until a load succeeds. 1 is awaiting review, 2 approved, 3 refused and 4 cancelled;
     * any other value leaves the status views and bottom button as they were.
     */
    private int examineState;
    /**
     * groupItemIndex and mPageTag are not used on this page; they are only echoed back in the
     * posted event so the receiver can find the row to update.
     */
    private int groupItemIndex;
    private String mPageTag;
    /**
     * Created on the first image tap and reused after that.
     */
    private PictureSelectUtils pictureSelectUtils;

    /**
     * The lists must exist before their adapters are built, because each adapter is given the list
     * reference. commonFunUtils must be set before any copy or call click.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        Bundle bundle = getIntent().getExtras();
        groupItemIndex = bundle.getInt("groupItemIndex");
        mPageTag = bundle.getString("pageTag");
        diffSn = bundle.getString("diffSn");
        mDatas = new ArrayList<>();
        initAdapter();
        diffImgList = new ArrayList<>();
        initImgShowAdapter();
        commonFunUtils = new CommonFunUtils(this);
        changePageState("INIT");
        // The bottom bar stays hidden until setDiffOrderInfo knows the state and calls
        // setButtonStyle.
        rlBottom.setVisibility(View.GONE);
        getDiffOrderDetailData();

    }

    /**
     * Needs mDiffOrderListBean and examineState set first. Visibility is only ever set to GONE
     * here, never back to VISIBLE, so a row hidden by an earlier load stays hidden after a reload.
     */
    private void setDiffOrderInfo(){
        tvDiffOrderSn.setText(mDiffOrderListBean.getDifferenceSn());
        tvOrderSn.setText("订单编号："+mDiffOrderListBean.getOrderSn());
        tvApplyTime.setText("申请时间："+ mDiffOrderListBean.getDifferenceTime());
        tvTranTime.setText("完成时间："+ mDiffOrderListBean.getAuditTime());
        tvDiffReason.setText("差异原因："+ mDiffOrderListBean.getDifferencesReason());
        tvDiffDes.setText(mDiffOrderListBean.getDifferencesExplain());
        tvRefuseReason.setText("拒绝原因："+ mDiffOrderListBean.getRefuseReason());
        tvDiffPayMethod.setText("退款方式：余额");
        tvDiffPrice.setText(SpannableUtils.changeSpannableTv("¥"+ mDiffOrderListBean.getRefund()));
        // isCloudOrder returns a String that is parsed here, so a non-numeric value throws
        // NumberFormatException. For example, "1" picks the warehouse drawable in each state
        // branch below.
        int isCloudWarehouse = Integer.parseInt(mDiffOrderListBean.isCloudOrder());
        if(examineState==1){
            tvDiffType.setText("待审核");
            if(isCloudWarehouse==1){
                //云仓
                ivDiffType.setImageResource(R.drawable.img_diff_order_status_warehouse_daishenhe);
            }else {
                ivDiffType.setImageResource(R.drawable.img_diff_order_status_daishenhe);
            }
            tvTranTime.setVisibility(View.GONE);
            tvRefuseReason.setVisibility(View.GONE);
            tvDiffPayMethod.setVisibility(View.GONE);
            // The style comes from UserPermissionUtils. If it equals 2, setButtonStyle hides the
            // bar instead of showing the label.
            setButtonStyle(UserPermissionUtils.diffCancelStyle(),"取消申请");
        }else if(examineState==2){
            tvDiffType.setText("审核成功");
            if(isCloudWarehouse==1){
                //云仓
                ivDiffType.setImageResource(R.drawable.img_order_status_warehouse_completed);
            }else {
                ivDiffType.setImageResource(R.drawable.img_order_status_completed);
            }
            tvRefuseReason.setVisibility(View.GONE);
            // An approved order has no action, so style 2 is passed and the bar is hidden.
            setButtonStyle(2, "");
        }else if(examineState==3){
            tvDiffType.setText("审核拒绝");
            if(isCloudWarehouse==1){
                //云仓
                ivDiffType.setImageResource(R.drawable.img_diff_order_status_warehouse_refused);
            }else {
                ivDiffType.setImageResource(R.drawable.img_order_status_cancel);
            }
            tvTranTime.setVisibility(View.GONE);
            tvDiffPayMethod.setVisibility(View.GONE);
            setButtonStyle(UserPermissionUtils.diffDeleteStyle(),"删除");
        }else if(examineState==4){
            if(isCloudWarehouse==1){
                //云仓
                ivDiffType.setImageResource(R.drawable.img_order_status_warehouse_cancel);
            }else {
                ivDiffType.setImageResource(R.drawable.img_diff_order_status_cancel);
            }
            tvDiffType.setText("已取消");
            tvTranTime.setVisibility(View.GONE);
            tvRefuseReason.setVisibility(View.GONE);
            tvDiffPayMethod.setVisibility(View.GONE);
            setButtonStyle(UserPermissionUtils.diffDeleteStyle(),"删除");
        }
    }

    private void getDiffOrderDetailData() {
        // Tagging the request with this activity lets OkGo requests be cancelled by that tag.
        GetRequest<String> request = OkGo.<String>get(UrlContent.DIFFERENCE_ORDER_INFO).tag(this);
        request.params("differenceSn", diffSn);
        request.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // The body is first parsed as BaseBean only to check the result status. The full
                // bean is parsed a second time below, and only if that check succeeds; otherwise
                // the page state and data stay as they were.
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        changePageState("NORMAL");
                        DiffOrderDetailOuterBean diffOrderDetailOuterBean = JsonUtils.parse(response.body(), DiffOrderDetailOuterBean.class);
                        mDiffOrderListBean = diffOrderDetailOuterBean.getDifferenceSn();
                        // examineState must be set before setDiffOrderInfo, which branches on it,
                        // and before the loop below.
                        examineState = Integer.parseInt(mDiffOrderListBean.getExamineState());
                        setDiffOrderInfo();
                        // Each goods row shows its count description only while the order awaits
                        // review (state 1).
                        for(DifferenceOrderOuterBean.DifferenceOrderListBean.DifferentOrderGoodsBean bean:mDiffOrderListBean.getDifferenceOrderGoods()){
                            if(examineState==1){
                                bean.setShowCountDes(true);
                            }else {
                                bean.setShowCountDes(false);
                            }
                        }
                        // Clear then addAll keeps the list reference the adapter holds. Without
                        // the clear, a reload would duplicate the rows.
                        mDatas.clear();
                        mDatas.addAll(mDiffOrderListBean.getDifferenceOrderGoods());
                        diffOrderDetailAdapter.notifyDataSetChanged();
                        diffImgList.clear();
                        // The photos arrive as one comma-separated string. "a.jpg,b.jpg" yields
                        // two entries, while null or "" yields none. split drops trailing empty
                        // pieces but keeps empty ones in the middle.
                        String diffImgs = mDiffOrderListBean.getDifferenceImg();
                        if(!TextUtils.isEmpty(diffImgs)){
                            String[] imgs = diffImgs.split(",");
                            for(String img:imgs){
                                diffImgList.add(img);
                            }
                        }
                        diffImgAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The ERROR state is what the tv_empty_text retry in onClick recovers from by
                // requesting again.
                changePageState("ERROR");

            }
        });
    }


    private void initAdapter() {
        diffOrderDetailAdapter = new DiffOrderDetailAdapter(R.layout.item_order_detail_rv_list, mDatas);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(diffOrderDetailAdapter);
        setOverScroll(rvList);
        // The footer is attached after the adapter is set, so it scrolls at the end of the goods
        // list.
        rvListAddFooterView();
    }

    private void rvListAddFooterView() {
        // The footer is declared in the activity layout. It is detached from its parent first
        // because a view with a parent cannot be added to another container.
        rlRootView.removeView(llFooterView);
        llFooterView.setVisibility(View.VISIBLE);
        diffOrderDetailAdapter.addFooterView(llFooterView);
    }

    private void initImgShowAdapter() {
        rvImgShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        diffImgAdapter = new CommentAdapter<String>(R.layout.item_img, diffImgList) {
            @Override
            public void setViewData(BaseViewHolder helper, String item, int position) {
                // Reads by position from diffImgList, the same list the adapter was built on.
                String img = diffImgList.get(position);
                GlideUtils.showRoundImgCenterCrop(getContext(), img, helper.getView(R.id.iv_goods_img));
            }

            @Override
            public void setEvent(BaseViewHolder helper, String item, int position) {
                helper.getView(R.id.iv_goods_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every image URL is wrapped as LocalMedia on each tap, so the viewer
                        // opens at the tapped position and can page through all the photos.
                        List<LocalMedia> selectList = new ArrayList<>();
                        for (String imgStr : diffImgList) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(imgStr);
                            selectList.add(localMedia);
                        }
                        if(pictureSelectUtils==null){
                            pictureSelectUtils = new PictureSelectUtils();
                        }
                        pictureSelectUtils.showImage(DiffOrderDetailActivity.this, position, selectList);
                    }
                });
            }
        };
        rvImgShow.setAdapter(diffImgAdapter);
    }

    @OnClick({R.id.diff_order_detail_tv_copy, R.id.diff_order_detail_stv_call_fuke, R.id.diff_order_detail_tv_click_left, R.id.iv_empty_img, R.id.tv_empty_text, R.id.back})
    @Override
    public void onClick(View view) {
        // Returns without doing anything when isFastClick reports a click too soon after the last
        // one.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_empty_text:
                // Reloads the whole order from the empty or error view.
                getDiffOrderDetailData();
                break;
            case R.id.diff_order_detail_tv_copy:
                commonFunUtils.copyText(tvDiffOrderSn);
                break;
            case R.id.diff_order_detail_stv_call_fuke:
                commonFunUtils.callKefu();
                break;
            case R.id.diff_order_detail_tv_click_left:
                // The action depends on the loaded state. State 2 hides the bar, and state 0
                // (before a load) matches no branch, so neither does anything.
                if(examineState==1){
                    //取消订单
                    new CommomDialog(mContext, "确定取消申请？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                //取消申请
                                DiffOrderPublicRequest.updateDiffOrderState(mContext, mDiffOrderListBean.getId(), "4", () -> {
                                    T.showToastyCenter(mContext,"操作成功");
                                    registEventBus(1,"DiffOrderCancel");
                                    getDiffOrderDetailData();
                                });

                            }
                        }
                    }).setTitle("取消订单").setNegativeButton("取消").setPositiveButton("确定").show();
                }else if(examineState==4){
                    //删除差异单
                    new CommomDialog(mContext, "确定删除此订单？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // On success the event carries tag 4 and the page closes, since
                                // the deleted order can no longer be shown.
                                DiffOrderPublicRequest.deleteDiffOrder(mContext, mDiffOrderListBean.getId(), () -> {
                                    T.showToastyCenter(mContext,"操作成功");
                                    registEventBus(4,"DiffOrderDelete");
                                    finish();
                                });
                            }
                        }
                    }).setTitle("删除订单").setNegativeButton("取消").setPositiveButton("确定").show();
                }else if(examineState==3){
                    //删除差异单
                    new CommomDialog(mContext, "确定删除此订单？", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                // Same as the state 4 delete, except the event tag is 3, so the
                                // receiver can tell which state the deleted order was in.
                                DiffOrderPublicRequest.deleteDiffOrder(mContext, mDiffOrderListBean.getId(), () -> {
                                    T.showToastyCenter(mContext,"操作成功");
                                    registEventBus(3,"DiffOrderDelete");
                                    finish();
                                });
                            }
                        }
                    }).setTitle("删除订单").setNegativeButton("取消").setPositiveButton("确定").show();
                }
                break;
        }
    }


    /**
     * Assigned in initView. Used by the copy and customer-service clicks.
     */
    private CommonFunUtils commonFunUtils;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_diff_order_detail;
    }

    /**
     * Builds and posts a DiffOrderDetailEvent on the default EventBus. The payload holds
     * groupItemIndex, doTag, pageTag and diffSn.
     */
    private void registEventBus(int eventTag, String doTag) {
        DiffOrderDetailEvent diffOrderDetailEvent = new DiffOrderDetailEvent();
        // The tag is the order state when the action was taken: 1 for a cancel, 3 or 4 for a
        // delete. doTag names the action taken.
        diffOrderDetailEvent.setTag(eventTag);
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupItemIndex", groupItemIndex);
        map.put("doTag", doTag);
        map.put("pageTag", mPageTag);
        map.put("diffSn", diffSn);
        diffOrderDetailEvent.setObject(map);
        EventBus.getDefault().post(diffOrderDetailEvent);
    }

    /**
     * Style 2 means no action, so the bar is hidden. Any other style shows the bar and has
     * setBaseButtonStyle style the left button with the given text.
     */
    public void setButtonStyle(int style, String textLeft) {
        if (style == 2) {
            rlBottom.setVisibility(View.GONE);
        } else {
            rlBottom.setVisibility(View.VISIBLE);
            setBaseButtonStyle(tvBottomLeft, style, textLeft);
        }
    }
}
