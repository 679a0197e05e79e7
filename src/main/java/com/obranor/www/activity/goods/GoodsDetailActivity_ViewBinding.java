/*
 * Looks up the goods detail screen's views in a root view, stores them in the activity's fields,
 * and sends clicks on six of them to the activity's single onClick through debounced listeners.
 * The one-argument constructor uses the window's decor view as the root, and the two-argument
 * constructor does all the lookups, failing at once if any required id is missing or has the wrong
 * class. unbind undoes this work: it clears the target, nulls every field that was assigned and
 * removes each listener, and it may run only once per binding.
 */
package com.obranor.www.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obranor.www.R;
import com.obranor.www.widget.ShapeTextView;
import com.youth.banner.Banner;

/**
 * 商品详情
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays set until unbind, and null afterwards marks the binding
     * as cleared.
     */
    private GoodsDetailActivity target;

    /**
     * These six fields keep the clickable views so unbind can detach their listeners. tv_kefu and
     * tv_gouwuche have no activity field, so this is the only place their references are kept.
     */
    private View view2131296544;
    private View view2131297165;
    private View view2131297172;
    private View view2131297209;
    private View view2131297060;
    private View view2131297031;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's layout is set;
     * before that, the required lookups fail.
     */
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it.
     */
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        // A reused local for each view that needs both a field assignment and a click listener.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.goods_detail_title_bar, "field 'titleBar'", LinearLayout.class);
        // The lookup and the cast are done as separate steps because the same view object must be
        // both stored and given a listener. The description names both uses so a failure points at
        // each.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296544 = view;
        // A debouncing listener ignores a click that arrives before the previous debounced click
        // has been handled, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners forward to the same onClick, so the activity must tell the
                // sources apart by the view it receives.
                target.onClick(p0);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_title, "field 'tvTitle'", TextView.class);
        target.nestedSv = Utils.findRequiredViewAsType(source, R.id.goods_detail_nested_sv, "field 'nestedSv'", NestedScrollView.class);
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.bannerDetail, "field 'banner'", Banner.class);
        // This follows the same pattern as iv_back: it is stored in a field, remembered for
        // unbind, and routed to onClick.
        view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tv_add_car' and method 'onClick'");
        target.tv_add_car = Utils.castView(view, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy_now' and method 'onClick'");
        target.tv_buy_now = Utils.castView(view, R.id.tv_buy_now, "field 'tv_buy_now'", TextView.class);
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_kucun, "field 'tvStoreCount'", TextView.class);
        target.tvLocalStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_localKucun, "field 'tvLocalStoreCount'", TextView.class);
        target.tv_bannerIndicator = Utils.findRequiredViewAsType(source, R.id.tv_bannerIndicator, "field 'tv_bannerIndicator'", TextView.class);
        // lt_line is bound as a plain View, so no class check is made on it.
        target.lt_line = Utils.findRequiredView(source, R.id.lt_line, "field 'lt_line'");
        target.ll_lt = Utils.findRequiredViewAsType(source, R.id.ll_lt, "field 'll_lt'", LinearLayout.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvShelfTime = Utils.findRequiredViewAsType(source, R.id.tv_shelf_life, "field 'tvShelfTime'", TextView.class);
        target.tvStorageMethod = Utils.findRequiredViewAsType(source, R.id.tv_storage_method, "field 'tvStorageMethod'", TextView.class);
        target.tv_zhongliang = Utils.findRequiredViewAsType(source, R.id.tv_zhongliang, "field 'tv_zhongliang'", TextView.class);
        target.tvBaoZhuangInfo = Utils.findRequiredViewAsType(source, R.id.tv_baozhuang, "field 'tvBaoZhuangInfo'", TextView.class);
        target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
        target.iv_delivery_sign = Utils.findRequiredViewAsType(source, R.id.iv_delivery_sign, "field 'iv_delivery_sign'", ImageView.class);
        target.dariqi_img = Utils.findRequiredViewAsType(source, R.id.dariqi_img, "field 'dariqi_img'", ImageView.class);
        target.dariqi_line = Utils.findRequiredViewAsType(source, R.id.dariqi_line, "field 'dariqi_line'", LinearLayout.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.dariqi_creatdate = Utils.findRequiredViewAsType(source, R.id.dariqi_creatdate, "field 'dariqi_creatdate'", TextView.class);
        target.dariqi_durdate = Utils.findRequiredViewAsType(source, R.id.dariqi_durdate, "field 'dariqi_durdate'", TextView.class);
        target.dariqi_enddate = Utils.findRequiredViewAsType(source, R.id.dariqi_enddate, "field 'dariqi_enddate'", TextView.class);
        target.tvsubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvsubTitle'", TextView.class);

        target.tv_bh_status = Utils.findRequiredViewAsType(source, R.id.tv_bh_status, "field 'tv_bh_status'", TextView.class);
        target.iv_bh_status = Utils.findRequiredViewAsType(source, R.id.iv_bh_status, "field 'iv_bh_status'", ImageView.class);
        target.tv_lt_status = Utils.findRequiredViewAsType(source, R.id.tv_lt_status, "field 'tv_lt_status'", TextView.class);
        target.iv_lt_status = Utils.findRequiredViewAsType(source, R.id.iv_lt_status, "field 'iv_lt_status'", ImageView.class);
        target.tv_xs_status = Utils.findRequiredViewAsType(source, R.id.tv_xs_status, "field 'tv_xs_status'", TextView.class);
        target.iv_xs_status = Utils.findRequiredViewAsType(source, R.id.iv_xs_status, "field 'iv_xs_status'", ImageView.class);

        target.tv_bh_price = Utils.findRequiredViewAsType(source, R.id.tv_bh_price, "field 'tv_bh_price'", TextView.class);
        target.tv_lt_price = Utils.findRequiredViewAsType(source, R.id.tv_lt_price, "field 'tv_lt_price'", TextView.class);
        target.tv_lt_price_cj = Utils.findRequiredViewAsType(source, R.id.tv_lt_price_cj, "field 'tv_lt_price_cj'", TextView.class);
        target.tv_xs_price = Utils.findRequiredViewAsType(source, R.id.tv_xs_price, "field 'tv_xs_price'", TextView.class);
        target.tv_xs_price_cj = Utils.findRequiredViewAsType(source, R.id.tv_xs_price_cj, "field 'tv_xs_price_cj'", TextView.class);

        // The cast fails if the layout puts any view here that is not a ShapeTextView, because the
        // field's declared type requires one.
        view = Utils.findRequiredView(source, R.id.tv_sign_type, "field 'tvSignType' and method 'onClick'");
        target.tvSignType = Utils.castView(view, R.id.tv_sign_type, "field 'tvSignType'", ShapeTextView.class);
        view2131297172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.centerLine = Utils.findRequiredViewAsType(source, R.id.centerLine, "field 'centerLine'", LinearLayout.class);
        // centerCkNum must be a RecyclerView in the layout, or binding throws.
        target.centerCkNum=Utils.findRequiredViewAsType(source, R.id.centerCkNum, "field 'centerCkNum'", RecyclerView.class);
        target.yufeiDesc=Utils.findRequiredViewAsType(source, R.id.yufeiDesc, "field 'yufeiDesc'", TextView.class);
        target.qigouNum=Utils.findRequiredViewAsType(source, R.id.qigouNum, "field 'qigouNum'", TextView.class);

        // This view is bound for its click only, and the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
        view2131297060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like tv_kefu, this view is kept only in this binding so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.tv_gouwuche, "method 'onClick'");
        view2131297031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local and the field is nulled before the views are cleared, so a
        // second call to unbind throws instead of clearing twice.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view hierarchy, and any code
        // that reads these fields after unbind sees null.
        target.titleBar = null;
        target.iv_back = null;
        target.tvTitle = null;
        target.nestedSv = null;
        target.rl_banner = null;
        target.banner = null;
        target.tv_add_car = null;
        target.tv_buy_now = null;
        target.tvGoodsName = null;
        target.tvStoreCount = null;
        target.tvLocalStoreCount = null;
        target.tv_bannerIndicator = null;
        target.lt_line = null;
        target.ll_lt = null;
        target.tvBrand = null;
        target.tvShelfTime = null;
        target.tvStorageMethod = null;
        target.tv_zhongliang = null;
        target.tvBaoZhuangInfo = null;
        target.iv_sign = null;
        target.iv_delivery_sign = null;
        target.dariqi_img = null;
        target.dariqi_line = null;
        target.tvPrice = null;
        target.dariqi_creatdate = null;
        target.dariqi_durdate = null;
        target.dariqi_enddate = null;
        target.tvsubTitle = null;

        target.tv_bh_status = null;
        target.iv_bh_status = null;
        target.tv_lt_status = null;
        target.iv_lt_status = null;
        target.tv_xs_status = null;
        target.iv_xs_status = null;

        target.tv_bh_price = null;
        target.tv_lt_price = null;
        target.tv_lt_price_cj = null;
        target.tv_xs_price = null;
        target.tv_xs_price_cj = null;

        target.tvSignType = null;
        target.llBottomButton = null;
        target.centerLine = null;
        target.centerCkNum = null;
        target.yufeiDesc = null;
        target.qigouNum = null;

        // Removing each listener breaks the path from the views back to the activity through the
        // captured target.
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
        view2131297172.setOnClickListener(null);
        view2131297172 = null;
        view2131297060.setOnClickListener(null);
        view2131297060 = null;
        view2131297031.setOnClickListener(null);
        view2131297031 = null;
    }
}
