/*
 * Builds a work screen of menu groups, each a titled card holding a five-column grid of shortcut
 * items with icons and count badges. On every resume or re-show, getWorkData fetches the user's
 * menu tree and refills parentList in place. processBean then assigns icons by item name and menu
 * id, a badge flag is posted for the bottom bar, and getNum is called last; its later reply
 * overwrites the counts of items named "通知" and "浏览记录". The outer adapter binds each group and
 * creates a child adapter for that group's items. Taps on items, and on a group's 'all' link, open
 * list screens and pass a page index or type in a Bundle.
 */
package com.obranor.www.activityfragmentnew;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.AppApplication;
import com.obranor.www.R;
import com.obranor.www.activity.baohuo.DeclareGoodsActivity;
import com.obranor.www.activity.citywarehouse.CityWarehouseActivity;
import com.obranor.www.activity.msg.MsgListActivity;
import com.obranor.www.activity.orderdeclare.DeclareOrderListActivity;
import com.obranor.www.activity.orderdiff.DiffOrderListActivity;
import com.obranor.www.activity.ordersale.SaleOrderListActivity;
import com.obranor.www.activity.tuihuo.LiulanActivity;
import com.obranor.www.activity.tuihuo.TuihuoListActivity;
import com.obranor.www.activitynew.KeHuListctivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.WorkBean;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.JsonUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members not declared here, among them initView, showLoading,
 * dissMissLoading, T, comTools and the startActivity overloads that take a class and an optional
 * Bundle.
 */
