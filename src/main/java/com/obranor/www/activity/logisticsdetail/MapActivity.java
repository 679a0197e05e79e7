/*
 * Shows the delivery details of one order: an order number from the launching intent is sent to a
 * tracking endpoint, and the reply fills either a map-and-list layout or a driver-only header.
 * Control runs initView, then getLogisticsInfo, then the success callback, then showDetail.
 * showDetail appends the reply's entries to tmsList, which the adapter displays, and draws markers
 * and a route line on aMap. The activity forwards its lifecycle calls (create, resume, pause,
 * save, destroy) to the MapView so the map keeps in step with the screen.
 */
package com.obranor.www.activity.logisticsdetail;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.MapTmsTrackBean;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图
 */
public class MapActivity extends BaseActivity {


    /**
     * These view fields are filled by MapActivity_ViewBinding through their resource ids, so
     * renaming a field or id has to be matched there.
     */
    @BindView(R.id.logistics_detail_tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.logistics_detail_tv_driver_tel)
    TextView tvDriverTel;
    @BindView(R.id.logistics_detail_tv_driver_carnum)
    TextView tvDriverCarNum;
    @BindView(R.id.logistics_detail_ll_top)
    LinearLayout llTop;
    @BindView(R.id.logistics_detail_rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.logistics_detail_iv)
    ImageView iv;
    @BindView(R.id.logistics_detail_tv_receiver_address)
    TextView tv_receiver;
    @BindView(R.id.logistics_detail_rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.map)
    public MapView mapView;
    @BindView(R.id.tv_zt_driver_name)
    TextView tvZtDriverName;
    @BindView(R.id.tv_zt_driver_tel)
    TextView tvZtDriverTel;
    @BindView(R.id.tv_zt_driver_carnum)
    TextView tvZtDriverCarnum;
    @BindView(R.id.ll_zt_top)
    LinearLayout llZtTop;
    // 是否有物流
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    private String mOrderSn;

    /**
     * This list is the adapter's backing list, so showDetail adds to it in place and then notifies
     * the adapter.
     */
    private ArrayList<MapTmsTrackBean.ListBean> tmsList = new ArrayList<>();
    private CommentAdapter<MapTmsTrackBean.ListBean> commentAdapter;
    private AMap aMap;//地图控制器对象
    /**
     * Holds the last successfully parsed reply and is written only in the 200-code branch of the
     * request callback.
     */
    private MapTmsTrackBean infoBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("物流详情");
        // getExtras() must not be null here; if the "orderSn" key is absent, an empty string is
        // sent as the request parameter.
        mOrderSn = getIntent().getExtras().getString("orderSn", "");

