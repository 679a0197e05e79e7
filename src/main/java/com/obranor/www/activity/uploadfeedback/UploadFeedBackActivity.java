/*
 * Collects a user feedback report (one of three categories, free text up to 200 characters, and up
 * to six images) and submits it as JSON. The image strip is backed by imgData, whose last entry is
 * an empty LocalMedia acting as the add button, kept last because picks are inserted at index 0.
 * On submit, checkParams either posts directly through getUploadMatterData when there are no
 * images, or calls upLoadFile. upLoadFile posts each file, stores the returned URLs on the
 * entries, joins them into imgUrl, and posts the feedback once every started upload has succeeded.
 * The loading indicator shown in checkParams is closed by the final post's onFinish or by any
 * image upload error.
 */
package com.obranor.www.activity.uploadfeedback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import com.obranor.www.R;
import com.obranor.www.adapter.ImageAddSixAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.UpLoadIVBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.PictureSelectUtils;
import com.guoquan.yunpu.util.ComTools;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class UploadFeedBackActivity extends BaseActivity {

    @BindView(R.id.tv_matter_bottom)
    TextView tvMatterBottom;
    @BindView(R.id.et_matter_content)
    EditText etMatterContent;
    @BindView(R.id.tv_matter_num)
    TextView tvMatterNum;
    @BindView(R.id.matter_rv_img)
    RecyclerView matterRvImg;
    @BindView(R.id.tv_uploadfeedback_system)
    TextView tvUploadfeedbackSystem;
    @BindView(R.id.tv_uploadfeedback_goods)
    TextView tvUploadfeedbackGoods;
    @BindView(R.id.tv_uploadfeedback_other)
    TextView tvUploadfeedbackOther;

    //图片、视频添加
    private List<LocalMedia> imgData;
    //适配器
    private ImageAddSixAdapter imageAddAdapter;
    //图片选择工具类
    private PictureSelectUtils pictureSelectUtils;
    //图片预览集合
    private List<LocalMedia> imgPrelist = new ArrayList<>();
    //要上传图片的总数量
    private int upLoadImgCount = 0;
    //上传成功的图片的数量
    private int upLoadImgSuccessCount = 0;

    /**
     * Empty until a category button is tapped; it then holds "0", "1" or "2" for the system, goods
     * and other buttons, and checkParams rejects submit while it is empty.
     */
    private String matterType = "";

    /**
     * Comma-joined URLs returned by the image upload endpoint, rebuilt by upLoadFile and split
     * back into imageUri entries by getUploadMatterData.
     */
    private String imgUrl = "";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_upload_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //初始化titlebar
        initToolbar();
        //设置返回按钮
        setBackBtn();
        //设置中间文字
        setTitle("反馈问题");
        //设置的背景颜色
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);

        // Updates the "n/200" counter and warns once the length passes 199; the length is read
        // from the sequence saved in beforeTextChanged, not from the onTextChanged argument.
        etMatterContent.addTextChangedListener(new TextWatcher() {
            CharSequence input;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                input = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                tvMatterNum.setText(String.format("%d/200", input.length()));
                if (input.length() > 199) {
                    T("您最多能输入200个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Claims the touch stream from the parent so drags scroll the text inside the field
        // instead of the surrounding container, and hands the stream back on ACTION_UP.
        etMatterContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        etMatterContent.setFocusable(true);
                        etMatterContent.setFocusableInTouchMode(true);
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    // While dragging, the field is made non-focusable so the gesture does not
                    // focus it; lifting the finger restores focusability, and returning false
                    // keeps normal EditText handling.
                    case MotionEvent.ACTION_MOVE:
                        etMatterContent.setFocusable(false);
                        break;
                }
                return false;
            }
        });
        //图片展示
        imgData = new ArrayList<>();
        // Placeholder entry with no path, shown by the adapter as the add button; real picks are
        // inserted before it.
        imgData.add(new LocalMedia());
        imageAddAdapter = new ImageAddSixAdapter(R.layout.item_image_upload, imgData);
        matterRvImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        matterRvImg.setAdapter(imageAddAdapter);
        imageAddAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores rapid repeated taps.
                if (UploadFeedBackActivity.isFastClick()) {
                    return;
                }
                //权限申请
                if (ContextCompat.checkSelfPermission(UploadFeedBackActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {//没有权限申请权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(UploadFeedBackActivity.this,
                            Manifest.permission.CAMERA)) {
                        Toast.makeText(UploadFeedBackActivity.this, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_LONG).show();
                    }
                    ActivityCompat.requestPermissions(UploadFeedBackActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            11003);
                } else {
                    // Tapping the last cell is the add button.
                    if (position == imgData.size() - 1) {//最后一项是添加按钮

                        pictureSelect();

                    } else if (TextUtils.isEmpty(imgData.get(imgData.size() - 1).getPath())
                            && TextUtils.isEmpty(imgData.get(imgData.size() - 1).getRealPath())) {
                        imgPrelist.clear();
                        for (int i = 0; i < imgData.size() - 1; i++) {
                            imgPrelist.add(imgData.get(i));
                        }
                        pictureSelectUtils.showImage(UploadFeedBackActivity.this, position, imgPrelist);
                    }
                }
            }
        });
    }

    /**
     * Submit is routed to checkParams; each category button highlights itself, greys the other two
     * and records its code in matterType.
     */
    @OnClick({R.id.tv_matter_bottom, R.id.tv_uploadfeedback_system, R.id.tv_uploadfeedback_goods, R.id.tv_uploadfeedback_other})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_matter_bottom:
                checkParams(matterType, etMatterContent.getText().toString());
                break;
            case R.id.tv_uploadfeedback_system:
                tvUploadfeedbackSystem.setBackground(getResources().getDrawable(R.drawable.shape_25dp_blue_bg));
                tvUploadfeedbackSystem.setTextColor(getResources().getColor(R.color.white));

                tvUploadfeedbackGoods.setBackground(getResources().getDrawable(R.drawable.shape_25dp_eee_bg));
                tvUploadfeedbackGoods.setTextColor(getResources().getColor(R.color.black999));

                tvUploadfeedbackOther.setBackground(getResources().getDrawable(R.drawable.shape_25dp_eee_bg));
                tvUploadfeedbackOther.setTextColor(getResources().getColor(R.color.black999));

                matterType = "0";
                break;
            case R.id.tv_uploadfeedback_goods:
                tvUploadfeedbackGoods.setBackground(getResources().getDrawable(R.drawable.shape_25dp_blue_bg));
                tvUploadfeedbackGoods.setTextColor(getResources().getColor(R.color.white));

                tvUploadfeedbackSystem.setBackground(getResources().getDrawable(R.drawable.shape_25dp_eee_bg));
                tvUploadfeedbackSystem.setTextColor(getResources().getColor(R.color.black999));

                tvUploadfeedbackOther.setBackground(getResources().getDrawable(R.drawable.shape_25dp_eee_bg));
                tvUploadfeedbackOther.setTextColor(getResources().getColor(R.color.black999));

                matterType = "1";
                break;
            case R.id.tv_uploadfeedback_other:
                tvUploadfeedbackOther.setBackground(getResources().getDrawable(R.drawable.shape_25dp_blue_bg));
                tvUploadfeedbackOther.setTextColor(getResources().getColor(R.color.white));

                tvUploadfeedbackSystem.setBackground(getResources().getDrawable(R.drawable.shape_25dp_eee_bg));
                tvUploadfeedbackSystem.setTextColor(getResources().getColor(R.color.black999));

                tvUploadfeedbackGoods.setBackground(getResources().getDrawable(R.drawable.shape_25dp_eee_bg));
                tvUploadfeedbackGoods.setTextColor(getResources().getColor(R.color.black999));

                matterType = "2";
                break;
            default:
                break;
        }
    }

    private void getUploadMatterData(String matterContent) {

        // paramsImageList stays empty and is sent when there are no images.
        HashMap<String, Object> params = new HashMap<>();
        List<HashMap<String, Object>> paramsImageList = new ArrayList<>();
        List<String> imgList = new ArrayList<>();
        // Each comma-separated URL becomes one {"imageUri": url} map, e.g. "u1,u2" gives two maps.
        String[] split = imgUrl.split(",");
        for (int i = 0; i < split.length; i++) {
            imgList.add(split[i]);
        }
        List<HashMap<String, Object>> imageMatterList = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            HashMap<String, Object> imgMap = new HashMap<>();
            imgMap.put("imageUri", imgList.get(i).toString());
            imageMatterList.add(imgMap);
        }

        params.put("matterType", matterType);
        params.put("matterContent", matterContent);
        // With only the placeholder, imgUrl is "" and "".split(",") yields one empty string, which
        // would send a single empty imageUri; the empty list is sent instead.
        if (imgData.size() == 1) {
            params.put("imageMatterList", paramsImageList);
        } else {
            params.put("imageMatterList", imageMatterList);
        }
        RequestBody requestBody = RequestBody.create(
                UrlContent.JSON, JsonUtils.toJsonString(params));
        // Tagged with the activity so OkGo can cancel the request by that tag.
        OkGo.<String>post(UrlContent.UPLOADMATTER).tag(this).upRequestBody(requestBody).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // comTools decides whether the response counts as success; only then is the
                // message shown and the screen closed 600 ms later, leaving time for the toast to
                // appear.
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        T(baseBean.getMsg());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },600);
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading shown in checkParams after both success and failure.
                dissMissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /**
     * matterType is "" until a category is tapped. Content is compared only with "", so
     * whitespace-only text passes. Loading is shown before either path, and each path must dismiss
     * it.
     */
    private void checkParams(String matterType, String content) {
        if(TextUtils.isEmpty(matterType)){
            T("请选择问题类型");
            return;
        }
        if ("".equals(content)) {
            T("请填写问题内容");
            return;
        }
        showLoading();
        // Size 1 means only the add placeholder is present, so there is nothing to upload.
        if (imgData.size() == 1) {
            getUploadMatterData(etMatterContent.getText().toString());
        } else {
            upLoadFile();
        }
    }

    private void upLoadFile() {
        // Reset on each submit so URLs and counts from an earlier attempt are not reused.
        imgUrl = "";
        upLoadImgCount = 0;
        upLoadImgSuccessCount = 0;
        // Scans every entry including the placeholder. The first entry for which the adapter
        // returns no file ends the scan. Entries whose file does not exist are skipped without
        // being counted.
        for (int i = 0; i < imgData.size(); i++) {
            File imgF = imageAddAdapter.getImgFile(imgData.get(i));
            if (imgF == null) {
                return;
            }
            if (imgF.exists()) {
                upLoadImgCount++;
                // The index i is used as the request tag so each response can be matched back to
                // its imgData entry.
                OkGo.<String>post(UrlContent.UPLOAD_IMG)
                        .params("file", imgF)
                        .tag(i).execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Compared with upLoadImgCount below to detect the last outstanding
                        // upload.
                        upLoadImgSuccessCount++;
                        // The tag is turned into a string and compared with each index as a
                        // string, e.g. tag 2 matches "2".
                        String tag = response.getRawCall().request().tag() + "";
                        UpLoadIVBean.ImgsBean imgsBean = JsonUtils.parse(response.body(), UpLoadIVBean.ImgsBean.class);
                        imgsBean.getImageUrl();
                        for (int i = 0; i < imgData.size(); i++) {
                            if ((i + "").equals(tag)) {
                                imgData.get(i).setOriginalPath(imgsBean.getImageUrl());
                                break;
                            }
                        }
                        // Only the response that completes the last outstanding upload builds
                        // imgUrl and posts the feedback. For example, with 3 files the third
                        // success joins "a,b,c," and then trims the trailing comma to "a,b,c".
                        if (upLoadImgSuccessCount == upLoadImgCount) {
                            upLoadImgCount = 0;
                            upLoadImgSuccessCount = 0;
                            for (LocalMedia media : imgData) {
                                if (!TextUtils.isEmpty(media.getOriginalPath())) {
                                    imgUrl += media.getOriginalPath() + ",";
                                }
                            }
                            if (imgUrl.length() > 0) {
                                imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
                            }
                            getUploadMatterData(etMatterContent.getText().toString());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed upload dismisses loading, and the feedback is not posted
                        // because the success count can no longer reach upLoadImgCount.
                        dissMissLoading();
                        T("网络开小差，请稍后重试 ~");
                    }
                });
            }
        }
    }

    /**
     * 相册选择
     */
    private void pictureSelect() {
        // imgData.size() - 1 is the number of real images, and six is the cap.
        if (imgData.size() - 1 >= 6) {
            com.obranor.www.util.T.showToastyCenter(mContext, "最多可选6张");
            return;
        }
        if (pictureSelectUtils == null) {
            pictureSelectUtils = new PictureSelectUtils();
        }
        // Remaining slots are 7 - size, which equals 6 minus the images; e.g. 2 images (size 3)
        // allow 4 more.
        int maxNum = 7 - imgData.size();
        pictureSelectUtils.pictureSelect(this, maxNum);
        // The result listener is attached after launching the picker and is replaced on every
        // call.
        pictureSelectUtils.setPictureSelect(new PictureSelectUtils.PictureSelectImpl() {
            @Override
            public void onResult(List<LocalMedia> list) {
                // Each pick is inserted at index 0, so the placeholder stays last and picks appear
                // in reverse of the returned order.
                for (LocalMedia localMedia : list) {
                    imgData.add(0, localMedia);
                }
                imageAddAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
