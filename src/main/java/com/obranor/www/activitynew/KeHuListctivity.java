/*
 * Shows one of five customer lists, chosen by the integer "type" extra, as a paged list with
 * pull-to-refresh and load-more. initView reads the type, then adds a status or condition filter
 * to the shared request params, picks the endpoint and builds the one matching adapter over its
 * own backing list; the other two lists and adapters stay null for the screen's life. getWorkData
 * fetches a page and parses it into that type's bean. It replaces the list on page 1 or appends to
 * it otherwise, then records the page that loaded. Tapping a row opens a detail screen; the
 * pending-review detail is started for a result so that a 200 result reloads page 1.
 */
package com.obranor.www.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.search.SearchKeHuActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.UserAllAndUncheckedBean;
import com.obranor.www.bean.UserDisabledAndAvailableBean;
import com.obranor.www.bean.UserWarningBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.StatusBarUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe：客户列表
 */
public class KeHuListctivity extends BaseActivity {
    /**
     * Three adapters because the five list types map to three row bean types; initView creates
     * exactly one, the one for the current kehuType.
     */
    private CommentAdapter<UserAllAndUncheckedBean.ItemData> allAndUncheckdAdapter;//0 1
    private CommentAdapter<UserDisabledAndAvailableBean.ItemData> disabledAndAvailabAdapter;//2  3
    private CommentAdapter<UserWarningBean.ItemData> warningAdapter;//4
    /**
     * Endpoint chosen once in initView from kehuType; every getWorkData call requests it.
     */
    private String url;
    /**
     * Backing lists handed to the adapters; getWorkData changes them in place and then notifies
     * the adapter, so they must not be reassigned after the adapter is built.
     */
    private List<UserAllAndUncheckedBean.ItemData> allAndUncheckedList;
    private List<UserDisabledAndAvailableBean.ItemData> disabledAndAvailableList;
    private List<UserWarningBean.ItemData> warningList;
    /**
     * Request code for the pending-review detail screen; onActivityResult reloads only when this
     * code comes back with result 200.
     */
    public static final int REQUEST_CODE = 90;

