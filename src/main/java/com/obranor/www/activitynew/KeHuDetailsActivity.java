/*
 * Shows the read-only details of one customer. initView reads the store id and a type value from
 * the intent and requests the detail. On an accepted response the body is parsed into
 * UserCommonDetailBean, and displayDetail copies its shop fields into the views. The row for days
 * without shopping is hidden on every display and shown only when type is 4.
 */
package com.obranor.www.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.UserCommonDetailBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.StatusBarUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class KeHuDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_repository)
    TextView tv_repository;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_phonenum)
    TextView tv_phonenum;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    @BindView(R.id.tv_user_class)
    TextView tv_user_class;
    @BindView(R.id.tv_work_name)
    TextView tv_work_name;
    @BindView(R.id.tv_singUp_time)
    TextView tv_singUp_time;
    @BindView(R.id.tv_check_time)
    TextView tv_check_time;
    @BindView(R.id.ll_no_shopping_time)
    LinearLayout ll_no_shopping_time;
    @BindView(R.id.tv_no_shopping_time)
    TextView tv_no_shopping_time;

    private UserCommonDetailBean detailBean;
    /**
     * Store id from the intent, or -1 if the extra is absent. It is appended directly to the
     * detail URL.
     */
    private int storeId;
    /**
     * Screen mode from the intent, or -1 if absent. Only the value 4 changes the display.
     */
    private int type;

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("客户详情");
        StatusBarUtils.changStatusIconCollor(this, true);
        type = getIntent().getIntExtra("type", -1);
        storeId = getIntent().getIntExtra("storeId", -1);

        getWorkData();
    }

    private void displayDetail() {
        UserCommonDetailBean.Detail detail = detailBean.getUserShop();

        // The row is hidden first, so it stays out of view for every type other than 4.
        ll_no_shopping_time.setVisibility(View.GONE);

        tv_repository.setText(detail.getExhibiName());
        tv_store_name.setText(detail.getShopName());
        tv_user_name.setText(detail.getUserName());
        tv_phonenum.setText(detail.getMobile());
        tv_address.setText(detail.getProvinceName() + detail.getCityName() + detail.getDistrictName() + detail.getAddress());
        // The classification may be absent, in which case the class field keeps whatever text the
        // layout gave it.
        if (detail.getUsersClassify() != null) {
            tv_user_class.setText(detail.getUsersClassify().getClassifyName());
        }
        // "0" gives the first label, and any other value, null included, gives the second, because
        // "0".equals does not throw on null.
        tv_user_type.setText("0".equals(detail.getExhibiUserTypeNo()) ? "B端客户" : "流通商");
        tv_check_time.setText(detail.getCheckTime());
        tv_singUp_time.setText(detail.getCreateTime());
        tv_work_name.setText(detail.getCheckUserName());

        if (type == 4) {
            ll_no_shopping_time.setVisibility(View.VISIBLE);
            // The day count is followed by a day suffix, so 12 shows as 12天.
            tv_no_shopping_time.setText(detailBean.getDateNum() + "天");
        }
    }

    /**
     * Uses the same two-step parse: the body is first checked as BaseBean through ComTools, and is
     * parsed into the detail bean only on success.
     */
    private void getWorkData() {
        showLoading();
        OkGo.<String>get(UrlContent.USERS__DETAIL + storeId).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(),BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                detailBean = JsonUtils.parseJson(response.body(), UserCommonDetailBean.class);
                                displayDetail();
                            }
                        });
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so loading is dismissed in either
                        // case.
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ke_hu_details;
    }
}
