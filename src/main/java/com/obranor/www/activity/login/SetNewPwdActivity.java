/*
 * Takes the phone and code that ForGetPassActivity checked from the extras, validates a new
 * password typed twice, and posts all three to FORGERPASSCODE. On code 200 it brings the launcher
 * activity to the front and finishes. Each eye icon toggles whether its own password field shows
 * plain text.
 */
package com.obranor.www.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.MyUtils;

import butterknife.BindView;
import butterknife.OnClick;

/** Forgot password, step 2 (extras phone, code): the new password, twice; then back to login. */
public class SetNewPwdActivity extends BaseActivity {
    @BindView(R.id.edit_pwd_one)
    EditText editPwdOne;
    @BindView(R.id.iv_pwd_one_eye)
    ImageView ivPwdOneEye;
    @BindView(R.id.edit_pwd_two)
    EditText editPwdTwo;
    @BindView(R.id.iv_pwd_two_eye)
    ImageView ivPwdTwoEye;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_previous_step)
    TextView tvPreviousStep;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set_new_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // tvPreviousStep is used here, so the views must already be bound when initView runs.
        // Finishing returns to ForGetPassActivity, which started this screen without finishing
        // itself.
        tvPreviousStep.setOnClickListener(v -> finish());
    }

    @OnClick({R.id.iv_pwd_one_eye, R.id.iv_pwd_two_eye, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_one_eye:
                toggle(editPwdOne, ivPwdOneEye);
                break;
            case R.id.iv_pwd_two_eye:
                toggle(editPwdTwo, ivPwdTwoEye);
                break;
            case R.id.tv_confirm:
                // A fast repeat click leaves the handler without sending a second reset.
                if (isFastClick()) return;
                confirm();
                break;
        }
    }

    private void toggle(EditText editText, ImageView eye) {
        // The icon's selected state is the only record of visibility: selected shows plain text,
        // and unselected shows dots.
        boolean show = !eye.isSelected();
        eye.setSelected(show);
        editText.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end after the switch, so typing continues after the existing
        // text.
        editText.setSelection(editText.getText().length());
    }

    private void confirm() {
        String one = MyUtils.getEtText(editPwdOne);
        String two = MyUtils.getEtText(editPwdTwo);
        // The bounds are inclusive: 5 characters is rejected, 6 and 16 pass, and 17 is rejected.
        // The second field needs no length check because it must equal the first.
        if (one.length() < 6 || one.length() > 16) {
            T("请输入6-16位密码");
            return;
        }
        if (!one.equals(two)) {
            T("两次输入的密码不一致");
            return;
        }
        showLoading();
        // phone and code come from the extras and must be the pair VERIFYPHONECODE accepted;
        // getStringExtra gives null if an extra is missing.
        OkGo.<String>post(UrlContent.FORGERPASSCODE).tag(this)
                .params("phone", getIntent().getStringExtra("phone"))
                .params("code", getIntent().getStringExtra("code"))
                .params("password", one)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            T("密码修改成功，请重新登录");
                            // CLEAR_TOP with SINGLE_TOP brings an existing launcher activity in
                            // this task to the front and closes what lies above it, instead of
                            // stacking a new one; finish then closes this screen.
                            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName())
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                            finish();
                        });
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so a failed request also removes the
                        // loading.
                        dissMissLoading();
                    }
                });
    }
}
