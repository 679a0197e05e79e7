/*
 * Drives a sales dashboard screen. On start it loads an announcement ticker and a statistics
 * snapshot for the current day, then fills summary figures and six ranking tables. Each statistics
 * request is built from shared state: a mode (single day or date range), the day or range fields,
 * and a scope code for all, shop or cloud-warehouse orders. A scope switch, a mode switch, an
 * accepted date pick or a pull-to-refresh sends the request again with the current state. Dates
 * are chosen in a bottom picker dialog whose window, dialog and birthdayArray fields are replaced
 * each time it opens, so callers wire its confirm button only after opening it.
 */
package com.obranor.www.activityfragmentnew;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.homenewdetail.HomeNewBusinessDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewCityWarehouseDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewClassifyDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewCustomerDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewGrossMarginDetailActivity;
import com.obranor.www.activity.msg.MsgDetailActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.HomeMessageBean;
import com.obranor.www.bean.HomeNewBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.DatePickerView;
import com.obranor.www.util.JsonUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 首页
* */
public class HomeNewFragment extends BaseLazyFragment {

    /**
     * Scrolling ticker of announcement titles, fed from messages. Its container relPaoma is hidden
     * whenever the announcement load returns no entries or a non-200 code.
     */
    @BindView(R.id.tv_content)
    MarqueeView tvContent;
    @BindView(R.id.rel_paoma)
    RelativeLayout relPaoma;
    /**
     * The summary TextViews below are filled from the userMap part of the statistics response.
     * Money fields go through conversion, so they read like "1234.50元" or "1234.57万元". Counts and
     * the gross margin rate are shown as received.
     */
    @BindView(R.id.home_new_tv_order_total_count)
    TextView tvSalesOrder;//订单数 salesOrder
    @BindView(R.id.home_new_tv_new_customer_count)
    TextView tvAddUserCount;//新增客户数 addUserCount
    @BindView(R.id.home_new_tv_order_amount_cost)
    TextView homeNewTvOrderAmountCost;//订单成本额 costTotal
    @BindView(R.id.home_new_tv_new_gross_profit)
    TextView homeNewTvNewGrossProfit;//新增毛利额 realityGrossMarginTotal
    @BindView(R.id.home_new_tv_new_gross_profit_rate)
    TextView homeNewTvNewGrossProfitRate;//毛利率 realityGrossMarginRate
    @BindView(R.id.home_new_tv_sale_amount)
    TextView homeNewTvSaleAmount;//销售额 discountTotal
    @BindView(R.id.home_new_tv_real_amount)
    TextView homeNewTvRealAmount;//realityTotal = 实收额
    @BindView(R.id.home_new_tv_actual_recv_amount)
    TextView tvActualRecvAmount;//payableTotal  = 应收额
    @BindView(R.id.home_new_tv_refund_amount)
    TextView tvRefundAmount;//totalRefundPrice = 退款额
    @BindView(R.id.tv_sales_amount)
    TextView tvSalesAmount;
    /**
     * Each of the six ranking lists sits inside one of the ll_* wrappers declared further down.
     * getHomeDate hides a wrapper when its list comes back null or empty.
     */
    @BindView(R.id.recycleView)
    RecyclerView recycleView;//商品销售额排行 CommentAdapter<HomeNewBean.ItemNumberBean>
    @BindView(R.id.recycleView_customer)
    RecyclerView recycleViewCustomer;//客户预定额排行 CommentAdapter<HomeNewBean.CustomerListBean>
    @BindView(R.id.recycleView_city_warehouse)
    RecyclerView recycleViewCityWarehouse;//城市仓预定额排行 CommentAdapter<HomeNewBean.CityWareHouseRankBean>
    @BindView(R.id.recycleView_business)
    RecyclerView recycleViewBusiness;//业务员预定额排行  CommentAdapter<HomeNewBean.BusinessRankBean>
    @BindView(R.id.recycleView_gross_margin)
    RecyclerView recycleViewGrossMargin;//商品毛利额排行  CommentAdapter<HomeNewBean.RealityGrossMarginRankBean>
    @BindView(R.id.recycleView_classify)
    RecyclerView recycleViewClassify;//分类销售额排行  CommentAdapter<HomeNewBean.ClassifyRankBean>

