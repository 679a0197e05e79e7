/*
 * Runs the first step of password recovery: sendCode posts the phone to SENDMSG and, when ComTools
 * reports code 200, starts a 60-second countdown on the get-code button. verify posts the phone
 * and code to VERIFYPHONECODE and, on 200, opens SetNewPwdActivity with both as extras. Both paths
 * go through ComTools, so any other code only shows the server message, and 401 also drops the
 * token. The timer field is the only state kept between calls, and onDestroy cancels it.
 */
package com.obranor.www.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.MyUtils;

/** Forgot password, step 1: the phone number gets an SMS code; a right code opens SetNewPwdActivity. */
public class ForGetPassActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    /**
     * The countdown running on tvGetCode, or null before the first code is sent; it is kept so it
     * can be replaced and cancelled.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("忘记密码");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_next).setOnClickListener(v -> verify());
    }

    /**
     * Accepts any phone text exactly 11 characters long and shows a message otherwise; sendCode
     * and verify both call it before any request.
     */
    private boolean phoneOk() {
        String phone = MyUtils.getEtText(etPhone);
        if (phone.length() != 11) {
            T("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * This callback has no onError override, so a failed request changes nothing on screen and the
     * button stays enabled.
     */
    private void sendCode() {
        if (isFastClick() || !phoneOk()) return;
        OkGo.<String>post(UrlContent.SENDMSG).tag(this)
                .params("phone", MyUtils.getEtText(etPhone))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            T("验证码已发送");
                            startCountDown();
                        });
                    }
                });
    }

    private void startCountDown() {
        // The button is disabled before the timer starts, so no second code can be requested until
        // onFinish re-enables it.
        tvGetCode.setEnabled(false);
        if (timer != null) timer.cancel();
        timer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds and integer division drops the fraction, so 59_400 ms
                // left shows 59s.
                tvGetCode.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    private void verify() {
        if (isFastClick() || !phoneOk()) return;
        // The values read here are both the ones sent and the ones handed to the next step, so
        // edits after the click do not reach SetNewPwdActivity.
        String phone = MyUtils.getEtText(etPhone);
        String code = MyUtils.getEtText(etCode);
        if (TextUtils.isEmpty(code)) {
            T("请输入验证码");
            return;
        }
        showLoading();
        OkGo.<String>post(UrlContent.VERIFYPHONECODE).tag(this)
                .params("phone", phone)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () ->
                                startActivity(new Intent(mContext, SetNewPwdActivity.class)
                                        .putExtra("phone", phone).putExtra("code", code)));
                    }

                    @Override
                    public void onFinish() {
                        // Dismissed in onFinish so that the loading indicator also goes away when
                        // the request fails.
                        dissMissLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick writes to the button of a destroyed activity.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
