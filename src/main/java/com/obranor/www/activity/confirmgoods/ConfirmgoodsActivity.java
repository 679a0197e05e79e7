/*
 * Lets the user confirm receipt of a declared order's goods: either submitting it directly when
 * every received quantity matches the ordered one, or editing quantities and filing a difference
 * order with a reason, explanation and up to three photos. initView parses the order from the
 * intent's "dataJson" extra into mDatas, then builds the goods list and the image strip. In edit
 * mode each quantity edit updates the row bean and recomputes the difference amount shown in the
 * footer. A difference submission first validates input, then uploads every photo, and only after
 * the last upload succeeds sends the difference order. Either path posts a DeclareOrderDetailEvent
 * on success and closes the screen.
 */
package com.obranor.www.activity.confirmgoods;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.ImageAddAdapter;
import com.obranor.www.adapter.itemdecoration.BravhListDivider;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.DeclareOrderOuterBean;
import com.obranor.www.bean.UpLoadIVBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.dialog.DecimalCountModifyDialog;
import com.obranor.www.dialog.ReasonsDifferencesDialog;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.DisPlayUtils;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.MyUtils;
import com.obranor.www.util.PictureSelectUtils;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.guoquan.yunpu.util.ComTools;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认收货
 */
public class ConfirmgoodsActivity extends BaseActivity {

    private static final String TAG = "ConfirmgoodsActivity";

    @BindView(R.id.confirm_goods_ll_btn_view)
    LinearLayout llBtnView;
    @BindView(R.id.confirm_goods_ll_footer_view)
    LinearLayout llFooterView;
    @BindView(R.id.confirm_goods_ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.confirm_goods_bt_commit)
    Button confirmGoodsBtCommit;
    @BindView(R.id.confirm_goods_tv_diff_amount)
    TextView tvDiffAmount;
    @BindView(R.id.confirm_goods_tv_diff_reason)
    TextView tvDiffReason;
    @BindView(R.id.confirm_goods_rv_list)
    RecyclerView rvList;
    @BindView(R.id.confirm_goods_rv_img)
    RecyclerView rvImg;
    @BindView(R.id.confirm_goods_et_diff_des)
    EditText etDiffExplain;

    /**
     * Goods rows shown in the list; beans are mutated in place as the user edits received
     * quantities.
     */
    private List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> mDatas;
    private CommentAdapter<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> goodsListAdatper;

    /**
     * Picked images followed by one empty LocalMedia that acts as the "add picture" tile; new
     * picks are inserted at index 0 so that tile stays last.
     */
    private List<LocalMedia> imgData;
    private ImageAddAdapter imageAddAdapter;
    /**
     * Scratch list reused for each preview; holds imgData without the trailing add tile.
     */
    private List<LocalMedia> imgPrelist = new ArrayList<>();

    /**
     * Becomes true once the edit-quantity button is pressed; until then tapping a row's quantity
     * only shows a toast.
     */
    private boolean isModify = false;

    private PictureSelectUtils pictureSelectUtils;

    private DecimalCountModifyDialog decimalCountModifyDialog;
    private ReasonsDifferencesDialog reasonsDifferencesDialog;

    private DeclareOrderOuterBean.DeclareOrderListBean mDeclareOrderListBean;

    private String mOrderSn;

    /**
     * Counts uploads started and finished in the current upLoadFile round; when they match, the
     * difference order is sent.
     */
    private int upLoadImgCount = 0;
    private int upLoadImgSuccessCount = 0;
    /**
     * Reason index chosen in ReasonsDifferencesDialog, kept as a string; empty means none chosen,
     * which checkParams rejects.
     */
    private String diffReasonIndex = "";
    /**
     * Comma-joined URLs of uploaded images, rebuilt from scratch by each upLoadFile call.
     */
    private String imgUrl = "";

    /**
     * Each row's deliveryNum as it was loaded, used as the upper limit when editing that row.
     * Identity keys keep rows apart even if beans compare equal, and editing deliveryNum does not
     * affect the lookup.
     */
    private Map<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean, String> shippedNumMap = new IdentityHashMap<>();

