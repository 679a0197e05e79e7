/*
 * Shows sale orders in six tabs (all, to pay, to deliver, to receive, to pick up, completed), each
 * a SaleOrderFragment in a ViewPager with a MagicIndicator tab bar. Selecting a page records its
 * index in mTargetSalePageIndex and pushes it through a debounced RxJava stream. The stream's
 * subscriber asks the fragment for the current index to refresh, so a burst of quick swipes causes
 * a single refresh. Order-status events from EventBus update a row in the all tab or remove it
 * from the matching status tab. The search button opens the search screen with the current page
 * index as its type.
 */
package com.obranor.www.activity.ordersale;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.R;
import com.obranor.www.activity.search.SearchSaleOrderActivity;
import com.obranor.www.activityfragment.ordersale.SaleOrderFragment;
import com.obranor.www.adapter.MyFragmentPagerAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.eventbus.SaleOrderDetailEvent;
import com.obranor.www.http.Constants;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.widget.MagicIndicatorCommNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaleOrderListActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sale_order_list_magic_indicator)
    MagicIndicator magicIndicator;

    private static final String TAG = "WarehouseOrderListActivity";

    /**
     * Holds the fragments in page order; the adapter takes this list, so its order decides which
     * page each fragment occupies.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private SaleOrderFragment allOrderFragment;// 全部
    private SaleOrderFragment toBePaidFragment;// 待付款
    private SaleOrderFragment toBeDeliveredFragment;// 待发货
    private SaleOrderFragment toBeReceivedFragment;// 待收货
    private SaleOrderFragment completedFragment;// 已完成
    private SaleOrderFragment toBePickUpFragment; //待提货
    private String[] listTitles;

    /**
     * Current page index, 0 to 5, matching positions in fragmentList and listTitles. It starts
     * from the intent extra and is updated on every page selection.
     */
    private int mTargetSalePageIndex = 0;



    @Override
    public int getLayoutResId() {
        return R.layout.activity_sale_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.changStatusIconCollor(this,false);

        // Without extras, or without the key, the screen opens on page 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mTargetSalePageIndex = bundle.getInt("targetSalePageIndex",0);
        }

        //初始化fragment
        allOrderFragment = SaleOrderFragment.getInstance(0);
        toBePaidFragment = SaleOrderFragment.getInstance(1);
        toBeDeliveredFragment = SaleOrderFragment.getInstance(2);
        toBeReceivedFragment = SaleOrderFragment.getInstance(3);
        // The getInstance argument differs from the page position for the last two pages: page 4
        // holds the fragment made with 5 and page 5 the one made with 4, as the add order below
        // shows.
        toBePickUpFragment = SaleOrderFragment.getInstance(5);
        completedFragment = SaleOrderFragment.getInstance(4);

        //添加到集合
        fragmentList.add(allOrderFragment);
        fragmentList.add(toBePaidFragment);
        fragmentList.add(toBeDeliveredFragment);
        fragmentList.add(toBeReceivedFragment);
        fragmentList.add(toBePickUpFragment);
        fragmentList.add(completedFragment);

        //为viewpager设置适配器
        listTitles = new String[]{"全部", "待付款", "待发货", "待收货","待提货", "已完成"};
        MyFragmentPagerAdapter myPageAdapter;
        myPageAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, listTitles);
        viewpager.setAdapter(myPageAdapter);
        MyVpPageChangeListener myVpPageChangeListener = new MyVpPageChangeListener();
        viewpager.addOnPageChangeListener(myVpPageChangeListener);
        initMagicIndicator();

        // Must run before the first onPageSelected call, because myEmitter is set only when
        // initObservable subscribes; an earlier selection would hit a null emitter.
        initObservable();
        // setCurrentItem(0) on a pager already at 0 fires no selection, so page 0 is selected by
        // calling the listener directly. Any other index goes through the pager, which calls the
        // listener itself and clamps out-of-range values: an index of 9 lands on page 5.
        if (mTargetSalePageIndex == 0){
            myVpPageChangeListener.onPageSelected(0);
        }else{
            viewpager.setCurrentItem(mTargetSalePageIndex);
        }
    }

    private Observable<Integer> observable;
    /**
     * Captured when the stream is subscribed; onPageSelected feeds page indexes into it.
     */
    private ObservableEmitter<Integer> myEmitter;
    private Disposable mDisposable;
    /**
     * myEmitter is the stream's only source, and the stream is debounced by
     * Constants.TabDebounceTime milliseconds, so only the last index of a burst passes: selecting
     * pages 1, 2 and 3 within that window refreshes page 3 once. debounce emits on a background
     * scheduler, so observeOn brings the result to the main thread before fragments are touched.
     */
    private void initObservable() {
        observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                myEmitter = emitter;
            }
        }).debounce(Constants.TabDebounceTime, TimeUnit.MILLISECONDS);
        // The emitted value is ignored; requsetOrderData reads mTargetSalePageIndex when the
        // debounce fires, and by then that field holds the latest selection.
        mDisposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                //请求数据
                requsetOrderData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending debounced refresh from reaching fragments after the activity
        // is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initMagicIndicator() {
        MagicIndicatorCommNavigator commNavigator = new MagicIndicatorCommNavigator(this, listTitles, viewpager, false);
        magicIndicator.setNavigator(commNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }


    /**
     * Search passes the current page index as type; an index outside 0 to 5 matches no case and
     * opens nothing.
     */
    @OnClick({R.id.iv_return, R.id.img_search})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_return) {
            finish();
        } else if (i == R.id.img_search) {
            Bundle b = new Bundle();
            switch (mTargetSalePageIndex){
                case 0:
                    b.putInt("type", 0);
                    startActivity(SearchSaleOrderActivity.class,b);
                    break;
                case 1:
                    b.putInt("type",1);
                    startActivity(SearchSaleOrderActivity.class,b);
                    break;
                case 2:
                    b.putInt("type",2);
                    startActivity(SearchSaleOrderActivity.class,b);
                    break;
                case 3:
                    b.putInt("type",3);
                    startActivity(SearchSaleOrderActivity.class,b);
                    break;
                case 4:
                    b.putInt("type",4);
                    startActivity(SearchSaleOrderActivity.class,b);
                    break;
                case 5:
                    b.putInt("type",5);
                    startActivity(SearchSaleOrderActivity.class,b);
                    break;

            }
        }
    }
    //viewpager的VP滑动监听实现类
    private class MyVpPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The index is stored before emitting, so the debounced refresh reads this page.
            mTargetSalePageIndex = position;
            myEmitter.onNext(position);
            Log.i(TAG, "-------onPageSelected" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
    /**
     * Maps the page index to its fragment in the same order as fragmentList, with 4 as the pick-up
     * page and 5 as the completed page. Any other index refreshes nothing.
     */
    public void requsetOrderData() {
        if (mTargetSalePageIndex == 0){
            allOrderFragment.tabSelectRefreshData();
        }else if (mTargetSalePageIndex == 1){
            toBePaidFragment.tabSelectRefreshData();
        }else if (mTargetSalePageIndex == 2){
            toBeDeliveredFragment.tabSelectRefreshData();
        }else if (mTargetSalePageIndex == 3){
            toBeReceivedFragment.tabSelectRefreshData();
        }else if (mTargetSalePageIndex == 4){
            toBePickUpFragment.tabSelectRefreshData();
        }else if (mTargetSalePageIndex == 5){
            completedFragment.tabSelectRefreshData();
        }
    }

    /**
     * Receives order-status changes on the main thread. The event object is cast to a HashMap read
     * for doTag, pageTag, groupItemIndex and orderSn; a missing groupItemIndex fails when unboxed
     * and a null doTag fails at equals. Tag 1 is delivery, 2 is receipt and 5 is pick-up
     * completion; other tags are ignored.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void itemUpdate(SaleOrderDetailEvent event){
        Log.i(TAG, "----------event:" + JsonUtils.toJsonString(event));
        int tag = event.getTag();
        if (tag == 1){
            //发货
            Object object = event.getObject();
            HashMap map = (HashMap) object;
            String doTag = (String) map.get("doTag");
            String pageTag = (String) map.get("pageTag");
            int  groupItemIndex = (int) map.get("groupItemIndex");
            // Only the row that holds the order changes: a search result's index is one of the
            // search list.
            if (!("全部".equals(pageTag) ? allOrderFragment : toBeDeliveredFragment).holdsOrder(groupItemIndex, (String) map.get("orderSn"))){
                return;
            }
            // When pageTag is the all tab, the row stays and is updated through
            // notifyItemToReceive. Any other pageTag removes the row from the to-deliver fragment
            // with animation.
            if (doTag.equals("SaleOrderDeliverySuccess")){
                if ("全部".equals(pageTag)){
                    allOrderFragment.notifyItemToReceive(groupItemIndex);
                }else {
                    toBeDeliveredFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                }
            }
        }else if (tag == 2){
            //收货
            Object object = event.getObject();
            HashMap map = (HashMap) object;
            String doTag = (String) map.get("doTag");
            String pageTag = (String) map.get("pageTag");
            int groupItemIndex = (int) map.get("groupItemIndex");
            // Same guard as for delivery, checked against the to-receive fragment unless the event
            // came from the all tab.
            if (!("全部".equals(pageTag) ? allOrderFragment : toBeReceivedFragment).holdsOrder(groupItemIndex, (String) map.get("orderSn"))){
                return;
            }
            // A completed receipt updates the all-tab row through notifyItemToCompleted, or
            // otherwise removes the row from the to-receive tab.
            if (doTag.equals("SaleOrderDeliveryCompleted")){
                if ("全部".equals(pageTag)){
                    allOrderFragment.notifyItemToCompleted(groupItemIndex);
                }else{
                    toBeReceivedFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                }
            }
        } else if (tag == 5){
            //提货完成
            Object object = event.getObject();
            HashMap map = (HashMap) object;
            String doTag = (String) map.get("doTag");
            String pageTag = (String) map.get("pageTag");
            int groupItemIndex = (int) map.get("groupItemIndex");
            // Pick-up events are checked against the pick-up fragment, which sits on page 4.
            if (!("全部".equals(pageTag) ? allOrderFragment : toBePickUpFragment).holdsOrder(groupItemIndex, (String) map.get("orderSn"))){
                return;
            }
            // A finished pick-up updates the all-tab row or removes the row from the pick-up tab;
            // any other doTag leaves both unchanged.
            if (doTag.equals("SaleOrderPickUpGoodsComplete")){
                if ("全部".equals(pageTag)){
                    allOrderFragment.notifyItemToCompleted(groupItemIndex);
                }else {
                    toBePickUpFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                }
            }
        }
    }

}
