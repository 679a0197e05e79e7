/*
 * Shows a wallet's name and balance from the launch extras, checks a typed amount and posts it
 * with walletId and tpExhibiId as a JSON recharge request. The commit button runs checkMoney,
 * which calls recharge only for a valid amount. recharge shows the loading view, and the OkGo
 * callback hides it in onFinish whatever the outcome. The reply is parsed first as BaseBean for
 * comTools.parsingReturnData. On that call's success path it is parsed again as RechargeBean,
 * whose wallet money replaces the shown balance.
 */
package com.obranor.www.activity.recharge;

import android.os.Bundle;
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
import com.obranor.www.bean.RechargeBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Recharges a city warehouse's wallet. Extras: walletId, tpExhibiId, exhibiName and money (the
 * balance when the screen opens). The right text opens the wallet's records.
 */
public class RechargeActivity extends BaseActivity {
    /**
     * Kept as a field because the recharge reply overwrites it with the server's new balance.
     */
    private TextView tvBalance;
    private EditText etRechargeMoney;
    /**
     * Both ids come from the extras once in initView; walletId is also passed on to the records
     * screen.
     */
    private int walletId;
    private int tpExhibiId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        walletId = extras.getInt("walletId");
        tpExhibiId = extras.getInt("tpExhibiId");
        TextView tvExhibiName = findViewById(R.id.tv_exhibi_name);
        tvExhibiName.setText(extras.getString("exhibiName"));
        tvBalance = findViewById(R.id.tv_balance);
        // Formatted to two decimals, e.g. 12.5 shows as 12.50.
        tvBalance.setText(String.format("%.2f", extras.getDouble("money")));
        etRechargeMoney = findViewById(R.id.et_recharge_money);

        findViewById(R.id.iv_return).setOnClickListener(v -> finish());
        findViewById(R.id.tv_recharge_record).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("walletId", walletId);
            startActivity(RechargeListActivity.class, bundle);
        });
        // The text is trimmed first, so " 10 " is checked as "10".
        findViewById(R.id.tv_commit).setOnClickListener(v -> checkMoney(etRechargeMoney.getText().toString().trim()));
    }

    /** An amount above 0 with at most two decimals, e.g. "100" or "99.5". */
    private void checkMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            T("请输入充值金额");
            return;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(money);
        } catch (NumberFormatException e) {
            // Unparsable text such as "abc" becomes zero, so it takes the same rejection path as a
            // zero or negative amount.
            amount = BigDecimal.ZERO;
        }
        // stripTrailingZeros lets "1.500" pass with scale 1, while "1.005" keeps scale 3 and is
        // rejected.
        if (amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            T("请输入正确的充值金额");
            return;
        }
        // toPlainString sends "1E3" as "1000" rather than in exponent form, and sends "1.500"
        // unchanged.
        recharge(amount.toPlainString());
    }

    private void recharge(String money) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("walletId", walletId);
        map.put("tpExhibiId", tpExhibiId);
        map.put("rechargeMoney", money);
        // The amount travels as a string inside the JSON object, so its decimals arrive exactly as
        // they were checked.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        OkGo.<String>post(UrlContent.RECHARGE_RECORD).tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // The reply is parsed into the richer bean only after the status
                                // check has passed. The balance comes from the reply, not from
                                // adding the amount locally.
                                RechargeBean bean = JsonUtils.parse(response.body(), RechargeBean.class);
                                tvBalance.setText(String.format("%.2f", bean.getExhibiWallet().getMoney()));
                                etRechargeMoney.setText("");
                                T(baseBean.getMsg());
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
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
