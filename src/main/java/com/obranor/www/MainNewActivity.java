/*
 * Hosts the main screen: a bottom bar of three tabs that swap fragments inside one container.
 * initView adds the home fragment and starts an update check; each tab click hides whatever
 * fragments exist, resets all tab styles, then highlights the chosen tab and shows its fragment,
 * creating and adding it on first use so each fragment is built once and afterwards only hidden or
 * shown. The back key follows a two-press exit whose pending state a timer clears, and an EventBus
 * subscriber toggles the work tab's badge.
 */
package com.obranor.www;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.obranor.www.activityfragmentnew.HomeNewFragment;
import com.obranor.www.activityfragmentnew.MineFragment;
import com.obranor.www.activityfragmentnew.WorkFragment;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.callback.DialogCallback;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.AppUpdateUtils;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.StatusBarUtils;
import com.obranor.www.util.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainNewActivity extends BaseActivity {
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.ll_one_small)
    LinearLayout llOneSmall;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.ll_two_small)
    LinearLayout llTwoSmall;
    @BindView(R.id.ll_two)
    RelativeLayout llTwo;
    @BindView(R.id.iv_four)
    ImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.ll_four_small)
    LinearLayout llFourSmall;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;
    /******************fragment**************************/
    private FragmentManager mFragmentManager;
    /**
     * Null until first selected; once created, each fragment is kept for the activity's life and
     * only hidden or shown.
     */
    private HomeNewFragment homeNewFragment;
    private WorkFragment workFragment;
    private MineFragment mineFragment;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.bottom_bar_work_bage)
    TextView tvBottomBarWordBage;
    private static final String TAG="MainNewActivity";
    @Override
    public int getLayoutResId() {
        return R.layout.activity_main_new;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // Kept in a field because onViewClicked builds every later transaction from it.
        mFragmentManager = getSupportFragmentManager();// fragment管理类的实例化 androidx.fragment.app.FragmentManager 方式一
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        homeNewFragment = new HomeNewFragment();
        // Home is added here directly, so it is the fragment on screen before any tab is tapped.
        transaction.add(R.id.fragment_container, homeNewFragment);// fragment_container 代表Fragment的容器布局
        transaction.commit();
        StatusBarUtils.changStatusIconCollor(this, false);
        AppUpdateUtils.appCheckUpdate(this,this,null,false);
    }

    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_four})
    public void onViewClicked(View view) {
        // Order matters: hiding every existing fragment before showing one keeps exactly one
        // visible, and resetting every tab's style before highlighting leaves only the tapped tab
        // colored.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 不要每次都new！
        hideFragment(transaction);
        resetTextViewColor();
        resetImageViewSrc();
        switch (view.getId()) {
            case R.id.ll_one:
                tvOne.setTextColor(getResources().getColor(R.color.colorAccent));
                ivOne.setImageResource(R.mipmap.icon_home_select);
                // The first tap on a tab adds its fragment; later taps reuse it, keeping its state
                // and views.
                if (homeNewFragment == null) {
                    homeNewFragment = new HomeNewFragment();
                    transaction.add(R.id.fragment_container, homeNewFragment);
                    transaction.show(homeNewFragment);
                } else {
                    transaction.show(homeNewFragment);
                }
                // Called on every tap of the home tab, even when home was already showing.
                homeNewFragment.onCurrent();
                break;
            case R.id.ll_two:
                tvTwo.setTextColor(getResources().getColor(R.color.colorAccent));
                ivTwo.setImageResource(R.mipmap.icon_work_select);
                if (workFragment == null) {
                    workFragment = new WorkFragment();
                    transaction.add(R.id.fragment_container, workFragment);
                    transaction.show(workFragment);
                } else {
                    transaction.show(workFragment);
                }
                break;
            case R.id.ll_four:

                tvFour.setTextColor(getResources().getColor(R.color.colorAccent));
                ivFour.setImageResource(R.mipmap.icon_mine_select);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fragment_container, mineFragment);
                    transaction.show(mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, accepting that the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction transaction){
        // Only fragments already created are hidden; a null one was never added, so nothing needs
        // hiding.
        if (homeNewFragment != null) {
            transaction.hide(homeNewFragment);
        }
        if (workFragment != null) {
            transaction.hide(workFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }
    private void resetImageViewSrc() {
        ivOne.setImageResource(R.mipmap.icon_home_no_select);
        ivTwo.setImageResource(R.mipmap.icon_work_no_select);
        ivFour.setImageResource(R.mipmap.icon_mine_no_select);
    }
    private void resetTextViewColor() {
        // #666666 is the unselected text color; the selected one comes from colorAccent.
        tvOne.setTextColor(Color.parseColor("#666666"));
        tvTwo.setTextColor(Color.parseColor("#666666"));
        tvFour.setTextColor(Color.parseColor("#666666"));
    }
    //-----------------退出APP-------------------------
    //1、实现退出方法
    volatile boolean isExit = false;//默认是不退出的
    //2、实现双击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.exitByDoubleClick();//双击退出
        }
        // Returns false for every key, the back key included, after any handling here.
        return false;
    }
    private void exitByDoubleClick() {
        if (!isExit) {
            isExit = true;// 准备退出
            T.showShort(mContext, "再按一次退出程序");
            // A new Timer is made on each first press and cancels itself after its single run,
            // which ends its thread.
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {// 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
                @Override
                public void run() {
                    // Runs on the Timer's background thread, which is why isExit is volatile: the
                    // main thread must see this reset.
                    isExit = false;// 取消退出
                    tExit.cancel();
                }
            }, 2000);
        } else {
            // A second press within 2000 ms of the first finishes this activity.
            this.finish();// 退出
        }
    }
     /*******************************************  EventBus ---- begin *****************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void workBageShow(MainEvent event) { //定义void 类型的方法，用于接收Event事件
        //主线程中更新UI
        Log.i(TAG,"-------------EventBUS:"+JsonUtils.toJsonString(event));
        // Tag 100 is the badge event; its object must be a Boolean, unboxed here, where true shows
        // the badge and false removes it from the layout.
        if (event.getTag() == 100) {//判断事件类型
            boolean isBadgeShow = (boolean) event.getObject();
            tvBottomBarWordBage.setVisibility(isBadgeShow?View.VISIBLE:View.GONE);
        }
    }
    /*******************************************  EventBus ---- end *****************************************/
    /**
     * 请求用户权限接口
     */
    private void getUserPermission() {
        ((GetRequest) OkGo.get(UrlContent.GET_USER_PERMISSION).tag(this)).execute(new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
