/*
 * Confirms a paid declare order. initView shows the amount from the orderParentAmount extra with a
 * fixed success line, and onClick either closes the screen or opens the declare-order list on its
 * to-ship tab.
 */
package com.obranor.www.activity.ordercommit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.DeclareOrderListActivity;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.widget.ShapeTextView;

/**
 * 支付结果：shown after a declare order was paid from the wallet, with the amount paid. Left goes
 * back to declaring goods, right opens the declare orders to ship.
 */
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.pay_result_iv_show)
    ImageView ivShow;
    @BindView(R.id.pay_result_tv_money)
    TextView tvMoney;
    @BindView(R.id.pay_result_tv_des)
    TextView tvDes;
    @BindView(R.id.pay_result_stv_left)
    ShapeTextView stvLeft;
    @BindView(R.id.pay_result_stv_right)
    ShapeTextView stvRight;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("支付结果");
        setToolbarBgColor(getResources().getColor(R.color.white), false);
        Bundle extras = getIntent().getExtras();
        String money = extras == null ? null : extras.getString("orderParentAmount");
        tvMoney.setText("¥ " + money);
        tvDes.setText("支付成功，仓库备货中");
    }

    /**
     * Handles the two buttons by view id; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_result_stv_left:
                finish();
                break;
            case R.id.pay_result_stv_right:
                Bundle bundle = new Bundle();
                // The list fragment opens tab 2, the to-ship tab, when it reads this extra.
                bundle.putInt("targetDeclarePageIndex", 2); // 待发货
                startActivity(DeclareOrderListActivity.class, bundle);
                // Finishing here means Back from the list does not return to the result screen.
                finish();
                break;
        }
    }
}
