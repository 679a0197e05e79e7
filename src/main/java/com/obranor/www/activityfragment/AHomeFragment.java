/*
 * Runs the home screen: a banner carousel, a row of top-level categories, a left column of
 * sub-categories topped by an "all" header, and a paged goods list on the right with sort and
 * filter popups. initView builds the three lists and starts the banner and top-category requests.
 * The top-category reply selects the first entry and then requests its sub-categories, brands and
 * warehouses, and goods. The two selected-position fields and isAll choose which category id each
 * goods request sends. The sort, brand, label and warehouse fields become its query, and
 * resetFilters clears them when the category changes.
 */
package com.obranor.www.activityfragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsPuclicRequest;
import com.obranor.www.activity.collection.BannerListActivity;
import com.obranor.www.activity.search.SearchActivity;
import com.obranor.www.adapter.decgoods.DecGoodsCategoryListAdapter;
import com.obranor.www.adapter.decgoods.DecGoodsInfoListAdapter;
import com.obranor.www.adapter.decgoods.HomeTopAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.adapter.orderdeclare.impl.GoodsNumModifyImpl;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BannerListBean;
import com.obranor.www.bean.BannerListBeanItem;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.BrandBean;
import com.obranor.www.bean.FiltrateBean;
import com.obranor.www.bean.HomeGoodsBean;
import com.obranor.www.bean.HomeLeftBean;
import com.obranor.www.bean.HomeTopBean;
import com.obranor.www.bean.StockListBean;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.view.ScreenPopWindow;
import com.obranor.www.view.ScreenPopWindowFillWidth;
import com.obranor.www.view.ScreenPopWindowTwoList;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页逻辑
 */
public class AHomeFragment extends BaseLazyFragment implements DecGoodsInfoListAdapter.ItemChildViewClickImpl {

