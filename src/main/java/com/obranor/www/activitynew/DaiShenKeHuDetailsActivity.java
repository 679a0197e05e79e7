/*
 * Shows one customer application that is waiting for review and lets the user approve or reject
 * it. initView reads the store id from the intent, builds two single-choice chip lists that share
 * one item layout, starts the detail request, and shows the approve and reject buttons only for
 * matching permission codes. When the detail request succeeds, the response fills both lists and
 * the text fields, and the first entry of each list becomes the default choice. Either button
 * posts the id, a status and the two current choices, then closes the screen with result code 200
 * on success.
 */
package com.obranor.www.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.AppApplication;
import com.obranor.www.R;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseActivity;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.UserUncheckedBean;
import com.obranor.www.http.UrlContent;
import com.obranor.www.util.JsonUtils;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class DaiShenKeHuDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_repository)
    TextView tv_repository;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_phonenum)
    TextView tv_phonenum;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_apply_time)
    TextView tv_apply_time;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;
    @BindView(R.id.tv_approve)
    TextView tv_approve;
    @BindView(R.id.tv_disapprove)
    TextView tv_disapprove;

    /**
     * Backing list of the classification adapter. It is filled once by the detail response, and
     * the adapter holds this same instance, so it is appended to rather than replaced.
     */
    private List<UserUncheckedBean.ClassifyList> classifyList = new ArrayList<>();
    /**
     * Backing list of the type adapter, filled the same way as classifyList.
     */
    private List<UserUncheckedBean.ExhibiUserTypes> typeList = new ArrayList<>();
    /**
     * Parsed detail response. displayDetail reads the shop fields from it, so it must be set
     * before that call.
     */
    private UserUncheckedBean userUncheckedBean;
    private CommentAdapter<UserUncheckedBean.ClassifyList> adapter;
    private CommentAdapter<UserUncheckedBean.ExhibiUserTypes> typeAdapter;
    /**
     * Id of the highlighted classification, sent as usersClassifyId. It is -1 until displayDetail
     * picks the first entry, and stays -1 if the response has no classifications.
     */
    private int selectedClassId = -1;
    /**
     * Number of the highlighted type, sent as exhibiUserTypeNo. It keeps its initial value when
     * the type list comes back empty.
     */
    private String selectedTypeId = "";
    /**
     * Store id from the intent extra, or -1 when the extra is absent. It is appended to the detail
     * URL and sent as id on commit.
     */
    private int storeId;

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("待审核客户详情");

        storeId = getIntent().getIntExtra("storeId",-1);

        // Each RecyclerView needs its own layout manager instance, so two identical horizontal
        // chip layouts are built.
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        ChipsLayoutManager chipsLayoutManager2 = ChipsLayoutManager.newBuilder(this)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();

        // Both buttons go through commit and differ only in the status value sent.
        tv_approve.setOnClickListener(v -> commit(true));
        tv_disapprove.setOnClickListener(v -> commit(false));

        adapter = new CommentAdapter<UserUncheckedBean.ClassifyList>(R.layout.item_kehu_fenlei_item, classifyList) {
            @Override
            public void setViewData(BaseViewHolder holder, UserUncheckedBean.ClassifyList classifyList, int position) {
                TextView tvCategoryName = holder.findView(R.id.tv_category_name);

                // A row is highlighted when its id matches the current choice. Every other row is
                // reset to the grey style, which matters because recycled holders keep the last
                // style set on them.
                if (selectedClassId == classifyList.getClassifyId()) {
                    tvCategoryName.setBackground(getResources().getDrawable(R.drawable.shape_new_bule_10dp));
                    tvCategoryName.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvCategoryName.setBackground(getResources().getDrawable(R.drawable.shape_new_grey_10dp));
                    tvCategoryName.setTextColor(getResources().getColor(R.color.black999));
                }
                holder.setText(R.id.tv_category_name, classifyList.getClassifyName());
            }

            @Override
            public void setEvent(BaseViewHolder holder, UserUncheckedBean.ClassifyList classifyList, int position) {
                // Clicking a chip records its id and redraws the whole list so the old highlight
                // is cleared, leaving one choice at a time.
                holder.findView(R.id.tv_category_name).setOnClickListener(v -> {
                    selectedClassId = classifyList.getClassifyId();
                    adapter.notifyDataSetChanged();
                });

            }
        };
        // Same single-choice behaviour as the classification list, but keyed by the type number
        // string and compared with equals.
        typeAdapter = new CommentAdapter<UserUncheckedBean.ExhibiUserTypes>(R.layout.item_kehu_fenlei_item, typeList) {
            @Override
            public void setViewData(BaseViewHolder holder, UserUncheckedBean.ExhibiUserTypes classifyList, int position) {
                TextView tvCategoryName = holder.findView(R.id.tv_category_name);

                if (selectedTypeId.equals(classifyList.getUserTypeNo())) {
                    tvCategoryName.setBackground(getResources().getDrawable(R.drawable.shape_new_bule_10dp));
                    tvCategoryName.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvCategoryName.setBackground(getResources().getDrawable(R.drawable.shape_new_grey_10dp));
                    tvCategoryName.setTextColor(getResources().getColor(R.color.black999));
                }
                holder.setText(R.id.tv_category_name, classifyList.getUserTypeName());
            }

            @Override
            public void setEvent(BaseViewHolder holder, UserUncheckedBean.ExhibiUserTypes classifyList, int position) {
                holder.findView(R.id.tv_category_name).setOnClickListener(v -> {
                    selectedTypeId = classifyList.getUserTypeNo();
                    typeAdapter.notifyDataSetChanged();
                });

            }
        };

        // The request runs asynchronously, and its callback uses both adapters, which are already
        // built above. Nothing here calls it again, so the lists are never cleared before being
        // appended.
        getWorkData();

        rv_type.setLayoutManager(chipsLayoutManager2);
        rv_type.setAdapter(typeAdapter);
        recycleView.setLayoutManager(chipsLayoutManager);
        recycleView.setAdapter(adapter);


        // Each matching code turns on one button: "34" shows approve and "35" shows reject.
        // Nothing here hides the buttons, so with a null or empty list they keep the visibility
        // set in the layout.
        List<String> premissionArray = AppApplication.getPremissionArray();

        if (premissionArray != null && premissionArray.size() > 0){
            for (String premissionStr : premissionArray) {
                if (premissionStr.equals("34")){
                    tv_approve.setVisibility(View.VISIBLE);
                }

                if (premissionStr.equals("35")){
                    tv_disapprove.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Picks the first entry of each list as the default choice, redraws both lists and fills the
     * text fields from the shop record. For example, if classifications come back with ids 7 and
     * 9, id 7 is highlighted and will be sent unless the user taps 9.
     */
    private void displayDetail() {
        if (classifyList.size() > 0) {
            selectedClassId = classifyList.get(0).getClassifyId();
        }

        if (typeList.size() > 0) {
            selectedTypeId = typeList.get(0).getUserTypeNo();
        }
        adapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();

        UserUncheckedBean.UserShop detail = userUncheckedBean.getUserShop();

        tv_repository.setText(detail.getExhibiName());
        // The four address parts are joined with no separator in between.
        tv_address.setText(detail.getProvinceName() + detail.getCityName() + detail.getDistrictName() + detail.getAddress());
        tv_user_name.setText(detail.getUserName());
        tv_phonenum.setText(detail.getMobile());
        tv_apply_time.setText(detail.getCreateTime());
        tv_store_name.setText(detail.getShopName());
    }

    /**
     * Loads the detail for storeId. The body is parsed a second time into UserUncheckedBean and
     * shown only when ComTools accepts the base status.
     */
    private void getWorkData() {
        showLoading();
        OkGo.<String>get(UrlContent.USERS__DETAIL + storeId).tag(this)
                .params(params)
                .execute(new StringCallback() {
                     @Override
                    public void onSuccess(Response<String> response) {
                        // The body is first parsed as BaseBean only to check the status before the
                        // full parse.
                        BaseBean baseBean = JsonUtils.parse(response.body(),BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                userUncheckedBean = JsonUtils.parseJson(response.body(), UserUncheckedBean.class);
                                classifyList.addAll(userUncheckedBean.getClassifyList());
                                typeList.addAll(userUncheckedBean.getExhibiUserTypes());
                                displayDetail();
                            }
                        });
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the loading indicator is
                        // dismissed either way.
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
     * Builds a JSON body with the keys id, status, exhibiUserTypeNo and usersClassifyId, where
     * status is "1" for approve and "2" for reject. With store 15, classification 7 and type "0",
     * approving sends id "15", status "1", usersClassifyId "7" and exhibiUserTypeNo "0".
     */
    private void commit(boolean isApprove) {
        showLoading();
        Map<String,String> map = new HashMap<>();
        map.put("id",String.valueOf(storeId));
        if (isApprove){
            map.put("status","1");
        }else {
            map.put("status","2");
        }
        map.put("exhibiUserTypeNo",selectedTypeId);
        map.put("usersClassifyId",String.valueOf(selectedClassId));

        RequestBody body = RequestBody.create(UrlContent.JSON,JsonUtils.toJsonString(map));
        OkGo.<String>post(UrlContent.USERS__APPROVE).tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(),BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                // On an accepted response the server message is shown, result code
                                // 200 is set for the calling screen, and this screen closes.
                                T(baseBean.getMsg());
                                setResult(200);
                                finish();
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
                        // A network failure only shows a toast and the screen stays open, so the
                        // user can tap again.
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dai_shen_ke_hu_details;
    }
}
