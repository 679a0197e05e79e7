/*
 * Finds the banner in WelcomeAboutActivity's layout and stores it in bannerGuideBackground, using
 * the decor view as root if no source is given; unbind clears that field and throws if it is
 * called a second time.
 */
package com.obranor.www.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.obranor.www.R;

public class WelcomeAboutActivity_ViewBinding implements Unbinder {
  private WelcomeAboutActivity target;

  public WelcomeAboutActivity_ViewBinding(WelcomeAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeAboutActivity_ViewBinding(WelcomeAboutActivity target, View source) {
    this.target = target;

    target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
  }

  @Override
  public void unbind() {
    WelcomeAboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerGuideBackground = null;
  }
}
