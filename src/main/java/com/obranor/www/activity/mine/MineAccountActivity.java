/*
 * Shows the wallet ledger for one month: the balance, that month's income and spending totals, and
 * a list of date groups, each with its own nested list of transactions. initView sets the current
 * year and month and the all-types filter. getMyAccount then fetches that month's data and refills
 * the shared mineAccountBeans list that the outer adapter displays. While binding, each outer row
 * builds an inner adapter for its group's entries. The type picker and the month picker each
 * update the shared state (mIndex, year, month) and then call getMyAccount again with all three
 * values, so changing one filter keeps the other's current value.
 */
package com.obranor.www.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.MineAccountBean;
import com.obranor.www.dialog.PaymentTypeDialog;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.DatePickerMyAccountView;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.StatusBarUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MineAccountActivity extends BaseActivity {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.tv_shouru)
    TextView tvShouru;
    @BindView(R.id.tv_zhichu)
    TextView tvZhichu;
    @BindView(R.id.rv_account)
    RecyclerView rvAccount;
    /**
     * The outer adapter is built once in initAdapter around mineAccountBeans, so reloads must
     * change that list in place rather than replace it.
     */
    CommentAdapter<MineAccountBean.ListBean> commentAdapter;
    /**
     * Overwritten each time an outer row binds; every nested RecyclerView keeps whichever instance
     * was current when its row was bound.
     */
    private CommentAdapter<MineAccountBean.ListBean.DateListBean> commentAdapterInner;
    /**
     * Backing list of the outer adapter; getMyAccount clears it and adds to it before notifying
     * the adapter.
     */
    public List<MineAccountBean.ListBean> mineAccountBeans = new ArrayList<>();
    private PaymentTypeDialog paymentTypeDialog;
    /**
     * Current type filter sent to the server: -1 for all types, otherwise one of the type codes 0
     * to 7 handled in initAdapterInner.
     */
    public int mIndex = -1;
    @BindView(R.id.tv_data)
    TextView tvData;
    /**
     * Pending picker selection as {year, month}; it is reset to zeros each time the month dialog
     * opens.
     */
    private int[] birthdayArray;
    private Calendar c = null;
    /**
     * Month shown and requested, 1 to 12, unlike Calendar's zero-based month.
     */
    private int year, month;
    private String money;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mineaccount;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.changStatusIconCollor(this, false);

        // The balance passed in by the caller is shown at once and later replaced by the wallet
        // money from a successful load.
        money = getIntent().getStringExtra("money");
        tvBalance.setText(money);

        c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 turns January's 0 into 1 for the label and the
        // request.
        month = c.get(Calendar.MONTH) + 1;

        tvData.setText(year + "年" + month + "月");
        tvType.setText("全部类型");

        // mIndex is still -1 here, so the first load asks for all types in the current month.
        getMyAccount(mIndex + "", year + "", month + "");

        initAdapter();
        rvAccount.setLayoutManager(new LinearLayoutManager(MineAccountActivity.this));
        RvSpaceItemDecoration spaceItemDecoration = new RvSpaceItemDecoration(this, 15, false);
        rvAccount.addItemDecoration(spaceItemDecoration);
        rvAccount.setAdapter(commentAdapter);
    }

    private void initAdapter() {
        // Each bound row sets its date and its expenditure and earning totals, then gives its
        // nested list a fresh inner adapter over that row's dateList.
        commentAdapter = new CommentAdapter<MineAccountBean.ListBean>(R.layout.item_mine_account, mineAccountBeans) {
            @Override
            public void setViewData(BaseViewHolder helper, MineAccountBean.ListBean item, int position) {

                helper.setText(R.id.tv_detial_data, item.getDate());
                helper.setText(R.id.tv_detail_zhichu, item.getExpenditure() + "");
                helper.setText(R.id.tv_detail_shouru, item.getEarning() + "");

                RecyclerView recyclerViewItem = helper.getView(R.id.recycleview_item);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MineAccountActivity.this);
                // A new layout manager is made on every bind because the nested view is recycled
                // along with its row.
                recyclerViewItem.setLayoutManager(linearLayoutManager);

                initAdapterInner(item.getDateList());
                recyclerViewItem.setAdapter(commentAdapterInner);
            }

            @Override
            public void setEvent(BaseViewHolder helper, MineAccountBean.ListBean item, int position) {

            }
        };

        // Inflated without a parent; the adapter shows it in place of rows whenever
        // mineAccountBeans is empty.
        View emptyView = LayoutInflater.from(MineAccountActivity.this).inflate(R.layout.layout_empty_view, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);

        ivEmpty.setImageResource(R.mipmap.undata_account);
        tvEmpty.setText("暂无数据记录~");

        commentAdapter.setEmptyView(emptyView);
    }

    private void initAdapterInner(List<MineAccountBean.ListBean.DateListBean> dateList) {
        // The anonymous adapter captures dateList, so its last-row check measures the same group
        // that it displays.
        commentAdapterInner = new CommentAdapter<MineAccountBean.ListBean.DateListBean>(R.layout.item_mine_account_item, dateList) {
            @Override
            public void setViewData(BaseViewHolder helper, MineAccountBean.ListBean.DateListBean item, int position) {
                // Hides the divider under the final entry only, e.g. with 3 entries only position
                // 2 loses it.
                if (position == dateList.size() - 1) {
                    helper.setGone(R.id.view, true);
                } else {
                    helper.setGone(R.id.view, false);
                }
                int type = item.getType();
                ImageView ivType = helper.getView(R.id.iv_type);

                TextView tvDingDanNum = helper.getView(R.id.tv_dingdannum);
                TextView tvMoney = helper.getView(R.id.tv_money);

                if (type == 0) {
                    ivType.setImageResource(R.mipmap.dingdanchongzhi);
                    helper.setText(R.id.tv_type_name, "充值");

                    String rechargeMoney = item.getRechargeMoney();
                    if (TextUtils.isEmpty(rechargeMoney)) {
                        rechargeMoney = "0.00";
                    }
                    // A server value that already carries a minus sign is shown as is; any other
                    // value gets a leading plus, e.g. "50" becomes "+50" and "" becomes "+0.00".
                    if (rechargeMoney.contains("-")) {
                        tvMoney.setText(rechargeMoney + "");
                    } else {
                        tvMoney.setText("+" + rechargeMoney);
                    }
                    tvMoney.setTextColor(Color.parseColor("#f8b040"));

                } else if (type == 1) {

                    ivType.setImageResource(R.mipmap.dingdanzhichu);
                    helper.setText(R.id.tv_type_name, "订单支出");
                    // The sign is added here, so this branch expects an unsigned amount.
                    tvMoney.setText("-" + item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#3295fa"));

                } else if (type == 2) {

                    ivType.setImageResource(R.mipmap.dingdantuikuan);
                    helper.setText(R.id.tv_type_name, "差异单退款");
                    tvMoney.setText("+" + item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#f15640"));

                } else if (type == 3) {

                    ivType.setImageResource(R.mipmap.dingdantuikuan);
                    helper.setText(R.id.tv_type_name, "订单关闭");
                    tvMoney.setText("+" + item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#f15640"));

                } else if (type == 4) {

                    ivType.setImageResource(R.mipmap.tuihuodantuikuan);
                    helper.setText(R.id.tv_type_name, "退货单退款");
                    tvMoney.setText("+" + item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#f15640"));

                } else if (type == 5) {

                    ivType.setImageResource(R.mipmap.diaoboshouru);
                    helper.setText(R.id.tv_type_name, "调拨单收入");
                    tvMoney.setText("+" + item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#000000"));

                } else if (type == 6) {

                    ivType.setImageResource(R.mipmap.diaoboquxiao);
                    helper.setText(R.id.tv_type_name, "调拨单取消");
                    tvMoney.setText("+" + item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#000000"));

                } else if (type == 7) {

                    ivType.setImageResource(R.mipmap.diaobozhichu);
                    helper.setText(R.id.tv_type_name, "调拨单支出");
                    // Unlike the other types, no sign is added, so the amount appears exactly as
                    // the server sends it.
                    tvMoney.setText(item.getRechargeMoney());
                    tvMoney.setTextColor(Color.parseColor("#000000"));
                }


                // Splits createTime on single spaces and shows the second piece, i.e. the time
                // part when the value is a date, a space and a time.
                helper.setText(R.id.tv_time, item.getCreateTime().split("[ ]")[1]);
                tvDingDanNum.setText("交易单号：" + item.getOrderSn());
            }

            @Override
            public void setEvent(BaseViewHolder helper, MineAccountBean.ListBean.DateListBean item, int position) {

            }
        };
    }

    @OnClick({R.id.iv_return, R.id.ll_data, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_data:
                // dialogCrosswiseFill reads the dialog field, so it must run after
                // setMyAccountDataDialog has created and shown the dialog.
                setMyAccountDataDialog();
                dialogCrosswiseFill();

                break;
            case R.id.ll_type:
                // The type dialog is built only once; later taps reuse it together with its
                // listener and width.
                if (paymentTypeDialog != null) {
                    paymentTypeDialog.show();
                } else {
                    paymentTypeDialog = new PaymentTypeDialog(MineAccountActivity.this, new PaymentTypeDialog.OnItemListener() {
                        @Override
                        public void onItemSignin(int position) {

                            // position 0 means all types (-1); the others map to type position - 1
                            if (position == 0) {
                                mIndex = -1;
                                tvType.setText("全部类型");
                            } else if (position == 1) {
                                mIndex = 0;
                                tvType.setText("充值");
                            } else if (position == 2) {
                                mIndex = 1;
                                tvType.setText("订单支出");
                            } else if (position == 3) {
                                mIndex = 2;
                                tvType.setText("差异单退款");
                            } else if (position == 4) {
                                mIndex = 3;
                                tvType.setText("订单关闭");
                            } else if (position == 5) {
                                mIndex = 4;
                                tvType.setText("退货单退款");
                            } else if (position == 6) {
                                mIndex = 5;
                                tvType.setText("调拨单收入");
                            } else if (position == 7) {
                                mIndex = 6;
                                tvType.setText("调拨单取消");
                            } else if (position == 8) {
                                mIndex = 7;
                                tvType.setText("调拨单支出");
                            }
                            // Reloads with the newly chosen type and the month already being
                            // shown.
                            getMyAccount(mIndex + "", year + "", month + "");

                        }
                    });
                    paymentTypeDialog.getWindow().setGravity(Gravity.BOTTOM);
                    // The width is changed after show(), on the attributes of the window now on
                    // screen, so the sheet spans the full display width.
                    paymentTypeDialog.show();

                    Display display = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = paymentTypeDialog.getWindow().getAttributes();
                    p.width = (int) display.getWidth();
                    paymentTypeDialog.getWindow().setAttributes(p);
                }
                break;
        }
    }

    /**
     * Holds the latest month dialog; every tap on the date row builds a new one.
     */
    private AlertDialog dialog;
    private Window window;

    /**
     * All three arguments arrive as strings; type "-1" asks for every type.
     */
    private void getMyAccount(String type, String year, String month) {
        showLoading();

        // month padded to two digits
        String mon = month.length() < 2 ? "0" + month : month;

        // The server takes the first day of the month, e.g. month "5" is padded to "05", so the
        // value has the form year-"05"-01.
        String timeStr = year + "-" + mon + "-01";

        OkGo.<String>get(UrlContent.EXHIBIWALLET)
                .tag(this)
                .params("type", type)
                .params("createTimeApp", timeStr)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The body is parsed twice: first as BaseBean for ComTools to check the
                        // status, then, in the success branch, as MineAccountBean for the data.
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                                MineAccountBean accountBean = JsonUtils.parse(response.body(), MineAccountBean.class);

                                mineAccountBeans.clear();
                                // Formats the balance to two decimals, e.g. 12.5 becomes "12.50".
                                tvBalance.setText(String.format("%.2f", accountBean.getExhibiWallet().getMoney()));
                                double earningMonth = accountBean.getEarningMonth();
                                double expenditureMonth = accountBean.getExpenditureMonth();
                                // Totals are shown without their sign, e.g. an expenditure of
                                // -30.0 is shown as 30.0.
                                tvShouru.setText("收入 ¥" + Math.abs(earningMonth));
                                tvZhichu.setText("支出 ¥" + Math.abs(expenditureMonth));
                                mineAccountBeans.addAll(accountBean.getList());
                                commentAdapter.notifyDataSetChanged();
                                // Returns to the top so that a new month or type does not open at
                                // the old scroll offset.
                                rvAccount.scrollToPosition(0);
                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Hides the loading indicator that getMyAccount shows before sending the
                        // request.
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
     * Parses time with the given pattern and returns whole seconds since the epoch, e.g. 1500 ms
     * gives 1; if parsing fails it prints the error and returns 0.
     */
    public static long getTimeStamp(String time, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long timeStamp = 0;
        try {
            timeStamp = simpleDateFormat.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }


    private void setMyAccountDataDialog() {
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        window = dialog.getWindow();
        // The content is set after show(), once the dialog has installed its default content, so
        // this layout replaces it.
        window.setContentView(R.layout.dialog_mine_data);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        DatePickerMyAccountView datePickerView = window.findViewById(R.id.datePickerView);

        // The picker opens on the month currently being shown.
        datePickerView.setDate(year, month);
        birthdayArray = new int[2];
        // The listener stores each new selection but does not apply it; only the confirm button
        // does that.
        datePickerView.addOnSelectedChangingListener(new DatePickerMyAccountView.OnSelectedChangedListener() {
            @Override
            public void OnSelectedChanged(int[] oldDate, int[] newDate) {
                birthdayArray[0] = newDate[0];
                birthdayArray[1] = newDate[1];
            }
        });
        window.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A zero year means the picker was never moved, so the current year and month are
                // kept; the list is still reloaded.
                if (birthdayArray[0] > 0) {
                    year = birthdayArray[0];
                    month = birthdayArray[1];
                }
                tvData.setText(year + "年" + month + "月");
                // Reloads with the chosen month and the current type filter.
                getMyAccount(mIndex + "", year + "", month + "");
            }
        });
    }

    /**
     * Widens the month dialog's window to the full display width.
     */
    private void dialogCrosswiseFill() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = (int) display.getWidth();
        dialog.getWindow().setAttributes(p);
    }
}
