/*
 * Shows difference orders in four tabs, each a DifferencesOrderFragment with index 0 to 3, paged
 * by a ViewPager and headed by a MagicIndicator. Tab changes follow one path: the page listener
 * records the index in mTargetDiffPageIndex and pushes it into a debounced stream, whose
 * main-thread subscriber asks the matching fragment to refresh. mTargetDiffPageIndex is the shared
 * state that picks both the fragment to refresh and the type passed to the search screen. EventBus
 * events cancel or remove a row in the all-orders tab or in the tab the event names.
 */
package com.obranor.www.activity.orderdiff;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.R;
import com.obranor.www.activity.search.SearchDiffOrderActivity;
import com.obranor.www.activityfragment.orderdifferences.DifferencesOrderFragment;
import com.obranor.www.adapter.MyFragmentPagerAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.eventbus.DiffOrderDetailEvent;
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

public class DiffOrderListActivity extends BaseActivity {

    private static final String TAG = "DiffOrderListActivity";

    @BindView(R.id.diff_order_list_magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] listTitles;
    /**
     * Each fragment is also kept in its own field so requsetOrderData and itemUpdate can reach it
     * by tab without indexing fragmentList.
     */
    private DifferencesOrderFragment allOrderFragment,toBeReviewedFragment,approvedFragment,reviewRejectedFragment;

    private Observable<Integer> observable;
    /**
     * Captured when the stream is subscribed and used by the page listener to push tab indexes; it
     * is null until initObservable runs.
     */
    private ObservableEmitter<Integer> myEmitter;
    private Disposable mTabDisposable;

