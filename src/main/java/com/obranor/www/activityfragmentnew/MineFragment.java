/*
 * Fills the name and store texts once in initView and wires each row to the screen it opens. The
 * balance and the unread count come from two independent requests that refresh starts each time
 * the tab becomes visible. Each response touches the views only inside the parsingReturnData
 * listener and only while the view field is set. money keeps the last shown balance so the wallet
 * row can hand it on.
 */
package com.obranor.www.activityfragmentnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obranor.www.R;
import com.obranor.www.activity.feedbacklist.FeedBackListActivity;
import com.obranor.www.activity.mine.AboutUseActivity;
import com.obranor.www.activity.mine.MeSetActivity;
import com.obranor.www.activity.mine.MineAccountActivity;
import com.obranor.www.activity.mine.WelcomeAboutActivity;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.MineAccountBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;

import java.util.Calendar;

/**
 * Mine tab: the user's name and store, the wallet balance (EXHIBIWALLET; tap for the statement),
 * feedback (with its unread replies, MATTERNUM), the guide pages, about, settings and log out.
 * Balance and unread replies are reloaded whenever the tab shows.
 */
public class MineFragment extends BaseLazyFragment {
    private TextView tvBalance;
    private TextView tvFeedbackNum;
    /** The balance as shown, handed to the statement screen (extra "money"). */
    private String money = "0.00";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        ((TextView) v.findViewById(R.id.mine_tv_name)).setText(PreferenceManager.instance().getNickName());
        ((TextView) v.findViewById(R.id.mine_tv_store)).setText(PreferenceManager.instance().getExhibitionName());
        tvBalance = v.findViewById(R.id.mine_tv_balance);
        tvFeedbackNum = v.findViewById(R.id.mine_tv_feedback_num);
        // money is "0.00" until the first balance response, so the statement screen gets that
        // until then.
        v.findViewById(R.id.mine_ll_wallet).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("money", money);
            startActivity(MineAccountActivity.class, bundle);
        });
        v.findViewById(R.id.mine_ll_feedback).setOnClickListener(view -> startActivity(FeedBackListActivity.class));
        v.findViewById(R.id.mine_ll_guide).setOnClickListener(view -> startActivity(WelcomeAboutActivity.class));
        v.findViewById(R.id.mine_ll_about).setOnClickListener(view -> startActivity(AboutUseActivity.class));
        v.findViewById(R.id.mine_ll_set).setOnClickListener(view -> startActivity(MeSetActivity.class));
        // Logging out happens only on the dialog's positive button; the negative one just closes
        // it.
        v.findViewById(R.id.mine_tv_logout).setOnClickListener(view -> new AlertDialog.Builder(getActivity())
                .setMessage("确定退出登录吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> MeSetActivity.logOut(getActivity()))
                .show());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume covers coming back from another screen, onHiddenChanged covers the tab being
        // shown again, where onResume does not run; the isHidden check keeps a hidden tab from
        // loading on resume.
        if (!isHidden()) refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) refresh();
    }

    private void refresh() {
        getBalance();
        // The two requests run independently, so either can finish first.
        getFeedbackNum();
    }

    /** The wallet with this month's statement (EXHIBIWALLET, all types); only the balance is shown. */
    private void getBalance() {
        Calendar c = Calendar.getInstance();
        // First day of this month: Calendar.MONTH counts from 0, so month field 2 gives
        // YYYY-03-01.
        String month = String.format("%04d-%02d-01", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        OkGo.<String>get(UrlContent.EXHIBIWALLET).tag(this)
                .params("type", "-1")
                .params("createTimeApp", month)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            if (tvBalance == null) return;
                            MineAccountBean bean = JsonUtils.parse(response.body(), MineAccountBean.class);
                            // Two decimals, for example 12.5 becomes "12.50"; the same string is
                            // shown and later passed to the statement screen.
                            money = String.format("%.2f", bean.getExhibiWallet().getMoney());
                            tvBalance.setText(money);
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /** MATTERNUM: feedback with a reply not read yet, as a dot on 问题反馈 (hidden at 0, at most 99). */
    private void getFeedbackNum() {
        // There is no onError here, so a failure leaves the badge as it was.
        OkGo.<String>get(UrlContent.MATTERNUM).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    if (tvFeedbackNum == null) return;
                    // data is read as an int straight from the JSON object rather than through a
                    // bean.
                    int num = JsonUtils.parse(response.body(), JsonObject.class).get("data").getAsInt();
                    tvFeedbackNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    // 150 unread shows 99; 0 or less hides the badge.
                    tvFeedbackNum.setText(String.valueOf(Math.min(num, 99)));
                });
            }
        });
    }
}
