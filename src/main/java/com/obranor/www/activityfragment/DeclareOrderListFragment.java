/*
 * Hosts six declaration-order list tabs in a ViewPager with a MagicIndicator strip, and refreshes
 * the visible tab's list once page changes settle. Each page selection records the tab index and
 * pushes it into an RxJava emitter. A debounce collapses quick swipes so that only the last
 * selection, after Constants.TabDebounceTime milliseconds, calls requsetOrderData on the main
 * thread. EventBus events from order detail screens then edit rows in the "all" tab or the
 * matching status tab in place, or jump to another tab. The search button opens a search screen
 * typed by the current tab index.
 */
package com.obranor.www.activityfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.R;
import com.obranor.www.activity.search.SearchDeclareOrderActivity;
import com.obranor.www.activityfragment.orderdeclare.DeclareOrderFragment;
import com.obranor.www.adapter.MyFragmentPagerAdapter;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;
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

public class DeclareOrderListFragment extends BaseLazyFragment {
    private static final String TAG = "DeclareOrderListFg";

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.order_fragment_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] listTitles;

    /**
     * Position in this list is the tab index used by mTargetDeclarePageIndex, requsetOrderData and
     * the search type, so its order must match listTitles.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private DeclareOrderFragment allOrderFragment, toBePaidFragment, toBeDeliveredFragment, toBeReceivedFragment
            , toBeReviewedFragment, completedFragment;

    /**
     * Set only inside initObservable, and myEmitter stays null until the subscribe at the end of
     * that method runs.
     */
    private Observable<Integer> observable;
    private ObservableEmitter<Integer> myEmitter;
    private Disposable tabRefreshDisposable;

    /**
     * Current tab index, 0 to 5. It comes from the intent extra, each page selection and the
     * "jumpPage" event, and it is read when refreshing and when opening search.
     */
    private int mTargetDeclarePageIndex = 0;

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_order, container, false);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        StatusBarUtils.changStatusIconCollor(getActivity(), false);
        // The starting tab is read from the host activity's intent extras, and without them it
        // defaults to 0.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            mTargetDeclarePageIndex = bundle.getInt("targetDeclarePageIndex", 0);
        }

        /**
         *  添加到viewPager中的子Fragment
         */
        allOrderFragment = DeclareOrderFragment.getInstance(0);
        // The argument does not always equal the list position: position 4 is built with 6 and
        // position 5 with 4.
        toBePaidFragment = DeclareOrderFragment.getInstance(1);
        toBeDeliveredFragment = DeclareOrderFragment.getInstance(2);
        toBeReceivedFragment = DeclareOrderFragment.getInstance(3);
        toBeReviewedFragment = DeclareOrderFragment.getInstance(6);
        completedFragment = DeclareOrderFragment.getInstance(4);

        allOrderFragment.setShowloadingWithView(true);
        toBePaidFragment.setShowloadingWithView(true);
        toBeDeliveredFragment.setShowloadingWithView(true);
        toBeReceivedFragment.setShowloadingWithView(true);
        toBeReviewedFragment.setShowloadingWithView(true);
        completedFragment.setShowloadingWithView(true);

        fragmentList.add(allOrderFragment);
        fragmentList.add(toBePaidFragment);
        fragmentList.add(toBeDeliveredFragment);
        fragmentList.add(toBeReceivedFragment);
        fragmentList.add(toBeReviewedFragment);
        fragmentList.add(completedFragment);

        // "全部" is also the pageTag value that itemUpdate compares against to route row edits to
        // allOrderFragment.
        listTitles = new String[]{"全部", "待付款", "待发货", "待收货", "待审核", "已完成"};

        MyFragmentPagerAdapter viewPagerAdapter = new MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragmentList, listTitles);
        viewpager.setAdapter(viewPagerAdapter);

        MyVpPageChangeListener pageChangeListener = new MyVpPageChangeListener();
        viewpager.addOnPageChangeListener(pageChangeListener);
        /**
         * 初始化指示器
         */
        initMagicIndicator();
        // Must run before the initial page selection below, because onPageSelected calls
        // myEmitter.onNext and myEmitter is only assigned when this subscribes.
        initObservable();

        // ViewPager notifies listeners only when the item changes, and it already starts at 0, so
        // tab 0 is selected by hand. Any other index goes through setCurrentItem, which then fires
        // onPageSelected.
        if (mTargetDeclarePageIndex == 0) {
            pageChangeListener.onPageSelected(0);
        } else {
            setViewPagerCurrentItem(mTargetDeclarePageIndex);
        }
    }

    private void initObservable() {
        // Observable.create runs this function when the subscribe below happens, which stores the
        // emitter so page selections can push into the stream. The debounce drops each value
        // superseded within TabDebounceTime ms. For example, swiping 1, 2, 3 quickly refreshes
        // only tab 3.
        observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                myEmitter = emitter;
            }
        })
                .debounce(Constants.TabDebounceTime, TimeUnit.MILLISECONDS)
                ;

        // Debounce emits on a background scheduler, so observeOn moves the refresh onto the main
        // thread before it touches views. The emitted integer is ignored, and the tab is taken
        // from mTargetDeclarePageIndex.
        tabRefreshDisposable = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                requsetOrderData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a pending debounced refresh from reaching child fragments after the view
        // is gone.
        if (tabRefreshDisposable != null) {
            tabRefreshDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * @param item 选中item
     */
    public void setViewPagerCurrentItem(int item) {
        viewpager.setCurrentItem(item);
    }

    private void initMagicIndicator() {
        MagicIndicatorCommNavigator navigatorAdapter = new MagicIndicatorCommNavigator(getActivity(), listTitles, viewpager, false);
        magicIndicator.setNavigator(navigatorAdapter);
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    /**
     * Refreshes the child at mTargetDeclarePageIndex. Any index outside 0 to 5 refreshes nothing.
     */
    public void requsetOrderData() {
        if (mTargetDeclarePageIndex == 0) {
            allOrderFragment.tabSelectRefreshData();
        } else if (mTargetDeclarePageIndex == 1) {
            toBePaidFragment.tabSelectRefreshData();
        } else if (mTargetDeclarePageIndex == 2) {
            toBeDeliveredFragment.tabSelectRefreshData();
        } else if (mTargetDeclarePageIndex == 3) {
            toBeReceivedFragment.tabSelectRefreshData();
        } else if (mTargetDeclarePageIndex == 4) {
            toBeReviewedFragment.tabSelectRefreshData();
        } else if (mTargetDeclarePageIndex == 5) {
            completedFragment.tabSelectRefreshData();
        }

    }


    @OnClick({R.id.iv_return, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.img_search:
                Bundle bundle = new Bundle();
                // The search type equals the current tab index, so the search screen filters by
                // the tab that was showing.
                switch (mTargetDeclarePageIndex) {
                    case 0:
                        bundle.putInt("type", 0);
                        startActivity(SearchDeclareOrderActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putInt("type", 1);
                        startActivity(SearchDeclareOrderActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putInt("type", 2);
                        startActivity(SearchDeclareOrderActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putInt("type", 3);
                        startActivity(SearchDeclareOrderActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putInt("type", 4);
                        startActivity(SearchDeclareOrderActivity.class, bundle);
                        break;
                    case 5:
                        bundle.putInt("type", 5);
                        startActivity(SearchDeclareOrderActivity.class, bundle);
                        break;
                }
                break;
        }
    }


    /**
     * Delivered on the main thread. The tag picks the action group, and the payload map must hold
     * "doTag", "pageTag", "parentSn" and an Integer "groupItemIndex". If "groupItemIndex" is
     * missing, the (int) unboxing throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemUpdate(DeclareOrderDetailEvent event) {
        // Serialises the whole event to JSON for logging on every delivery.
        Log.i(TAG, "----------event:" + JsonUtils.toJsonString(event));
        int type = event.getTag();
        switch (type) {
            case 0://更新待支付：取消-->remove  已支付-->更新为待发货
                // Tag 0 handles to-be-paid orders. Cancel or pay success updates the row in the
                // "all" tab, or removes it from the to-be-paid tab.
                HashMap<String, Object> hashMap = (HashMap<String, Object>) event.getObject();
                String doTag = (String) hashMap.get("doTag");
                int groupItemIndex = (int) hashMap.get("groupItemIndex");
                String pageTag = (String) hashMap.get("pageTag");
                // Nothing is updated unless the row at groupItemIndex holds the order: -1 marks an
                // item with no list position, and a search result's index is one of the search list.
                if (!("全部".equals(pageTag) ? allOrderFragment : toBePaidFragment)
                        .holdsOrder(groupItemIndex, (String) hashMap.get("parentSn"))) return;
                if (doTag.equals("DecOrderCancel")) {
                    if ("全部".equals(pageTag)) {
                        allOrderFragment.notifyItemToCancel(groupItemIndex);
                    } else {
                        toBePaidFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                    }
                } else if (doTag.equals("DecOrderPaySuccess")) {
                    if ("全部".equals(pageTag)) {
                        allOrderFragment.notifyItemToDeliver(groupItemIndex);
                    } else {
                        toBePaidFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                    }
                }
                break;
            // Tag 2 handles to-be-received orders. Note that "jumpPage" also passes the holdsOrder
            // guard first, and it needs an Integer "targetPageIndex" in the map. Any other doTag
            // changes nothing.
            case 2://更新待收货：已收货-->更新为已完成    差异单已创建-->remove    跳转页面
                HashMap<String, Object> hashMap2 = (HashMap<String, Object>) event.getObject();
                String doTag2 = (String) hashMap2.get("doTag");
                String pageTag2 = (String) hashMap2.get("pageTag");
                int groupItemIndex2 = (int) hashMap2.get("groupItemIndex");
                if (!("全部".equals(pageTag2) ? allOrderFragment : toBeReceivedFragment)
                        .holdsOrder(groupItemIndex2, (String) hashMap2.get("parentSn"))) return;
                if (doTag2.equals("DecOrderReceivedSuccess")) {
                    if ("全部".equals(pageTag2)) {
                        allOrderFragment.notifyItemToCompleted(groupItemIndex2);
                    } else {
                        toBeReceivedFragment.notifyRemoveRvListWithAnima(groupItemIndex2);
                    }
                } else if (doTag2.equals("DiffOrderCreated")) {
                    if ("全部".equals(pageTag2)) {
                        allOrderFragment.notifyRemoveRvListWithAnima(groupItemIndex2);
                    } else {
                        toBeReceivedFragment.notifyRemoveRvListWithAnima(groupItemIndex2);
                    }
                } else if (doTag2.equals("jumpPage")) {
                    // The index is stored before switching pages, and the resulting onPageSelected
                    // refreshes the new tab through the debounce.
                    mTargetDeclarePageIndex = (int) hashMap2.get("targetPageIndex");
                    viewpager.setCurrentItem(mTargetDeclarePageIndex);
                }
                break;
            case 4://删除-->remove
                // Tag 4 deletes a row, and only the "all" tab is checked and changed, whatever
                // pageTag holds. Tags other than 0, 2 and 4 are ignored.
                HashMap<String, Object> hashMap3 = (HashMap<String, Object>) event.getObject();
                String doTag3 = (String) hashMap3.get("doTag");
                String pageTag3 = (String) hashMap3.get("pageTag");
                int groupItemIndex3 = (int) hashMap3.get("groupItemIndex");
                if (!allOrderFragment.holdsOrder(groupItemIndex3, (String) hashMap3.get("parentSn"))) return;
                if (doTag3.equals("DecOrderPayDelete")) {
                    allOrderFragment.notifyRemoveRvListWithAnima(groupItemIndex3);
                }
                break;

        }
    }

    private class MyVpPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The index is stored before emitting so that the debounced requsetOrderData reads the
            // newly selected tab.
            DeclareOrderListFragment.this.mTargetDeclarePageIndex = arg0;
            DeclareOrderListFragment.this.myEmitter.onNext(arg0);
            Log.i(TAG, "-------onPageSelected" + arg0);
        }

    }

}
