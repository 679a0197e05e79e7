/*
 * Drives the settings screen: onResume reloads whether a pay password exists, the click handler
 * routes each row, and two dialogs change the login password or the phone number. Both dialogs
 * fetch an SMS code through sendCode, which starts a shared 60-second countdown. Both submit
 * through postJson, which posts a JSON body and runs its callback only when ComTools sees code
 * 200. A successful password change and the quit button both end in logOut. logOut clears the
 * token and restarts the launcher in a new task, but only after LOGOUT itself returns 200.
 */
package com.obranor.www.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.activity.set.SetPasswordActivity;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.AppUpdateUtils;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.MyUtils;
import com.obranor.www.util.T;
import com.obranor.www.widget.ShapeTextView;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Settings: change the login password or the phone number (each in a dialog with an SMS code),
 * set the pay password (SetPasswordActivity), about, check for an update, log out.
 */
public class MeSetActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.view_red_)
    View viewRed;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.ll_update_phonepass)
    LinearLayout llUpdatePhonepass;
    @BindView(R.id.ll_set_password)
    RelativeLayout llSetPassword;
    @BindView(R.id.ll_updata_phonenum)
    LinearLayout llUpdataPhonenum;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_Quit)
    TextView tvQuit;
    @BindView(R.id.tv_paypsw)
    TextView tvPaypsw;
    @BindView(R.id.my_set_update_tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.my_set_update_tips_stv)
    ShapeTextView stvUpdateTips;

    /** Whether the wallet has a pay password (PAYPASSWORDAPP), reloaded on every resume. */
    private boolean hasPayPassword;
    /**
     * One countdown for the whole activity, shared by both dialogs; starting a new one cancels the
     * last, and onDestroy cancels it.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_me_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("设置");
        // The installed version name gets a V prefix; for example, 1.2.0 shows as V1.2.0.
        tvVersionName.setText("V" + MyUtils.getAppVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from SetPasswordActivity shows the state the server
        // now reports.
        getPayPasswordState();
    }

    @OnClick({R.id.ll_update_phonepass, R.id.ll_set_password, R.id.ll_updata_phonenum, R.id.ll_about, R.id.ll_check, R.id.tv_Quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_update_phonepass:
                showUpdateLoginPasswordDialog();
                break;
            case R.id.ll_set_password:
                Bundle bundle = new Bundle();
                // Passes the flag as last loaded; until the first PAYPASSWORDAPP response arrives
                // it is still false.
                bundle.putBoolean("hasPayPassword", hasPayPassword);
                startActivity(SetPasswordActivity.class, bundle);
                break;
            case R.id.ll_updata_phonenum:
                showUpdatePhoneDialog();
                break;
            case R.id.ll_about:
                startActivity(AboutUseActivity.class);
                break;
            case R.id.ll_check:
                AppUpdateUtils.appCheckUpdate(this, this, null, true);
                break;
            case R.id.tv_Quit:
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (d, w) -> logOut(this))
                        .show();
                break;
        }
    }

    private void getPayPasswordState() {
        OkGo.<String>get(UrlContent.PAYPASSWORDAPP).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    // The body is parsed twice: first as BaseBean for the code gate, then as a
                    // Gson JsonObject to read the top-level boolean isSetPayPassword.
                    JsonObject body = JsonUtils.parse(response.body(), JsonObject.class);
                    hasPayPassword = body.get("isSetPayPassword").getAsBoolean();
                    tvPaypsw.setText(hasPayPassword ? "已设置" : "未设置");
                });
            }
        });
    }

    /** Change the login password: SMS code to the user's phone, the new password twice (RESETPWDAPP); then log in again. */
    private void showUpdateLoginPasswordDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_login_pwd, null);
        // The stored number is read once when the dialog opens and is used both for the code and
        // for the reset, so no other number can be chosen here.
        String phone = PreferenceManager.instance().getPhoneNum();
        ((TextView) view.findViewById(R.id.tv_dialog_phone)).setText("验证码将发送至 " + phone);
        EditText etCode = view.findViewById(R.id.et_dialog_code);
        EditText etPwd = view.findViewById(R.id.et_dialog_pwd);
        EditText etPwdConfirm = view.findViewById(R.id.et_dialog_pwd_confirm);
        TextView tvGetCode = view.findViewById(R.id.tv_dialog_get_code);
        // The layout's own cancel and sure views do the work, not dialog buttons. They dismiss the
        // dialog themselves, and a failed check keeps it open.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        // This number gets no format check, unlike in the phone dialog, since it comes from
        // preferences.
        tvGetCode.setOnClickListener(v -> sendCode(phone, tvGetCode));
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            String code = MyUtils.getEtText(etCode);
            String password = MyUtils.getEtText(etPwd);
            if (TextUtils.isEmpty(code)) {
                T("请输入验证码");
                return;
            }
            // Checks run in the order code, length 6-16 inclusive, then match; the first failure
            // shows its message and nothing is sent.
            if (password.length() < 6 || password.length() > 16) {
                T("请输入6-16位密码");
                return;
            }
            if (!password.equals(MyUtils.getEtText(etPwdConfirm))) {
                T("两次输入的密码不一致");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            params.put("password", password);
            // confirmPassword repeats password, since the two fields were already compared here.
            params.put("confirmPassword", password);
            postJson(UrlContent.RESETPWDAPP, params, () -> {
                dialog.dismiss();
                T("密码修改成功，请重新登录");
                // The saved password is cleared before logOut runs. logOut only leaves this screen
                // once LOGOUT returns 200; otherwise the user stays here with the password
                // changed.
                PreferenceManager.instance().savePwd("");
                logOut(this);
            });
        });
    }

    /** Change the phone number: the new one must be free (JUDGEPHONENUMBER), gets an SMS code, then UPDATEPHONENUMBER. */
    private void showUpdatePhoneDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_phone, null);
        EditText etPhone = view.findViewById(R.id.et_dialog_phone);
        EditText etCode = view.findViewById(R.id.et_dialog_code);
        TextView tvGetCode = view.findViewById(R.id.tv_dialog_get_code);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).show();
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dialog.dismiss());
        // Getting a code is a two-step chain: JUDGEPHONENUMBER must return 200 for the typed
        // number before sendCode texts it.
        tvGetCode.setOnClickListener(v -> {
            String phone = MyUtils.getEtText(etPhone);
            if (phone.length() != 11) {
                T("请输入正确的手机号");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            postJson(UrlContent.JUDGEPHONENUMBER, params, () -> sendCode(phone, tvGetCode));
        });
        view.findViewById(R.id.tv_dialog_sure).setOnClickListener(v -> {
            // The phone and code are read and checked again at submit, since the field may have
            // changed after the code was requested.
            String phone = MyUtils.getEtText(etPhone);
            String code = MyUtils.getEtText(etCode);
            if (phone.length() != 11) {
                T("请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                T("请输入验证码");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("phone", phone);
            params.put("code", code);
            postJson(UrlContent.UPDATEPHONENUMBER, params, () -> {
                dialog.dismiss();
                // Storing the new number makes the next login-password dialog send its code there.
                PreferenceManager.instance().savePhoneNum(phone);
                T("手机号修改成功");
            });
        });
    }

    /**
     * Shared by both dialogs: tvGetCode is the button of whichever dialog asked, and only a 200
     * reply starts its countdown.
     */
    private void sendCode(String phone, TextView tvGetCode) {
        OkGo.<String>post(UrlContent.SENDMSG).tag(this)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            T("验证码已发送");
                            startCountDown(tvGetCode);
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    private void startCountDown(TextView tvGetCode) {
        // cancel does not call onFinish, so a button whose countdown is replaced keeps its
        // disabled state and last text.
        if (timer != null) timer.cancel();
        tvGetCode.setEnabled(false);
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds and integer division truncates, so 31_800 ms shows 31s.
                tvGetCode.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Every dialog submit goes through here. The params become a JSON body, the loading shows
     * until onFinish, and onSuccess runs only for code 200; through ComTools, other codes show the
     * server msg and 401 forces a fresh login.
     */
    private void postJson(String url, HashMap<String, Object> params, ComTools.OnParsingReturnListener onSuccess) {
        showLoading();
        OkGo.<String>post(url).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), onSuccess);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish follows both success and error, so a failed post also hides the
                        // loading.
                        super.onFinish();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /** LOGOUT, then the login screen (the launcher) in a new task; also used by the Mine tab. */
    public static void logOut(Activity activity) {
        OkGo.<String>post(UrlContent.LOGOUT).tag(activity).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // This method is static, so it builds its own ComTools; the response rules are the
                // same.
                new ComTools().parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    // The token is dropped only after the server confirms the logout; on a network
                    // error only a toast is shown and the session stays.
                    PreferenceManager.instance().saveToken("");
                    Intent login = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                    // NEW_TASK with CLEAR_TASK empties the task before the launcher activity
                    // starts, so back cannot return to logged-in screens.
                    activity.startActivity(login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    activity.finish();
                });
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T.showShort(activity, "网络开小差，请稍后重试 ~");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the shared countdown so no tick updates a button after the activity is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
