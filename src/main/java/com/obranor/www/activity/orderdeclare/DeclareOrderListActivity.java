/*
 * Hosts the declare-order list fragment in a single frame. The fragment reads the tab to open from
 * this activity's intent, so callers choose the tab with the targetDeclarePageIndex extra.
 */
package com.obranor.www.activity.orderdeclare;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.activityfragment.DeclareOrderListFragment;
import com.obranor.www.base.BaseActivity;

/**
 * 报货订单列表：hosts DeclareOrderListFragment, which reads the "targetDeclarePageIndex" extra
 * (the tab to open, 0–5) from this activity's intent.
 */
public class DeclareOrderListActivity extends BaseActivity {

    @BindView(R.id.declare_order_list_frame_layout)
    FrameLayout frameLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_declare_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After recreation the FragmentManager restores the earlier fragment itself, so a new one
        // is placed only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.declare_order_list_frame_layout, new DeclareOrderListFragment())
                    .commit();
        }
    }
}
