package com.obranor.www.activity.baohuo;

import android.os.Bundle;

import com.obranor.www.R;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.util.StatusBarUtils;

/**
 * 报货: hosts the goods catalogue (AHomeFragment, placed by the layout). Back first closes an open
 * filter pop-up of the catalogue.
 */
public class DeclareGoodsActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_declare_goods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, true);
    }

    @Override
    public void onBackPressed() {
        AHomeFragment fragment = (AHomeFragment) getSupportFragmentManager().findFragmentById(R.id.declare_goods_fragment);
        if (fragment != null && fragment.dismissPop()) {
            return;
        }
        super.onBackPressed();
    }
}
