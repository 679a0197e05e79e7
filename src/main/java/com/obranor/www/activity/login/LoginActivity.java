/*
 * Login screen: it prefills account and password from PreferenceManager, restores the last chosen
 * user type, and keeps the two field underlines and the login button background in step with the
 * fields through text watchers. A login tap must pass the agreement checkbox and non-empty checks.
 * login then posts username, password, userType and AppApplication.jiGuangDevicesToken as JSON to
 * UrlContent.LOGIN_NEW. If comTools accepts the response, the returned account data and the
 * entered credentials are saved to preferences and copied into OkGo common headers. Then
 * AppApplication.getUserPermission is called, MainNewActivity is opened and this activity
 * finishes.
 */
package com.obranor.www.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.AppApplication;
import com.obranor.www.MainNewActivity;
import com.obranor.www.R;
import com.obranor.www.activity.webview.WebViewActivity;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.LoginBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.AppUpdateUtils;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.MyUtils;
import com.obranor.www.widget.ClearEditText;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edit_username)
    ClearEditText editUsername;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.tv_login)
    Button tvLogin;
    @BindView(R.id.tv_forget_pwd_yzh)
    TextView tvForgetPwdYzh;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.yszc)
    TextView yszc;
    @BindView(R.id.fwxy)
    TextView fwxy;
    @BindView(R.id.view_line_login)
    View view_line_login;
    @BindView(R.id.view_line_pwd)
    View view_line_pwd;

    CheckBox cb_agree;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.iv_cwh)
    ImageView ivCwh;
    @BindView(R.id.ll_cwh)
    LinearLayout llCwh;

    /**
     * Sent with every login request and saved on success. Tapping ll_business sets "01", tapping
     * ll_cwh sets "02", and initView may restore it from preferences.
     */
    private String userType = "02";//用户类型，01-商户，02-仓位号

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);

        cb_agree = findViewById(R.id.cb_agree);

        // Prefill runs before the text watchers are attached below, so these setText calls fire
        // neither watcher. That is why lineLogin, linePwd and BtnLoginBg are called explicitly
        // afterwards to match the prefilled text.
        if (!PreferenceManager.instance().getPhoneNum().equals("")) {
            editUsername.setText(PreferenceManager.instance().getPhoneNum());
        }
        if (!PreferenceManager.instance().getPwd().equals("")) {
            editPwd.setText(PreferenceManager.instance().getPwd());
        }

        //线条颜色改变
        lineLogin();
        linePwd();
        //登陆按钮颜色改变
        BtnLoginBg();

        // With no stored type the default "02" is kept and both check icons stay as the layout
        // sets them. Any stored value other than "01" is treated as "02"; for example a stored
        // "03" shows the ll_cwh option as checked.
        if (!PreferenceManager.instance().getUserType().equals("")) {
            if (PreferenceManager.instance().getUserType().equals("01")) {
                userType = "01";
            } else {
                userType = "02";
            }

            if (userType.equals("01")) {
                ivBusiness.setImageResource(R.mipmap.icon_login_duihao);
                ivCwh.setImageResource(R.mipmap.icon_login_normal);
            } else {
                ivBusiness.setImageResource(R.mipmap.icon_login_normal);
                ivCwh.setImageResource(R.mipmap.icon_login_duihao);
            }
        }

        // Each change in the account field recomputes the button background, which depends on both
        // fields, and then this field's own underline.
        editUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BtnLoginBg();
                //线条颜色
                lineLogin();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same for the password field, except that it updates the password underline.
        editPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BtnLoginBg();
                //线条颜色
                linePwd();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        AppUpdateUtils.appCheckUpdate(this, this, null,false);
    }

    @OnClick({R.id.tv_forget_pwd_yzh, R.id.tv_login, R.id.yszc, R.id.fwxy, R.id.ll_business, R.id.ll_cwh})
    public void onViewClicked(View view) {
        // The agreement, forgot-password and login cases return early when isFastClick is true.
        // The two user-type cases toggle without that check.
        switch (view.getId()) {
            case R.id.yszc:
                if (isFastClick()) return;
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", UrlContent.YSZC)
                        .putExtra("title", "隐私政策"));
                break;
            case R.id.fwxy:
                if (isFastClick()) return;
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", UrlContent.FWXY)
                        .putExtra("title", "服务协议"));
                break;
            case R.id.tv_forget_pwd_yzh:
                if (isFastClick()) return;
                //忘记密码
                startActivity(new Intent(mContext, ForGetPassActivity.class));
                break;
            case R.id.tv_login:
                if (isFastClick()) return;
                // Checks run in order: agreement, then account, then password. So with the box
                // unchecked and both fields empty, only the agreement toast appears. login
                // receives the same MyUtils.getEtText values that passed these checks.
                if (!cb_agree.isChecked()) {
                    T("请同意并勾选协议");
                    return;
                }
                if (TextUtils.isEmpty(MyUtils.getEtText(editUsername))) {
                    com.obranor.www.util.T.showToastyCenter(this, "请输入登录账号");
                    return;
                }
                if (TextUtils.isEmpty(MyUtils.getEtText(editPwd))) {
                    com.obranor.www.util.T.showToastyCenter(this, "请输入密码");
                    return;
                }
                //登陆的接口
                login(MyUtils.getEtText(editUsername), MyUtils.getEtText(editPwd));
                break;
            case R.id.ll_business:
                // Both images get their selected state and icon set together, so only one option
                // shows as chosen. userType is the value login actually sends.
                ivBusiness.setSelected(true);
                ivCwh.setSelected(false);

                ivBusiness.setImageResource(R.mipmap.icon_login_duihao);
                ivCwh.setImageResource(R.mipmap.icon_login_normal);

                userType = "01";

                break;
            case R.id.ll_cwh:
                ivBusiness.setSelected(false);
                ivCwh.setSelected(true);

                ivBusiness.setImageResource(R.mipmap.icon_login_normal);
                ivCwh.setImageResource(R.mipmap.icon_login_duihao);

                userType = "02";
                break;
        }
    }

    /**
     * Shows the loading indicator, builds the JSON body from the arguments plus the current
     * userType and push registration id, then posts it.
     */
    private void login(String name, String pwd) {
        showLoading();
        RequestBody body = null;
        try {
            JSONObject object = new JSONObject();
            object.put("username", name);
            object.put("password", pwd);
            object.put("userType", userType);
            object.put("registrationId", AppApplication.jiGuangDevicesToken);

            body = RequestBody.create(UrlContent.JSON, String.valueOf(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(UrlContent.LOGIN_NEW)
                .tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice. First it is parsed as BaseBean so
                        // comTools.parsingReturnData can judge the response. Only inside
                        // onParsingSuccess is it parsed again as LoginBean.
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                LoginBean loginBean = JsonUtils.parse(response.body(), LoginBean.class);

                                // The account and password saved below are read again from the
                                // edit fields when the response arrives, not taken from name and
                                // pwd. They match what was sent only if the fields were not edited
                                // while the request ran.
                                PreferenceManager.instance().saveWechatUid(loginBean.getUnionId());
                                PreferenceManager.instance().saveWechat(loginBean.getOpenId());
                                PreferenceManager.instance().saveToken(loginBean.getToken());
                                PreferenceManager.instance().saveUserId(loginBean.getUserId());
                                PreferenceManager.instance().savestoreId(loginBean.getStoreId());
                                PreferenceManager.instance().saveexhibiId(loginBean.getExhibiId());
                                PreferenceManager.instance().savePwd(MyUtils.getEtText(editPwd));
                                PreferenceManager.instance().savePhoneNum(MyUtils.getEtText(editUsername));
                                PreferenceManager.instance().saveExhibitionNo(loginBean.getExhibitionNo());
                                PreferenceManager.instance().saveNickName(loginBean.getUserName());
                                PreferenceManager.instance().saveExhibitionName(loginBean.getExhibitionName());
                                PreferenceManager.instance().saveUserType(userType);

                                // These headers read their values back from preferences, so they
                                // must come after the saves above. userId is sent under two header
                                // names, usersId and currentuserid. OkGo attaches common headers
                                // to later requests made through it, so calls after login carry
                                // token, storeId and usertype.
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("usersId", PreferenceManager.instance().getUserId()));
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", PreferenceManager.instance().getToken()));
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("currentuserid", PreferenceManager.instance().getUserId()));
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("storeId", PreferenceManager.instance().getstoreId()));
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibitionid", PreferenceManager.instance().getexhibiId()));
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("exhibiNo", PreferenceManager.instance().getExhibitionNo()));
                                OkGo.getInstance().addCommonHeaders(new HttpHeaders("usertype", PreferenceManager.instance().getUserType()));

                                AppApplication appApplication = (AppApplication) getApplication();
                                appApplication.getUserPermission();


                                T("登陆成功");

                                // finish removes the login screen, so pressing back from
                                // MainNewActivity does not return here.
                                startActivity(new Intent(mContext, MainNewActivity.class));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish after either onSuccess or onError, so the indicator
                        // shown at the start of login is hidden on both paths.
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A server rejection carried in a delivered body is handled in onSuccess
                        // by parsingReturnData, not here. This generic toast covers request
                        // failures only.
                        T("网络开小差，请稍后重试 ~");
                    }
                });

    }

    /**
     * 登陆名 下面的线条颜色
     */
    private void lineLogin() {
        // Blue underline when the account field has text, grey when it is empty.
        if (!MyUtils.getEtText(editUsername).equals("")) {
            view_line_login.setBackgroundColor(Color.parseColor("#3296FA"));
        } else {
            view_line_login.setBackgroundColor(Color.parseColor("#E8E8E8"));
        }
    }

    /**
     * 登陆密码 下面的线条颜色
     */
    private void linePwd() {
        // Same rule as lineLogin, applied to the password field and its underline.
        if (!MyUtils.getEtText(editPwd).equals("")) {
            view_line_pwd.setBackgroundColor(Color.parseColor("#3296FA"));
        } else {
            view_line_pwd.setBackgroundColor(Color.parseColor("#E8E8E8"));
        }
    }

    /**
     * 登陆按钮颜色的改变
     */
    private void BtnLoginBg() {
        // The background is translucent when either field is empty and solid once both have text;
        // for example, account filled and password empty gives the translucent one. The button
        // stays clickable either way, since onViewClicked repeats the empty checks itself.
        if (MyUtils.getEtText(editUsername).equals("") || MyUtils.getEtText(editPwd).equals("")) {
            tvLogin.setBackground(getResources().getDrawable(R.drawable.shape_25dp_blue_touming_bg));
        } else {
            tvLogin.setBackground(getResources().getDrawable(R.drawable.shape_25dp_blue_bg));
        }
    }


}