    /**
     * Current tab, 0 to 3; read from the launching intent first, then updated on every page
     * selection.
     */
    private int mTargetDiffPageIndex = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shouhou_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Missing extras or a missing key leave the first tab, index 0.
            mTargetDiffPageIndex = extras.getInt("targetDiffPageIndex",0);
        }

        allOrderFragment = DifferencesOrderFragment.getInstance(0);
        toBeReviewedFragment = DifferencesOrderFragment.getInstance(1);
        approvedFragment = DifferencesOrderFragment.getInstance(2);
        reviewRejectedFragment = DifferencesOrderFragment.getInstance(3);

        fragmentList.add(allOrderFragment);
        fragmentList.add(toBeReviewedFragment);
        fragmentList.add(approvedFragment);
        fragmentList.add(reviewRejectedFragment);

        // Titles follow the fragment order above; itemUpdate compares pageTag with the first of
        // them to pick the all-orders fragment.
        listTitles = new String[]{"全部","待审核","审核通过","审核拒绝"};

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList,listTitles);
        viewpager.setAdapter(fragmentPagerAdapter);
        MyVpPageChangeListener myVpPageChangeListener = new MyVpPageChangeListener();
        viewpager.addOnPageChangeListener(myVpPageChangeListener);

        initMagicIndicator();
        // Must run before the selection below, because onPageSelected calls onNext on myEmitter,
        // which is set only once the stream is subscribed.
        initObservable();

        // Selecting page 0 on a pager already at page 0 fires no page change, so the listener is
        // called by hand; any other index triggers it through setCurrentItem. Example: index 2
        // makes setCurrentItem(2) call onPageSelected(2), which stores 2 and schedules a refresh
        // of approvedFragment.
        if(mTargetDiffPageIndex == 0){
            myVpPageChangeListener.onPageSelected(0);
        }else{
            viewpager.setCurrentItem(mTargetDiffPageIndex);
        }
    }

    private void initObservable() {
        // The subscribe body only keeps the emitter; it runs synchronously when the subscription
        // below is made, so myEmitter is ready as soon as initObservable returns.
        observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                myEmitter = emitter;
            }
        }).debounce(Constants.TabDebounceTime,TimeUnit.MILLISECONDS);

        // Debounce passes on only the last index after Constants.TabDebounceTime milliseconds with
        // no newer one, so swiping across several tabs loads just the tab left showing; observeOn
        // moves the refresh to the main thread.
        mTabDisposable = observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The emitted value is ignored; the refresh reads mTargetDiffPageIndex,
                        // which already holds the latest selection.
                        requsetOrderData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mTabDisposable != null) {
            // Stops pending debounced refreshes from reaching fragments after the activity is
            // gone.
            mTabDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initMagicIndicator() {
        MagicIndicatorCommNavigator commNavigator = new MagicIndicatorCommNavigator(this, listTitles, viewpager, true);
        magicIndicator.setNavigator(commNavigator);
        // Keeps the indicator in step with swipes on the pager.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @OnClick({R.id.iv_return, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.img_search:
                Bundle bundle = new Bundle();
                // The current tab index is passed as the search type; an index outside 0 to 3
                // starts no search screen.
                switch (mTargetDiffPageIndex){
                    case 0:
                        bundle.putInt("type",0);
                        startActivity(SearchDiffOrderActivity.class,bundle);
                        break;
                    case 1:
                        bundle.putInt("type",1);
                        startActivity(SearchDiffOrderActivity.class,bundle);
                        break;
                    case 2:
                        bundle.putInt("type",2);
                        startActivity(SearchDiffOrderActivity.class,bundle);
                        break;
                    case 3:
                        bundle.putInt("type",3);
                        startActivity(SearchDiffOrderActivity.class,bundle);
                        break;
                }
                break;
        }
    }

    private class MyVpPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Recorded before the emit so the debounced refresh reads this tab.
            mTargetDiffPageIndex = position;

            myEmitter.onNext(position);
            Log.i(TAG,"-------onPageSelected" + position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Runs on the main thread after the debounce; values outside 0 to 3 refresh nothing.
     */
    public void requsetOrderData(){
        switch (mTargetDiffPageIndex){
            case 0: allOrderFragment.tabSelectRefreshData(); break;
            case 1: toBeReviewedFragment.tabSelectRefreshData(); break;
            case 2: approvedFragment.tabSelectRefreshData(); break;
            case 3: reviewRejectedFragment.tabSelectRefreshData(); break;
        }
    }

    //EventBus 订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemUpdate(DiffOrderDetailEvent event) {
        // Events carry a HashMap with "doTag", "pageTag", "groupItemIndex" and "diffSn". doTag must
        // be non-null and groupItemIndex an Integer, or the cast and equals below throw. Only a row
        // that holds that diffSn is touched: -1 means there is no row, and a search result's index
        // is one of the search list.
        Log.i(TAG,"----------event:"+JsonUtils.toJsonString(event));
        // Tags other than 1, 3 and 4 are ignored. Each case checks the row before acting, so if
        // the row no longer holds the event's diffSn, the handler returns without changing
        // anything.
        switch (event.getTag()) {
            // Cancel: from the all-orders tab the row is marked cancelled in place; for any other
            // pageTag it is removed from the to-be-reviewed tab.
            case 1:
                HashMap map = (HashMap) event.getObject();
                String doTag = (String) map.get("doTag");
                String pageTag = (String) map.get("pageTag");
                int groupItemIndex = (int) map.get("groupItemIndex");

                // The fragment checked here is the same one acted on below, so the check and the
                // change use the same list.
                if(!("全部".equals(pageTag) ? allOrderFragment : toBeReviewedFragment).holdsOrder(groupItemIndex, (String) map.get("diffSn"))){
                    return;
                }
                // A doTag other than DiffOrderCancel passes the check but changes nothing.
                if(doTag.equals("DiffOrderCancel")){
                    if ("全部".equals(pageTag)){
                        allOrderFragment.notifyItemToCancel(groupItemIndex);
                    }else{
                        toBeReviewedFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                    }
                }
                break;
            // Delete: the row goes from the all-orders tab or, for any other pageTag, from the
            // review-rejected tab. Example: pageTag 审核拒绝, groupItemIndex 2 and a matching diffSn
            // remove row 2 of reviewRejectedFragment with animation.
            case 3:
                map = (HashMap) event.getObject();
                doTag = (String) map.get("doTag");
                pageTag = (String) map.get("pageTag");
                groupItemIndex = (int) map.get("groupItemIndex");

                if(!("全部".equals(pageTag) ? allOrderFragment : reviewRejectedFragment).holdsOrder(groupItemIndex, (String) map.get("diffSn"))){
                    return;
                }
                if(doTag.equals("DiffOrderDelete")){
                    if ("全部".equals(pageTag)){
                        allOrderFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                    }else{
                        reviewRejectedFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                    }
                }
                break;
            // This delete applies only to the all-orders tab, whatever pageTag says.
            case 4:
                map = (HashMap) event.getObject();
                doTag = (String) map.get("doTag");
                pageTag = (String) map.get("pageTag");
                groupItemIndex = (int) map.get("groupItemIndex");

                if(!allOrderFragment.holdsOrder(groupItemIndex, (String) map.get("diffSn"))){
                    return;
                }
                if(doTag.equals("DiffOrderDelete")){
                    allOrderFragment.notifyRemoveRvListWithAnima(groupItemIndex);
                }
                break;
        }
    }

}