    /**
     * Each *_return row opens a detail screen with the current dates and scope; see onViewClicked.
     */
    @BindView(R.id.rel_return)
    RelativeLayout relReturn;//详情
    @BindView(R.id.rel_customer_return)
    RelativeLayout relCustomerReturn;//客户详情
    @BindView(R.id.ll_time)
    LinearLayout llTime;//时间选择
    @BindView(R.id.swipeRefre)
    SwipeRefreshLayout swipeRefre;
    @BindView(R.id.rel_gross_margin_return)
    RelativeLayout relGrossMarginReturn;
    @BindView(R.id.rel_classify_return)
    RelativeLayout relClassifyReturn;
    @BindView(R.id.rel_city_warehouse_return)
    RelativeLayout relCityWarehouseReturn;
    @BindView(R.id.rel_business_return)
    RelativeLayout relBusinessReturn;
    /**
     * tvShop, tvAll and tvCloud form a three-way scope switch, and only the selected one gets the
     * themed background. tvCangku shows a fixed label for user type "01" and the exhibition name
     * for any other type.
     */
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_cloud)
    TextView tvCloud;
    @BindView(R.id.tv_cangku)
    TextView tvCangku;


    /**
     * tvDay and tvTimePeriod switch the date mode. In range mode tvTimeStart and tvTimeEnd show
     * the two bounds, with tvTime between them. In day mode only tvTimeStart is visible. Labels
     * use the dotted "year.month.day" form.
     */
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;

    @BindView(R.id.ll_item)//商品销售额排行
    LinearLayout llItem;
    @BindView(R.id.ll_customer)//客户预定额排行
    LinearLayout llCustomer;
    @BindView(R.id.ll_city_warehouse)//城市仓预定额排行
    LinearLayout llCityWarehouse;
    @BindView(R.id.ll_business)//业务员预定额排行
    LinearLayout llBusiness;
    @BindView(R.id.ll_gross_margin)//商品毛利额排行
    LinearLayout llGrossMargin;
    @BindView(R.id.ll_classify)//分类销售额排行
    LinearLayout llClassify;

    /**
     * Each adapter is built around the list field that follows it. getHomeDate clears and refills
     * these lists in place and then notifies the adapter. If a list field were given a new object,
     * the adapter would keep showing the old one.
     */
    CommentAdapter<HomeNewBean.ItemNumberBean> commentAdapter;//商品销售额排行
    private List<HomeNewBean.ItemNumberBean> itemNumberBeans;
    CommentAdapter<HomeNewBean.CustomerListBean> commentCustomerAdapter;//客户预定额排行
    private List<HomeNewBean.CustomerListBean> customerListBeans;
    CommentAdapter<HomeNewBean.CityWareHouseRankBean> commentCityWarehouseAdapter;//城市仓预定额排行
    private List<HomeNewBean.CityWareHouseRankBean> cityWareHouseRankBeans;
    CommentAdapter<HomeNewBean.BusinessRankBean> commentBusinessAdapter;//业务员预定额排行
    private List<HomeNewBean.BusinessRankBean> businessRankBeans;
    CommentAdapter<HomeNewBean.RealityGrossMarginRankBean> commentGrossMarginAdapter;//商品毛利额排行
    private List<HomeNewBean.RealityGrossMarginRankBean> grossMarginBeans;
    CommentAdapter<HomeNewBean.ClassifyRankBean> commentClassifyAdapter;//分类销售额排行
    private List<HomeNewBean.ClassifyRankBean> classifyBeans;

    /**
     * Last parsed announcement response. The ticker click handler reads message ids from its list
     * by position.
     */
    private HomeMessageBean homeMessageBean;
    /**
     * Titles handed to the ticker. getHomeMessgeDate replaces the list on each successful load,
     * and onCurrent restarts the ticker with whatever list is current.
     */
    private List<String> messages = new ArrayList<>();
    /**
     * Single-day mode date. month is 1-based, and picker results are copied straight into these
     * fields.
     */
    private int year;
    private int month;
    private int date;
    /**
     * Holds the latest picker values. A new zero-filled array is created each time the dialog
     * opens, so a first element of 0 means the user never moved the picker.
     */
    private int[] birthdayArray;
    /**
     * Set by setHomeDataDialog to the dialog just opened. onViewClicked uses them right after that
     * call to find the title and confirm views and to dismiss the dialog.
     */
    private Window window;
    private AlertDialog dialog;

    //时间段
    private int startYear;
    /**
     * Range-mode bounds, together with startYear above. They change only when a whole start/end
     * pick passes both range checks.
     */
    private int startMonth;
    private int startDate;
    private int endYear;
    private int endMonth;
    private int endDate;
    /**
     * When true, the date row opens the two-step range picker and the detail screens also receive
     * timeEnd. It is set together with type, so the two always agree.
     */
    public Boolean isDayOrTimePeriod = false;//切换时间选择方式；

    /**
     * 0 for a single day, 1 for a range. getHomeDate reads this to decide which date fields go
     * into the request.
     */
    private int type = 0;//当前为日还是时间段

    /**
     * Scope code sent as isCloudOrder with both the statistics request and the detail screens: "2"
     * all, "0" shop, "1" cloud warehouse.
     */
    private String isCloudOrder = "2";//全部：2，店铺：0，云仓：1

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout. View binding and setup happen in initView, which receives this
        // view.
        View view = inflater.inflate(R.layout.fragment_home_new, container, false);
        return view;
    }

    /**
     * Sets up refresh, the ticker, the default dates, the first statistics load and the six
     * ranking tables. The request is only sent here. Its response is handled later in a callback
     * that refills the lists created by the init*Adapter calls further down.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        // Pull-to-refresh reloads statistics for the current mode, dates and scope. The spinner is
        // stopped in getHomeDate's onFinish, whether the request succeeds or fails.
        swipeRefre.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // User type "01" gets a fixed label and no announcement reload. Any other type
                // reloads announcements and shows the stored exhibition name.
                if (PreferenceManager.instance().getUserType().equals("01")) {
                    tvCangku.setText("冻品批");
                } else {
                    getHomeMessgeDate();//获取首页的公告信息
                    tvCangku.setText(PreferenceManager.instance().getExhibitionName());
                }
                getHomeDate(isCloudOrder);
            }
        });

        // First announcement load. The ticker starts only when titles arrive.
        getHomeMessgeDate();//获取首页的公告信息
        // Opens the message detail screen for the tapped title, using the message id at the same
        // position in homeMessageBean's list.
        tvContent.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(getContext(), MsgDetailActivity.class);
                //只有一条公告时第二条是重复的第一条
                if (position == 1 && homeMessageBean.getList().size() == 1) {
                    // A single announcement is put into the ticker twice, so position 1 has no
                    // entry of its own. It is mapped back to entry 0 here to avoid reading past
                    // the one-element list.
                    intent.putExtra("messageSn", homeMessageBean.getList().get(0).getMessageSn());
                } else {
                    intent.putExtra("messageSn", homeMessageBean.getList().get(position).getMessageSn());
                }
                startActivity(intent);
            }
        });

        // Same label rule as the refresh handler, applied once at startup.
        if (PreferenceManager.instance().getUserType().equals("01")) {
            tvCangku.setText("冻品批");
        } else {
            tvCangku.setText(PreferenceManager.instance().getExhibitionName());
        }

        // By default single-day mode shows today, and the range runs from day 1 of the current
        // month to today. For example, on day 17 of month 5 the range is 5.1 to 5.17 of this year.
        Calendar calendar = Calendar.getInstance();// 创建一个日期实例
        //首页当前日期
        endYear = startYear = year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added. Every month value in this class is 1-based,
        // because it is printed in labels and requests and passed to the picker as is.
        endMonth = startMonth = month = calendar.get(Calendar.MONTH) + 1;//月份从0开始
        endDate = date = calendar.get(Calendar.DATE);
        startDate = 1;
        // Only the start label is set, because the screen opens in day mode with the end label
        // hidden.
        tvTimeStart.setText(year + "." + month + "." + date);

        //默认当天，进行网络请求
        getHomeDate(isCloudOrder);

        //商品销售额排行
        initAdapter();
        // Each ranking table gets a vertical LinearLayoutManager and the adapter built just before
        // it.
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(commentAdapter);

        //客户预定额排行
        initCustomerAdapter();
        recycleViewCustomer.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewCustomer.setAdapter(commentCustomerAdapter);

        //城市仓预定额排行
        initCityWarehouseAdapter();
        recycleViewCityWarehouse.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewCityWarehouse.setAdapter(commentCityWarehouseAdapter);

        //业务员预定额排行
        initBusinessAdapter();
        recycleViewBusiness.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewBusiness.setAdapter(commentBusinessAdapter);

        //商品毛利额排行
        initGrossMarginAdapter();
        recycleViewGrossMargin.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewGrossMargin.setAdapter(commentGrossMarginAdapter);

        //分类销售额排行
        initClassifyAdapter();
        recycleViewClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewClassify.setAdapter(commentClassifyAdapter);

    }

    //数据更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent homeEvent) {
        // Handler for HomeEvent. It runs on the main thread and refreshes only the announcements,
        // not the statistics.
        getHomeMessgeDate();//获取首页的公告信息
    }

    /**
     * One click handler for the scope switch, the date mode switch, the date picker row and the
     * six detail rows, told apart by view id.
     */
    @OnClick({R.id.rel_return, R.id.rel_customer_return, R.id.ll_time, R.id.rel_classify_return, R.id.rel_business_return, R.id.rel_gross_margin_return, R.id.rel_city_warehouse_return,
            R.id.tv_day, R.id.tv_time_period, R.id.tv_shop, R.id.tv_all, R.id.tv_cloud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each scope button stores its code, highlights itself, resets the other two, then
            // reloads statistics with the new code.
            case R.id.tv_shop:
                //冻品批的店铺
                isCloudOrder = "0";
                tvShop.setBackground(getResources().getDrawable(R.drawable.bg_theme_8));
                tvShop.setTextColor(getResources().getColor(R.color.white));

                tvAll.setBackground(null);
                tvAll.setTextColor(getResources().getColor(R.color.black666));

                tvCloud.setBackground(null);
                tvCloud.setTextColor(getResources().getColor(R.color.black666));

                getHomeDate(isCloudOrder);
                break;
            case R.id.tv_all:
                //全部
                isCloudOrder = "2";
                tvAll.setBackground(getResources().getDrawable(R.drawable.bg_theme_8));
                tvAll.setTextColor(getResources().getColor(R.color.white));

                tvShop.setBackground(null);
                tvShop.setTextColor(getResources().getColor(R.color.black666));

                tvCloud.setBackground(null);
                tvCloud.setTextColor(getResources().getColor(R.color.black666));

                getHomeDate(isCloudOrder);
                break;
            case R.id.tv_cloud:
                //云仓
                isCloudOrder = "1";
                tvCloud.setBackground(getResources().getDrawable(R.drawable.bg_theme_8));
                tvCloud.setTextColor(getResources().getColor(R.color.white));

                tvAll.setBackground(null);
                tvAll.setTextColor(getResources().getColor(R.color.black666));

                tvShop.setBackground(null);
                tvShop.setTextColor(getResources().getColor(R.color.black666));

                getHomeDate(isCloudOrder);
                break;
            // Day mode hides the end label, shows the stored single day again (the range fields
            // are kept), restyles the tabs and reloads. The order matters: type must be 0 before
            // getHomeDate reads it.
            case R.id.tv_day://日
                type = 0;//当前为日
                tvTime.setVisibility(View.GONE);
                tvTimeEnd.setVisibility(View.GONE);
                tvTimeStart.setText(year + "." + month + "." + date);

                tvDay.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                tvTimePeriod.setTextColor(getActivity().getResources().getColor(R.color.colorHomeNewGray));

                tvDay.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_select_time_bg));
                tvTimePeriod.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_time_bg));

                isDayOrTimePeriod = false;//切换时间选择方式；

                getHomeDate(isCloudOrder);
                break;
            // Range mode shows both labels with the stored range, restyles the tabs and reloads
            // with the range. Switching back and forth keeps both sets of dates.
            case R.id.tv_time_period://时间段
                type = 1;//当前为时间段
                tvTime.setVisibility(View.VISIBLE);
                tvTimeEnd.setVisibility(View.VISIBLE);
                tvTimeStart.setText(startYear + "." + startMonth + "." + startDate);
                tvTimeEnd.setText(endYear + "." + endMonth + "." + endDate);

                tvDay.setTextColor(getActivity().getResources().getColor(R.color.colorHomeNewGray));
                tvTimePeriod.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));

                tvDay.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_time_bg));
                tvTimePeriod.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_select_time_bg));

                isDayOrTimePeriod = true;//切换时间选择方式；

                getHomeDate(isCloudOrder);
                break;
            // The picker follows the current mode: one dialog for a single day, or two dialogs in
            // a row for a range, first the start and then the end.
            case R.id.ll_time:
                //进行日期的选择
                if (!isDayOrTimePeriod) {//日
                    // Must run before the findViewById call below, because it assigns the window
                    // and dialog fields that call uses.
                    setHomeDataDialog(year, month, date);// 显示日期选择弹窗

                    window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // If the picker was never moved, the array is still all zeros and the
                            // old day stays. The statistics are reloaded either way.
                            if (birthdayArray[0] > 0) {
                                year = birthdayArray[0];
                                month = birthdayArray[1];
                                date = birthdayArray[2];
                            }
                            tvTimeStart.setText(year + "." + month + "." + date);

                            getHomeDate(isCloudOrder);
                        }
                    });
                } else {//时间段
                    // The start picker opens on the stored start date.
                    setHomeDataDialog(startYear, startMonth, startDate);// 显示日期选择弹窗
                    ((TextView) window.findViewById(R.id.tv_title)).setText("选择开始时间");

                    // Confirming the start closes the first dialog and opens the end dialog.
                    // Nothing is stored yet, so closing the end dialog leaves the range as it was.
                    window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Same rule as the single-day case: if the picker was untouched, the
                            // old start date is kept. The pick becomes the start fields only once
                            // the whole range is accepted below.
                            final int[] start = birthdayArray[0] > 0 ? birthdayArray : new int[]{startYear, startMonth, startDate};

                            // This call creates a new birthdayArray. If start still points to the
                            // array from the first dialog, that array keeps the start pick, and
                            // the end dialog's changes go to the new array.
                            setHomeDataDialog(endYear, endMonth, endDate);// 显示日期选择弹窗

                            ((TextView) window.findViewById(R.id.tv_title)).setText("选择结束时间");
                            window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // As with the start, an untouched end picker falls back to the
                                    // stored end. The start is compared with the end through
                                    // dateToStamp, and only a start later than the end is refused,
                                    // so a one-day range is accepted.
                                    int[] end = birthdayArray[0] > 0 ? birthdayArray : new int[]{endYear, endMonth, endDate};

                                    //比较开始结束时间，不让开始时间大于结束时间
                                    if (dateToStamp(start[0] + "." + start[1] + "." + start[2]) > dateToStamp(end[0] + "." + end[1] + "." + end[2])) {
                                        T("开始时间不能大于结束时间");
                                    } else {
                                        // Counts whole months between the bounds and ignores days.
                                        // From month 9 of one year to month 3 of the next gives 12
                                        // + 3 − 9 = 6, which is accepted. Starting from month 8
                                        // gives 7, which is refused. Month 1 day 1 to month 7 day
                                        // 31 also counts as 6.
                                        int minusMonth = ((end[0] - start[0]) * 12) + end[1] - start[1];
                                        // When a range is rejected, the fields, labels and data
                                        // keep the old range until the next valid pick.
                                        if (minusMonth <= 6) {
                                            // Only an accepted range updates the fields and labels
                                            // and triggers a reload.
                                            startYear = start[0];
                                            startMonth = start[1];
                                            startDate = start[2];
                                            endYear = end[0];
                                            endMonth = end[1];
                                            endDate = end[2];
                                            tvTimeEnd.setText(endYear + "." + endMonth + "." + endDate);
                                            tvTimeStart.setText(startYear + "." + startMonth + "." + startDate);

                                            getHomeDate(isCloudOrder);
                                        } else {
                                            // Only a message is shown. The fields, labels and
                                            // loaded data keep the previous range.
                                            T("开始时间和结束时间相差超过6个月");

                                        }
                                    }
                                }
                            });
                        }
                    });
                }
                break;
            // Every detail row passes the label text in its dotted form as timeStart, adds timeEnd
            // in range mode only, and passes the scope code. The rows differ only in which screen
            // they open.
            case R.id.rel_return://详情
                Bundle bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                bundle.putString("isCloudOrder", isCloudOrder);
                startActivity(HomeNewDetailActivity.class, bundle);
                break;
            // Same bundle as the row above, sent to the customer detail screen.
            case R.id.rel_customer_return://客户详情
                bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                bundle.putString("isCloudOrder", isCloudOrder);
                startActivity(HomeNewCustomerDetailActivity.class, bundle);
                break;
            case R.id.rel_classify_return://分类销售额排行
                bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                bundle.putString("isCloudOrder", isCloudOrder);
                startActivity(HomeNewClassifyDetailActivity.class, bundle);
                break;
            case R.id.rel_gross_margin_return://商品毛利额排行
                bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                bundle.putString("isCloudOrder", isCloudOrder);
                startActivity(HomeNewGrossMarginDetailActivity.class, bundle);
                break;
            case R.id.rel_city_warehouse_return://城市仓预定额排行
                bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                bundle.putString("isCloudOrder", isCloudOrder);
                startActivity(HomeNewCityWarehouseDetailActivity.class, bundle);
                break;
            case R.id.rel_business_return://业务员预定额排行
                bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                bundle.putString("isCloudOrder", isCloudOrder);
                startActivity(HomeNewBusinessDetailActivity.class, bundle);
                break;
        }
    }

    //商品销售额排行适配器
    private void initAdapter() {
        // The lists created here are the ones getHomeDate refills. setEvent is left empty in each
        // adapter, so the rows do nothing on tap.
        itemNumberBeans = new ArrayList();
        commentAdapter = new CommentAdapter<HomeNewBean.ItemNumberBean>(R.layout.item_home_single_goods_table, itemNumberBeans) {

            @Override
            public void setViewData(BaseViewHolder holder, HomeNewBean.ItemNumberBean itemBean, int position) {
                holder.setText(R.id.tv_goods_name, itemBean.getGoodsName());
                holder.setText(R.id.tv_goods_num_total, itemBean.getGoodsNumTotal());
                // The amount is printed as received after a ￥ sign, with no rounding. The rate is
                // shown as the raw field.
                holder.setText(R.id.tv_reality_total, "￥" + itemBean.getRealityTotal() + "");//实际交易额
                holder.setText(R.id.tv_rate, itemBean.getRate());//占比
            }

            @Override
            public void setEvent(BaseViewHolder holder, HomeNewBean.ItemNumberBean itemBean, int position) {

            }
        };
    }

    //客户预定额排行适配器
    private void initCustomerAdapter() {
        customerListBeans = new ArrayList();
        commentCustomerAdapter = new CommentAdapter<HomeNewBean.CustomerListBean>(R.layout.item_home_customer_table, customerListBeans) {

            @Override
            public void setViewData(BaseViewHolder holder, HomeNewBean.CustomerListBean customerListBean, int position) {

                holder.setText(R.id.tv_shipping_name, customerListBean.getShopName());
                holder.setText(R.id.tv_store_name, customerListBean.getExhibiName());
                holder.setText(R.id.tv_order_count, customerListBean.getOrderCount() + "");
                holder.setText(R.id.tv_sale_price, "￥" + customerListBean.getRealityTotal() + "");//实际交易额
            }

            @Override
            public void setEvent(BaseViewHolder holder, HomeNewBean.CustomerListBean customerListBean, int position) {

            }
        };
    }

    //城市仓预定额排行适配器
    private void initCityWarehouseAdapter() {
        cityWareHouseRankBeans = new ArrayList();
        commentCityWarehouseAdapter = new CommentAdapter<HomeNewBean.CityWareHouseRankBean>(R.layout.item_home_city_warehouse_table, cityWareHouseRankBeans) {

            @Override
            public void setViewData(BaseViewHolder holder, HomeNewBean.CityWareHouseRankBean cityWareHouseRankBean, int position) {

                holder.setText(R.id.tv_exhibi_name, cityWareHouseRankBean.getExhibiName());
                holder.setText(R.id.tv_order_count, cityWareHouseRankBean.getOrderCount() + "");
                holder.setText(R.id.tv_order_amount, "￥" + cityWareHouseRankBean.getOrderAmount() + "");//订单额
                // The gross margin is rounded half-up to two decimals, so a value of 12.3 shows as
                // ￥12.30. The order amount above is printed without rounding.
                holder.setText(R.id.tv_reality_grossmargin, "￥" + new BigDecimal(cityWareHouseRankBean.getRealityGrossMargin()).setScale(2, BigDecimal.ROUND_HALF_UP));//毛利额
            }

            @Override
            public void setEvent(BaseViewHolder holder, HomeNewBean.CityWareHouseRankBean cityWareHouseRankBean, int position) {

            }
        };
    }

    //业务员预定额排行适配器
    private void initBusinessAdapter() {
        businessRankBeans = new ArrayList();
        commentBusinessAdapter = new CommentAdapter<HomeNewBean.BusinessRankBean>(R.layout.item_home_business_table, businessRankBeans) {

            @Override
            public void setViewData(BaseViewHolder holder, HomeNewBean.BusinessRankBean businessRankBean, int position) {

                holder.setText(R.id.tv_user_name, businessRankBean.getUserName());
                holder.setText(R.id.tv_exhibi_name, businessRankBean.getExhibiName());
                holder.setText(R.id.tv_reality_total, "￥" + businessRankBean.getRealityTotal() + "");//实际交易额
                // Same two-decimal half-up rounding for the salesperson's gross margin.
                holder.setText(R.id.tv_reality_grossmargin, "￥" + new BigDecimal(businessRankBean.getRealityGrossMargin()).setScale(2, BigDecimal.ROUND_HALF_UP));//毛利额

            }

            @Override
            public void setEvent(BaseViewHolder holder, HomeNewBean.BusinessRankBean businessRankBean, int position) {

            }
        };
    }

    //商品毛利额排行适配器
    private void initGrossMarginAdapter() {
        grossMarginBeans = new ArrayList();
        commentGrossMarginAdapter = new CommentAdapter<HomeNewBean.RealityGrossMarginRankBean>(R.layout.item_home_grossmargin_table, grossMarginBeans) {

            @Override
            public void setViewData(BaseViewHolder holder, HomeNewBean.RealityGrossMarginRankBean realityGrossMarginRankBean, int position) {

                holder.setText(R.id.tv_goods_name, realityGrossMarginRankBean.getGoodsName());
                holder.setText(R.id.tv_reality_total, "￥" + realityGrossMarginRankBean.getRealityTotal() + "");//实际交易额
                // Same rounding for the product gross margin total. The rate is shown as received.
                holder.setText(R.id.tv_reality_grossmargin_total, "￥" + new BigDecimal(realityGrossMarginRankBean.getRealityGrossMarginTotal()).setScale(2, BigDecimal.ROUND_HALF_UP));//毛利额
                holder.setText(R.id.tv_rate, "" + realityGrossMarginRankBean.getRate());

            }

            @Override
            public void setEvent(BaseViewHolder holder, HomeNewBean.RealityGrossMarginRankBean realityGrossMarginRankBean, int position) {

            }
        };
    }

    //分类销售额排行适配器
    private void initClassifyAdapter() {
        classifyBeans = new ArrayList();
        commentClassifyAdapter = new CommentAdapter<HomeNewBean.ClassifyRankBean>(R.layout.item_home_classify_table, classifyBeans) {

            @Override
            public void setViewData(BaseViewHolder holder, HomeNewBean.ClassifyRankBean classifyRankBean, int position) {

                holder.setText(R.id.tv_classify1_name, classifyRankBean.getClassify1Name());
                holder.setText(R.id.tv_reality_total, "￥" + classifyRankBean.getRealityTotal() + "");//实际交易额
                // Category rows show the first-level category name, the amount as received and the
                // rate.
                holder.setText(R.id.tv_rate, "" + classifyRankBean.getRate());

            }

            @Override
            public void setEvent(BaseViewHolder holder, HomeNewBean.ClassifyRankBean classifyRankBean, int position) {

            }
        };
    }

    /**
     * Public hook that restarts the ticker from the start with the current titles. It pairs with
     * onHiddenChanged, which stops the ticker when the fragment is hidden.
     */
    public void onCurrent() {
        tvContent.stopFlipping();
        tvContent.startWithList(messages);
    }

    //获取首页的公告信息
    private void getHomeMessgeDate() {
        // Posts readsStatus "0" as the JSON body. If building the JSON fails, the body stays null
        // and the request is still sent.
        RequestBody requestBody = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("readsStatus", "0");
            requestBody = RequestBody.create(UrlContent.JSON, String.valueOf(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Tagged with this fragment, like the statistics request, so both can be found by the same
        // OkGo tag.
        OkGo.<String>post(UrlContent.EXHIBIMESSAGETITAL)
                .tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice. First as BaseBean for comTools' status check,
                        // then, only if that check passes, as HomeMessageBean for the list.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                homeMessageBean = JsonUtils.parse(response.body(), HomeMessageBean.class);
                                // A new list is built on each successful check, so titles from the
                                // last load never carry over.
                                messages = new ArrayList<>();
                                if (homeMessageBean.getCode() == 200) {
                                    tvContent.stopFlipping();

                                    if (homeMessageBean.getList() != null && homeMessageBean.getList().size() > 0) {
                                        relPaoma.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < homeMessageBean.getList().size(); i++) {
                                            messages.add(homeMessageBean.getList().get(i).getMessageTitle());
                                        }
                                        // A single title is added twice so the ticker has two
                                        // entries to flip between. The click handler maps position
                                        // 1 back to entry 0.
                                        if (messages.size() == 1) {//如果只有一条，也滚动
                                            messages.add(homeMessageBean.getList().get(0).getMessageTitle());
                                        }
                                        tvContent.startWithList(messages);
                                    } else {
                                        relPaoma.setVisibility(View.GONE);
                                    }
                                } else {
                                    relPaoma.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the loading indicator, which getHomeDate shows, whatever the
                        // outcome.
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures only show a message. The ticker and homeMessageBean
                        // keep their last values.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    //获取首页的数据
    private void getHomeDate(String isCloudOrder) {
        // Shows the loading indicator. It is hidden in onFinish, after either success or error.
        showLoading();

        // Dates are sent as "year-month-day" without zero padding, so day 7 of month 5 is sent as
        // "-5-7". In day mode both bounds are the same day.
        String timeStart = "";
        String timeEnd = "";
        if (type == 0) {//日
            timeStart = year + "-" + month + "-" + date;
            timeEnd = year + "-" + month + "-" + date;
        } else {//时间段
            timeStart = startYear + "-" + startMonth + "-" + startDate;
            timeEnd = endYear + "-" + endMonth + "-" + endDate;
        }
        RequestBody requestBody = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timeStart", timeStart);
            jsonObject.put("timeEnd", timeEnd);
            // Uses the parameter, which every caller fills from the isCloudOrder field.
            jsonObject.put("isCloudOrder", isCloudOrder);
            requestBody = RequestBody.create(UrlContent.JSON, String.valueOf(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same tag and JSON flow as the announcement request: a status check through comTools,
        // then a full parse into HomeNewBean.
        OkGo.<String>post(UrlContent.OFFICIALACCOUNTSMERCHANTDATASTATISTICS)
                .tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {

                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                HomeNewBean homeNewBean;
                                homeNewBean = JsonUtils.parse(response.body(), HomeNewBean.class);
                                // A 200 code fills all summary figures and ranking tables. Any
                                // other code hides the six tables and leaves the summary figures
                                // as they were.
                                if (homeNewBean.getCode() == 200) {

                                    // Money figures go through conversion with two decimals, so
                                    // 12345678.9 shows as "1234.57万元" and 1234.5 as "1234.50元".
                                    tvActualRecvAmount.setText(conversion(homeNewBean.getUserMap().getPayableTotal(), 2) + "");
                                    homeNewTvRealAmount.setText(conversion(homeNewBean.getUserMap().getRealityTotal(), 2) + "");
                                    homeNewTvSaleAmount.setText(conversion(homeNewBean.getUserMap().getDiscountTotal(), 2) + "");
                                    homeNewTvOrderAmountCost.setText(conversion(homeNewBean.getUserMap().getCostTotal(), 2) + "");
                                    homeNewTvNewGrossProfit.setText(conversion(homeNewBean.getUserMap().getRealityGrossMarginTotal(), 2) + "");
                                    // The gross margin rate is shown as received, with no
                                    // formatting or unit.
                                    homeNewTvNewGrossProfitRate.setText(homeNewBean.getUserMap().getRealityGrossMarginRate() + "");

                                    tvSalesOrder.setText(homeNewBean.getUserMap().getSalesOrder() + "");
                                    tvAddUserCount.setText(homeNewBean.getUserMap().getAddUserCount() + "");
                                    tvRefundAmount.setText(conversion(homeNewBean.getUserMap().getTotalRefundPrice(), 2) + "");

                                    // Each table is hidden when its list is null or empty. An
                                    // empty list leaves the old rows in the adapter behind the
                                    // hidden wrapper, and they show again only after a later
                                    // non-empty response refills the list.
                                    if (homeNewBean.getItemNumber() == null || homeNewBean.getItemNumber().size() == 0) {
                                        llItem.setVisibility(View.GONE);
                                    } else {
                                        llItem.setVisibility(View.VISIBLE);
                                        itemNumberBeans.clear();
                                        itemNumberBeans.addAll(homeNewBean.getItemNumber());
                                        commentAdapter.notifyDataSetChanged();
                                    }

                                    if (homeNewBean.getCustomerList() == null || homeNewBean.getCustomerList().size() == 0) {
                                        llCustomer.setVisibility(View.GONE);
                                    } else {
                                        llCustomer.setVisibility(View.VISIBLE);
                                        customerListBeans.clear();
                                        customerListBeans.addAll(homeNewBean.getCustomerList());
                                        commentCustomerAdapter.notifyDataSetChanged();
                                    }

                                    if (homeNewBean.getCityWareHouseRank() == null || homeNewBean.getCityWareHouseRank().size() == 0) {
                                        llCityWarehouse.setVisibility(View.GONE);
                                    } else {
                                        llCityWarehouse.setVisibility(View.VISIBLE);
                                        cityWareHouseRankBeans.clear();
                                        cityWareHouseRankBeans.addAll(homeNewBean.getCityWareHouseRank());
                                        commentCityWarehouseAdapter.notifyDataSetChanged();
                                    }

                                    if (homeNewBean.getBusinessRank() == null || homeNewBean.getBusinessRank().size() == 0) {
                                        llBusiness.setVisibility(View.GONE);
                                    } else {
                                        llBusiness.setVisibility(View.VISIBLE);
                                        businessRankBeans.clear();
                                        businessRankBeans.addAll(homeNewBean.getBusinessRank());
                                        commentBusinessAdapter.notifyDataSetChanged();
                                    }

                                    if (homeNewBean.getRealityGrossMarginRank() == null || homeNewBean.getRealityGrossMarginRank().size() == 0) {
                                        llGrossMargin.setVisibility(View.GONE);
                                    } else {
                                        llGrossMargin.setVisibility(View.VISIBLE);
                                        grossMarginBeans.clear();
                                        grossMarginBeans.addAll(homeNewBean.getRealityGrossMarginRank());
                                        commentGrossMarginAdapter.notifyDataSetChanged();
                                    }

                                    if (homeNewBean.getClassifyRank() == null || homeNewBean.getClassifyRank().size() == 0) {
                                        llClassify.setVisibility(View.GONE);
                                    } else {
                                        llClassify.setVisibility(View.VISIBLE);
                                        classifyBeans.clear();
                                        classifyBeans.addAll(homeNewBean.getClassifyRank());
                                        commentClassifyAdapter.notifyDataSetChanged();

                                    }

                                } else {
                                    // A non-200 code hides all six tables but does not clear their
                                    // lists.
                                    llItem.setVisibility(View.GONE);
                                    llCustomer.setVisibility(View.GONE);
                                    llCityWarehouse.setVisibility(View.GONE);
                                    llBusiness.setVisibility(View.GONE);
                                    llGrossMargin.setVisibility(View.GONE);
                                    llClassify.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Stops the pull-to-refresh spinner. This also runs when the load came
                        // from a button or at startup, where no spinner is active.
                        swipeRefre.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only stops the ticker. Showing the fragment again does not restart it here; onCurrent
        // does that.
        if (hidden) {
            tvContent.stopFlipping();
        }
    }

    /**
     * 日期选择BottomDialog：
     */
    private void setHomeDataDialog(int year, int month, int day) {
        // Opens a new dialog on each call and stores it in the dialog field. The layout is set
        // after show(), because the dialog window is set up only when it is shown.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        //获取对话框当前的参值
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width, measured with Display.getWidth.
        params.width = display.getWidth();
        window = dialog.getWindow();

        window.setAttributes(params);
        window.setContentView(R.layout.dialog_change_date);
        // A transparent background and bottom gravity make the layout look like a bottom sheet.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        DatePickerView dpv0 = (DatePickerView) window.findViewById(R.id.datePickerView);

        // The picker opens on the given date, with a 1-based month as used everywhere in this
        // class.
        dpv0.setDate(year, month, day);
        // New array on each open. The listener below writes every change into it, so the array
        // holds the last value the user scrolled to.
        birthdayArray = new int[3];
        //监听选择的年月日
        dpv0.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldVals, int[] newVals) {
                birthdayArray[0] = newVals[0];
                birthdayArray[1] = newVals[1];
                birthdayArray[2] = newVals[2];
            }
        });
        // Closing only dismisses the dialog. No date field changes and no reload happens.
        window.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Gives the current dialog the full display width. It needs dialog to have been set by
     * setHomeDataDialog.
     */
    private void dialogCrosswiseFill() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        //获取对话框当前的参值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        //获取屏幕宽度
        p.width = display.getWidth();
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Empty marker type. Receiving one through EventBus reloads the announcements in onEvent.
     */
    public static class HomeEvent {
    }

    /**
     * Parses a dotted "year.month.day" string into epoch milliseconds in the default time zone.
     * Unpadded values such as "5" parse because the MM and dd fields read digits by number value.
     */
    public static long dateToStamp(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long ts = date.getTime();
        return ts;
    }

    //超过1000万时转换成万元
    public static Object conversion(double str, Integer accuracy) {
        // Money formatter. Amounts whose absolute value is below ten million get two decimals and
        // 元. Larger amounts are divided by ten thousand and get 万元. The result is returned as a
        // String typed as Object.
        BigDecimal data = new BigDecimal(str);
        // compareTo returns -1 only when the absolute value is below 10000000, so exactly ten
        // million already takes the 万元 branch.
        if (data.abs().compareTo(new BigDecimal(10000000)) == -1)
        //data的绝对值比1000万小
        {
            return String.format("%.2f", str) + "元";
        } else {
            // Division rounds half-up to two places, so 12345678 becomes 1234.57 and, with
            // accuracy 2, prints as "1234.57万元".
            data = data.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
            if (accuracy != null) {
                return String.format("%." + accuracy + "f", data) + "万元";
            } else {
                // With a null accuracy, BigDecimal's own toString is used. Its scale is 2, so
                // 1234.5 prints as "1234.50万元".
                return data + "万元";
            }
        }
    }
}
