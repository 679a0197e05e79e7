/*
 * Pays one declare order from the wallet. initView reads the order from the intent extras and
 * starts two independent requests: one for the wallet balance and one for whether a pay password
 * is set. Their answers fill balance and hasPayPassword, which onClick checks before sending the
 * password with requestPay; a tap before both have answered only repeats the two requests. A
 * successful payment posts a DeclareOrderDetailEvent carrying the row position and page tag it was
 * started with, then replaces this screen with PayResultActivity.
 */
package com.obranor.www.activity.ordercommit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * 订单支付：pays a submitted declare order (parentSn, orderParentAmount) from the exhibition's wallet
 * with the pay password. Started from the order submit and from the declare-order list and detail,
 * which also pass groupItemIndex and pageTag so their row can be updated after the payment.
 */
public class PayOderActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMoney;
    private TextView tvParentSn;
    private TextView tvBalance;
    private EditText etPassword;
    private TextView tvPay;

    private String parentSn;
    /**
     * Kept as the string it arrived as. It is shown unchanged and turned into a BigDecimal only
     * for the balance check.
     */
    private String orderParentAmount;
    /**
     * Row of the calling list; -1 when the extra is absent.
     */
    private int groupItemIndex;
    private String pageTag;

    /** Wallet balance, null until the wallet has answered. */
    private BigDecimal balance;
    /** Whether a pay password is set, null until the server has answered. */
    private Boolean hasPayPassword;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_oder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("订单支付");
        setToolbarBgColor(getResources().getColor(R.color.white), false);

        tvMoney = findViewById(R.id.pay_oder_tv_money);
        tvParentSn = findViewById(R.id.pay_oder_tv_parent_sn);
        tvBalance = findViewById(R.id.pay_oder_tv_balance);
        etPassword = findViewById(R.id.pay_oder_et_password);
        tvPay = findViewById(R.id.pay_oder_tv_pay);
        tvPay.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            parentSn = extras.getString("parentSn");
            orderParentAmount = extras.getString("orderParentAmount");
            groupItemIndex = extras.getInt("groupItemIndex", -1);
            pageTag = extras.getString("pageTag");
        }
        // Shown exactly as passed, with no rounding.
        tvMoney.setText("¥ " + orderParentAmount);
        tvParentSn.setText("订单编号：" + parentSn);

        // The two requests run side by side and neither waits for the other, so onClick cannot
        // assume which one has answered.
        requestWallet();
        requestHasPayPassword();
    }

    @Override
    public void onClick(View v) {
        // Returns early for any other view, and whenever isFastClick() reports a repeated tap.
        if (v.getId() != R.id.pay_oder_tv_pay || isFastClick()) return;
        if (balance == null || hasPayPassword == null) {
            // the wallet or the password state has not answered (yet): ask again
            requestWallet();
            requestHasPayPassword();
            return;
        }
        if (!hasPayPassword) {
            T("请先设置支付密码");
            return;
        }
        // Compares the unrounded balance with the amount. For example, a balance of 50.00 and an
        // amount of "80.5" give a negative result and the recharge toast; a balance equal to the
        // amount is enough.
        if (balance.compareTo(new BigDecimal(orderParentAmount)) < 0) {
            T("余额不足，请先充值");
            return;
        }
        // The password is checked only for emptiness after trimming; the server decides whether it
        // is correct.
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            T("请输入支付密码");
            return;
        }
        requestPay(password);
    }

    /** 钱包可用余额 */
    private void requestWallet() {
        OkGo.<String>get(UrlContent.GET_EXHIBI_WALLET)
                .tag(this)
                .execute(new DialogCallback(this, false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, () -> {
                            try {
                                // money is read from the top level of the answer body, next to the
                                // fields BaseBean parses.
                                balance = new BigDecimal(new JSONObject(response.body()).getString("money"));
                                // The label is rounded half up to two places (12.345 shows as
                                // 12.35), while balance keeps the full value for the comparison.
                                tvBalance.setText("钱包余额：¥ " + balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
                            } catch (JSONException e) {
                                e.printStackTrace();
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

    /** 是否设置支付密码 */
    private void requestHasPayPassword() {
        OkGo.<String>get(UrlContent.HAS_SET_PASSWORD)
                .tag(this)
                .execute(new DialogCallback(this, false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, () -> {
                            try {
                                // Until this answer arrives the hint stays as laid out; afterwards
                                // it tells the user whether a password must be set first.
                                hasPayPassword = new JSONObject(response.body()).getBoolean("isSetPayPassword");
                                etPassword.setHint(hasPayPassword ? "请输入支付密码" : "请先设置支付密码");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    /** 订单支付 */
    private void requestPay(String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parentSn", parentSn);
        params.put("payPassword", password);
        // Sends parentSn and payPassword as a JSON body rather than as form parameters.
        OkGo.<String>post(UrlContent.ORDER_PAY)
                .tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Tag 0 with doTag "DecOrderPaySuccess" lets subscribers recognise
                                // this payment. groupItemIndex and pageTag point them to the row
                                // to change, and parentSn to the order.
                                DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
                                event.setTag(0);
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("groupItemIndex", groupItemIndex);
                                hashMap.put("pageTag", pageTag);
                                hashMap.put("parentSn", parentSn);
                                hashMap.put("doTag", "DecOrderPaySuccess");
                                event.setObject(hashMap);
                                EventBus.getDefault().post(event);

                                Bundle bundle = new Bundle();
                                bundle.putString("orderParentAmount", orderParentAmount);
                                bundle.putString("parentSn", parentSn);
                                // The result screen needs only the amount and the order number.
                                // Calling finish() keeps Back from returning to an order that is
                                // already paid.
                                startActivity(PayResultActivity.class, bundle);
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
}
