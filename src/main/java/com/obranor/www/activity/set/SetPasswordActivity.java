/*
 * Sets the pay password through two requests. sendCode posts the stored phone number to SENDMSG
 * and, on a success reply, starts a 60-second countdown that keeps the code button disabled.
 * commit checks the two password fields and the code locally, and only then posts phone, code and
 * both passwords as JSON to RESETPAYPWDAPP. A success reply returns RESULT_OK and closes the
 * screen. The phone field is read once in initView and shared by both requests, and the single
 * timer is shared by startCountDown and onDestroy.
 */
package com.obranor.www.activity.set;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.MyUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Sets (or resets) the wallet's pay password: six digits, typed twice, confirmed by an SMS code
 * sent to the logged-in user's phone. Extra "hasPayPassword" (boolean) only picks the title.
 */
public class SetPasswordActivity extends BaseActivity {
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
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.et_pay_psw)
    EditText etPayPsw;
    @BindView(R.id.et_confirm_pay_psw)
    EditText etConfirmPayPsw;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_get_code_setpsw)
    TextView tvGetCodeSetpsw;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private String phone;
    /**
     * At most one countdown runs: starting a new one cancels the old one, and onDestroy cancels it
     * so no tick touches the views after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle(getIntent().getBooleanExtra("hasPayPassword", false) ? "修改支付密码" : "设置支付密码");
        // Read once here; the code request and the commit both send this same value.
        phone = PreferenceManager.instance().getPhoneNum();
        // 13800000000 shows as 138****0000
        tvPhonenum.setText(phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
    }

    @OnClick({R.id.tv_get_code_setpsw, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code_setpsw:
                sendCode();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    private void sendCode() {
        OkGo.<String>post(UrlContent.SENDMSG).tag(this)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The toast and countdown run only on the success path, so a failed send
                        // leaves the button enabled for another try.
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            T("验证码已发送");
                            startCountDown();
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    private void startCountDown() {
        // Disabled during the countdown so a code can't be requested again until onFinish
        // re-enables it.
        tvGetCodeSetpsw.setEnabled(false);
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                // Integer division truncates, so 59,400 ms left shows as "59s".
                tvGetCodeSetpsw.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCodeSetpsw.setEnabled(true);
                tvGetCodeSetpsw.setText("获取验证码");
            }
        }.start();
    }

    private void commit() {
        String payPassword = MyUtils.getEtText(etPayPsw);
        String confirm = MyUtils.getEtText(etConfirmPayPsw);
        String code = MyUtils.getEtText(etInputCode);
        // matches tests the whole string: "123456" passes, while "12345", "1234567" and "12a456"
        // fail.
        if (!payPassword.matches("\\d{6}")) {
            T("请输入6位数字支付密码");
            return;
        }
        // The checks run in the order format, match, code. The first one that fails shows its
        // toast, and nothing is sent.
        if (!payPassword.equals(confirm)) {
            T("两次输入的支付密码不一致");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            T("请输入验证码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("payPassword", payPassword);
        params.put("confirmPayPassword", confirm);
        // Loading starts only after all checks pass, and it is dismissed in onFinish after success
        // or error.
        showLoading();
        OkGo.<String>post(UrlContent.RESETPAYPWDAPP).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, () -> {
                            T(baseBean.getMsg());
                            // RESULT_OK tells the launching screen that the password was saved
                            // before this one closes.
                            setResult(RESULT_OK);
                            finish();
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
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick updates the views of a destroyed
        // screen.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
