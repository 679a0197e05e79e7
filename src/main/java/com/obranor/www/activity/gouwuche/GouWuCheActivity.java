/*
 * Activity whose layout comes from getLayoutResId; initView passes false to the status bar helper,
 * shows the injected back image and makes a tap on it close the screen.
 */
package com.obranor.www.activity.gouwuche;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.util.StatusBarUtils;

public class GouWuCheActivity extends BaseActivity {
    @BindView(R.id.gouwuche_iv_return)
    ImageView ivBack;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this,false);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gou_wu_che;
    }
}
