/*
 * Shows an about screen: after the toolbar setup calls from BaseActivity, it fills the version
 * label with "V" followed by the app version name from MyUtils, inside the layout that
 * getLayoutResId returns.
 */
package com.obranor.www.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.util.MyUtils;

public class AboutUseActivity extends BaseActivity {


    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("关于我们");
        setToolbarBgColor(getResources().getColor(R.color.white), false);

        // For example, a version name of 2.3.1 appears as V2.3.1.
        tvVersionName.setText("V"+ MyUtils.getAppVersionName(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_use;
    }
}
