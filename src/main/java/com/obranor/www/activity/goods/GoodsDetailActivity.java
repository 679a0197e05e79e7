/*
 * Shows one goods item's detail page and drives adding it to the cart or buying it at once. Each
 * onResume fetches the cart badge count and the detail; the first successful detail response fills
 * the page through setGoodsInfo, and later ones only refresh the cart quantity and the warehouse
 * stock list. Tapping add-to-cart or buy-now sets operateTag and opens a bottom dialog, built
 * once, whose spec chips rewrite the selected sku, item id, unit and state fields. Its confirm
 * button then either writes the new cart total through modifyGoodsCount or, after a successful
 * time check, opens the order screen. Out-of-stock goods swap the bottom buttons for a label that
 * subscribes to or cancels an arrival reminder.
 */
package com.obranor.www.activity.goods;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsPuclicRequest;
import com.obranor.www.activity.gouwuche.GouWuCheActivity;
import com.obranor.www.activity.ordercommit.OrderCommitActivity;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils;
import com.obranor.www.activityfragment.AHomeFragment;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.GoodsDetailBean;
import com.obranor.www.dialog.BottomDialog;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.eventbus.GoodsDetailEvent;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.ColorShades;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.Logger;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.UserPermissionUtils;
import com.obranor.www.util.WechatUtil;
import com.obranor.www.util.glide.GlideEngine;
import com.obranor.www.util.glide.GlideImageLoader;
import com.obranor.www.widget.NumAddSubModifyView;
import com.obranor.www.widget.ShapeTextView;
import com.guoquan.yunpu.util.ComTools;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Its scroll position drives the title bar fade set up in initView.
     */
    @BindView(R.id.goods_detail_nested_sv)
    NestedScrollView nestedSv;
    @BindView(R.id.tv_localKucun)
    TextView tvLocalStoreCount;
    /**
     * Not bound by annotation; initView looks it up by id, and requestCartGoodsCount writes the
     * cart count into it.
     */
    TextView tvGouwucheBage;

    @BindView(R.id.goods_detail_title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_shelf_life)
    TextView tvShelfTime;
    @BindView(R.id.tv_storage_method)
    TextView tvStorageMethod;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_baozhuang)
    TextView tvBaoZhuangInfo;
    @BindView(R.id.centerLine)
    LinearLayout centerLine;
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.centerCkNum)
    RecyclerView centerCkNum;

    @BindView(R.id.tv_bannerIndicator)
    TextView tv_bannerIndicator;

    @BindView(R.id.lt_line)
    View lt_line;
    @BindView(R.id.ll_lt)
    LinearLayout ll_lt;

    @BindView(R.id.dariqi_img)
    ImageView dariqi_img;
    @BindView(R.id.dariqi_line)
    LinearLayout dariqi_line;
    @BindView(R.id.dariqi_creatdate)
    TextView dariqi_creatdate;
    @BindView(R.id.dariqi_enddate)
    TextView dariqi_enddate;
    @BindView(R.id.dariqi_durdate)
    TextView dariqi_durdate;

    @BindView(R.id.tv_sub_title)
    TextView tvsubTitle;

    @BindView(R.id.goods_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_kucun)
    TextView tvStoreCount;
    @BindView(R.id.iv_lt_status)
    ImageView iv_lt_status;
    @BindView(R.id.iv_xs_status)
    ImageView iv_xs_status;
    @BindView(R.id.iv_bh_status)
    ImageView iv_bh_status;

    @BindView(R.id.tv_lt_status)
    TextView tv_lt_status;
    @BindView(R.id.tv_xs_status)
    TextView tv_xs_status;
    @BindView(R.id.tv_bh_status)
    TextView tv_bh_status;
    @BindView(R.id.tv_bh_price)
    TextView tv_bh_price;
    @BindView(R.id.tv_xs_price)
    TextView tv_xs_price;
    @BindView(R.id.tv_xs_price_cj)
    TextView tv_xs_price_cj;
    @BindView(R.id.tv_lt_price)
    TextView tv_lt_price;
    @BindView(R.id.tv_lt_price_cj)
    TextView tv_lt_price_cj;

    @BindView(R.id.tv_zhongliang)
    TextView tv_zhongliang;


    @BindView(R.id.qigouNum)
    TextView qigouNum;

    @BindView(R.id.tv_sign_type)
    ShapeTextView tvSignType;

    @BindView(R.id.iv_delivery_sign)
    ImageView iv_delivery_sign;
    @BindView(R.id.tv_add_car)
    TextView tv_add_car;
    @BindView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Read from the launch extras; the value "gouwuche" makes the cart button finish this page
     * instead of opening a new cart page.
     */
    private String intentPageTag = "";
    @BindView(R.id.bannerDetail)
    Banner banner;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.yufeiDesc)
    TextView yufeiDesc;

    /**
     * Read from the launch extras together with goodsSku and sent with every detail request made
     * in onResume.
     */
    private String goodsId = "";
    private String goodsSku = "";
    // "addCar" or "buyNow", decides what the dialog's confirm button does
    private String operateTag = "";
    private List<String> imageList = new ArrayList<>();
    /**
     * Null until the first detail response reaches setGoodsInfo, so the add and buy handlers do
     * nothing before then; the banner click reads its image list.
     */
    GoodsDetailBean.GoodsDetailDataBean dataBean;
    /**
     * Spec rows shared by reference with goodsSpecAdapter; setGoodsInfo clears and refills the
     * same list, and each item's checked flag marks the spec picked in the dialog.
     */
    private List<GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean> goodsItemList = new ArrayList<>();
    /**
     * Null until showDialog first builds it; afterwards the same dialog is shown again, so a spec
     * picked earlier stays selected.
     */
    private Dialog buyGoodsDialog;
    /**
     * Belongs to the dialog layout and is only set once initBuyDailog has run.
     */
    private NumAddSubModifyView numAddSubModifyView;

    private TextView dialogTvPrice;
    private TextView dialogTvStoreCount;
    private CommonFunUtils commonFunUtils;
    /**
     * Item id and sku of the selected spec: the first item after a detail load, replaced whenever
     * a spec chip is picked; the cart, order and reminder requests read them.
     */
    private String mItemId;
    private String mGoodsSku;
    /**
     * Stock of the selected spec; the confirm button refuses to act while it is below 1, and
     * setGoodsInfo shows the reminder label instead of the buttons when it is 0.
     */
    private double mGoodsStoreCount;
    private double mLocalGoodsStoreCount;
    private CommentAdapter<GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean> goodsSpecAdapter;
    /**
     * Passed to the quantity view as its multiple and to the cart request as a string.
     */
    private int minBuy;
    /**
     * Quantity of this goods already in the cart; confirm adds the picked amount to it, and a
     * successful cart update stores the new total here.
     */
    private int goodsCartNum;
    private int currentP = 1;
    /**
     * Starts false so the first detail response fills the whole page; after that, responses on
     * later resumes only refresh goodsCartNum and the stock list.
     */
    private boolean onlyUpdateGoodsCartNum = false;
    /**
     * Blends from transparent to the accent color as the page scrolls, giving the title bar its
     * fade.
     */
    private ColorShades colorShades = new ColorShades();
    /**
     * State of the selected spec; 1 shows the date row and the stock declare price, keeps the
     * bottom buttons regardless of stock, and makes confirm ask before acting.
     */
    private int state;
    private PictureParameterStyle mPictureParameterStyle;
    private List<LocalMedia> listPic;
    /**
     * Purchase floor from the detail; shown with the unit next to the spec and handed to the
     * quantity view.
     */
    private Integer qigouliang;
    private String unitName;
    /**
     * Numeric goods id from the detail response, used by the arrival reminder request.
     */
    private Integer goodsId1;
    /**
     * Sent as a string with the cart request.
     */
    private int isCopyCode;


    /**
     * Backing list of goodsSpecAdapter2; it is cleared and refilled in place, never replaced,
     * because the adapter was built on this instance.
     */
    private List<GoodsDetailBean.GoodsDetailDataBean.stockInfoItem> stockInfos = new ArrayList();
    private CommentAdapter<GoodsDetailBean.GoodsDetailDataBean.stockInfoItem> goodsSpecAdapter2;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // This view is looked up here rather than bound by annotation, so it is only usable after
        // initView.
        tvGouwucheBage = findViewById(R.id.tv_gouwuche_bage);
        StatusBarUtils.changStatusIconCollor(this, false);
        Bundle bundle = getIntent().getExtras();
        // Sets up the banner and the preview style before any images are loaded; setGoodsInfo
        // later hands the banner its image list.
        setBanner();
        if (null != bundle) {
            goodsId = bundle.getString("goodsId");
            goodsSku = bundle.getString("goodsSku");
            intentPageTag = bundle.getString("intentPageTag");
        }
        // The blend ends at the accent color, reached once the page has scrolled half the title
        // bar's height.
        colorShades.setFromColor(ContextCompat.getColor(this, R.color.colorTransparent));
        colorShades.setToColor(ContextCompat.getColor(this, R.color.colorAccent));

        nestedSv.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // fade the title bar in over the first half of its height
            int totalHeight = titleBar.getHeight() / 2;

            BigDecimal scrollY1 = new BigDecimal(scrollY);
            BigDecimal totalHeight1 = new BigDecimal(totalHeight);

            float ratio = scrollY1.divide(totalHeight1, 3, BigDecimal.ROUND_HALF_UP).floatValue();
            // Past the half height the ratio exceeds 1, so the color and alpha are pinned to their
            // final values.
            if (ratio <= 1f) {
                titleBar.setBackgroundColor(colorShades.getCurrentColor(ratio));
                tvTitle.setText("\u5546\u54c1\u8be6\u60c5");
                tvTitle.setAlpha(ratio);
            } else {
                titleBar.setBackgroundColor(colorShades.getCurrentColor(1f));
                tvTitle.setText("\u5546\u54c1\u8be6\u60c5");
                tvTitle.setAlpha(1f);
            }
        });

        // Built on the stockInfos list before the first fetch, so later responses only need to
        // refill that list and notify the adapter.
        initGoodsSpecAdapter2();
        centerCkNum.setLayoutManager(new LinearLayoutManager(this));
        centerCkNum.setAdapter(goodsSpecAdapter2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the cart or order page refreshes both the badge
        // and the cart quantity held in goodsCartNum.
        requestCartGoodsCount();
        getGoodsDetails(goodsId, goodsSku);
    }

    @OnClick({R.id.tv_gouwuche, R.id.tv_add_car, R.id.tv_buy_now, R.id.iv_back,
            R.id.tv_kefu, R.id.tv_sign_type})
    @Override
    public void onClick(View v) {
        Logger.d("nimei", "1");
        // The two dialog ids below are not in the @OnClick list; initBuyDailog routes the dialog's
        // close and confirm buttons here with setOnClickListener(this).
        switch (v.getId()) {
            case R.id.buy_goods_dialog_iv_close:
                if (buyGoodsDialog.isShowing()) {
                    buyGoodsDialog.dismiss();
                }
                break;
            case R.id.buy_goods_dialog_tv_sure:
                // Checks the stock of the selected spec before the quantity, so an empty spec
                // shows one toast and nothing is sent.
                if (mGoodsStoreCount < 1) {
                    T.showToastyCenter(this, "\u5f53\u524d\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3\uff0c\u65e0\u6cd5\u64cd\u4f5c");
                    return;
                }
                int modifyGoodsNum = numAddSubModifyView.getCurrentNumer();
                if (modifyGoodsNum < 1) {
                    T.showToastyCenter(this, "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e\u62a5\u8d27\u500d\u6570");
                    return;
                }
                // The cart request takes an absolute quantity, so the amount already in the cart
                // is added: 3 in cart plus 2 picked sends 5.
                int buyGoodsNum = goodsCartNum + numAddSubModifyView.getCurrentNumer();
                if ("addCar".equals(operateTag)) {
                    // State 1 goods need a second confirmation in a prompt dialog; only a positive
                    // answer sends the cart update.
                    if (state == 1) {
                        new CommomDialog(mContext, "\u8be5\u5546\u54c1\u4e3a\u5927\u65e5\u671f\u5546\u54c1\uff0c\u786e\u5b9a\u7ee7\u7eed\n\u52a0\u5165\u8d2d\u7269\u8f66\uff1f", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    modifyGoodsCount(mItemId, buyGoodsNum, mGoodsSku, isCopyCode + "", minBuy + "");
                                }
                            }
                        }).setTitle("\u63d0\u793a").setNegativeButton("\u53d6\u6d88").setPositiveButton("\u786e\u5b9a").show();
                    } else {
                        modifyGoodsCount(mItemId, buyGoodsNum, mGoodsSku, isCopyCode + "", minBuy + "");
                    }
                } else if ("buyNow".equals(operateTag)) {
                    if (state == 1) {
                        new CommomDialog(mContext, "\u8be5\u5546\u54c1\u4e3a\u5927\u65e5\u671f\u5546\u54c1\uff0c\u786e\u5b9a\u7ee7\u7eed\n\u8d2d\u4e70\uff1f", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    getGoodsTime();
                                }
                            }
                        }).setTitle("\u63d0\u793a").setNegativeButton("\u53d6\u6d88").setPositiveButton("\u786e\u5b9a").show();
                    } else {
                        getGoodsTime();
                    }
                }
                break;
            case R.id.tv_add_car:
                if (dataBean == null) {
                    break;
                }
                // An empty conditions value counts as "1"; only "1" opens the spec dialog, any
                // other value shows an information dialog whose only button does nothing.
                String conditions1 = TextUtils.isEmpty(dataBean.getConditions()) ? "1" : dataBean.getConditions();
                if ("1".equals(conditions1)) {
                    operateTag = "addCar";
                    showDialog();
                } else {
                    new CommomDialog(mContext, "\u8be5\u5546\u54c1\u4e3a\u4e91\u4ed3\u5546\u54c1\uff0c\u4e0d\u5141\u8bb8\u62a5\u8d27\uff0c\u82e5\u9700\u8981\u62a5\u8d27\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    }).setNegativeButton("\u53d6\u6d88").setPositiveButton("\u786e\u5b9a").setNegativeButtonVisible(View.GONE).show();
                }
                break;
            case R.id.tv_buy_now:
                if (dataBean == null) {
                    break;
                }
                String conditions = TextUtils.isEmpty(dataBean.getConditions()) ? "1" : dataBean.getConditions();
                if ("1".equals(conditions)) {
                    operateTag = "buyNow";
                    showDialog();
                } else {
                    new CommomDialog(mContext, "\u8be5\u5546\u54c1\u4e3a\u4e91\u4ed3\u5546\u54c1\uff0c\u4e0d\u5141\u8bb8\u62a5\u8d27\uff0c\u82e5\u9700\u8981\u62a5\u8d27\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    }).setNegativeButton("\u53d6\u6d88").setPositiveButton("\u786e\u5b9a").setNegativeButtonVisible(View.GONE).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_gouwuche:
                // When opened from the cart page, finishing returns to it instead of stacking
                // another cart page.
                if (!TextUtils.isEmpty(intentPageTag) && intentPageTag.equals("gouwuche")) {
                    finish();
                } else {
                    startActivity(GouWuCheActivity.class);
                }
                break;
            case R.id.tv_kefu:
                // Created on the first tap and reused afterwards.
                if (null == commonFunUtils) {
                    commonFunUtils = new CommonFunUtils(this);
                }
                commonFunUtils.callKefu();
                break;
            case R.id.tv_sign_type:
                // The label is trimmed because the reminder requests set it with padding spaces;
                // the two compared texts are those set on success by DELELTGOODSTOREMIND and
                // SETGOODSTOREMIND.
                String type = tvSignType.getText().toString().trim();
                if ("\u5230\u8d27\u63d0\u9192".equals(type)) {
                    String openid = PreferenceManager.instance().getWechat();
                    String unionId = PreferenceManager.instance().getWechatUid();

                    // Without both stored WeChat ids the tap starts a WeChat login instead of
                    // subscribing; the reminder request needs both ids.
                    if (openid.isEmpty() || unionId.isEmpty()) {
                        WechatUtil.loginWx(this);
                    } else {
                        SETGOODSTOREMIND(goodsId1 + "", mGoodsSku, openid, unionId, tvGoodsName.getText().toString().trim(), unitName, tvBaoZhuangInfo.getText().toString().trim());
                    }
                } else if ("\u53d6\u6d88\u5230\u8d27\u63d0\u9192".equals(type)) {
                    DELELTGOODSTOREMIND(mGoodsSku);
                }
                break;
        }
    }

    /**
     * Sends the goods id and sku, then hands the body to comTools.parsingReturnData; the page is
     * only changed in its success callback, and the loading indicator is hidden in onFinish
     * whether the request succeeds or fails.
     */
    private void getGoodsDetails(String goodsId, String goodsSku) {
        showLoading();
        OkGo.<String>get(UrlContent.GOODS_DETAIL).tag(this)
                .params("sku", goodsSku)
                .params("goodsId", goodsId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                GoodsDetailBean bean = JsonUtils.parse(response.body(), GoodsDetailBean.class);
                                List<GoodsDetailBean.GoodsDetailDataBean.stockInfoItem> stockInfoItems = bean.getData().getStockInfo();
                                // An empty or missing stock list hides the stock section;
                                // otherwise the shared list is refilled in place so
                                // goodsSpecAdapter2 sees the new rows.
                                if (stockInfoItems != null && stockInfoItems.size() > 0) {
                                    if (stockInfos.size() > 0) {
                                        stockInfos.clear();
                                    }
                                    stockInfos.addAll(stockInfoItems);
                                } else {
                                    centerLine.setVisibility(View.GONE);
                                }
                                goodsSpecAdapter2.notifyDataSetChanged();
                                // After the first successful load only the cart quantity is taken
                                // over; the spec, prices and labels shown stay as they were.
                                if (onlyUpdateGoodsCartNum) {
                                    goodsCartNum = bean.getData().getCartGoodsNum();
                                } else {
                                    setGoodsInfo(bean.getData(), bean.getRemindState());
                                    onlyUpdateGoodsCartNum = true;
                                }

                                bean.getData().getItemList();

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("\u7f51\u7edc\u5f00\u5c0f\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5 ~");
                    }
                });
    }

    /**
     * Subscribes to an arrival reminder for the goods.
     */
    private void SETGOODSTOREMIND(String goodsId, String sku, String openId, String unionId, String goodsName, String unit, String keyName) {
        // Sends the goods data and the WeChat ids; on code 200 it turns the label grey and
        // switches it to the cancel text that onClick compares against, and any other code shows
        // the server message.
        showLoading();
        OkGo.<String>get(UrlContent.SETGOODSTOREMIND).tag(this)
                .params("goodsId", goodsId)
                .params("sku", sku)
                .params("openId", openId)
                .params("unionId", unionId)
                .params("goodsName", goodsName)
                .params("unit", unit)
                .params("keyName", keyName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            tvSignType.setBgNormalColor(Color.parseColor("#C8C8C8"));
                            tvSignType.setNormalTextColor(Color.parseColor("#FFFFFF"));
                            tvSignType.setStrokeNormalColor(Color.parseColor("#C8C8C8"));
                            tvSignType.setTypeface(null, Typeface.BOLD);
                            tvSignType.setText("       \u53d6\u6d88\u5230\u8d27\u63d0\u9192       ");
                        } else if (baseBean.getCode() == 500) {
                            T.show(GoodsDetailActivity.this, baseBean.getMsg());
                        } else {
                            T.show(GoodsDetailActivity.this, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("\u7f51\u7edc\u5f00\u5c0f\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5 ~");
                    }
                });
    }

    /**
     * Cancels the arrival reminder for the sku.
     */
    private void DELELTGOODSTOREMIND(String sku) {
        // On code 200 turns the label back to the blue subscribe text that onClick compares
        // against; any other code shows the server message, and the loading indicator is hidden in
        // onFinish either way.
        showLoading();
        OkGo.<String>get(UrlContent.DELELTGOODSTOREMIND).tag(this)
                .params("sku", sku)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            tvSignType.setBgNormalColor(Color.parseColor("#1A87F5"));
                            tvSignType.setStrokeNormalColor(Color.parseColor("#1A87F5"));
                            tvSignType.setNormalTextColor(Color.parseColor("#FFFFFF"));
                            tvSignType.setTypeface(null, Typeface.BOLD);
                            tvSignType.setText("        \u5230\u8d27\u63d0\u9192         ");
                        } else if (baseBean.getCode() == 500) {
                            T.show(GoodsDetailActivity.this, baseBean.getMsg());
                        } else {
                            T.show(GoodsDetailActivity.this, baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("\u7f51\u7edc\u5f00\u5c0f\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5 ~");
                    }
                });
    }

    /**
     * Only a code 200 reply continues: the dialog is closed and, when declareOrderCreateStyle() is
     * 1, the order page opens with the selected sku and the dialog's current quantity; otherwise a
     * toast is shown.
     */
    private void getGoodsTime() {
        showLoading();
        OkGo.<String>get(UrlContent.GET_BAOHUO_TIME).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                if (baseBean.getCode() == 200) {
                    if (buyGoodsDialog.isShowing()) {
                        buyGoodsDialog.dismiss();
                    }
                    if (UserPermissionUtils.declareOrderCreateStyle() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sku", mGoodsSku);
                        bundle.putString("goodsNum", numAddSubModifyView.getCurrentNumer() + "");
                        startActivity(OrderCommitActivity.class, bundle);
                    } else {
                        T.show(GoodsDetailActivity.this, "\u6ca1\u6709\u8be5\u6743\u9650");
                    }
                } else if (baseBean.getCode() == 500) {
                    T.show(GoodsDetailActivity.this, baseBean.getMsg());
                } else {
                    T.show(GoodsDetailActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissMissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                T("\u7f51\u7edc\u5f00\u5c0f\u5dee\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5 ~");
            }
        });
    }

    /**
     * Fills the whole page from the first detail response and sets the fields the dialog and
     * requests rely on: dataBean, goodsItemList, goodsCartNum, minBuy, qigouliang, the selected
     * sku and item id, stock, unit and state, all taken from the first item.
     */
    private void setGoodsInfo(GoodsDetailBean.GoodsDetailDataBean goodsDetailDataBean, int remindState) {
        dataBean = goodsDetailDataBean;
        List<GoodsDetailBean.GoodsDetailDataBean.stockInfoItem> stockInfos = dataBean.getStockInfo();

        // Stock type "0" picks one icon and freight text and shows the stock section when there
        // are stock rows; any other value picks the other icon and text and hides the section.
        if ("0".equals(goodsDetailDataBean.getStockType())) {
            iv_sign.setBackgroundResource(R.mipmap.icon_orderdetail_ziying);
            yufeiDesc.setText("\u8be5\u5546\u54c1\u62a5\u8d27\u4ef7\u5305\u542b\u8fd0\u8d39");
            if (stockInfos != null && stockInfos.size() > 0) {
                centerLine.setVisibility(View.VISIBLE);
            } else {
                centerLine.setVisibility(View.GONE);
            }
        } else {
            iv_sign.setBackgroundResource(R.mipmap.icon_orderdetail_daicai);
            yufeiDesc.setText("\u8be5\u5546\u54c1\u62a5\u8d27\u4ef7\u4e0d\u5305\u542b\u8fd0\u8d39");
            centerLine.setVisibility(View.GONE);
        }

        String conditions = TextUtils.isEmpty(goodsDetailDataBean.getConditions()) ? "1" : goodsDetailDataBean.getConditions();
        if ("1".equals(conditions)) {
            iv_delivery_sign.setImageResource(R.mipmap.icon_shop_delivery);
        } else {
            iv_delivery_sign.setImageResource(R.mipmap.icon_warehouse_delivery);
        }

        tvsubTitle.setText(goodsDetailDataBean.getGoodsContent());
        // Every price, trend and date view below is driven by the first item only; with an empty
        // item list they keep their layout defaults.
        if (dataBean.getItemList().size() > 0) {
            GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean itemBean = dataBean.getItemList().get(0);

            // Both prices are rounded to two decimals, half up, so the difference shown below is
            // exact: 10.50 and 12.80 give 2.30.
            BigDecimal price = new BigDecimal(itemBean.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal price2 = new BigDecimal(itemBean.getExgoodsPrice()).setScale(2, BigDecimal.ROUND_HALF_UP);

            state = itemBean.getState();
            // State 1 shows the stock declare price and the date row; other states show the plain
            // price and hide that row.
            if (state == 1) {
                tv_bh_price.setText(itemBean.getStockDeclarePrice() + "/" + itemBean.getUnitName());
                dariqi_img.setVisibility(View.VISIBLE);
                dariqi_line.setVisibility(View.VISIBLE);
                try {
                    String producedTime = itemBean.getProducedTime();

                    // Only the text before the first space of each time value is shown; any
                    // exception here, such as a null value, leaves the remaining date fields
                    // unchanged.
                    String[] split = producedTime.split(" ");
                    dariqi_creatdate.setText(split[0]);

                    String periodTime = itemBean.getPeriodTime();
                    String[] split2 = periodTime.split(" ");
                    dariqi_enddate.setText(split2[0]);
                } catch (Exception e) {
                }
                dariqi_durdate.setText(itemBean.getExpiration());

                tvPrice.setText(itemBean.getStockDeclarePrice());
            } else {
                tv_bh_price.setText(itemBean.getPrice() + "/" + itemBean.getUnitName());
                dariqi_img.setVisibility(View.GONE);
                dariqi_line.setVisibility(View.GONE);
                tvPrice.setText(SpannableUtils.changeSpannableTv(itemBean.getPrice() + "/" + itemBean.getUnitName()));
            }

            // With no store price the whole store price row and its divider are hidden.
            if (itemBean.getExgoodsStorePrice() != null && !itemBean.getExgoodsStorePrice().equals("")) {
                tv_lt_price.setText(itemBean.getExgoodsStorePrice() + "/" + itemBean.getUnitName());
            } else {
                lt_line.setVisibility(View.GONE);
                ll_lt.setVisibility(View.GONE);
            }

            tv_xs_price.setText(itemBean.getExgoodsPrice() + "/" + itemBean.getUnitName());

            tv_xs_price_cj.setText("\u8d5a" + price2.subtract(price).setScale(2, BigDecimal.ROUND_HALF_UP) + "/" + itemBean.getUnitName());
            // price trends: "1" rising, "-1" falling, anything else leaves the view unchanged
            if (itemBean.getDeclarePriceTrend() == null || itemBean.getDeclarePriceTrend().equals("")) {
                itemBean.setDeclarePriceTrend("0");
            }
            String declarePriceTrend = itemBean.getDeclarePriceTrend();
            switch (declarePriceTrend) {
                case "-1":
                    tv_bh_status.setText("\u4ef7\u683c\u4e0b\u964d");
                    iv_bh_status.setImageResource(R.drawable.home_down);
                    break;
                case "1":
                    tv_bh_status.setText("\u4ef7\u683c\u4e0a\u6da8");
                    iv_bh_status.setImageResource(R.drawable.home_up);
                    break;
            }


            if (itemBean.getExgoodsStorePriceTrend() == null || itemBean.getExgoodsStorePriceTrend().equals("")) {
                itemBean.setExgoodsStorePriceTrend("0");
            }
            String exgoodsStorePriceTrend = itemBean.getExgoodsStorePriceTrend();
            switch (exgoodsStorePriceTrend) {
                case "-1":
                    tv_lt_status.setText("\u4ef7\u683c\u4e0b\u964d");
                    iv_lt_status.setImageResource(R.drawable.home_down);
                    break;
                case "1":
                    tv_lt_status.setText("\u4ef7\u683c\u4e0a\u6da8");
                    iv_lt_status.setImageResource(R.drawable.home_up);
                    break;
            }

            if (itemBean.getExgoodsPriceTrend() == null || itemBean.getExgoodsPriceTrend().equals("")) {
                itemBean.setExgoodsPriceTrend("0");
            }
            String exgoodsPriceTrend = itemBean.getExgoodsPriceTrend();
            switch (exgoodsPriceTrend) {
                case "-1":
                    tv_xs_status.setText("\u4ef7\u683c\u4e0b\u964d");
                    iv_xs_status.setImageResource(R.drawable.home_down);
                    break;
                case "1":
                    tv_xs_status.setText("\u4ef7\u683c\u4e0a\u6da8");
                    iv_xs_status.setImageResource(R.drawable.home_up);
                    break;
            }

        }

        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            public Drawable getDrawable(String source) {
                int drawableId = Integer.parseInt(source);
                Drawable drawable = getResources().getDrawable(drawableId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        };

        tvGoodsName.setText(goodsDetailDataBean.getGoodsName());
        tvBrand.setText(goodsDetailDataBean.getBrandname());
        tvShelfTime.setText(goodsDetailDataBean.getShelfLife() + "(\u6708)");
        tvStorageMethod.setText(goodsDetailDataBean.getStorageMode());

        // removeInvalidZero trims trailing zeros from the weight text before it is shown.
        tv_zhongliang.setText(BigDecimalUtils.removeInvalidZero(goodsDetailDataBean.getWeight()));

        goodsCartNum = goodsDetailDataBean.getCartGoodsNum();
        minBuy = goodsDetailDataBean.getMinBuy();
        qigouliang = goodsDetailDataBean.getPurchaseFloor();
        isCopyCode = goodsDetailDataBean.isCopyCode();
        goodsId1 = goodsDetailDataBean.getGoodsId();
        // Cleared and refilled in place because goodsSpecAdapter, once built, holds this same
        // list.
        goodsItemList.clear();
        goodsItemList.addAll(goodsDetailDataBean.getItemList());
        if (goodsItemList.size() > 0) {
            GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean itemBean = goodsItemList.get(0);
            qigouNum.setText(qigouliang + itemBean.getUnitName() + "\u8d77\u8d2d");
            mGoodsSku = itemBean.getSku();
            mItemId = itemBean.getItemId();

            mGoodsStoreCount = itemBean.getStoreCount();
            mLocalGoodsStoreCount = itemBean.getExStock();
            unitName = itemBean.getUnitName();
            tvStoreCount.setText("\u5927\u4ed3\u5e93\u5b58\uff1a" + BigDecimalUtils.removeInvalidZero(mGoodsStoreCount + ""));
            tvLocalStoreCount.setText("\u672c\u5730\u5e93\u5b58\uff1a" + BigDecimalUtils.removeInvalidZero(mLocalGoodsStoreCount + ""));

            tvBaoZhuangInfo.setText(itemBean.getItem());
            // State 1 always keeps the bottom buttons; otherwise zero stock replaces them with the
            // reminder label.
            if (state == 1) {
                llBottomButton.setVisibility(View.VISIBLE);
                tvSignType.setVisibility(View.GONE);
            } else {
                if (mGoodsStoreCount == 0) {
                    llBottomButton.setVisibility(View.GONE);
                    tvSignType.setVisibility(View.VISIBLE);
                    // An expected arrival time wins over the reminder; with showTag "0",
                    // remindState 0 shows the blue subscribe label and any other value the grey
                    // cancel label; any other showTag shows a third text.
                    if (!TextUtils.isEmpty(itemBean.getExpectedTimeOfArrival())) {
                        tvSignType.setText("\u9884\u8ba1\u5230\u8d27\u65e5\u671f" + itemBean.getExpectedTimeOfArrival());
                    } else if (!TextUtils.isEmpty(itemBean.getShowTag())) {
                        if ("0".equals(itemBean.getShowTag())) {
                            if (remindState == 0) {
                                tvSignType.setBgNormalColor(Color.parseColor("#1A87F5"));
                                tvSignType.setStrokeNormalColor(Color.parseColor("#1A87F5"));
                                tvSignType.setNormalTextColor(Color.parseColor("#FFFFFF"));
                                tvSignType.setTypeface(null, Typeface.BOLD);
                                tvSignType.setText("        \u5230\u8d27\u63d0\u9192         ");
                            } else {
                                tvSignType.setBgNormalColor(Color.parseColor("#C8C8C8"));
                                tvSignType.setStrokeNormalColor(Color.parseColor("#C8C8C8"));
                                tvSignType.setNormalTextColor(Color.parseColor("#FFFFFF"));
                                tvSignType.setTypeface(null, Typeface.BOLD);
                                tvSignType.setText("       \u53d6\u6d88\u5230\u8d27\u63d0\u9192       ");
                            }
                        } else {
                            tvSignType.setText("\u4e0d\u7ecf\u8425");
                        }
                    }
                } else {
                    llBottomButton.setVisibility(View.VISIBLE);
                    tvSignType.setVisibility(View.GONE);
                }
            }
        }

        // Rebuilds the banner's image list from scratch and resets the page indicator to the first
        // of n images.
        imageList.clear();
        List<GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataImgBean> imgList = goodsDetailDataBean.getImgList();
        for (GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataImgBean imgBean : imgList) {
            imageList.add(imgBean.getImageUrl());
        }
        banner.setImages(imageList);
        tv_bannerIndicator.setText(1 + "/" + imageList.size());
        banner.start();
    }

    private void setBanner() {
        // Pages change every 3000 ms; images are loaded through Glide.
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setDelayTime(3000);
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first page shows as 1/n.
                if (tv_bannerIndicator != null)
                    tv_bannerIndicator.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Prepares mPictureParameterStyle before the click listener that passes it to the preview.
        getWeChatStyle();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // At the first image with a non-empty URL it builds a preview list of every image
                // in the same order and opens the external preview at the clicked position, then
                // returns; each empty URL met before that shows a toast.
                List<GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataImgBean> imgList = dataBean.getImgList();
                for (GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataImgBean imgBean : imgList) {
                    if (!TextUtils.isEmpty(imgBean.getImageUrl())) {
                        listPic = new ArrayList<LocalMedia>();
                        listPic.clear();
                        for (int i = 0; i < dataBean.getImgList().size(); i++) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(dataBean.getImgList().get(i).getImageUrl());
                            listPic.add(media);
                        }

                        PictureSelector.create(GoodsDetailActivity.this)
                                .themeStyle(R.style.picture_default_style).setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, listPic);
                        return;
                    } else {
                        T("\u6682\u65e0\u5546\u54c1\u4fe1\u606f~");
                    }
                }
            }
        });

    }

    /**
     * Builds and shows the bottom dialog for picking spec and quantity.
     */
    private void initBuyDailog() {
        // Builds the dialog once: the spec chips use goodsSpecAdapter on goodsItemList, the first
        // spec is marked checked and fills the price, stock and quantity views, and close and
        // confirm go to this activity's onClick.
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_goods_detail, null);
        ImageView ivClose = dialogView.findViewById(R.id.buy_goods_dialog_iv_close);
        TextView tvSure = dialogView.findViewById(R.id.buy_goods_dialog_tv_sure);
        TextView tvGoodsName = dialogView.findViewById(R.id.buy_goods_dialog_tv_goods_name);
        numAddSubModifyView = dialogView.findViewById(R.id.buy_goods_dialog_jia_jian_view);
        dialogTvPrice = dialogView.findViewById(R.id.buy_goods_dialog_tv_goods_price);
        dialogTvStoreCount = dialogView.findViewById(R.id.buy_goods_dialog_tv_store_count);
        tvGoodsName.setText(this.tvGoodsName.getText());
        RecyclerView rvSpec = dialogView.findViewById(R.id.buy_goods_dialog_recycle_spec);
        initGoodsSpecAdapter();
        rvSpec.setLayoutManager(ChipsLayoutManager.newBuilder(this).setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        rvSpec.setAdapter(goodsSpecAdapter);

        if (goodsItemList.size() > 0) {
            setBuyGoodsDialogInfo(goodsItemList.get(0));
            goodsItemList.get(0).setChecked(true);
        }
        goodsSpecAdapter.notifyDataSetChanged();
        ivClose.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        builder.setContentView(dialogView);
        buyGoodsDialog = builder.create();

        buyGoodsDialog.setCanceledOnTouchOutside(true);

        // Focus on the quantity field is switched on while the dialog shows and off when it is
        // dismissed.
        buyGoodsDialog.setOnDismissListener((dialog) -> {
            numAddSubModifyView.setEtNoFocus(false);
        });
        buyGoodsDialog.setOnShowListener((dialog) -> {
            numAddSubModifyView.setEtNoFocus(true);
        });
        buyGoodsDialog.show();


    }

    /**
     * Sets the stock and price of the given spec, then limits the quantity view by stock, multiple
     * and purchase floor before resetting it to 1; state 1 specs show the stock declare price.
     */
    private void setBuyGoodsDialogInfo(GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean itemBean) {

        mGoodsStoreCount = itemBean.getStoreCount();
        dialogTvStoreCount.setText("\u5e93\u5b58\uff1a" + BigDecimalUtils.removeInvalidZero(mGoodsStoreCount + ""));

        if (itemBean.getState() == 1) {
            dialogTvPrice.setText(SpannableUtils.changeSpannableTv("\u00a5" + itemBean.getStockDeclarePrice() + "/" + itemBean.getUnitName()));
        } else {
            dialogTvPrice.setText(SpannableUtils.changeSpannableTv("\u00a5" + itemBean.getPrice() + "/" + itemBean.getUnitName()));
        }
        numAddSubModifyView.setStoreCount(mGoodsStoreCount);
        numAddSubModifyView.setMultiple(minBuy);
        numAddSubModifyView.setQigoulaing(qigouliang);
        numAddSubModifyView.setNumEt(1);
    }

    /**
     * The first call builds and shows the dialog; later calls only reset the quantity to 1 and
     * show it again, keeping the previously picked spec.
     */
    private void showDialog() {
        if (buyGoodsDialog == null) {
            initBuyDailog();
        } else {
            numAddSubModifyView.setNumEt(1);
            buyGoodsDialog.show();
        }
    }

    /**
     * On success it stores the new cart total, closes the dialog, posts MainEvent(0) and a
     * HomeEvent with the numeric item id and total, then refreshes the badge; the item id must
     * parse as an integer.
     */
    private void modifyGoodsCount(String itemId, int buyGoodsNum, String sku, String isCopyCode, String minBuy) {
        DeclareGoodsPuclicRequest.modifyGoodsCountInShopCar(this, itemId, buyGoodsNum + "", sku, isCopyCode, minBuy, () -> {
            T("\u6dfb\u52a0\u6210\u529f");
            goodsCartNum = buyGoodsNum;
            if (buyGoodsDialog.isShowing()) {
                buyGoodsDialog.dismiss();
            }
            EventBus.getDefault().post(new MainEvent(0));
            EventBus.getDefault().post(new AHomeFragment.HomeEvent(Integer.valueOf(itemId), buyGoodsNum));
            requestCartGoodsCount();
        });

    }

    /**
     * Refreshes the cart badge, capped at 99.
     */
    public void requestCartGoodsCount() {
        DeclareGoodsPuclicRequest.requestShopCarGoodsTotalCount(this, new DeclareGoodsPuclicRequest.OnResponeCountListener() {
            @Override
            public void onResponeSuccess(int count) {
                // Example: a count of 150 shows as 99, and 0 hides the badge.
                if (count >= 100) {
                    count = 99;
                }
                tvGouwucheBage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                tvGouwucheBage.setText(count + "");
            }
        });
    }


    private void initGoodsSpecAdapter() {
        goodsSpecAdapter = new CommentAdapter<GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean>(R.layout.item_goods_detail_rv_spec, goodsItemList) {
            @Override
            public void setViewData(BaseViewHolder holder, GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean data, int position) {
                holder.setText(R.id.item_goods_detail_rv_spec_tv, data.getItem());
                holder.getView(R.id.item_goods_detail_rv_spec_tv).setSelected(data.isChecked());
            }

            @Override
            public void setEvent(BaseViewHolder holder, GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean data, int position) {
                holder.getView(R.id.item_goods_detail_rv_spec_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the spec already checked changes nothing; otherwise exactly one
                        // item stays checked after the loop.
                        if (data.isChecked()) {
                            return;
                        }
                        for (GoodsDetailBean.GoodsDetailDataBean.GoodsDetailDataItemBean itemBean : goodsItemList) {
                            itemBean.setChecked(false);
                        }
                        data.setChecked(true);

                        notifyDataSetChanged();

                        // Updates the dialog, the sku, item and unit that the requests use and the
                        // state that the confirmation reads, for the new spec, then mirrors its
                        // stock and price on the page behind the dialog.
                        setBuyGoodsDialogInfo(data);
                        mGoodsSku = data.getSku();
                        mItemId = data.getItemId();
                        unitName = data.getUnitName();
                        state = data.getState();

                        // Only the page's stock and price views are updated here; the brand, name
                        // and dates stay those of the first item.
                        tvStoreCount.setText("\u5e93\u5b58\uff1a" + BigDecimalUtils.removeInvalidZero(data.getStoreCount() + ""));
                        if (data.getState() == 1) {
                            tvPrice.setText(SpannableUtils.changeSpannableTv("\u00a5" + data.getStockDeclarePrice() + "/" + data.getUnitName()));
                        } else {
                            tvPrice.setText(SpannableUtils.changeSpannableTv("\u00a5" + data.getPrice() + "/" + data.getUnitName()));
                        }
                    }
                });
            }
        };
    }

    /**
     * One row per warehouse stock entry. It reads the unitName field, which setGoodsInfo fills
     * from the first item and a spec pick replaces.
     */
    private void initGoodsSpecAdapter2() {
        goodsSpecAdapter2 = new CommentAdapter<GoodsDetailBean.GoodsDetailDataBean.stockInfoItem>(R.layout.item_goods_detail_rv_item, stockInfos) {
            @Override
            public void setViewData(BaseViewHolder holder, GoodsDetailBean.GoodsDetailDataBean.stockInfoItem data, int position) {
                // The stock value goes through doubleValue and removeInvalidZero before the unit
                // is appended.
                holder.setText(R.id.centerTitle, data.getHouseName() + "\u5e93\u5b58\uff1a" + BigDecimalUtils.removeInvalidZero(data.getStock().doubleValue() + "") + " " + unitName);
            }

            @Override
            public void setEvent(BaseViewHolder holder, GoodsDetailBean.GoodsDetailDataBean.stockInfoItem data, int position) {

            }
        };
    }


    /**
     * When an event with tag 0 arrives it refreshes the cart badge on the main thread; other tags
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBageNum(GoodsDetailEvent event) {
        if (event.getTag() == 0) {
            requestCartGoodsCount();
        }

    }

    /**
     * Fills the style object the banner preview uses: dark status, title and navigation bars,
     * white title text and the library's check, send and delete drawables.
     */
    private void getWeChatStyle() {

        mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(mContext, R.color.black000);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_9b);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_white);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.picture_color_53575e);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_half_grey);

        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.white);
        // Passes false for the setting that hides the delete control in the external preview.
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }
}