    /**
     * Passed back unchanged in the refresh event; -1 when the extra is absent.
     */
    private int groupItemIndex;//组下标
    private String pageTag;

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("确认收货");
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);
        // Must run before the extras are read, because it creates mDatas that the parsed goods are
        // added to.
        initData();
        Bundle extras = getIntent().getExtras();
        // Without extras mDatas stays empty and mDeclareOrderListBean stays null; the submission
        // and event methods read that bean.
        if (extras!=null){
            groupItemIndex = extras.getInt("groupItemIndex",-1);
            pageTag = extras.getString("pageTag","");
            mOrderSn = extras.getString("orderSn", "");
            String dataJson = extras.getString("dataJson");
            Log.i("dataJson","----"+dataJson);
            mDeclareOrderListBean = JsonUtils.parse(dataJson,DeclareOrderOuterBean.DeclareOrderListBean.class);
            mDatas.addAll(mDeclareOrderListBean.getOrderGoodsList());
        }
        for (DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean declareOrderGoodsBean : mDatas) {
            // actualNum starts equal to the ordered quantity, while the shown "received" count is
            // deliveryNum, which the user edits.
            declareOrderGoodsBean.setActualNum(declareOrderGoodsBean.getGoodsNum());
            shippedNumMap.put(declareOrderGoodsBean, declareOrderGoodsBean.getDeliveryNum());
        }
        initAdapter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirmgoods;
    }

    private void initData() {
        mDatas = new ArrayList<>();
        //添加图片的占位
        imgData = new ArrayList<>();
        imgData.add(new LocalMedia());
    }


    private void initAdapter() {
        // Each row shows ordered quantity (goodsNum) next to received quantity (deliveryNum);
        // tapping the received count opens a numeric dialog when edit mode is on.
        goodsListAdatper = new CommentAdapter<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean>(R.layout.item_confirmgoods, mDatas) {

            @Override
            public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean goodsBean, int itemPosition) {
                Log.i("ConfirmgoodsActivity", itemPosition + "-----------" + getData().size());
                // With a header, data item positions are shifted by one, so the first and last
                // checks below add that offset.
                boolean isAddHeaderView = goodsListAdatper.hasHeaderLayout();
                //format item root view
                LinearLayout llRootView = holder.getView(R.id.item_confirm_goods_root_view);
                int paddingLeftRight = DisPlayUtils.dip2px(getContext(), 15);
                // Chooses the row's background so the list reads as one rounded card: e.g. with
                // three rows and no header, position 0 gets only top corners, 2 only bottom
                // corners and 1 the middle shape; a single row gets all four corners.
                if (getData().size() > 1) {
                    if (isAddHeaderView ? itemPosition == 1 : itemPosition == 0) {
                        //只有圆角矩形上方
                        llRootView.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, 0);
                        llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_top_bg));
                    } else if (isAddHeaderView ? itemPosition == getData().size() : itemPosition == getData().size() - 1) {
                        //只有圆角矩形下方
                        llRootView.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, 0);
                        llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
                    } else {
                        llRootView.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, 0);
                        llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
                    }
                } else {
                    llRootView.setPadding(paddingLeftRight, paddingLeftRight, paddingLeftRight, 0);
                    llRootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_bg));
                }
                //初始化view数据
                GlideUtils.showGildeImg(getContext(), goodsBean.getThumbnailImageUrl(), (ImageView) holder.getView(R.id.item_confirm_goods_iv_icon));
                holder.setText(R.id.item_confirm_goods_tv_goods_name, goodsBean.getGoodsName());
                holder.setText(R.id.item_confirm_goods_tv_spec, goodsBean.getSpecKeyName());
                holder.setText(R.id.item_confirm_goods_tv_price, SpannableUtils.changeSpannableTv("¥" + goodsBean.getGoodsPrice() + "/" + goodsBean.getSellingUnitName()));
                holder.setText(R.id.item_confirm_goods_tv_original, "应收数量(" + goodsBean.getSellingUnitName() + ")");
                holder.setText(R.id.item_confirm_goods_tv_modified, "实收数量(" + goodsBean.getSellingUnitName() + ")");
                holder.setText(R.id.item_confirm_goods_tv_original_count, BigDecimalUtils.removeInvalidZero(goodsBean.getGoodsNum() + ""));
                holder.setText(R.id.item_confirm_goods_tv_modified_count, BigDecimalUtils.removeInvalidZero(goodsBean.getDeliveryNum() + ""));
            }

            @Override
            public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean goodsBean, int itemPosition) {
                TextView tvModifiedCount = holder.getView(R.id.item_confirm_goods_tv_modified_count);
                // isCopyCode must hold an integer string, as Integer.parseInt throws otherwise; a
                // value of 1 lets the dialog accept up to three decimal places.
                boolean isDecimalFlagSupport = Integer.parseInt(goodsBean.isCopyCode()) == 1;
                tvModifiedCount.setOnClickListener(v -> {
                    if (isFastClick()) return;
                    if (!isModify) {
                        com.obranor.www.util.T.showToastyCenter(mContext, "请点击修改收货数量按钮进行修改");
                        return;
                    }
                    // The limit is the row's shipped quantity as loaded, and the starting value is
                    // the current deliveryNum, so a lowered value can be raised again up to it.
                    decimalCountModifyDialog = new DecimalCountModifyDialog.Builder(ConfirmgoodsActivity.this)
                            .setSupportDecimalPlaces(isDecimalFlagSupport)
                            .setDecimalPlaceLength(3)
                            .setHaveNumberLimit(true)
                            .setMaxNumber(shippedNumMap.get(goodsBean))
                            .setOriginalNumber(goodsBean.getDeliveryNum())
                            .setNumberOverToastStr("实取数量不能大于实发数量" + shippedNumMap.get(goodsBean))
                            .setPositiveButton("确定", num -> {
                                // Updates the text, the bean and the footer total together, so the
                                // difference amount always reflects the latest deliveryNum of
                                // every row.
                                tvModifiedCount.setText(BigDecimalUtils.removeInvalidZero(num + ""));
                                goodsBean.setDeliveryNum(num + "");
                                double totalDiffAmount = calculateDifferenceAmount(mDatas);
                                String keepTwoDecimalTotalDiffAmount = BigDecimalUtils.keepTwoDecimalPlaces(totalDiffAmount);
                                tvDiffAmount.setText(BigDecimalUtils.removeInvalidZero(keepTwoDecimalTotalDiffAmount));
                                decimalCountModifyDialog.dismiss();
                            })
                            .setNegativeButton("取消", () -> decimalCountModifyDialog.dismiss())
                            .create();
                    decimalCountModifyDialog.show();
                });
            }

        };
        // The footer view is attached after the adapter is set, so row positions in setViewData
        // account for it being present.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(goodsListAdatper);
        rvList.addItemDecoration(new BravhListDivider(this, LinearLayoutManager.VERTICAL, 2));
        rvListAddHeaderFooterView();

        imageAddAdapter = new ImageAddAdapter(R.layout.item_image_upload, imgData);
        rvImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvImg.setAdapter(imageAddAdapter);
        // Image taps first need the camera permission; without it the request is made (showing a
        // hint toast if the system says a rationale is due) and nothing else happens on that tap.
        imageAddAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (isFastClick()) return;
                //權限申请
                if (ContextCompat.checkSelfPermission(ConfirmgoodsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(ConfirmgoodsActivity.this, Manifest.permission.CAMERA)) {
                        Toast.makeText(ConfirmgoodsActivity.this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                    }
                    ActivityCompat.requestPermissions(ConfirmgoodsActivity.this, new String[]{Manifest.permission.CAMERA}, 11003);
                } else {
                    // The last position is always the add tile, so tapping it opens the picker;
                    // any other position previews the picked images.
                    if (position == imgData.size() - 1) {
                        pictureSelect();
                    } else {
                        // Preview runs only while the last item has neither path nor real path,
                        // i.e. it is still the empty add tile.
                        if (TextUtils.isEmpty(imgData.get(imgData.size() - 1).getPath()) &&
                                TextUtils.isEmpty(imgData.get(imgData.size() - 1).getRealPath())) {
                            imgPrelist.clear();
                            for (int i = 0; i < imgData.size() - 1; i++) {
                                imgPrelist.add(imgData.get(i));
                            }
                            pictureSelectUtils.showImage(ConfirmgoodsActivity.this, position, imgPrelist);
                        }
                    }
                }
            }
        });
    }

    /**
     * Moves the footer (diff amount, reason, explanation, images) out of the page layout into the
     * list's footer so it scrolls with the goods; it stays hidden until edit mode.
     */
    private void rvListAddHeaderFooterView() {
        llRootView.removeView(llFooterView);
        llFooterView.setVisibility(View.GONE);
        goodsListAdatper.addFooterView(llFooterView);
    }

    /**
     * 计算差异金额
     *
     * @param mDatas
     */
    public double calculateDifferenceAmount(List<DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean> mDatas) {
        double totalDiffAmount = 0;
        for (DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean DeclareOrderGoodsBean : mDatas) {
            double payNum = Double.parseDouble(DeclareOrderGoodsBean.getGoodsNum() + "");
            double actualNum = Double.parseDouble(DeclareOrderGoodsBean.getDeliveryNum() + "");
            if (payNum > 0) {
                String differenceNum = "" + BigDecimalUtils.sub(payNum, actualNum);
                double tempDiffAmount = BigDecimalUtils.mul(DeclareOrderGoodsBean.getGoodsPrice(), differenceNum);
                totalDiffAmount = totalDiffAmount + tempDiffAmount;
            }
        }
        return totalDiffAmount;
    }

    /**
     * One handler for the four buttons; the diff reason row is the only case without the
     * fast-click guard.
     */
    @OnClick({R.id.btn_direct_commit, R.id.btn_upnum, R.id.confirm_goods_bt_commit, R.id.confirm_goods_ll_diff_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_direct_commit:
                if (isFastClick()) return;
                // Direct submission is allowed only when every row's goodsNum and deliveryNum
                // parse to the same number; any mismatch asks for a difference order instead. An
                // empty list passes the check.
                boolean isConsistency = true;
                for (DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean declareOrderGoodsBean : mDatas) {
                    if (Double.parseDouble(declareOrderGoodsBean.getGoodsNum()) != Double.parseDouble(declareOrderGoodsBean.getDeliveryNum())) {
                        isConsistency = false;
                        break;
                    }
                }
                if (isConsistency) {
                    new CommomDialog(ConfirmgoodsActivity.this, "确认提交", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                confirmReceipt();
                            }
                        }
                    }).setTitle("提示").setNegativeButton("否").setPositiveButton("是").show();
                } else {
                    T("实收数量与购买数量不一致，请提交差异单");
                }
                break;
            case R.id.btn_upnum:
                if (isFastClick()) return;

                // Enters edit mode: the direct-submit buttons are hidden, the difference footer
                // and its commit button are shown, and the current total is displayed at once.
                isModify = true;
                if (isModify) {
                    llBtnView.setVisibility(View.GONE);
                    llFooterView.setVisibility(View.VISIBLE);
                    confirmGoodsBtCommit.setVisibility(View.VISIBLE);
                    double totalDiffAmount = calculateDifferenceAmount(mDatas);
                    String keepTwoDecimalTotalDiffAmount = BigDecimalUtils.keepTwoDecimalPlaces(totalDiffAmount);
                    tvDiffAmount.setText(BigDecimalUtils.removeInvalidZero(keepTwoDecimalTotalDiffAmount));

                } else {
                    llBtnView.setVisibility(View.VISIBLE);
                    llFooterView.setVisibility(View.GONE);
                    confirmGoodsBtCommit.setVisibility(View.GONE);
                }

                break;
            case R.id.confirm_goods_bt_commit:
                if (isFastClick()) return;
                // checkParams validates the footer and, if all checks pass, starts the upload
                // chain that ends in confirmReceiptUpdate.
                checkParams(diffReasonIndex, MyUtils.getEtText(etDiffExplain), tvDiffAmount.getText().toString());
                break;
            case R.id.confirm_goods_ll_diff_reason:
                // The reason dialog is built once and reused, so the previous selection state is
                // kept between openings.
                if (reasonsDifferencesDialog != null) {
                    reasonsDifferencesDialog.show();
                    return;
                }
                reasonsDifferencesDialog = new ReasonsDifferencesDialog(ConfirmgoodsActivity.this, (reasonIndex, reason) -> {
                    // Stores the chosen index for submission while the visible text shows the
                    // reason label.
                    diffReasonIndex = reasonIndex + "";
                    tvDiffReason.setText(reason);
                });
                reasonsDifferencesDialog.show();
                break;
        }
    }

    /**
     * Uploads each image file in imgData as its own request tagged with its list index. Each
     * success writes the returned URL into that item's originalPath, found by matching the tag
     * back to the index, and the success that brings the success count up to the started count
     * joins all stored URLs and sends the difference order.
     */
    private void upLoadFile() {
        imgUrl = "";
        upLoadImgCount = 0;
        upLoadImgSuccessCount = 0;
        for (int i = 0; i < imgData.size(); i++) {
            File file = imageAddAdapter.getImgFile(imgData.get(i));
            // A null file ends the whole loop, so later items are neither uploaded nor counted.
            if (file == null) return;
            if (file.exists()) {
                upLoadImgCount++;
                PostRequest request = OkGo.post(UrlContent.UPLOAD_IMG).params("file", file);
                request.tag(i);
                request.execute(new DialogCallback(ConfirmgoodsActivity.this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        upLoadImgSuccessCount++;
                        // The tag is the loop index set above, read back as a string to find which
                        // imgData item this response belongs to.
                        String requestTag = response.getRawCall().request().tag()+"";
                        Log.i("cjayi","------------成功上传的数量:"+upLoadImgSuccessCount+"---requestTag:"+requestTag);
                        UpLoadIVBean.ImgsBean imgsBean = JsonUtils.parse(response.body(), UpLoadIVBean.ImgsBean.class);
                        imgsBean.getImageUrl();
                        for (int j=0;j<imgData.size();j++){
                            if ((""+j).equals(requestTag)){
                                imgData.get(j).setOriginalPath(imgsBean.getImageUrl());//标记上传的位置
                                break;
                            }
                        }
                        // Counters are reset before submitting so a later round starts from zero.
                        if (upLoadImgSuccessCount == upLoadImgCount) {
                            upLoadImgCount = 0;
                            upLoadImgSuccessCount = 0;
                            for (LocalMedia img : imgData) {
                                // Joins every non-empty originalPath with commas, then strips the
                                // final comma; e.g. two URLs give "u1,u2".
                                if (!TextUtils.isEmpty(img.getOriginalPath())){
                                    imgUrl += img.getOriginalPath() + ",";
                                }
                            }
                            if (imgUrl.length() > 0) {
                                imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
                            }
                            Log.i("ConfirmgoodsActivity", "------------imgUrl:" + imgUrl);
                            confirmReceiptUpdate();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed upload only shows a toast; the success count then never reaches
                        // the started count, so the difference order is not sent in this round.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
            }
        }

    }

    /**
     * 相册
     */
    private void pictureSelect() {
        // imgData.size() - 1 is the number of picked images, because of the add tile; three picks
        // block further picking.
        if (imgData.size() - 1 >= 3) {
            com.obranor.www.util.T.showToastyCenter(mContext, "最多可选3张");
            return;
        }
        if (pictureSelectUtils == null) {
            pictureSelectUtils = new PictureSelectUtils();
        }
        // Remaining slots out of three: with one image already picked imgData.size() is 2, so up
        // to 2 more may be chosen, reaching 3.
        int maxNumber = 4 - imgData.size();
        pictureSelectUtils.pictureSelect(this, maxNumber);
        pictureSelectUtils.setPictureSelect(new PictureSelectUtils.PictureSelectImpl() {
            @Override
            public void onResult(List<LocalMedia> list) {
                for (LocalMedia localMedia : list) {
                    // Inserting at index 0 keeps the add tile at the end; the picked list ends up
                    // in reverse order at the front.
                    imgData.add(0, localMedia);
                }
                imageAddAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
                Log.i("Picture", "------------oncancel" + imgData.size());
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: reason chosen, explanation non-empty,
     * difference amount non-empty and non-zero, at least one image. The displayed amount text is
     * read again here rather than the money argument.
     */
    private void checkParams(String reason, String reasonExplain, String money) {
        if (TextUtils.isEmpty(reason)) {
            T("请选择差异原因");
            return;
        }
        if ("".equals(reasonExplain)) {
            T("请填写差异说明");
            return;
        }
        if (TextUtils.isEmpty(tvDiffAmount.getText().toString()) || Double.parseDouble(tvDiffAmount.getText().toString()) == 0) {
            T("请修改实取数量");
            return;
        }
        // A size of 1 means only the add tile is present, so no image was picked.
        if (imgData.size() == 1) {
            T("请上传凭证");
            return;
        }

        upLoadFile();

    }

    /**
     * Confirms full receipt with a JSON body of the order number and posKingFlag "1"; on a result
     * accepted by comTools it posts the refresh event with status 2 and closes.
     */
    private void confirmReceipt() {
        Map<String, String> map = new HashMap<>();
        map.put("orderSn", mOrderSn);
        map.put("posKingFlag", "1");
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        PostRequest request = OkGo.post(UrlContent.CONFIRM_RECIEPT_SUBMIT);
        request.tag(ConfirmgoodsActivity.this);
        request.upRequestBody(body).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        T("收货成功");
                        registEventBus(2,"DecOrderReceivedSuccess");
                        finish();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /**
     * Builds the difference order from rows whose ordered and received quantities differ, plus the
     * image URLs, reason index, explanation and displayed amount, then posts it as JSON.
     */
    private void confirmReceiptUpdate() {

        List<Map<String, Object>> data = new ArrayList<>();
        for (DeclareOrderOuterBean.DeclareOrderListBean.DeclareOrderGoodsBean DeclareOrderGoodsBean : mDatas) {
            double payNum = Double.parseDouble(DeclareOrderGoodsBean.getGoodsNum());
            double actualNum = Double.parseDouble(DeclareOrderGoodsBean.getDeliveryNum());
            // Only rows with a gap are sent; differencesGoodsNum is ordered minus received, e.g.
            // 10 ordered and 8 received gives 2.0.
            if (payNum != actualNum) {
                Map<String, Object> goodsMap = new HashMap<>();
                goodsMap.put("goodsSn", DeclareOrderGoodsBean.getGoodsSn());
                goodsMap.put("actualNum", actualNum);
                goodsMap.put("sku", DeclareOrderGoodsBean.getSku());
                goodsMap.put("differencesGoodsNum", payNum - actualNum);
                data.add(goodsMap);
            }
        }
        // Sent as a string array, one URL per element, from the comma-joined imgUrl.
        String[] splitImgStr = imgUrl.split(",");

        Map<String, Object> map = new HashMap<>();
        // Order and parent numbers come from the parsed order bean, not from the separate orderSn
        // extra used by confirmReceipt.
        map.put("orderSn", mDeclareOrderListBean.getOrderSn());
        map.put("userNote", diffReasonIndex);
        map.put("parentSn", mDeclareOrderListBean.getParentSn());
        // refundAmount is the footer text, already rounded to two decimals and trimmed of trailing
        // zeros when it was set.
        map.put("refundAmount", tvDiffAmount.getText().toString());
        map.put("imgUrl", splitImgStr);
        map.put("orderGoodsList", data);
        map.put("differencesReasonExplain", MyUtils.getEtText(etDiffExplain));

        Log.i("chayi", "-----------" + JsonUtils.toJsonString(map));
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        PostRequest request = OkGo.post(UrlContent.CONFIRM_RECIEPT_UPDATE);
        request.tag(ConfirmgoodsActivity.this);
        request.upRequestBody(body).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {

                final BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        // Shows the server's own message rather than a fixed text, then posts the
                        // refresh event and closes.
                        T(baseBean.getMsg());

                        registEventBus(2,"DiffOrderCreated");
                        finish();
                    }
                });

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /**
     * 通知刷新页面
     * @param receiptStatus
     */
    private void registEventBus(int receiptStatus,String realDocTag) {
        // Posts a DeclareOrderDetailEvent on the default EventBus whose tag is the receipt status
        // and whose object is a map of groupItemIndex, the doTag string, pageTag and the order's
        // parentSn, so subscribers can tell which list item and which outcome to refresh.
        DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
        event.setTag(receiptStatus);
        Map<String,Object> maps = new HashMap<>();
        maps.put("groupItemIndex",groupItemIndex);
        maps.put("doTag",realDocTag);
        maps.put("pageTag",pageTag);
        maps.put("parentSn",mDeclareOrderListBean.getParentSn());
        event.setObject(maps);
        EventBus.getDefault().post(event);
    }

}