    @BindView(R.id.iv_return)
    ImageView iv_return;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.ll_cangku)
    LinearLayout llCangKu;

    /**
     * Overwritten from the launching Intent in setTitleText before anything else reads it; row
     * click handlers and the success callback read it later, so it must not change after initView.
     */
    private int kehuType = 0;//0 全部客户 1待审核 2有效客户 3禁用客户 4预警客户
    private int pageSize = 10;
    /**
     * Last page that loaded successfully. It starts at 1 and only the success callback advances
     * it, so a failed load-more asks for the same page again next time.
     */
    private int pageNum = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ke_hu_listctivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: it sets kehuType, which the switch below and every adapter depend on.
        setTitleText();
        StatusBarUtils.changStatusIconCollor(this, false);
        llCangKu.setVisibility(View.GONE);
        imgSearch.setVisibility(View.VISIBLE);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // params comes from the base activity and is reused by every request; the filter keys put
        // here persist, while getWorkData overwrites pageNum on each call.
        params.put("pageSize", pageSize + "");
        // Types 0 and 1 share one endpoint and bean and differ only in the status value; types 2
        // and 3 likewise share one and differ only in condition.
        switch (kehuType) {
            case 0:
            case 1:
                if (kehuType == 0) {
                    params.put("status", "0");
                }
                if (kehuType == 1) {
                    params.put("status", "1");
                }
                allAndUncheckedList = new ArrayList<>();
                allAndUncheckdAdapter = new CommentAdapter<UserAllAndUncheckedBean.ItemData>(R.layout.item_kehu_list, allAndUncheckedList) {
                    @Override
                    public void setViewData(BaseViewHolder helper, UserAllAndUncheckedBean.ItemData item, int position) {
                        // Pending-review rows also show the registration time.
                        if (kehuType == 1) {
                            helper.setVisible(R.id.ll_singUp_time, true);
                            helper.setText(R.id.tv_singUp_time, item.getCreateTime());
                        }
                        helper.setText(R.id.tv_store_name, item.getShopName());
                        helper.setText(R.id.tv_user_name, item.getUserName());
                        helper.setText(R.id.tv_phonenum, item.getMobile());
                        // The four address parts are joined with no separator.
                        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress());
                    }

                    @Override
                    public void setEvent(BaseViewHolder helper, UserAllAndUncheckedBean.ItemData item, int position) {
                        helper.findView(R.id.ll_root).setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("storeId", item.getId());
                            intent.putExtra("type", kehuType);
                            // Type 0 just opens the detail screen; type 1 opens the pending-review
                            // detail for a result and also passes the row position as index.
                            if (kehuType == 0) {
                                //全部客户
                                intent.setClass(KeHuListctivity.this, KeHuDetailsActivity.class);
                                KeHuListctivity.this.startActivity(intent);
                            } else {
                                //待审核客户
                                intent.setClass(KeHuListctivity.this, DaiShenKeHuDetailsActivity.class);
                                intent.putExtra("index", position);
                                KeHuListctivity.this.startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                    }
                };
                recycleView.setAdapter(allAndUncheckdAdapter);
                url = UrlContent.USERS__ALL_AND_UNCHECKED;
                break;
            case 2:
            case 3://有效客户 禁用客户
                disabledAndAvailableList = new ArrayList<>();
                url = UrlContent.USERS__DISABLED_AND_AVAILABLE;
                if (kehuType == 2) {
                    //有效客户
                    params.put("condition", "1");
                }
                if (kehuType == 3) {
                    params.put("condition", "0");
                }
                disabledAndAvailabAdapter = new CommentAdapter<UserDisabledAndAvailableBean.ItemData>(R.layout.item_kehu_list, disabledAndAvailableList) {
                    @Override
                    public void setViewData(BaseViewHolder helper, UserDisabledAndAvailableBean.ItemData item, int position) {
                        helper.setText(R.id.tv_store_name, item.getShopName());
                        helper.setText(R.id.tv_user_name, item.getRealname());
                        helper.setText(R.id.tv_phonenum, item.getMobile());
                        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress());
                    }

                    @Override
                    public void setEvent(BaseViewHolder helper, UserDisabledAndAvailableBean.ItemData item, int position) {
                        helper.findView(R.id.ll_root).setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("storeId", item.getId());
                            intent.putExtra("type", kehuType);
                            intent.setClass(KeHuListctivity.this, KeHuDetailsActivity.class);
                            KeHuListctivity.this.startActivity(intent);
                        });
                    }
                };
                recycleView.setAdapter(disabledAndAvailabAdapter);
                break;
            case 4:
                warningList = new ArrayList<>();
                url = UrlContent.USERS__WARNING;
                warningAdapter = new CommentAdapter<UserWarningBean.ItemData>(R.layout.item_kehu_list, warningList) {
                    @Override
                    public void setViewData(BaseViewHolder helper, UserWarningBean.ItemData item, int position) {
                        // Warning rows show both extra lines: the check time in the time slot and
                        // the day count in the no-shopping slot.
                        helper.setVisible(R.id.ll_singUp_time, true);
                        helper.setVisible(R.id.ll_no_shopping_time, true);
                        helper.setText(R.id.tv_singUp_time, item.getCheckTime());
                        helper.setText(R.id.tv_store_name, item.getShopName());
                        helper.setText(R.id.tv_user_name, item.getRealname());
                        helper.setText(R.id.tv_phonenum, item.getMobile());
                        helper.setText(R.id.tv_no_shopping_time, item.getDateNumber());
                        helper.setText(R.id.tv_address, item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getAddress());
                    }

                    @Override
                    public void setEvent(BaseViewHolder helper, UserWarningBean.ItemData item, int position) {
                        helper.findView(R.id.ll_root).setOnClickListener(v -> {
                            Intent intent = new Intent();
                            intent.putExtra("storeId", item.getId());
                            intent.putExtra("type", kehuType);
                            //预警 详情
                            intent.setClass(KeHuListctivity.this, KeHuDetailsActivity.class);
                            KeHuListctivity.this.startActivity(intent);
                        });
                    }
                };
                recycleView.setAdapter(warningAdapter);
                break;
        }
        //刷新的监听
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks the layout to end the footer animation after 1000 ms; onFinish also ends it
                // when the request completes. Requests pageNum + 1, e.g. 2 after the first page,
                // and pageNum becomes 2 only once that page succeeds.
                smartrefreshlayout.finishLoadMore(1000);
                getWorkData(pageNum + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smartrefreshlayout.finishRefresh(1000);
                // Refresh always reloads page 1, which clears the list before adding the result.
                getWorkData(1);
            }
        });
        // Initial load, with pageNum still at 1.
        getWorkData(pageNum);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pending-review detail is started for a result; a 200 result reloads the list
        // from page 1.
        if (requestCode == REQUEST_CODE && resultCode == 200) {
            //返回刷新数据
            getWorkData(1);
        }
    }

    private void setTitleText() {
        iv_return.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // The getExtras() result is used directly, so the launching Intent must carry an extras
        // Bundle; if the type key is missing, it defaults to 0.
        kehuType = bundle.getInt("type", 0);
        //0 全部客户 1待审核 2有效客户 3禁用客户 4预警客户
        switch (kehuType) {
            case 0:
                tv_title.setText("全部客户");
                break;
            case 1:
                tv_title.setText("待审核客户");
                break;
            case 2:
                tv_title.setText("有效客户");
                break;
            case 3:
                tv_title.setText("禁用客户");
                break;
            case 4:
                tv_title.setText("预警客户");
                break;
        }
    }

    /* 是否显示空白页*/
    private void isEmpty(int size) {
        // A size of 0 shows the empty image and hides the list; any positive size does the
        // reverse.
        if (size > 0) {
            iv_empty.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
        } else {
            iv_empty.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one page for the current type: page 1 replaces the list contents and any other page
     * number appends. The request is tagged with this activity.
     */
    private void getWorkData(int pageNumber) {
        showLoading();
        // Overwrites the page in the shared params, so the previous call's value is replaced.
        params.put("pageNum", pageNumber + "");
        OkGo.<String>get(url)// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is first parsed as BaseBean so comTools can check the response;
                        // the typed list is parsed and applied only inside onParsingSuccess.
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                switch (kehuType) {
                                    case 0:
                                    case 1:
                                        UserAllAndUncheckedBean oderCheckAndNotBean = JsonUtils.parseJson(response.body(), UserAllAndUncheckedBean.class);
                                        // Clearing on page 1 is what makes refresh and the
                                        // result-driven reload replace rows rather than duplicate
                                        // them.
                                        if (pageNumber == 1) {
                                            allAndUncheckedList.clear();
                                        }
                                        allAndUncheckedList.addAll(oderCheckAndNotBean.getList());
                                        allAndUncheckdAdapter.notifyDataSetChanged();
                                        isEmpty(allAndUncheckedList.size());
                                        break;
                                    case 2:
                                    case 3://有效客户 禁用客户
                                        UserDisabledAndAvailableBean disabledAndAvailableBean = JsonUtils.parseJson(response.body(), UserDisabledAndAvailableBean.class);
                                        if (pageNumber == 1) {
                                            disabledAndAvailableList.clear();
                                        }
                                        disabledAndAvailableList.addAll(disabledAndAvailableBean.getList());
                                        disabledAndAvailabAdapter.notifyDataSetChanged();
                                        isEmpty(disabledAndAvailableList.size());
                                        break;
                                    case 4:
                                        UserWarningBean userWarningBean = JsonUtils.parseJson(response.body(), UserWarningBean.class);
                                        if (pageNumber == 1) {
                                            warningList.clear();
                                        }
                                        warningList.addAll(userWarningBean.getList());
                                        warningAdapter.notifyDataSetChanged();
                                        isEmpty(warningList.size());
                                        break;
                                }
                                // Recorded only after the page is applied, so the next load-more
                                // asks for the page after this one.
                                pageNum = pageNumber;
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog and stops both refresh indicators once the
                        // request is done.
                        dissMissLoading();
                        smartrefreshlayout.finishLoadMore();
                        smartrefreshlayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows a network-error toast and stops the indicators; the list and
                        // pageNum are left unchanged.
                        T("网络开小差，请稍后重试 ~");
                        smartrefreshlayout.finishLoadMore();
                        smartrefreshlayout.finishRefresh();
                    }
                });
    }

    @OnClick({R.id.iv_return, R.id.img_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.img_search:
                Bundle bundle = new Bundle();
                // The search screen gets its own type code: 0 and 1 pass through unchanged, while
                // 2 sends 4, 3 sends 2 and 4 sends 3.
                switch (kehuType) {
                    case 0:
                        //全部客户
                        bundle.putInt("type", 0);
                        startActivity(SearchKeHuActivity.class, bundle);
                        break;
                    case 1:
                        bundle.putInt("type", 1);
                        startActivity(SearchKeHuActivity.class, bundle);
                        break;
                    case 2:
                        bundle.putInt("type", 4);
                        startActivity(SearchKeHuActivity.class, bundle);
                        break;
                    case 3:
                        bundle.putInt("type", 2);
                        startActivity(SearchKeHuActivity.class, bundle);
                        break;
                    case 4:
                        bundle.putInt("type", 3);
                        startActivity(SearchKeHuActivity.class, bundle);
                        break;
                }
                break;
        }
    }
}
