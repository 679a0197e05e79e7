/*
 * Shows return orders in six status tabs, each backed by its own TuihuoFragment created with that
 * tab's index. Titles, icons and fragments are paired by position when the tab layout is filled,
 * and the layout swaps the chosen fragment into the tabFragment container. The first tab's data is
 * loaded at start, and each later selection tells the matching fragment to refresh. The back arrow
 * closes the screen.
 */
package com.obranor.www.activity.tuihuo;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.util.StatusBarUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class TuihuoListActivity extends BaseActivity {
    private static final String TAG = "DiffOrderListActivity";

    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.tabFragment)
    FrameLayout tabFragment;

    private View rvEmptyView;
    // 总页
    private int totalPage;
    // 订单状态
    private String[] mTitles = {"全部", "待退货", "待收货", "待审核", "已完成", "已取消"};
    /**
     * Both icon arrays must hold at least as many entries as mTitles, since the loop in initView
     * reads them with the same index.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.backspace, R.mipmap.backspace,
            R.mipmap.backspace, R.mipmap.backspace,
            R.mipmap.backspace, R.mipmap.backspace};
    private int[] mIconSelectIds = {
            R.mipmap.backspace, R.mipmap.backspace,
            R.mipmap.backspace, R.mipmap.backspace,
            R.mipmap.backspace, R.mipmap.backspace};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mPage = 1;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TuihuoFragment instances0;
    private TuihuoFragment instances1;
    private TuihuoFragment instances2;
    private TuihuoFragment instances3;
    private TuihuoFragment instances4;
    private TuihuoFragment instances5;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_tuihuo_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);

        // Each index must match its tab position, because the selection listener below refreshes
        // instancesN for position N.
        instances0 = TuihuoFragment.getInstances(0);
        instances1 = TuihuoFragment.getInstances(1);
        instances2 = TuihuoFragment.getInstances(2);
        instances3 = TuihuoFragment.getInstances(3);
        instances4 = TuihuoFragment.getInstances(4);
        instances5 = TuihuoFragment.getInstances(5);

        instances0.setShowloadingWithView(true);
        instances1.setShowloadingWithView(true);
        instances2.setShowloadingWithView(true);
        instances3.setShowloadingWithView(true);
        instances4.setShowloadingWithView(true);
        instances5.setShowloadingWithView(true);

        mFragments.add(instances0);
        mFragments.add(instances1);
        mFragments.add(instances2);
        mFragments.add(instances3);
        mFragments.add(instances4);
        mFragments.add(instances5);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // Fragments are paired with tabs by list order, so mFragments must be filled in the same
        // order as mTitles.
        tablayout.setTabData(mTabEntities, this, R.id.tabFragment, mFragments);

        // The selection listener is set afterwards, so the first tab, which is shown initially, is
        // loaded here directly.
        instances0.tabSelectRefreshData();
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only the fragment for the newly selected position refreshes, so switching from
                // tab 2 to tab 4 reloads just instances4; reselecting a tab does nothing.
                if (position == 0) {
                    instances0.tabSelectRefreshData();
                }
                if (position == 1) {
                    instances1.tabSelectRefreshData();
                }
                if (position == 2) {
                    instances2.tabSelectRefreshData();
                }
                if (position == 3) {
                    instances3.tabSelectRefreshData();
                }
                if (position == 4) {
                    instances4.tabSelectRefreshData();
                }
                if (position == 5) {
                    instances5.tabSelectRefreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick(R.id.diff_order_list_iv_return)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diff_order_list_iv_return:
                finish();
                break;
        }
    }

}
