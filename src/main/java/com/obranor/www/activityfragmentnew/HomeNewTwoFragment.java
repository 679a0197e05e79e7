/*
 * Loads and shows sales statistics for either a single day or a date range, in four lists that
 * each have a header row, plus a scrolling strip of message titles. Date choices live in two sets
 * of int fields: the single day and the range. The pair isDayOrTimePeriod and type chooses which
 * set getHomeDate sends as timeStart and timeEnd. A bottom date dialog built by setHomeDataDialog
 * returns picks through the shared birthdayArray, and range picking chains a start dialog into an
 * end dialog before validating. Pull-to-refresh, the date controls and posted HomeEvent objects
 * all lead into the two loaders, and the detail rows pass the shown date labels to other
 * activities.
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
import com.obranor.www.activity.homenewdetail.HomeNewCustomerDetailActivity;
import com.obranor.www.activity.homenewdetail.HomeNewDetailActivity;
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
import com.obranor.www.util.VerticalSwipeRefreshLayout;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;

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

public class HomeNewTwoFragment extends BaseLazyFragment {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time_period)
    TextView tvTimePeriod;
    @BindView(R.id.swipeRefre)
    VerticalSwipeRefreshLayout swipeRefre;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.rel_return)
    RelativeLayout relReturn;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_cangku)
    TextView tvCangku;
    @BindView(R.id.tv_content)
    MarqueeView tvContent;
    @BindView(R.id.rel_paoma)
    RelativeLayout relPaoma;
    @BindView(R.id.home_new_tv_new_customer_count)
    TextView tvAddUserCount;
    @BindView(R.id.home_new_tv_order_total_count)
    TextView tvSalesOrder;
    @BindView(R.id.home_new_tv_actual_recv_amount)
    TextView tvActualRecvAmount;
    @BindView(R.id.home_new_tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_sales_amount)
    TextView tvSalesAmount;
    @BindView(R.id.tv_gross_profit_all)
    TextView tvGrossProfitAll;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    @BindView(R.id.ll_city_warehouse)
    LinearLayout llCityWarehouse;
    @BindView(R.id.ll_business)
    LinearLayout llBusiness;
    @BindView(R.id.recycleView_customer)
    RecyclerView recycleViewCustomer;
    @BindView(R.id.recycleView_city_warehouse)
    RecyclerView recycleViewCityWarehouse;
    @BindView(R.id.recycleView_business)
    RecyclerView recycleViewBusiness;
    @BindView(R.id.rel_customer_return)
    RelativeLayout relCustomerReturn;
    @BindView(R.id.rel_city_warehouse_return)
    RelativeLayout relCityWarehouseReturn;
    @BindView(R.id.rel_business_return)
    RelativeLayout relBusinessReturn;

    /**
     * Window of the most recently built date dialog. Callers look up tv_sure and tv_title in it
     * right after setHomeDataDialog returns, so it must not be read before that call.
     */
    private Window window;
    /**
     * Most recent date dialog. Each confirm listener dismisses it first, before any new dialog can
     * replace it.
     */
    private AlertDialog dialog;
    /**
     * year, month and date hold the single-day pick; the start and end fields hold the accepted
     * range. Months are 1-based, taken from Calendar.MONTH + 1, and every value is formatted
     * without zero padding.
     */
    private int year, month, date, startYear, startMonth, startDate, endYear, endMonth, endDate;
    /**
     * Picker values of the current dialog, reset to zeros each time a dialog is built. A zero year
     * means the picker was never moved, so the stored date stays in use.
     */
    private int[] birthdayArray;
    /**
     * Each adapter wraps one of the list fields below. getHomeDate refills those lists in place
     * and notifies, so the list objects must not be reassigned after the init adapter methods run.
     */
    CommentAdapter<HomeNewBean.ItemNumberBean> commentAdapter;
    CommentAdapter<HomeNewBean.CustomerListBean> commentCustomerAdapter;
    CommentAdapter<HomeNewBean.CityWareHouseRankBean> commentCityWarehouseAdapter;
    CommentAdapter<HomeNewBean.BusinessRankBean> commentBusinessAdapter;
    private List<HomeNewBean.ItemNumberBean> itemNumberBeans;
    private List<HomeNewBean.CustomerListBean> customerListBeans;
    private List<HomeNewBean.CityWareHouseRankBean> cityWareHouseRankBeans;
    private List<HomeNewBean.BusinessRankBean> businessRankBeans;
    /**
     * Header rows for the four tables, inflated in initHeadFoot and added once in initView.
     */
    private View mHeadView;
    private View mHeadViewCustomer;
    private View mHeadViewCiyWarehouse;
    private View mHeadViewBusiness;
    /**
     * Read by the date row and the detail rows; the tv_day and tv_time_period clicks keep it in
     * step with type.
     */
    public Boolean isDayOrTimePeriod = false;//true  时间段   false   天
    /**
     * Last parsed message response. The marquee click handler indexes its list, so positions in
     * messages must line up with it.
     */
    private HomeMessageBean homeMessageBean;
    /**
     * Titles fed to the marquee. Every message response replaces this list, and onCurrent replays
     * it.
     */
    private List<String> messages = new ArrayList<>();
    /**
     * 0 makes getHomeDate send the single day and 1 makes it send the range. It is always set
     * together with isDayOrTimePeriod.
     */
    private int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_new_two, container, false);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // A pull reloads both data sources the same way initView does on first show. The spinner
        // is cleared in getHomeDate's onFinish, which runs after success and error alike.
        swipeRefre.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // User type "01" shows a fixed label and skips the message request. Any other type
                // loads messages and shows the stored exhibition name.
                if (PreferenceManager.instance().getUserType().equals("01")) {
                    tvCangku.setText("冻品批");
                } else {
                    getHomeMessgeDate();
                    tvCangku.setText(PreferenceManager.instance().getExhibitionName());
                }

                getHomeDate();
            }
        });
        // position indexes messages, which matches homeMessageBean.getList() except for the
        // duplicate added when only one title exists.
        tvContent.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(getContext(), MsgDetailActivity.class);
                // a single message is shown twice, so its copy at position 1 maps back to the first entry
                if (position == 1 && homeMessageBean.getList().size() == 1) {
                    intent.putExtra("messageSn", homeMessageBean.getList().get(0).getMessageSn());
                } else {
                    intent.putExtra("messageSn", homeMessageBean.getList().get(position).getMessageSn());
                }
                startActivity(intent);
            }
        });
        // Same user-type branch as the refresh listener; both places must change together.
        if (PreferenceManager.instance().getUserType().equals("01")) {
            tvCangku.setText("冻品批");
        } else {
            getHomeMessgeDate();
            tvCangku.setText(PreferenceManager.instance().getExhibitionName());
        }
        // Both modes start on today: the single day is today, and the range runs from the first of
        // this month to today.
        Calendar now = Calendar.getInstance();
        endYear = startYear = year = now.get(Calendar.YEAR);
        endMonth = startMonth = month = now.get(Calendar.MONTH) + 1;
        endDate = date = now.get(Calendar.DAY_OF_MONTH);
        startDate = 1;
        // Only the start label is set, because the screen opens in single-day mode (type 0).
        tvTimeStart.setText(year + "." + month + "." + date);
        // The request goes out before the lists exist. Its response handler fills the lists that
        // the init adapter calls below create, so those calls must stay in this method.
        getHomeDate();
        initAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setAdapter(commentAdapter);
        initCustomerAdapter();
        recycleViewCustomer.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewCustomer.setAdapter(commentCustomerAdapter);
        initCityWarehouseAdapter();
        recycleViewCityWarehouse.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewCityWarehouse.setAdapter(commentCityWarehouseAdapter);
        initBusinessAdapter();
        recycleViewBusiness.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewBusiness.setAdapter(commentBusinessAdapter);
        // Headers must be inflated before they are attached, and each adapter gets exactly one
        // header here.
        initHeadFoot();
        commentAdapter.addHeaderView(mHeadView);
        commentCustomerAdapter.addHeaderView(mHeadViewCustomer);
        commentCityWarehouseAdapter.addHeaderView(mHeadViewCiyWarehouse);
        commentBusinessAdapter.addHeaderView(mHeadViewBusiness);
    }

    /**
     * Must run after the RecyclerViews are bound, since each inflate uses a list's parent only to
     * build layout params, without attaching.
     */
    public void initHeadFoot() {
        mHeadView = getLayoutInflater().inflate(R.layout.item_home_single_goods_table_head, (ViewGroup) recycleView.getParent(), false);
        mHeadViewCustomer = getLayoutInflater().inflate(R.layout.item_home_customer_table_head, (ViewGroup) recycleViewCustomer.getParent(), false);
        mHeadViewCiyWarehouse = getLayoutInflater().inflate(R.layout.item_home_city_warehouse_table_head, (ViewGroup) recycleViewCityWarehouse.getParent(), false);
        mHeadViewBusiness = getLayoutInflater().inflate(R.layout.item_home_business_table_head, (ViewGroup) recycleViewBusiness.getParent(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent mEventBus) {
        getHomeMessgeDate();
    }

    /**
     * Empty marker type; posting an instance is the whole signal.
     */
    public static class HomeEvent {

    }

    @OnClick({R.id.ll_time, R.id.rel_return, R.id.rel_customer_return, R.id.rel_city_warehouse_return,
            R.id.rel_business_return, R.id.tv_time_period, R.id.tv_day})
    public void onViewClicked(View view) {
        // ll_time opens the picker for the active mode, and tv_day and tv_time_period switch modes
        // and reload. The four return rows open detail screens with the shown date labels.
        switch (view.getId()) {
            case R.id.ll_time:
                // Single-day mode uses one dialog seeded with the current day. Confirming copies
                // the pick into year, month and date, relabels and reloads.
                if (!isDayOrTimePeriod) {
                    setHomeDataDialog(year, month, date);
                    // Attached after setHomeDataDialog returns because that method builds a new
                    // window each time; window here is the dialog just shown.
                    window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // A zero year means the picker was never moved, so the previous day is
                            // kept but is still sent again.
                            if (birthdayArray[0] > 0) {
                                year = birthdayArray[0];
                                month = birthdayArray[1];
                                date = birthdayArray[2];
                            }
                            tvTimeStart.setText(year + "." + month + "." + date);
                            getHomeDate();
                        }
                    });
                } else {
                    // The start picker opens on the stored start date.
                    setHomeDataDialog(startYear, startMonth, startDate);
                    ((TextView) window.findViewById(R.id.tv_title)).setText("选择开始时间");
                    window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Start picks go into a local array, not the fields, so closing the
                            // end dialog or failing validation leaves the stored range untouched.
                            final int[] start = {startYear, startMonth, startDate};
                            if (birthdayArray[0] > 0) {
                                start[0] = birthdayArray[0];
                                start[1] = birthdayArray[1];
                                start[2] = birthdayArray[2];
                            }
                            // Opening the end dialog replaces dialog, window and birthdayArray, so
                            // the inner listener reads only the end picker's values. The start
                            // picks are held in start, and both the fields and the labels wait
                            // for a valid range.
                            setHomeDataDialog(endYear, endMonth, endDate);
                            ((TextView) window.findViewById(R.id.tv_title)).setText("选择结束时间");
                            window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Falls back to the stored end date when the end picker was
                                    // not moved.
                                    int[] end = {endYear, endMonth, endDate};
                                    if (birthdayArray[0] > 0) {
                                        end[0] = birthdayArray[0];
                                        end[1] = birthdayArray[1];
                                        end[2] = birthdayArray[2];
                                    }

                                    // Both sides are parsed to timestamps at local midnight. Equal
                                    // days therefore pass, so a range of a single day is allowed.
                                    if (dateToStamp(start[0] + "." + start[1] + "." + start[2]) <= dateToStamp
                                            (end[0] + "." + end[1] + "." + end[2])) {
                                        // The month span ignores days. Start month 11 and end
                                        // month 5 of the next year give 12 + 5 - 11 = 6 and pass.
                                        // Start month 1 and end month 8 of the same year give 7
                                        // and fail, whatever the day numbers are.
                                        if ((end[0] - start[0]) * 12 + end[1] - start[1] <= 6) {
                                            // Only a valid range is committed: first the fields,
                                            // then both labels, then a reload.
                                            startYear = start[0];
                                            startMonth = start[1];
                                            startDate = start[2];
                                            endYear = end[0];
                                            endMonth = end[1];
                                            endDate = end[2];
                                            tvTimeEnd.setText(endYear + "." + endMonth + "." + endDate);
                                            tvTimeStart.setText(startYear + "." + startMonth + "." + startDate);
                                            getHomeDate();
                                        } else {
                                            // On either rejection nothing is stored and the user
                                            // has to open the picker again.
                                            T("开始时间和结束时间相差超过6个月");
                                        }
                                    } else {
                                        T("开始时间不能大于结束时间");
                                    }
                                }
                            });

                        }
                    });
                }
                break;
            // Switching back to a day relabels the start with the single-day value, since range
            // mode overwrote that label, and hides the range-only views.
            case R.id.tv_day:
                tvTime.setVisibility(View.GONE);
                tvTimeEnd.setVisibility(View.GONE);
                tvTimeStart.setText(year + "." + month + "." + date);
                tvDay.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                tvTimePeriod.setTextColor(getActivity().getResources().getColor(R.color.colorHomeNewGray));
                tvDay.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_select_time_bg));
                tvTimePeriod.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_time_bg));
                isDayOrTimePeriod = false;
                // getHomeDate reads type, so it must change before the reload.
                type = 0;
                getHomeDate();
                break;
            // Range mode shows the stored range, which starts as the first of this month to today,
            // and reloads with it.
            case R.id.tv_time_period:
                tvTime.setVisibility(View.VISIBLE);
                tvTimeEnd.setVisibility(View.VISIBLE);
                tvTimeStart.setText(startYear + "." + startMonth + "." + startDate);
                tvTimeEnd.setText(endYear + "." + endMonth + "." + endDate);
                tvDay.setTextColor(getActivity().getResources().getColor(R.color.colorHomeNewGray));
                tvTimePeriod.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
                tvDay.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_time_bg));
                tvTimePeriod.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_table_select_time_bg));
                isDayOrTimePeriod = true;
                type = 1;
                getHomeDate();
                break;
            // Detail screens receive the label text (dots, no padding), not the int fields. In day
            // mode the bundle carries timeStart alone. The same pattern repeats for the customer,
            // warehouse and business rows below.
            case R.id.rel_return:
                Bundle bundle = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundle.putString("timeStart", tvTimeStart.getText().toString());
                    bundle.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                startActivity(HomeNewDetailActivity.class, bundle);
                break;
            case R.id.rel_customer_return:
                Bundle bundleCustomer = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundleCustomer.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundleCustomer.putString("timeStart", tvTimeStart.getText().toString());
                    bundleCustomer.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                startActivity(HomeNewCustomerDetailActivity.class, bundleCustomer);
                break;
            case R.id.rel_city_warehouse_return:
                Bundle bundleCiyWarehouse = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundleCiyWarehouse.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundleCiyWarehouse.putString("timeStart", tvTimeStart.getText().toString());
                    bundleCiyWarehouse.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                startActivity(HomeNewCityWarehouseDetailActivity.class, bundleCiyWarehouse);
                break;
            case R.id.rel_business_return:
                Bundle bundleBusiness = new Bundle();
                if (!isDayOrTimePeriod) {
                    bundleBusiness.putString("timeStart", tvTimeStart.getText().toString());
                } else {
                    bundleBusiness.putString("timeStart", tvTimeStart.getText().toString());
                    bundleBusiness.putString("timeEnd", tvTimeEnd.getText().toString());
                }
                startActivity(HomeNewBusinessDetailActivity.class, bundleBusiness);
                break;
        }
    }

    /**
     * 显示商品销量
     */
    private void initAdapter() {
        // Creates the list the goods adapter shares with getHomeDate; replacing it later would
        // detach the adapter from new data.
        itemNumberBeans = new ArrayList<>();
        commentAdapter = new CommentAdapter<HomeNewBean.ItemNumberBean>(R.layout.item_home_single_goods_table, itemNumberBeans) {
            @Override
            public void setViewData(BaseViewHolder helper, HomeNewBean.ItemNumberBean bean, int i) {
            }

            @Override
            public void setEvent(BaseViewHolder helper, HomeNewBean.ItemNumberBean bean, int i) {
            }
        };
    }

    /**
     * 显示用户单量
     */
    private void initCustomerAdapter() {
        // Customer list shared with getHomeDate in the same way as the goods list.
        customerListBeans = new ArrayList<>();
        commentCustomerAdapter = new CommentAdapter<HomeNewBean.CustomerListBean>(R.layout.item_home_customer_table, customerListBeans) {
            @Override
            public void setViewData(BaseViewHolder helper, HomeNewBean.CustomerListBean bean, int i) {
            }

            @Override
            public void setEvent(BaseViewHolder helper, HomeNewBean.CustomerListBean bean, int i) {
            }
        };
    }

    /**
     * 显示仓库单量
     */
    private void initCityWarehouseAdapter() {
        // Warehouse list shared with getHomeDate in the same way as the goods list.
        cityWareHouseRankBeans = new ArrayList<>();
        commentCityWarehouseAdapter = new CommentAdapter<HomeNewBean.CityWareHouseRankBean>(R.layout.item_home_city_warehouse_table, cityWareHouseRankBeans) {
            @Override
            public void setViewData(BaseViewHolder helper, HomeNewBean.CityWareHouseRankBean bean, int i) {
            }

            @Override
            public void setEvent(BaseViewHolder helper, HomeNewBean.CityWareHouseRankBean bean, int i) {
            }
        };

    }

    /**
     * 显示商户单量
     */
    private void initBusinessAdapter() {
        // Business list shared with getHomeDate in the same way as the goods list.
        businessRankBeans = new ArrayList<>();
        commentBusinessAdapter = new CommentAdapter<HomeNewBean.BusinessRankBean>(R.layout.item_home_business_table, businessRankBeans) {
            @Override
            public void setViewData(BaseViewHolder helper, HomeNewBean.BusinessRankBean bean, int i) {
            }

            @Override
            public void setEvent(BaseViewHolder helper, HomeNewBean.BusinessRankBean bean, int i) {
            }

        };
    }

    /**
     * Restarts the marquee from the latest titles. It pairs with onHiddenChanged, which only stops
     * it.
     */
    public void onCurrent() {
        tvContent.stopFlipping();
        tvContent.startWithList(messages);
    }

    /**
     * 轮播首页
     */
    private void getHomeMessgeDate() {
        // The request body carries readsStatus "0" as JSON.
        RequestBody requestBody = null;
        try {
            JSONObject object = new JSONObject();
            object.put("readsStatus", "0");
            requestBody = RequestBody.create(UrlContent.JSON, String.valueOf(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(UrlContent.EXHIBIMESSAGETITAL)
                .tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed once as BaseBean for comTools and again as
                        // HomeMessageBean in its success callback.
                        BaseBean base = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(base, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                homeMessageBean = JsonUtils.parse(response.body(),
                                        HomeMessageBean.class);
                                // messages is replaced even when the code is not 200, which leaves
                                // an empty list for onCurrent.
                                messages = new ArrayList<>();
                                if (homeMessageBean.getCode() == 200) {
                                    // Flipping stops before the new list starts, so old titles do
                                    // not keep running alongside the update.
                                    tvContent.stopFlipping();
                                    if (homeMessageBean.getList() != null && homeMessageBean.getList().size() > 0) {
                                        relPaoma.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < homeMessageBean.getList().size(); i++) {
                                            messages.add(homeMessageBean.getList().get(i).getMessageTitle());
                                        }
                                        // A single title is added twice, as the click handler
                                        // above expects; two or more titles are used as they are.
                                        if (messages.size() == 1) {
                                            messages.add(homeMessageBean.getList().get(0).getMessageTitle());
                                        }
                                        tvContent.startWithList(messages);
                                    } else {
                                        // An empty or missing list, or a code other than 200,
                                        // hides the strip row.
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
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error only shows a toast; the strip keeps whatever it showed
                        // before.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * 获取商户首页数据
     */
    private void getHomeDate() {
        // Shown here and cleared in onFinish together with the pull-to-refresh spinner.
        showLoading();
        String timeStart;
        String timeEnd;
        // Day mode sends the same day as both bounds, and range mode sends the stored range. Dates
        // use dashes and no padding, so month 3, day 5 of year Y is sent as Y-3-5.
        if (type == 0) {
            timeStart = (year + "-" + month + "-" + date);
            timeEnd = (year + "-" + month + "-" + date);
        } else {
            timeStart = (startYear + "-" + startMonth + "-" + startDate);
            timeEnd = (endYear + "-" + endMonth + "-" + endDate);
        }
        RequestBody requestBody = null;
        try {
            JSONObject orderListObject = new JSONObject();
            orderListObject.put("timeStart", timeStart);
            orderListObject.put("timeEnd", timeEnd);
            requestBody = RequestBody.create(UrlContent.JSON, String.valueOf(orderListObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkGo.<String>post(UrlContent.OFFICIALACCOUNTSMERCHANTDATASTATISTICS)
                .tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean base = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(base, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                HomeNewBean homeNewBean = JsonUtils.parse(response.body(), HomeNewBean.class);
                                // Each section is shown only when its list is non-null and
                                // non-empty. Otherwise it is hidden and its adapter list is left
                                // as it was.
                                if (homeNewBean.getCode() == 200) {
                                    if (homeNewBean.getItemNumber() != null && homeNewBean.getItemNumber().size() != 0) {
                                        llItem.setVisibility(View.VISIBLE);
                                        // Clearing and refilling in place keeps the adapter bound
                                        // to the same list object.
                                        itemNumberBeans.clear();
                                        itemNumberBeans.addAll(homeNewBean.getItemNumber());
                                        commentAdapter.notifyDataSetChanged();
                                    } else {
                                        llItem.setVisibility(View.GONE);
                                    }
                                    if (homeNewBean.getCustomerList() != null && homeNewBean.getCustomerList().size() != 0) {
                                        llCustomer.setVisibility(View.VISIBLE);
                                        customerListBeans.clear();
                                        customerListBeans.addAll(homeNewBean.getCustomerList());
                                        commentCustomerAdapter.notifyDataSetChanged();
                                    } else {
                                        llCustomer.setVisibility(View.GONE);
                                    }
                                    if (homeNewBean.getCityWareHouseRank() != null && homeNewBean.getCityWareHouseRank().size() != 0) {
                                        llCityWarehouse.setVisibility(View.VISIBLE);
                                        cityWareHouseRankBeans.clear();
                                        cityWareHouseRankBeans.addAll(homeNewBean.getCityWareHouseRank());
                                        commentCityWarehouseAdapter.notifyDataSetChanged();
                                    } else {
                                        llCityWarehouse.setVisibility(View.GONE);
                                    }
                                    if (homeNewBean.getBusinessRank() != null && homeNewBean.getBusinessRank().size() != 0) {
                                        llBusiness.setVisibility(View.VISIBLE);
                                        businessRankBeans.clear();
                                        businessRankBeans.addAll(homeNewBean.getBusinessRank());
                                        commentBusinessAdapter.notifyDataSetChanged();
                                    } else {
                                        llBusiness.setVisibility(View.GONE);
                                    }
                                } else {
                                    llItem.setVisibility(View.GONE);
                                    llCustomer.setVisibility(View.GONE);
                                    llCityWarehouse.setVisibility(View.GONE);
                                    llBusiness.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // Runs after success and error alike, so the refresh spinner is turned off
                        // after every request.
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
        if (hidden) {
            tvContent.stopFlipping();
        }
    }

    /**
     * 时间转化
     *
     * @param s 日期，格式 yyyy.MM.dd
     * @return long
     */
    public static long dateToStamp(String s) {
        // Parsing accepts the unpadded dotted labels used throughout, such as Y.3.5, and the
        // result is milliseconds at local midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Builds and shows a fresh bottom dialog on each call and points dialog, window and
     * birthdayArray at it. Callers then attach their own confirm listener to tv_sure in window.
     */
    private void setHomeDataDialog(int year, int month, int date) {
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        // Width is set to the full display width, and the transparent background and bottom
        // gravity place the layout at the bottom of the screen.
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = mDisplay.getWidth(); //设置宽度
        window = dialog.getWindow();
        window.setAttributes(lp);
        // Content is set on the window after show(), replacing the empty AlertDialog body with the
        // date layout.
        window.setContentView(R.layout.dialog_change_date);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setGravity(Gravity.BOTTOM);
        DatePickerView timePickerView = (DatePickerView) window.findViewById(R.id.datePickerView);
        timePickerView.setDate(year, month, date);
        // Fresh zeros for each dialog, so a pick from an earlier dialog cannot carry over into
        // this one.
        birthdayArray = new int[3];
        // Each change copies the three values into birthdayArray, so only the latest selection is
        // kept.
        timePickerView.addOnSelectedChangingListener(new DatePickerView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldValues, int[] values) {
                birthdayArray[0] = values[0];
                birthdayArray[1] = values[1];
                birthdayArray[2] = values[2];
            }
        });
        // Closing dismisses without touching any field, so the previous date stays.
        window.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Applies the same full-width layout as setHomeDataDialog to the current dialog.
     */
    private void dialogCrosswiseFill() {
        Display mDisplay = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = mDisplay.getWidth(); //设置宽度
        dialog.getWindow().setAttributes(lp);
    }
}