public class WorkFragment extends BaseLazyFragment {
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cangku)
    TextView tvCangku;
    /**
     * Outer adapter, created in initView with parentList as its data, and redrawn by
     * notifyDataSetChanged after each response changes that list.
     */
    private CommentAdapter<WorkBean.Parent> workBeanCommentAdapter;
    /**
     * Holds the groups of the latest menu response. It is cleared and refilled rather than
     * reassigned, because the adapter was constructed with this same instance.
     */
    private ArrayList<WorkBean.Parent> parentList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment's container attaches the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_work, container, false);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // User type "01" gets a fixed label; every other type shows the exhibition name stored in
        // preferences.
        if (PreferenceManager.instance().getUserType().equals("01")) {
            tvCangku.setText("冻品批");
        } else {
            tvCangku.setText(PreferenceManager.instance().getExhibitionName());
        }

        // Binds one menu group per row: a title, an optional 'all' link with a right arrow, and a
        // nested grid of the group's items.
        workBeanCommentAdapter = new CommentAdapter<WorkBean.Parent>(R.layout.item_work, parentList) {
            @Override
            public void setViewData(BaseViewHolder holder, WorkBean.Parent parent, int position) {
                if (parent.getParent().equals("常用")) {
                    holder.setText(R.id.tv_item_title, "常用");
                } else {
                    holder.setText(R.id.tv_item_title, parent.getParent());
                }


                TextView tvAllMenu = holder.findView(R.id.tv_all_menu);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its minimum size first. The arrow is removed further down for groups that
                // have no 'all' link.
                Drawable drawable = getResources().getDrawable(R.mipmap.return_right);
                int minimumWidth = drawable.getMinimumWidth();
                int minimumHeight = drawable.getMinimumHeight();
                drawable.setBounds(0, 0, minimumWidth, minimumHeight);
                tvAllMenu.setCompoundDrawables(null, null, drawable, null);

                RecyclerView childrenRv = holder.findView(R.id.rv);
                // Each bind gives the nested list a fresh five-column grid layout manager and,
                // below, a fresh child adapter.
                childrenRv.setLayoutManager(new GridLayoutManager(getContext(), 5));

                // Stays empty unless the group matches a case below, so unknown groups get an
                // empty link text.
                String content = "";
                int parentId;
                // Maps the group name to a local number used only by the next switch. For example,
                // "销售订单" gives 2, which sets the link text "全部订单" and keeps the arrow. "常用" gives
                // 0, which clears the arrow and leaves the text empty. Any unlisted name gives -1,
                // which keeps the arrow with empty text.
                switch (parent.getParent()) {
                    case "常用":
                        parentId = 0;
                        break;
                    case "城市仓":
                        parentId = 1;
                        break;
                    case "销售订单":
                        parentId = 2;
                        break;
                    case "报货订单":
                        parentId = 3;
                        break;
                    case "报货差异单":
                        parentId = 4;
                        break;
                    case "客户管理":
                        parentId = 5;
                        break;
                    default:
                        parentId = -1;
                        break;
                }

                switch (parentId) {
                    case 2:
                    case 3:
                        content = "全部订单";
                        break;
                    case 4:
                        content = "全部差异单";
                        break;
                    case 5:
                        content = "全部客户";
                        break;
                    // The two groups without an 'all' link lose the arrow, and their text stays
                    // empty.
                    case 1:
                        tvAllMenu.setCompoundDrawables(null, null, null, null);
                        break;
                    case 0:
                        tvAllMenu.setCompoundDrawables(null, null, null, null);
                }
                tvAllMenu.setText(content);

                // Item adapter over the group's own children list, so count changes made by getNum
                // on those objects show once the outer adapter rebinds the row.
                childrenRv.setAdapter(new CommentAdapter<WorkBean.Parent.Children>(R.layout.item_work_menu, parent.getChildren()) {
                    @Override
                    public void setViewData(BaseViewHolder holder, WorkBean.Parent.Children children, int position) {
                        ImageView imageView = holder.findView(R.id.iv_menu_icon);
                        imageView.setImageResource(children.getIcon());
                        holder.setText(R.id.tv_menu_title, children.getMenuName());
                        // The count arrives as a string, and a non-numeric value throws
                        // NumberFormatException here. Values are capped for display: "150" becomes
                        // 99 and shows "99", while "0" or a negative value hides the dot.
                        int goodNum = Integer.parseInt(children.getCountNum());
                        if (goodNum >= 100) {
                            goodNum = 99;
                        }
                        if (goodNum > 0) {
                            holder.setVisible(R.id.tv_menu_dot, true);
                            holder.setText(R.id.tv_menu_dot, goodNum + "");
                        } else {
                            holder.setVisible(R.id.tv_menu_dot, false);
                        }
                    }

                    @Override
                    public void setEvent(BaseViewHolder holder, WorkBean.Parent.Children children, int position) {
                        View menuView = holder.findView(R.id.ll_menu);
                        // A new listener is set on each bind, so the handler uses the children
                        // bound to this position.
                        menuView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            // Names that appear in several groups are told apart by menuId. For
                            // example, "待发货" with menuId 24 opens the declare order list at page
                            // index 2, and with 36 opens the sale order list at index 2. With any
                            // other id, nothing opens.
                            switch (children.getMenuName()) {
                                case "待发货":
                                    //报货订单
                                    if (children.getMenuId() == 24) {
                                        bundle.putInt("targetDeclarePageIndex", 2);
                                        startActivity(DeclareOrderListActivity.class, bundle);
                                    }
                                    //销售订单
                                    if (children.getMenuId() == 36) {
                                        bundle.putInt("targetSalePageIndex", 2);
                                        startActivity(SaleOrderListActivity.class, bundle);
                                    }
                                    break;
                                case "待收货":
                                    //报货订单
                                    if (children.getMenuId() == 24) {
                                        bundle.putInt("targetDeclarePageIndex", 3);
                                        startActivity(DeclareOrderListActivity.class, bundle);
                                    }
                                    //销售订单
                                    if (children.getMenuId() == 36) {
                                        bundle.putInt("targetSalePageIndex", 3);
                                        startActivity(SaleOrderListActivity.class, bundle);
                                    }
                                    break;
                                case "待付款":
                                    //报货订单
                                    if (children.getMenuId() == 24) {
                                        bundle.putInt("targetDeclarePageIndex", 1);
                                        startActivity(DeclareOrderListActivity.class, bundle);
                                    }
                                    //销售订单
                                    if (children.getMenuId() == 36) {
                                        bundle.putInt("targetSalePageIndex", 1);
                                        startActivity(SaleOrderListActivity.class, bundle);
                                    }

                                    break;
                                case "已完成":
                                    //报货订单
                                    if (children.getMenuId() == 24) {
                                        bundle.putInt("targetDeclarePageIndex", 5);
                                        startActivity(DeclareOrderListActivity.class, bundle);
                                    }
                                    //销售订单
                                    if (children.getMenuId() == 36) {
                                        bundle.putInt("targetSalePageIndex", 5);
                                        startActivity(SaleOrderListActivity.class, bundle);
                                    }
                                    break;
                                // Three groups share this name: id 24 opens the declare list at
                                // index 4, id 33 opens the customer list with type 1, and id 30
                                // opens the difference list at index 1.
                                case "待审核":
                                    if (children.getMenuId() == 24) {
                                        bundle.putInt("targetDeclarePageIndex", 4);
                                        startActivity(DeclareOrderListActivity.class, bundle);
                                    } else if (children.getMenuId() == 33) {//待审核
                                        bundle.putInt("type", 1);
                                        startActivity(KeHuListctivity.class, bundle);
                                    } else if (children.getMenuId() == 30) {
                                        bundle.putInt("targetDiffPageIndex", 1);
                                        startActivity(DiffOrderListActivity.class, bundle);
                                    }
                                    break;
                                // Unlike the cases above, these open the difference list whatever
                                // the menuId.
                                case "审核通过":
                                    bundle.putInt("targetDiffPageIndex", 2);
                                    startActivity(DiffOrderListActivity.class, bundle);
                                    break;
                                case "审核拒绝":
                                    bundle.putInt("targetDiffPageIndex", 3);
                                    startActivity(DiffOrderListActivity.class, bundle);
                                    break;
                                // Customer list types here run from 2 to 4; type 1 comes from the
                                // pending case and type 0 from the group's 'all' link.
                                case "有效客户":
                                    bundle.putInt("type", 2);
                                    startActivity(KeHuListctivity.class, bundle);
                                    break;
                                case "禁用客户":
                                    bundle.putInt("type", 3);
                                    startActivity(KeHuListctivity.class, bundle);
                                    break;
                                case "预警客户":
                                    bundle.putInt("type", 4);
                                    startActivity(KeHuListctivity.class, bundle);
                                    break;

                                case "待自提":
                                    bundle.putInt("targetSalePageIndex", 4);
                                    startActivity(SaleOrderListActivity.class, bundle);
                                    break;
                                // These four open their screens with no Bundle.
                                case "报货":
                                    startActivity(DeclareGoodsActivity.class);
                                    break;
                                case "通知":
                                    startActivity(MsgListActivity.class);
                                    break;
                                case "浏览记录":
                                    startActivity(LiulanActivity.class);
                                    break;
                                case "退货":
                                    startActivity(TuihuoListActivity.class);
                                    break;
                                // Opens only for menuId 47; the same name with any other id does
                                // nothing.
                                case "城市仓":
                                    if (children.getMenuId() == 47) {
                                        startActivity(CityWarehouseActivity.class);
                                    }
                                    break;
                            }

                        });
                    }
                });

            }

            // Handles the 'all' link. Its numbering is independent of the one in setViewData:
            // "销售订单" is 2 there and 3 here.
            @Override
            public void setEvent(BaseViewHolder holder, WorkBean.Parent parent, int position) {

                View allMenuView = holder.findView(R.id.tv_all_menu);
                allMenuView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    int parentId;
                    switch (parent.getParent()) {
                        case "销售订单":
                            parentId = 3;
                            break;
                        case "报货订单":
                            parentId = 0;
                            break;
                        case "报货差异单":
                            parentId = 1;
                            break;
                        case "客户管理":
                            parentId = 2;
                            break;
                        default:
                            parentId = -1;
                            break;
                    }
                    // Each group opens its list at index or type 0. Names without a case,
                    // including "常用" and "城市仓", do nothing when tapped.
                    switch (parentId) {
                        case 0:
                            bundle.putInt("targetDeclarePageIndex", 0);
                            startActivity(DeclareOrderListActivity.class, bundle);
                            break;
                        case 1:
                            bundle.putInt("targetDiffPageIndex", 0);
                            startActivity(DiffOrderListActivity.class, bundle);
                            break;
                        case 2:
                            bundle.putInt("type", 0);
                            startActivity(KeHuListctivity.class, bundle);
                            break;
                        case 3:
                            bundle.putInt("targetSalePageIndex", 0);
                            startActivity(SaleOrderListActivity.class, bundle);
                            break;
                    }
                });
            }
        };
        // Outer rows are stacked vertically, with RvSpaceItemDecoration given a spacing argument
        // of 15.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RvSpaceItemDecoration(getContext(), 15, true));
        recyclerView.setAdapter(workBeanCommentAdapter);

    }

    @Override
    public void onResume() {
        // Reloads the menu each time the fragment resumes, so the counts are refetched.
        super.onResume();
        getWorkData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume, so the reload is also done here
        // when it becomes visible.
        if (!hidden) {
            getWorkData();
        }
    }

    public void getWorkData() {
        AppApplication.getUserPermission();
        // The loading indicator shown here is dismissed in onFinish, which OkGo runs after both
        // success and error.
        showLoading();

        // Sends a GET to the work-menu URL with the user id appended as a path segment. The
        // request is tagged with this fragment so it can be cancelled by tag.
        OkGo.<String>get(UrlContent.WORK_MENU + "/" + PreferenceManager.instance().getUserId()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // The list is changed only from the listener's onParsingSuccess below.
                comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                    @Override
                    public void onParsingSuccess() {
                        // The body is parsed a second time, now as WorkBean, to get the group
                        // list.
                        WorkBean bean = JsonUtils.parse(response.body(), WorkBean.class);
                        parentList.clear();
                        parentList.addAll(bean.getList());

                        for (int i = 0; i < parentList.size(); i++) {
                            String parentName = parentList.get(i).getParent();
                            if ("常用".equals(parentName)) {
                            }
                        }

                        // Order matters: icons are assigned before the redraw, and the badge flag
                        // is computed from the counts in this response. getNum is started last;
                        // its asynchronous reply updates the "通知" and "浏览记录" counts afterwards
                        // without posting the badge flag again.
                        processBean(bean);

                        updateBottomBarWorkBage();

                        getNum();
                        workBeanCommentAdapter.notifyDataSetChanged();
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
                // Only shows a toast; the previous list stays on screen.
                T("网络开小差，请稍后重试 ~");
            }
        });
    }


    /**
     * Fetches the message count and writes it into the items that display it.
     */
    public void getNum() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("readsStatus", "0");
        // Sends the JSON body {"readsStatus":"0"} with UrlContent.JSON as the media type.
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.MSG_NUM).tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                System.out.println(response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // Reads exhibiMessageDetail.messageNum. If either key is
                                    // missing, a JSONException is caught below and no count
                                    // changes.
                                    int messageNum = jsonObject.getJSONObject("exhibiMessageDetail").getInt("messageNum");

                                    // Walks every group and item, so every item named "通知" or
                                    // "浏览记录" gets the same messageNum. For example, 7 sets both
                                    // counts to "7". The adapter is redrawn at each match.
                                    for (int i = 0; i < parentList.size(); i++) {
                                        WorkBean.Parent entity = parentList.get(i);
                                        List<WorkBean.Parent.Children> childrenList = entity.getChildren();
                                        for (int j = 0; j < childrenList.size(); j++) {
                                            WorkBean.Parent.Children children = childrenList.get(j);
                                            if (children.getMenuName().equals("通知")) {
                                                children.setCountNum(messageNum + "");
                                                childrenList.set(j, children);
                                                parentList.set(i, entity);
                                                workBeanCommentAdapter.notifyDataSetChanged();
                                            }
                                            if (children.getMenuName().equals("浏览记录")) {
                                                children.setCountNum(messageNum + "");
                                                childrenList.set(j, children);
                                                parentList.set(i, entity);
                                                workBeanCommentAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure, the list is redrawn with the counts it already has.
                        workBeanCommentAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 更新底部标签 工作小红点状态
     */
    private void updateBottomBarWorkBage() {
        // Searches all groups for the first item with a positive count, breaking out of both loops
        // at the first hit. An empty list leaves the flag false.
        boolean showBageTips = false;
        for (WorkBean.Parent entity : parentList) {
            List<WorkBean.Parent.Children> childrenList = entity.getChildren();
            for (int i = 0; i < childrenList.size(); i++) {
                WorkBean.Parent.Children children = childrenList.get(i);
                // Counts must be integer strings; any other text throws NumberFormatException
                // here.
                if (Integer.parseInt(children.getCountNum()) > 0) {
                    Log.i("work", "-------name:" + entity.getParent() + "》》" + children.getMenuName() + "》》" + children.getCountNum());
                    showBageTips = true;
                    break;
                }
            }
            if (showBageTips) {
                break;
            }
        }
        // Posts the result on the default EventBus as a MainEvent with tag 100 and the boolean as
        // its object.
        MainEvent event = new MainEvent();
        event.setTag(100);
        event.setObject(showBageTips);
        EventBus.getDefault().post(event);
    }

    //处理图标
    private void processBean(WorkBean beans) {
        // This local list shadows the field. It is the response's list, from which parentList was
        // filled, so icons set on its children show in the adapter.
        List<WorkBean.Parent> parentList = beans.getList();
        for (WorkBean.Parent bean : parentList) {
            List<WorkBean.Parent.Children> childrenList = bean.getChildren();
            for (int i = 0; i < childrenList.size(); i++) {
                WorkBean.Parent.Children children = childrenList.get(i);
                // Names and ids not matched below leave icon 0. As in the click handler, menuId
                // tells shared names apart: "待付款" with 24 uses daifukuan, and with 36 uses
                // icon_xiaoshou_daifukuan.
                int icon = 0;
                switch (children.getMenuName()) {
                    case "通知":
                        icon = R.mipmap.home_msg;
                        break;
                    case "待付款":
                        //报货订单
                        if (children.getMenuId() == 24) {
                            icon = R.mipmap.daifukuan;
                        }
                        //销售订单
                        if (children.getMenuId() == 36) {
                            icon = R.mipmap.icon_xiaoshou_daifukuan;
                        }
                        break;
                    case "待收货":
                        //报货订单
                        if (children.getMenuId() == 24) {
                            icon = R.mipmap.daishouhuo;
                        }
                        //销售订单
                        if (children.getMenuId() == 36) {
                            icon = R.mipmap.icon_xiaoshou_daishouhuo;
                        }
                        break;
                    case "待发货":
                        //报货订单
                        if (children.getMenuId() == 24) {
                            icon = R.mipmap.daifahuo;
                        }
                        //销售订单
                        if (children.getMenuId() == 36) {
                            icon = R.mipmap.icon_xiaoshou_daifahuo;
                        }
                        break;
                    case "已完成":
                        //报货订单
                        if (children.getMenuId() == 24) {
                            icon = R.mipmap.yiwancheng;
                        }
                        //销售订单
                        if (children.getMenuId() == 36) {
                            icon = R.mipmap.icon_xiaoshou_yiwancheng;
                        }
                        break;
                    case "待审核":
                        //报货订单
                        if (children.getMenuId() == 24) {
                            icon = R.drawable.icon_decorder_pending;
                        }
                        //客户管理
                        if (children.getMenuId() == 33) {
                            icon = R.drawable.user_uncheck;
                        }
                        //报货差异单
                        if (children.getMenuId() == 30) {
                            icon = R.mipmap.icon_chayi_daishenhe;
                        }
                        break;
                    case "待自提":
                        icon = R.drawable.icon_ziti;
                        break;
                    case "报货":
                        icon = R.mipmap.icon_baohuo;
                        break;
                    case "审核通过":
                        icon = R.mipmap.icon_chayi_shenhe_success;
                        break;
                    case "审核拒绝":
                        icon = R.mipmap.icon_chayi_jujue;
                        break;
                    case "待审核客户":
                        icon = R.mipmap.icon_kehu_daishenhe;
                        break;
                    case "有效客户":
                        icon = R.mipmap.icon_kehu_youxiao;
                        break;
                    case "禁用客户":
                        icon = R.mipmap.icon_kehu_jinyong;
                        break;
                    case "预警客户":
                        icon = R.mipmap.icon_kehu_yujing;
                        break;
                    case "退货":
                        icon = R.mipmap.tuihuo;
                        break;
                    case "浏览记录":
                        icon = R.mipmap.liulan;
                        break;
                    case "城市仓":
                        if (children.getMenuId() == 47) {
                            icon = R.drawable.city_warehouse;
                        }
                        break;
                }
                // Every child is given an icon, overwriting any earlier value.
                children.setIcon(icon);
            }
        }
    }
}
