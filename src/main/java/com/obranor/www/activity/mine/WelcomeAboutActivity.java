/*
 * Fills a BGABanner with three fixed guide images; no request or click handling runs here.
 */
package com.obranor.www.activity.mine;

import android.os.Bundle;

import butterknife.BindView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.obranor.www.R;
import com.obranor.www.base.BaseActivity;

/** The app's guide pages (功能介绍), swiped through in a banner; back leaves. */
public class WelcomeAboutActivity extends BaseActivity {
    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome_about;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // These three mipmap ids are the banner's whole page list; adding a guide page means
        // adding its id here.
        bannerGuideBackground.setData(R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3);
    }
}