        // The MapView has to get onCreate with the saved state before getMap is called, and before
        // the later resume, pause and destroy calls are forwarded to it.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Each row shows one track entry's remark and creation time; setEvent adds no handlers.
        commentAdapter = new CommentAdapter<MapTmsTrackBean.ListBean>(R.layout.item_logistics_detail_rv_list, tmsList) {
            @Override
            public void setViewData(BaseViewHolder helper, MapTmsTrackBean.ListBean item, int position) {
                helper.setText(R.id.item_logistics_detail_rv_list_tv_location, item.getOrderRemark());
                helper.setText(R.id.item_logistics_detail_rv_list_tv_time, item.getCreateTime());
            }

            @Override
            public void setEvent(BaseViewHolder helper, MapTmsTrackBean.ListBean item, int position) {

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);

        // The request runs last, so the adapter and aMap already exist when showDetail uses them.
        getLogisticsInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map writes its own state into the same bundle that reaches mapView.onCreate when the
        // activity is recreated.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView becomes null once the binding's unbind has run, and this check returns early in
        // that case.
        if (mapView == null) {
            return;
        }
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Sends a GET with orderSn, tagged with this activity, and the callback picks the layout from
     * the reply's code.
     */
    private void getLogisticsInfo() {
        OkGo.<String>get(UrlContent.TMS_ORDER_INFO)
                .tag(this)
                .params("orderSn", mOrderSn)
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice, once as BaseBean to read the code and once as
                        // MapTmsTrackBean only when the code is 200; code 401 hides the empty
                        // view, and any other code shows it.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            llEmpty.setVisibility(View.GONE);
                            MapTmsTrackBean bean = JsonUtils.parse(response.body(), MapTmsTrackBean.class);
                            infoBean = bean;
                            showDetail(infoBean);
                        } else if (baseBean.getCode() == 401) {
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    private void showDetail(MapTmsTrackBean bean) {
        // The empty view is shown only when driver name, car number and phone are all empty; for
        // example, a name of "" with a car number of "A1" hides it.
        if (TextUtils.isEmpty(bean.getOrder().getAssignDriver()) && TextUtils.isEmpty(bean.getOrder().getAssignCarNumber()) && TextUtils.isEmpty(bean.getOrder().getAssignDriverPhone())) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty is true for null, so a missing value becomes "" and the label never
        // reads "null".
        String driverName = TextUtils.isEmpty(bean.getOrder().getAssignDriver()) ? "" : bean.getOrder().getAssignDriver();
        String driverTel = TextUtils.isEmpty(bean.getOrder().getAssignDriverPhone()) ? "" : bean.getOrder().getAssignDriverPhone();
        String driverCarNum = TextUtils.isEmpty(bean.getOrder().getAssignCarNumber()) ? "" : bean.getOrder().getAssignCarNumber();
        // A non-empty entry list selects the map, scroll view and list; otherwise only the driver
        // header is shown.
        if (bean.getList() != null && bean.getList().size() != 0) {
            mapView.setVisibility(View.VISIBLE);
            nsv.setVisibility(View.VISIBLE);
            llZtTop.setVisibility(View.GONE);
            // size is 0 when the track list is null, and it is only used as an index inside the
            // branch that needs more than zero points.
            int size = bean.getTmsCarTrackList() == null ? 0 : bean.getTmsCarTrackList().size();
            // This line requires getDriver() to be non-null.
            tv_receiver.setText(bean.getDriver().getDeliveryAddress());
            tvDriverName.setText("司机姓名：" + driverName);
            tvDriverTel.setText("手机号码：" + driverTel);
            tvDriverCarNum.setText("车牌号：" + driverCarNum);
            tmsList.addAll(bean.getList());
            commentAdapter.notifyDataSetChanged();
            if (bean.getTmsCarTrackList() != null && bean.getTmsCarTrackList().size() > 0) {
                // 添加一个终点 marker
                LatLng latLng = new LatLng(new Double(bean.getTmsCarTrackList().get(size - 1).getLat()), new Double(bean.getTmsCarTrackList().get(size - 1).getLon()));
                // The last track point becomes the receiving marker and the first point becomes
                // the shipping marker, so with a single point both markers sit on the same spot.
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title("收货").snippet("DefaultMarker");
                markerOptions.draggable(true);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MapActivity.this.getResources(), R.drawable.target)));
                // 添加一个起点 marker
                LatLng latLng1 = new LatLng(new Double(bean.getTmsCarTrackList().get(0).getLat()), new Double(bean.getTmsCarTrackList().get(0).getLon()));
                MarkerOptions markerOptions1 = new MarkerOptions().position(latLng1).title("发货").snippet("DefaultMarker");
                markerOptions1.draggable(true);
                markerOptions1.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MapActivity.this.getResources(), R.drawable.start)));

                aMap.addMarker(markerOptions);
                aMap.addMarker(markerOptions1);
                // The zoom is set to 10 first, and the loop then recentres on each point in turn,
                // so the camera ends on the last point; with 3 points it rests on index 2.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(10));
                for (int i = 0; i < bean.getTmsCarTrackList().size(); i++) {
                    LatLng latLng2 = new LatLng(new Double(bean.getTmsCarTrackList().get(i).getLat()), new Double(bean.getTmsCarTrackList().get(i).getLon()));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng2));
                }
                // Every track point is added in list order, so the line traces the route from the
                // shipping point to the receiving point, 8 wide in the theme colour.
                List<LatLng> latLngList = new ArrayList<>();
                for (MapTmsTrackBean.TmsCarTrackListBean tmsCarTrackListBean : bean.getTmsCarTrackList()) {
                    LatLng lt = new LatLng(new Double(tmsCarTrackListBean.getLat()), new Double(tmsCarTrackListBean.getLon()));
                    latLngList.add(lt);
                }
                aMap.addPolyline(new PolylineOptions().addAll(latLngList).width(8)
                        .color(getResources().getColor(R.color.theme_color)));
            }
        } else {
            // Without entries, the map and list are hidden and the same driver strings go into the
            // separate header views.
            mapView.setVisibility(View.GONE);
            nsv.setVisibility(View.GONE);
            llZtTop.setVisibility(View.VISIBLE);
            tvZtDriverName.setText("司机姓名：" + driverName);
            tvZtDriverTel.setText("手机号码：" + driverTel);
            tvZtDriverCarnum.setText("车牌号：" + driverCarNum);
        }
    }
}