    @BindView(R.id.banners)
    Banner banner;
    @BindView(R.id.banner_space)
    View banner_space;
    @BindView(R.id.recycle_top)
    RecyclerView recycleTop;
    @BindView(R.id.recycle_left)
    RecyclerView recycleLeft;
    @BindView(R.id.recycle_right)
    RecyclerView recycleRight;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.collapsingToolbarLayout)
    RelativeLayout collapsingToolbarLayout;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.img_sales)
    ImageView imgSales;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.img_other)
    ImageView imgOther;
    /**
     * Starting list for the top adapter only; getListTop later passes homeTopBean's list through
     * setNewInstance, so from then on the adapter's data and the tab "choose" flags live in
     * homeTopBean.
     */
    public List<HomeTopBean.ListBean> homeTopList = new ArrayList<>();
    /**
     * The left adapter keeps this exact list object; getLeftData clears and refills it in place
     * rather than replacing it, and its item clicks index into it by position.
     */
    public List<HomeLeftBean.ListBean> goodsCategoryList = new ArrayList<>();
    /**
     * Rows of the goods list, shared with goodsAppInfoAdapter. getRightData clears it on page 1
     * and appends later pages, updateGoodsCartNum edits counts in place, and itemChildViewClick
     * reads a row by index.
     */
    public List<HomeGoodsBean.ListBean> goodsAppInfoList = new ArrayList<>();
    @BindView(R.id.view_position)
    View viewPositionLine;
    @BindView(R.id.img_fold)
    ImageView imgFold;

    /* -------------------------顶部数据------------------------- */
    private HomeTopAdapter mainTopAdapter;
    /* -------------------------顶部数据------------------------- */

    /* -------------------------左侧适配器数据------------------------- */
    private TextView tvAll;
    private DecGoodsCategoryListAdapter goodsCategoryAdapter;
    private int currentLeftIndex = -1;
    private String TAG = "AHomeFragment";
    /**
     * Last sub-category reply; selectedTwoLevelClassifyPosition indexes its list whenever isAll is
     * false, so goods requests in that state need it loaded.
     */
    private HomeLeftBean homeLeftBean;
    /* -------------------------左侧适配器数据------------------------- */

    /*--------------------右侧数据--------------------*/
    private int categoryId;
    private DecGoodsInfoListAdapter goodsAppInfoAdapter;
    private List<HomeGoodsBean.ListBean> requestRightdataList = new ArrayList<>();
    /**
     * Last goods-page reply, null until the first one arrives; the category click handlers return
     * early while it is null, so taps before then change nothing.
     */
    private HomeGoodsBean homeGoodsBean;
    /**
     * Number of the next page to request. After a page-1 reply it becomes 2, and each later reply
     * adds one.
     */
    private int page = 1;
    private int salesType = -1;//-1:综合 0:降序 1:升序
    private int priceType = -1;//-1:综合 0:降序 1:升序
    private int isMuslim = 0;//0:不筛选 1:筛选
    /**
     * Comma-joined brand ids from the brand popup; empty or null means the brandId parameter is
     * left out of the goods query.
     */
    private String brandId;
    /*--------------------右侧数据--------------------*/

    private ScreenPopWindowTwoList otherPopWindow; //筛选
    private boolean isBrandOpen = false;//品牌是否打开
    private boolean isOtherOpen = false;//其他是否打开
    /**
     * Page count from the last goods reply; load-more stops once page exceeds it.
     */
    private int totalPage;
    /**
     * Filter groups shown by the brand popup and by the two lists of the "other" popup.
     * getBrancData and initParam fill them in place; they are the same objects handed to the
     * popups in initView.
     */
    private List<FiltrateBean> dictListBrand = new ArrayList<>();
    private List<FiltrateBean> dictListCangku = new ArrayList<>();
    private List<FiltrateBean> dictListOther = new ArrayList<>();
    private ScreenPopWindowFillWidth screenPopWindow;
    private LinearLayout llAll;
    private View mHeadView;
    private View viewLine;
    private BannerListBean homeBannerBean;
    private ArrayList<String> listPath = new ArrayList<>();
    private String imgBanner;
    private ScreenPopWindow brandPopWindow;
    /**
     * Comma-joined warehouse codes from the "other" popup; left out of the goods query while
     * empty.
     */
    private String houseCodeList = "";
    private LinearLayoutManager rvTopManager;
    private int selectedOneLevelClassifyPosition = 0;//当前第一层分类
    private int selectedTwoLevelClassifyPosition = 0;//当前第二层分类
    /**
     * Top-category reply; its list order matches the top tabs and dictList, so one position
     * indexes all three.
     */
    private HomeTopBean homeTopBean;
    /**
     * One filter group that mirrors the top categories for the full-width "all categories" popup;
     * getListTop rebuilds it, and the top-tab click keeps its selected child in step with the
     * chosen tab.
     */
    private List<FiltrateBean> dictList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as a fragment's onCreateView must; the container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Set-up order matters. The adapters, and the left header made by initHead inside
     * initAdapterLeft, must exist before any network reply touches them, so the banner and
     * top-category requests are started only after all three adapters are in place.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        initAdapterTop();

        initAdapterLeft();

        initRightAdapter();

        setBanner();//轮播图

        getListTop();//顶部列表

        initParam();

        //刷新事件
        smartRefreshLayout.setEnableRefresh(false);
        // Load-more takes its category id from the same place as every other goods request. When
        // isAll is set it uses the chosen top category, otherwise the chosen left sub-category.
        // Example: with totalPage 3 and page 2 after the first load, the next two pulls request
        // pages 2 and 3, and the fourth pull finds page 4 > 3 and just ends the spinner.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isAll) {
                    if (page <= totalPage) {
                        getRightData(page, "" + homeTopBean.getList().get(selectedOneLevelClassifyPosition).getId());
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                }else{
                    if(page <= totalPage){
                        getRightData(page, "" + homeLeftBean.getList().get(selectedTwoLevelClassifyPosition).getId());
                    }else{
                        smartRefreshLayout.finishLoadMore();
                    }
                }
            }

            // Pull-to-refresh is switched off above, yet the handler stays wired; if refresh is
            // re-enabled it reloads page 1 of the current category.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setRefresh();
            }
        });

        //筛选
        screenPopWindow = new ScreenPopWindowFillWidth(this, dictList);
        // The category popup works on dictList. Since getListTop refills that list in place, the
        // popup built here shows the categories once they arrive.
        screenPopWindow.setSingle(true).reset().build();
        screenPopWindow.setPopupTitle("全部分类", (this).getActivity().getResources().getColor(R.color.black333), 15);

        //品牌筛选POPWindow
        brandPopWindow = new ScreenPopWindow(this, dictListBrand);
        brandPopWindow.setSingle(false).reset().build();
        brandPopWindow.setPopupTitle("全部品牌", (this).getActivity().getResources().getColor(R.color.black333), 15);
        // Closing the popup from its own close control only restores the header look and clears
        // isBrandOpen; the filters already applied stay as they are.
        brandPopWindow.setCloseListener(new ScreenPopWindow.CloseClickListener() {
            @Override
            public void onClickClick() {
                tvBrand.setTextColor(getResources().getColor(R.color.black333));
                imgBrand.setImageResource(R.mipmap.icon_bottom_arrow);
                isBrandOpen = false;
            }
        });

        //发货仓筛选POPWindow
        otherPopWindow = new ScreenPopWindowTwoList(this, dictListOther, dictListCangku);
        otherPopWindow.setSingle(true).reset().build();
        otherPopWindow.setPopupTitle("其他条件", (this).getActivity().getResources().getColor(R.color.black333), 15);
        otherPopWindow.setBoxSize(11);
        otherPopWindow.setCloseListener(new ScreenPopWindowTwoList.CloseClickListener() {
            @Override
            public void onClickClick() {
                tvOther.setTextColor(getResources().getColor(R.color.black333));
                imgOther.setImageResource(R.mipmap.icon_bottom_arrow);
                isOtherOpen = false;
            }
        });
    }

    /**
     * 获取 banner 数据
     */
    public void getGoodsSignDataNew() {
        // showLoading here is paired with dissMissLoading in onFinish, which OkGo calls after
        // success or failure, so the indicator is always taken down.
        showLoading();
        OkGo.<String>get(UrlContent.BANNERLIST)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is parsed twice: first as BaseBean so comTools can judge the
                        // result envelope, then, only on success, as the full BannerListBean.
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                homeBannerBean = JsonUtils.parse(response.body(), BannerListBean.class);
                                // Cleared before refilling, so a repeated load does not pile up
                                // duplicate images. Image i in listPath matches entry i of
                                // homeBannerBean, which the click handler in setBanner relies on.
                                listPath.clear();
                                if (homeBannerBean.getList().size() != 0) {
                                    collapsingToolbarLayout.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < homeBannerBean.getList().size(); i++) {
                                        imgBanner = homeBannerBean.getList().get(i).getImgUrl();
                                        listPath.add(imgBanner);
                                    }
                                    banner.setImages(listPath);
                                    banner.start();
                                    banner_space.setVisibility(View.VISIBLE);
                                } else {
                                    // With no slides, the banner area and its spacer are hidden
                                    // instead of showing an empty carousel.
                                    collapsingToolbarLayout.setVisibility(View.GONE);
                                    banner_space.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }
                });
    }

    /**
     * 轮播图设置
     */
    public void setBanner() {
        // 设置样式，里面有很多种样式可以自己都看看效果
        banner.setBannerStyle(1);
        // 设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        // 设置轮播时间
        banner.setDelayTime(3000);
        // 设置是否自动轮播
        banner.isAutoPlay(true);
        // 设置指示器的位置
        banner.setIndicatorGravity(6);
        // 设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                int slideId = homeBannerBean.getList().get(position).getSlideId();
                String slideShowName = homeBannerBean.getList().get(position).getSlideShowName();
                Intent intent = new Intent(getActivity(), BannerListActivity.class);
                intent.putExtra("slideId", slideId + "");
                intent.putExtra("slideShowName", slideShowName);
                startActivity(intent);
            }
        });
        // 加载轮播数据
        getGoodsSignDataNew();
    }

    /**
     * 刷新
     */
    private void setRefresh() {
        // The spinner is told to finish after 1000 ms; getRightData's onFinish also finishes it
        // once the reply lands.
        smartRefreshLayout.finishRefresh(1000);
        if (isAll) {
            getRightData(1, "" + homeTopBean.getList().get(selectedOneLevelClassifyPosition).getId());
        } else {
            getRightData(1, "" + homeLeftBean.getList().get(selectedTwoLevelClassifyPosition).getId());
        }
    }


    /**
     * 头部配置
     */
    public void initHead() {
        // The header view is inflated here and added by initAdapterLeft right after; its "all" row
        // starts highlighted, because isAll is set true at the end, matching the default of
        // showing a whole top category.
        mHeadView = getLayoutInflater().inflate(R.layout.header_left_item, (ViewGroup) recycleLeft.getParent(), false);
        viewLine = mHeadView.findViewById(R.id.view_line);
        tvAll = (TextView) mHeadView.findViewById(R.id.tv_all);
        llAll = (LinearLayout) mHeadView.findViewById(R.id.ll_all);
        if (isAll) {
            llAll.setClickable(true);
        } else {
            llAll.setClickable(false);
        }
        llAll.setBackground(getResources().getDrawable(R.drawable.shape_home_all_white_bg));
        tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
        tvAll.setTypeface(Typeface.DEFAULT_BOLD);
        viewLine.setVisibility(View.VISIBLE);
        isAll = true;
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until top categories have loaded, since the id comes from
                // homeTopBean.
                if (homeTopBean == null || homeTopBean.getList().isEmpty()) {
                    return;
                }
                // The page-1 request goes out before the checks below. If no goods reply has
                // arrived yet, the handler stops after sending it and leaves the highlight and
                // filters unchanged.
                getRightData(1, "" + homeTopBean.getList().get(selectedOneLevelClassifyPosition).getId());
                if (homeGoodsBean == null) {
                    return;
                }
                if (homeGoodsBean.getList() == null) {
                    return;
                }
                homeGoodsBean.getList().clear();
                goodsAppInfoAdapter.notifyDataSetChanged();
                //筛选重置
                resetFilters();
                viewLine.setVisibility(View.VISIBLE);
                llAll.setBackground(getResources().getDrawable(R.drawable.shape_home_all_white_bg));
                tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
                tvAll.setTypeface(Typeface.DEFAULT_BOLD);
                // Every left sub-category is unchecked so only the "all" header looks selected;
                // isAll then sends later goods, load-more and filter requests to the top category.
                for (int i = 0; i < homeLeftBean.getList().size(); i++) {
                    goodsCategoryAdapter.reset();
                    goodsCategoryAdapter.getData().get(i).setChecked(false);
                    goodsCategoryAdapter.notifyDataSetChanged();
                }
                isAll = true;
                // Brands and warehouses are reloaded for the top category, because the filter
                // choices depend on the category being browsed.
                getBrancData("" + homeTopBean.getList().get(selectedOneLevelClassifyPosition).getId());
                getRightDataScrollToTop();
            }
        });
    }

    //购物车数量变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsCartNum(HomeEvent event) {
        //找到匹配的项
        for (int i = 0; i < goodsAppInfoList.size(); i++) {
            HomeGoodsBean.ListBean bean = goodsAppInfoList.get(i);
            // Rows are matched by item id, which every sender passes. Every matching row gets the new
            // cart count, the one its stepper shows, then the whole list is redrawn.
            if (bean.getItemId() == event.getId()) {
                //更新购物车
                bean.setGoodsNum(event.getNum());
                goodsAppInfoList.set(i, bean);
            }
        }
        goodsAppInfoAdapter.notifyDataSetChanged();
    }

    /**
     * The empty view is built only once; later empty pages find it already set and return. The
     * adapter shows it whenever the goods list has no rows.
     */
    private void setRvEmptyView() {
        if (goodsAppInfoAdapter.hasEmptyView()) {
            return;
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null);
        ImageView imageView = inflate.findViewById(R.id.iv_empty);
        TextView textView = inflate.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.drawable.img_shopcar_no_data);
        textView.setText("暂无商品");
        goodsAppInfoAdapter.setEmptyView(inflate);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Carries a goods item id and its new cart count to updateGoodsCartNum.
     */
    public static class HomeEvent {
        private int id;
        private int num;

        public HomeEvent(int id, int num) {
            this.id = id;
            this.num = num;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * One ButterKnife handler serves every header control and dispatches on the clicked view id.
     */
    @OnClick({R.id.iv_return, R.id.ll_sales, R.id.ll_price, R.id.ll_brand, R.id.ll_other, R.id.ll_to_search, R.id.img_fold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.ll_sales:
                // Sales sort cycles, and price sort is reset to -1 on every tap so only one sort
                // is active. From -1 the case falls through into 0, so the first tap gives
                // ascending (1, up icon). The next tap gives descending (0, down icon), and a
                // third gives ascending again.
                switch (salesType) {
                    case -1:
                        imgSales.setImageResource(R.mipmap.icon_select_normal);
                        salesType = -1;
                    case 0:
                        imgPrice.setImageResource(R.mipmap.icon_select_normal);
                        priceType = -1;
                        imgSales.setImageResource(R.mipmap.icon_top_select);
                        salesType = 1;
                        break;
                    case 1:
                        imgPrice.setImageResource(R.mipmap.icon_select_normal);
                        priceType = -1;
                        imgSales.setImageResource(R.mipmap.icon_bottom_select);
                        salesType = 0;
                        break;
                }
                // Any sort change reloads page 1 of the current category with the new parameters.
                upGoodsList();
                break;
            case R.id.ll_price:
                // Same cycle as sales with the roles swapped. The first tap sets priceType to 1,
                // later taps alternate 0 and 1, and salesType goes back to -1 each time.
                switch (priceType) {
                    case -1:
                        imgPrice.setImageResource(R.mipmap.icon_select_normal);
                        priceType = -1;
                    case 0:
                        imgSales.setImageResource(R.mipmap.icon_select_normal);
                        salesType = -1;
                        imgPrice.setImageResource(R.mipmap.icon_top_select);
                        priceType = 1;
                        break;
                    case 1:
                        imgSales.setImageResource(R.mipmap.icon_select_normal);
                        salesType = -1;
                        imgPrice.setImageResource(R.mipmap.icon_bottom_select);
                        priceType = 0;
                        break;
                }
                upGoodsList();
                break;
            case R.id.ll_brand:

                // The other popup is closed first so at most one filter popup is open; then the
                // brand popup toggles.
                if (isOtherOpen) {
                    tvOther.setTextColor(getResources().getColor(R.color.black333));
                    imgOther.setImageResource(R.mipmap.icon_bottom_arrow);
                    isOtherOpen = false;
                    otherPopWindow.dismiss();
                }

                if (isBrandOpen) {
                    tvBrand.setTextColor(getResources().getColor(R.color.black333));
                    imgBrand.setImageResource(R.mipmap.icon_bottom_arrow);
                    isBrandOpen = false;
                    brandPopWindow.dismiss();
                } else {
                    brandPopWindow.showAsDropDown(llBrand);
                    brandPopWindow.setTopView(false, getResources().getColor(R.color.black666));
                    brandPopWindow.setBottomView(false, getResources().getColor(R.color.black666));
                    // Listeners are attached again on each open, replacing the ones from initView;
                    // the close behaviour is the same.
                    brandPopWindow.setCloseListener(new ScreenPopWindow.CloseClickListener() {
                        @Override
                        public void onClickClick() {
                            tvBrand.setTextColor(getResources().getColor(R.color.black333));
                            imgBrand.setImageResource(R.mipmap.icon_bottom_arrow);
                            isBrandOpen = false;
                        }
                    });
                    //品牌筛选条件点击
                    brandPopWindow.setOnConfirmClickListener(new ScreenPopWindow.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(List<String> obj) {
                            // Selected brand names are matched back to ids through the first group
                            // of dictListBrand. Each match appends the id and a comma, so choosing
                            // brands with ids 3 and 7 gives "3,7,". Matching goes by display
                            // value, so two brands sharing a name would both be added.
                            brandId = "";
                            for (FiltrateBean.Children v : dictListBrand.get(0).getChildren()) {
                                for (String name : obj) {
                                    if (name.equals(v.getValue())) {
                                        brandId += v.getId() + ",";
                                    }
                                }
                            }
                            tvBrand.setTextColor(getResources().getColor(R.color.black333));
                            imgBrand.setImageResource(R.mipmap.icon_bottom_arrow);
                            isBrandOpen = false;
                            upGoodsList();
                        }
                    });
                    tvBrand.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    imgBrand.setImageResource(R.mipmap.icon_top_arrow);
                    isBrandOpen = true;
                }
                break;
            case R.id.ll_other:

                // Mirror of the brand branch: the brand popup is closed first, then the other
                // popup toggles.
                if (isBrandOpen) {
                    tvBrand.setTextColor(getResources().getColor(R.color.black333));
                    imgBrand.setImageResource(R.mipmap.icon_bottom_arrow);
                    isBrandOpen = false;
                    brandPopWindow.dismiss();
                }

                if (isOtherOpen) {
                    tvOther.setTextColor(getResources().getColor(R.color.black333));
                    imgOther.setImageResource(R.mipmap.icon_bottom_arrow);
                    isOtherOpen = false;
                    otherPopWindow.dismiss();
                } else {
                    otherPopWindow.showAsDropDown(llOther);
                    otherPopWindow.setTopView(false, getResources().getColor(R.color.black666));
                    otherPopWindow.setBottomView(false, getResources().getColor(R.color.black666));
                    otherPopWindow.setCloseListener(new ScreenPopWindowTwoList.CloseClickListener() {
                        @Override
                        public void onClickClick() {
                            tvOther.setTextColor(getResources().getColor(R.color.black333));
                            imgOther.setImageResource(R.mipmap.icon_bottom_arrow);
                            isOtherOpen = false;
                        }
                    });
                    //清真、仓库筛选条件点击
                    otherPopWindow.setOnConfirmClickListener(new ScreenPopWindowTwoList.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(List<String> listMuslim, List<String> listStock) {
                            // Only emptiness matters here: if any label was chosen the joined text
                            // is non-empty and isMuslim becomes 1, otherwise 0.
                            String clearShit = "";
                            for (int i = 0; i < listMuslim.size(); i++) {
                                clearShit += listMuslim.get(i) + "";
                            }
                            isMuslim = TextUtils.isEmpty(clearShit) ? 0 : 1;//不是清真就是0
                            tvOther.setTextColor(getResources().getColor(R.color.black333));
                            imgOther.setImageResource(R.mipmap.icon_bottom_arrow);
                            isOtherOpen = false;
                            houseCodeList = "";
                            // Warehouse codes are joined with commas between entries only, so
                            // codes "A" and "B" give "A,B". No selection gives "", which drops the
                            // parameter from the goods query.
                            StringBuilder stringBuilderCangku = new StringBuilder();
                            for (int i = 0; i < listStock.size(); i++) {
                                if (i == listStock.size() - 1) {
                                    stringBuilderCangku.append(listStock.get(i));
                                } else {
                                    stringBuilderCangku.append(listStock.get(i));
                                    stringBuilderCangku.append(",");
                                }
                            }
                            houseCodeList = stringBuilderCangku.toString();
                            upGoodsList();
                        }
                    });
                    tvOther.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    imgOther.setImageResource(R.mipmap.icon_top_arrow);
                    isOtherOpen = true;
                }
                break;
            case R.id.ll_to_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.img_fold:
                // The "all categories" popup toggles on isFoldOpen; before opening, dismissPop
                // closes any brand or other popup.
                if (isFoldOpen) {
                    isFoldOpen = false;
                    screenPopWindow.dismiss();
                } else {
                    dismissPop();
                    screenPopWindow.showAsDropDown(viewPositionLine);
                    screenPopWindow.setTopView(false, getResources().getColor(R.color.black666));
                    // Tapping the popup's blank area closes it without changing the category.
                    screenPopWindow.setNullCloseListener(new ScreenPopWindowFillWidth.NullCloseClickListener() {
                        @Override
                        public void onNullCloseClick() {
                            isFoldOpen = false;
                            screenPopWindow.dismiss();
                        }
                    });
                    screenPopWindow.setCloseListener(new ScreenPopWindowFillWidth.CloseClickListener() {
                        @Override
                        public void onClickClick(List<String> obj, int position) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < obj.size(); i++) {
                                screenPopWindow.setStrokeColor(getResources().getColor(R.color.black000));
                                stringBuilder.append(obj.get(i));
                                stringBuilder.append(" ");
                            }
                            isFoldOpen = false;
                            screenPopWindow.dismiss();
                            // Choosing a category here acts like tapping that top tab. Filters are
                            // reset, the position is saved, sub-categories, brands and goods are
                            // requested for that id, and the tab is marked and scrolled into view.
                            // The "all" header is then highlighted again with isAll true.
                            resetFilters();
                            selectedOneLevelClassifyPosition = position;
                            getLeftData("" + homeTopBean.getList().get(position).getId());
                            getBrancData("" + homeTopBean.getList().get(position).getId());
                            //滑动recycleTop
                            mainTopAdapter.reset();
                            mainTopAdapter.getData().get(position).setChoose(true);
                            mainTopAdapter.notifyDataSetChanged();
                            getRightData(1, "" + homeTopBean.getList().get(position).getId());
                            recycleTop.smoothScrollToPosition(position);
                            //恢复默认值
                            llAll.setBackground(getResources().getDrawable(R.drawable.shape_home_all_white_bg));
                            tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
                            viewLine.setVisibility(View.VISIBLE);
                            isAll = true;
                        }
                    });
                    isFoldOpen = true;
                }
                break;
            default:
                break;
        }
    }

    //顶部
    private void initAdapterTop() {
        // Horizontal manager kept in a field because scrollTo reads its first and last visible
        // positions.
        rvTopManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mainTopAdapter = new HomeTopAdapter(getContext(), R.layout.item_home_top, homeTopList);
        recycleTop.setLayoutManager(rvTopManager);
        recycleTop.setAdapter(mainTopAdapter);
        mainTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps are ignored until the first goods reply exists. After that the list is
                // emptied, filters and popups reset, and the position saved before the same-tab
                // check.
                if (homeGoodsBean == null) {
                    return;
                }
                if (homeGoodsBean.getList() == null) {
                    return;
                }
                homeGoodsBean.getList().clear();
                goodsAppInfoAdapter.notifyDataSetChanged();
                resetFilters();
                dismissPop();
                isFoldOpen = false;
                screenPopWindow.dismiss();
                selectedOneLevelClassifyPosition = position;
                // If the tapped tab is already chosen, the handler stops here, after the list was
                // emptied and the filters reset; no new request is sent.
                if (mainTopAdapter.getData().get(selectedOneLevelClassifyPosition).getChoose() == true) {
                    return;
                }
                getBrancData("" + homeTopBean.getList().get(position).getId());
                getLeftData("" + homeTopBean.getList().get(position).getId());
                llAll.setBackground(getResources().getDrawable(R.drawable.shape_home_all_white_bg));
                tvAll.setTextColor(getResources().getColor(R.color.colorAccent));
                tvAll.setTypeface(Typeface.DEFAULT_BOLD);
                viewLine.setVisibility(View.VISIBLE);
                isAll = true;
                // Runs after isAll is set to true, so the goods request uses the newly chosen top
                // category, not a stale sub-category.
                getRightDataScrollToTop();
                mainTopAdapter.reset();
                mainTopAdapter.getData().get(selectedOneLevelClassifyPosition).setChoose(true);
                //设置全部分类默认值
                for (FiltrateBean.Children children : dictList.get(0).getChildren()) {
                    children.setSelected(false);
                }
                dictList.get(0).getChildren().get(selectedOneLevelClassifyPosition).setSelected(true);
                mainTopAdapter.notifyDataSetChanged();
                scrollTo(position);
            }
        });
    }

    private void initAdapterLeft() { //左侧
        recycleLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsCategoryAdapter = new DecGoodsCategoryListAdapter(R.layout.item_home_left_list, goodsCategoryList);
        goodsCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same guards and reset as the top tabs. A tap on the sub-category already checked
                // stops after the reset without a new request.
                if (homeGoodsBean == null) {
                    return;
                }
                if (homeGoodsBean.getList() == null) {
                    return;
                }
                homeGoodsBean.getList().clear();
                goodsAppInfoAdapter.notifyDataSetChanged();
                resetFilters();
                dismissPop();
                selectedTwoLevelClassifyPosition = position;
                if (goodsCategoryAdapter.getData().get(selectedTwoLevelClassifyPosition).getChecked() == true) {
                    return;
                }
                // Sub-category ids from goodsCategoryList are sent as the classify id for brands,
                // and, with isAll false, for goods too.
                getBrancData("" + goodsCategoryList.get(position).getId());
                // The "all" header is shown as unselected: the line hidden, the grey background,
                // normal text.
                viewLine.setVisibility(View.INVISIBLE);
                llAll.setBackground(getResources().getDrawable(R.drawable.shape_home_all_f2_bg));
                tvAll.setTextColor(getResources().getColor(R.color.black333));
                tvAll.setTypeface(Typeface.DEFAULT);
                goodsCategoryAdapter.reset();
                goodsCategoryAdapter.getData().get(position).setChecked(true);
                isAll = false;
                goodsCategoryAdapter.notifyDataSetChanged();
                getRightDataScrollToTop();

            }
        });
        recycleLeft.setAdapter(goodsCategoryAdapter);
        // initHead must run before addHeaderView because it creates mHeadView; it also builds the
        // tvAll, llAll and viewLine fields that the click handlers restyle.
        initHead();
        goodsCategoryAdapter.addHeaderView(mHeadView);
    }

    private void initRightAdapter() {
        //分割线
        RvSpaceItemDecoration rvSpaceItemDecoration = new RvSpaceItemDecoration(getActivity(), 12, false);
        recycleRight.addItemDecoration(rvSpaceItemDecoration);
        recycleRight.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsAppInfoAdapter = new DecGoodsInfoListAdapter(getActivity(), R.layout.item_goods_info_rv_list, goodsAppInfoList);
        // This fragment receives the rows' stepper clicks through itemChildViewClick.
        goodsAppInfoAdapter.setItemChildViewClickImp(this);
        recycleRight.setAdapter(goodsAppInfoAdapter);
    }

    /**
     * 顶部列表
     */
    private void getListTop() {
        // Startup request for the top categories; its reply starts every other category-driven
        // load.
        OkGo.<String>get(UrlContent.HOMETOPLIST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                homeTopBean = JsonUtils.parse(response.body(), HomeTopBean.class);

                                //添加标签
                                dictList.clear();
                                FiltrateBean filtrateBean = new FiltrateBean();
                                List<FiltrateBean.Children> childrens = new ArrayList<>();
                                for (HomeTopBean.ListBean listBean : homeTopBean.getList()){
                                    FiltrateBean.Children children = new FiltrateBean.Children();
                                    children.setValue(listBean.getName());
                                    children.setId(listBean.getId());
                                    childrens.add(children);
                                }
                                filtrateBean.setChildren(childrens);
                                dictList.add(filtrateBean);
                                // The first category is marked chosen in both the popup data and
                                // the tab data, matching selectedOneLevelClassifyPosition's
                                // starting value of 0.
                                if (homeTopBean.getList().size() > 0) {
                                    dictList.get(0).getChildren().get(0).setSelected(true);

                                    homeTopBean.getList().get(0).setChoose(true);
                                }
                                isAll = true;
                                mainTopAdapter.setNewInstance(homeTopBean.getList());
                                // With an empty category list no follow-up request is sent, and
                                // the fields that depend on it stay unset.
                                if (homeTopBean.getList().size() > 0) {
                                    getLeftData("" + homeTopBean.getList().get(0).getId());
                                    getBrancData("" + homeTopBean.getList().get(0).getId());
                                    getRightData(1, "" + homeTopBean.getList().get(0).getId());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 左侧列表
     */
    private void getLeftData(String parentId) {
        OkGo.<String>get(UrlContent.GOODS_CATEGORY)
                .tag(this)
                .params("parentId", parentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // Kept so that selectedTwoLevelClassifyPosition can later be
                                // turned into a sub-category id. The shared list is refilled in
                                // place, so the left adapter sees the new items.
                                homeLeftBean = JsonUtils.parse(response.body(), HomeLeftBean.class);
                                goodsCategoryList.clear();
                                goodsCategoryList.addAll(homeLeftBean.getList());
                                goodsCategoryAdapter.notifyDataSetChanged();
                                goodsAppInfoAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures only show a toast; the previous sub-category list stays on
                        // screen.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * 初始化
     * 右边recycleView
     */
    private boolean isAll = false;
    public void getRightDataScrollToTop() {
        // Jumps to the top right away, so a new category's first page is not shown scrolled down
        // from the old one.
        recycleRight.scrollToPosition(0);
        if (isAll) {
            getRightData(1, "" + homeTopBean.getList().get(selectedOneLevelClassifyPosition).getId());
        }else{
            getRightData(1, "" + homeLeftBean.getList().get(selectedTwoLevelClassifyPosition).getId());
        }
    }

    /**
     * 右边recycleView
     */
    public void getRightData(int pageNum, String classifyId) {
        showLoading();
        // Only non-default filters go into the query. Example: classify id "5", ascending sales
        // and no other filters gives classifyId=5, salesSumType=1, pageNum=1, pageSize=10.
        HashMap<String, String> map = new HashMap<>();
        map.put("classifyId", classifyId);
        if(salesType != -1) {
            map.put("salesSumType", salesType + "");
        }
        if(priceType != -1){
            map.put("priceType", priceType + "");
        }
        if (isMuslim != 0) {
            map.put("muslim", isMuslim + "");
        }
        if (!TextUtils.isEmpty(brandId)) {
            map.put("brandId", brandId);
        }
        if (!TextUtils.isEmpty(houseCodeList)) {
            map.put("houseCodeList", houseCodeList);
        }
        map.put("pageNum", pageNum + "");
        // Page size is fixed at 10; totalPage in the reply is taken as counted in pages of this
        // size.
        map.put("pageSize", 10 + "");
        OkGo.<String>get(UrlContent.GET_GOODS_APPINFO).tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                homeGoodsBean = JsonUtils.parse(response.body(), HomeGoodsBean.class);
                                totalPage = homeGoodsBean.getTotalPages();
                                // A page-1 reply replaces the list and restarts counting. Every
                                // reply then moves page one past the page just loaded, so
                                // load-more asks for the next page.
                                if (pageNum == 1) {
                                    goodsAppInfoList.clear();
                                    page = 1;
                                }
                                page++;
                                goodsAppInfoList.addAll(homeGoodsBean.getList());
                                goodsAppInfoAdapter.notifyDataSetChanged();
                                // Only an empty page installs the empty view; on later pages,
                                // earlier rows keep the list from looking empty.
                                if (homeGoodsBean.getList().size() == 0) {
                                    setRvEmptyView();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Null-checked because the reply can arrive after the view has been torn
                        // down; both the refresh and load-more spinners are ended on every
                        // outcome.
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                            smartRefreshLayout.finishLoadMore();
                        }
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * count and goodsCount hold the same value from itemChildViewClick: one is sent to the server
     * as text, the other goes to the adapter's stepper callback with the row position.
     */
    private void modifyGoodsCount(String itemId, int count, String sku, String copyCode, String minBuy, int goodsCount, int position) {

        // Work inside the lambda runs only when the request helper calls back. It updates the row
        // through the adapter's GoodsNumModifyImpl when one is set, redraws the list, and posts
        // MainEvent(0) on EventBus.
        DeclareGoodsPuclicRequest.modifyGoodsCountInShopCar(getActivity(), itemId, count + "", sku, copyCode, minBuy, () -> {
            final GoodsNumModifyImpl goodsNumModify = goodsAppInfoAdapter.getGoodsNumModify();
            if (goodsNumModify != null) {
                goodsNumModify.notifyGoodsNum(goodsCount, position);
            }
            goodsAppInfoAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new MainEvent(0));
        });

    }

    @Override
    public void itemChildViewClick(int currentNum, int goodsCount) {
        // currentNum is a row index into goodsAppInfoList; the row's item id, sku, minimum
        // purchase and copy-code flag are sent as strings with the new count.
        final HomeGoodsBean.ListBean listBean = goodsAppInfoList.get(currentNum);
        final String itemId = listBean.getItemId() + "";
        final String sku = listBean.getSku();
        final String minBuy = listBean.getMinBuy() + "";
        final String copyCode = listBean.getIsCopyCode() + "";
        modifyGoodsCount(itemId, goodsCount, sku, copyCode, minBuy, goodsCount, currentNum);
    }

    //获取品牌
    private void getBrancData(String id) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("classifyId", id);
        // Fixed query flag sent with every brand request next to the category id.
        map.put("isTheCargo", "1");
        OkGo.<String>get(UrlContent.BRAND)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        final BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(bean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // One reply fills two filter sources: brands become dictListBrand
                                // (display name plus id), and stock entries become dictListCangku
                                // (display name plus warehouse code). Both are refilled in place,
                                // so the popups created in initView keep the same list objects.
                                dictListBrand.clear();
                                BrandBean brandBean = JsonUtils.parse(response.body(), BrandBean.class);
                                List<BrandBean.ListBean> list = brandBean.getList();
                                FiltrateBean filtrateBean = new FiltrateBean();
                                filtrateBean.setTypeName("全部品牌");
                                List<FiltrateBean.Children> listChildren = new ArrayList<>();
                                for (BrandBean.ListBean listBean : list) {
                                    FiltrateBean.Children children = new FiltrateBean.Children();
                                    children.setValue(listBean.getBrandname());
                                    children.setId(listBean.getId());
                                    listChildren.add(children);
                                }
                                filtrateBean.setChildren(listChildren);
                                dictListBrand.add(filtrateBean);
                                //发货仓
                                dictListCangku.clear();
                                List<StockListBean> listStock = brandBean.getStockList();
                                FiltrateBean filtrateBeanCangku = new FiltrateBean();
                                filtrateBeanCangku.setTypeName("发货仓库");
                                List<FiltrateBean.Children> listChildrenCangku = new ArrayList<>();
                                for (StockListBean stockListBean : listStock) {
                                    FiltrateBean.Children children = new FiltrateBean.Children();
                                    children.setValue(stockListBean.getHouseCodeName());
                                    children.setCode(stockListBean.getHouseCode());
                                    listChildrenCangku.add(children);
                                }
                                filtrateBeanCangku.setChildren(listChildrenCangku);
                                dictListCangku.add(filtrateBeanCangku);
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }
                });
    }

    /**
     * 取消弹窗
     */
    public boolean dismissPop() {
        // Before initView builds the popups, this simply reports false.
        if (brandPopWindow == null){
            return false;
        }
        // If either popup is showing, both are closed and both headers reset, and true is
        // returned; if neither is showing, nothing changes.
        if (brandPopWindow.isShowing()|| otherPopWindow.isShowing()) {
            brandPopWindow.dismiss();
            tvBrand.setTextColor(getResources().getColor(R.color.black333));
            imgBrand.setImageResource(R.mipmap.icon_bottom_arrow);
            isBrandOpen = false;
            otherPopWindow.dismiss();
            tvOther.setTextColor(getResources().getColor(R.color.black333));
            imgOther.setImageResource(R.mipmap.icon_bottom_arrow);
            isOtherOpen = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Written by scrollTo but not read elsewhere in this class.
     */
    int scrollPosition = -1;//需要平移到指定位置的下标
    //使指定的item位置居中
    private void scrollTo(int position) {
        mainTopAdapter.notifyDataSetChanged();
        scrollPosition = position;
        int firstItemPosition = rvTopManager.findFirstVisibleItemPosition();
        int lastItemPosition = rvTopManager.findLastVisibleItemPosition();
        // Adjusts only when the target tab's view is currently laid out; a tab outside the visible
        // range is left to smoothScrollToPosition or the user.
        if (recycleTop.getChildAt(position - firstItemPosition) != null) {
            int left1 = recycleTop.getChildAt(position - firstItemPosition).getLeft();
            int right1 = recycleTop.getChildAt(lastItemPosition - position).getLeft();
            int offset2 = (left1 - right1) / 2;
            recycleTop.scrollBy(offset2, 0);
        }

    }

    /** Puts the sales and price sorts, the brand, the warehouses and the label back to none. */
    private void resetFilters() {
        salesType = -1;
        imgSales.setImageResource(R.mipmap.icon_select_normal);
        priceType = -1;
        imgPrice.setImageResource(R.mipmap.icon_select_normal);
        brandId = "";
        houseCodeList = "";
        // Popup selections are cleared as well as the fields, so reopening a popup shows nothing
        // selected and matches the query.
        brandPopWindow.reset();
        isMuslim = 0;
        otherPopWindow.reset();
    }

    private void upGoodsList() {
        // Does nothing until top categories load; otherwise reloads page 1 of whichever category
        // isAll points at.
        if (homeTopBean == null || homeTopBean.getList().isEmpty()) return;
        if (isAll) {
            getRightData(1, "" + homeTopBean.getList().get(selectedOneLevelClassifyPosition).getId());
        }else{
            getRightData(1, "" + homeLeftBean.getList().get(selectedTwoLevelClassifyPosition).getId());
        }
    }

    private void initParam() {
        //标签
        String[] dict = new String[]{"清真"};
        FiltrateBean filtrateBean = new FiltrateBean();
        List<FiltrateBean.Children> children = new ArrayList<>();
        for (int j = 0; j < dict.length; j++) {
            String value1 = dict[j];
            FiltrateBean.Children chi = new FiltrateBean.Children();
            chi.setValue(value1);
            children.add(chi);
        }
        filtrateBean.setChildren(children);
        dictListOther.add(filtrateBean);
    }

    //轮播图
    private class MyLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            GlideUtils.showRoudnGildeImg(context, (String) path, imageView, 2);

        }
    }

    /**
     * True while the "all categories" popup is open; img_fold toggles it, and every path that
     * closes that popup clears it.
     */
    private boolean isFoldOpen = false;
}
