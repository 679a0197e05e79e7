/*
 * Shows the shopping cart: it loads the user's cart from the server, splits the items into a
 * purchasable list and an invalid list, and shows each list in its own RecyclerView with a
 * select-all bar, a total price and a settle or delete button. Every change (selecting, deleting,
 * changing a count) is sent as its own request, and each request's onFinish reloads the whole list
 * through requestCarList, which then calls updateBaseInfo to recompute visibility, the select-all
 * icon and the total. Counts from the plus and minus buttons are sent at once. A typed count is
 * collected into the shared changeParams map by a TextWatcher and sent only when the soft keyboard
 * hides, with currentPosition naming the row. Settling runs three checks in order: the selection
 * and any confirm dialog, then checkStoreNum, then getGoodsTime, and only after that opens
 * OrderCommitActivity.
 */
package com.obranor.www.activityfragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obranor.www.R;
import com.obranor.www.activity.goods.GoodsDetailActivity;
import com.obranor.www.activity.ordercommit.OrderCommitActivity;
import com.obranor.www.adapter.CommentAdapter;
import com.obranor.www.base.BaseLazyFragment;
import com.obranor.www.bean.BaseBean;
import com.obranor.www.bean.ShoppingCartBean;
import com.obranor.www.dialog.CommomDialog;
import com.obranor.www.eventbus.MainEvent;
import com.obranor.www.http.UrlContent;
import com.obranor.www.sp.PreferenceManager;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.GouwucheAnimator;
import com.obranor.www.util.JsonUtils;
import com.obranor.www.util.SoftKeyBoardListener;
import com.obranor.www.util.SpannableUtils;
import com.obranor.www.util.T;
import com.obranor.www.util.UserPermissionUtils;
import com.obranor.www.util.glide.GlideUtils;
import com.obranor.www.widget.ShapeTextView;
import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 购物车界面
 */
public class BGouWuCarFragment extends BaseLazyFragment {

    /**
     * Shown only while isNetError is true; updateBaseInfo sets its visibility after each load.
     */
    @BindView(R.id.rl_no_net)
    RelativeLayout rlNoNet;

    /**
     * Shows the checked image only when no purchasable item has selected == 0, so an empty cart
     * also shows it as checked.
     */
    @BindView(R.id.iv_all_select)
    ImageView ivBottomAllSelect;

    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;

    /**
     * Shows the selected total as HTML built in updateBaseInfo; it fades out in edit mode.
     */
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    /**
     * A tap runs the select-all toggle in onViewClicked.
     */
    @BindView(R.id.ll_checked)
    LinearLayout llChecked;

    /**
     * The settle button; editInfoUpdate swaps it with tvDelete through the animator when edit mode
     * changes.
     */
    @BindView(R.id.tv_jiesuan)
    ShapeTextView tvJiesuan;

    @BindView(R.id.tv_edit)
    ShapeTextView tvEdit;

    /**
     * The delete button. It is visible only in edit mode and deletes every selected purchasable
     * item.
     */
    @BindView(R.id.tv_delete)
    ShapeTextView tvDelete;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * The empty-cart view. It is visible only when there is no network error and both cartList and
     * invalidList are empty.
     */
    @BindView(R.id.rl_empty)
    RelativeLayout rlNoData;

    /**
     * Lists invalidList, which holds the visible part of the invalid items.
     */
    @BindView(R.id.invalidRecycleView)
    RecyclerView invalidRecycleView;

    private String TAG = "BGouWuCarFragment";

    /**
     * The purchasable items. This list backs cartListAdapter and is cleared and refilled on each
     * successful load; the keyboard handler indexes it by currentPosition.
     */
    private List<ShoppingCartBean.Item> cartList = new ArrayList<>();

    /**
     * Binds cartList rows and attaches their check, plus, minus, typing and detail listeners.
     */
    private CommentAdapter<ShoppingCartBean.Item> cartListAdapter;

    /**
     * Toggled by tv_edit and forced back to false by updateBaseInfo when the cart has no
     * purchasable items.
     */
    private boolean isEditStatus = false;

    private boolean isBottomButtonSelect = false;

    /**
     * Cleared at the start of each requestCarList and set in its onError; updateBaseInfo reads it
     * to choose between the list and the no-network view.
     */
    private boolean isNetError = false;

    //编辑/结算按钮切换动画
    private GouwucheAnimator animator;

    @BindView(R.id.tv_reload)
    ShapeTextView stvReload;

    @BindView(R.id.cv_invalid)
    CardView cardView;
    @BindView(R.id.cv_normal)
    CardView cv_normal;
    /**
     * Binds invalidList rows; it attaches only the detail click, and only for sold-out items.
     */
    private CommentAdapter<ShoppingCartBean.Item> invalidCartListAdapter;

    /**
     * The shared JSON body for requestChangeNum. The plus and minus clicks, the TextWatcher and
     * the keyboard-hide handler all write into it. Keys are overwritten and never cleared, so a
     * key set by an earlier edit stays in later bodies.
     */
    private HashMap<String, String> changeParams = new HashMap<>();
    private SoftKeyBoardListener softKeyBoardListener;

    /**
     * Index into cartList of the row last typed into. keyBoardShow sets it to -1 and
     * afterTextChanged sets it to the row position; keyBoardHide sends a request only when it is
     * zero or more.
     */
    private int currentPosition;

    //失效相关
    @BindView(R.id.invalid_menu)
    ImageView invalid_menu;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_invalidNum)
    TextView tvInvalidNum;
    /**
     * True while invalidList holds only the first three invalid items, false when it holds all of
     * them.
     */
    private boolean isFold = false;
    private List<ShoppingCartBean.Item> invalidAllList = new ArrayList<>();  //所有的失效商品
    /**
     * Either the first three entries of invalidAllList or all of them, depending on isFold;
     * clean-up still uses invalidAllList.
     */
    private List<ShoppingCartBean.Item> invalidList = new ArrayList<>();  //需要被显示的失效商品

    /**
     * Created on first use by showDialog and reused for every later stock warning.
     */
    private AlertDialog storeDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wait_for_do, container, false);
        return inflate;
    }

    /**
     * Sets up both lists and their adapters and the keyboard listener, then starts the first load.
     */
    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        invalidRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With change animations off, the notifyDataSetChanged that follows every reload redraws
        // rows in place without a crossfade.
        SimpleItemAnimator animator = (SimpleItemAnimator) recycleView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // The menu is made visible only when there are more than three invalid items, so the
        // get(0..2) calls below have items to read. A tap flips between showing all of them and
        // showing the first three.
        invalid_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalidList.clear();
                // Folded now, so the tap expands to the full list and shows the collapse icon.
                if (isFold) {
                    invalidList.addAll(invalidAllList);
                    invalid_menu.setImageResource(R.drawable.invalid_top);
                } else {
                    invalidList.add(invalidAllList.get(0));
                    invalidList.add(invalidAllList.get(1));
                    invalidList.add(invalidAllList.get(2));
                    invalid_menu.setImageResource(R.drawable.invalid_down);
                }
                // The list is refreshed before isFold flips, so the flag always describes what is
                // on screen after the tap.
                invalidCartListAdapter.notifyDataSetChanged();
                isFold = !isFold;
            }
        });


        //常规
        cartListAdapter = new CommentAdapter<ShoppingCartBean.Item>(R.layout.item_gouwuche_layout, cartList) {
            // Fills one purchasable row: its type icon, corner background, name, spec, date badge,
            // price, image, check state and count.
            @Override
            public void setViewData(BaseViewHolder holder, ShoppingCartBean.Item item, int position) {
                LinearLayout liner = (LinearLayout) holder.findView(R.id.rl_all);
                liner.setBackground(getResources().getDrawable(R.drawable.bg_white));

                // A stockType of "0" gets one icon and every other value, including null, gets the
                // other.
                if ("0".equals(item.getStockType())) {

                    holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_orderdetail_ziying);

                } else {

                    holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_orderdetail_daicai);

                }

                // Rounded corners follow the row's place in the list. A lone item gets the fully
                // rounded selector; otherwise the first row gets the top shape, the last row the
                // bottom shape, and middle rows keep the plain white set above. With 3 items: 0 is
                // top, 1 is white, 2 is bottom.
                if (cartList.size() == 1) {

                    liner.setBackground(getResources().getDrawable(R.drawable.shopping_cart_item_selector));
                } else {
                    if (position == 0) {
                        liner.setBackground(getResources().getDrawable(R.drawable.shopping_cart_item_top_selector));
                    }

                    if (position == cartList.size() - 1) {
                        liner.setBackground(getContext().getDrawable(R.drawable.shopping_cart_item_bottom_selector));
                    }

                }

                TextView goodsTvName = (TextView) holder.getView(R.id.goods_tv_name);
                TextView goodsTvGuige = (TextView) holder.getView(R.id.goods_tv_guige);
                TextView goodsTvNewPrice = (TextView) holder.getView(R.id.goods_tv_new_price);

                goodsTvName.setText(item.getGoodsName());
                goodsTvGuige.setText(item.getSpecKeyName());

                // A state of 1 shows the dariqi_iv badge on the row; any other value hides it.
                int state = item.getState();//1 是大日期商品

                ImageView iv_dariqi = (ImageView) holder.getView(R.id.dariqi_iv);
                if (state == 1) {

                    iv_dariqi.setVisibility(View.VISIBLE);

                } else {
                    iv_dariqi.setVisibility(View.GONE);

                }

                // Builds the text "¥" + price + "/" + unit, for example "¥12.5/box", and passes it
                // through SpannableUtils.
                goodsTvNewPrice.setText(SpannableUtils.changeSpannableTv("¥" +
                        item.getGoodsPrice() + "/" + item.getItem()));

                GlideUtils.showRoundBorderGildeImg(getContext(), item.getThumbnailImageUrl(),
                        (ImageView) holder.getView(R.id.goods_iv_show), 0.2f, Color.parseColor("#80000000"), 20, 0);

                ImageView goodsIvCheckStatus = (ImageView) holder.getView(R.id.goods_iv_check_status);
                // The icon shows the state last loaded from the server. A tap does not change it
                // locally; it changes after the reload that follows the request.
                goodsIvCheckStatus.setImageResource(item.getSelected() == 1 ? R.drawable.img_check_yes : R.drawable.img_check_no);
                holder.setText(R.id.et_number, "" + item.getGoodsNum());
            }

            // Attaches the row's listeners. Each one reads the item captured at bind time, and
            // changes reach the server and then come back through a reload.
            @Override
            public void setEvent(BaseViewHolder holder, ShoppingCartBean.Item item, int position) {

                // Sends this one cart id with the opposite of its current state: "0" when the item
                // is selected, "1" when it is not.
                holder.getView(R.id.goods_iv_check_status).setOnClickListener(v -> {
                    List<HashMap<String, String>> list = new ArrayList();
                    HashMap<String, String> map = new HashMap();
                    map.put("cartId", "" + item.getCartId());
                    list.add(map);
                    requestSelected(list, item.getSelected() == 1 ? "0" : "1");

                });

                //数量加减
                EditText etNumber = (EditText) holder.findView(R.id.et_number);
                ImageView ivJia = (ImageView) holder.findView(R.id.goods_num_iv_jia);
                // Adds one minBuy step and sends the new count only if it stays within storeCount.
                // With goodsNum 6, minBuy 3 and storeCount 8, the result is 9, which is over 8, so
                // no request is sent.
                ivJia.setOnClickListener(v -> {
                    changeParams.put("itemId", "" + item.getItemId());
                    int goodsNum = item.getGoodsNum();
                    int minBuy = item.getMinBuy();
                    goodsNum = goodsNum + minBuy;
                    if (goodsNum <= item.getStoreCount()) {

                        changeParams.put("goodsNum", "" + goodsNum);
                        changeParams.put("sku", item.getSku());
                        changeParams.put("isCopyCode", "" + item.getIsCopyCode());
                        changeParams.put("minBuy", "" + item.getMinBuy());
                        requestChangeNum();

                    } else {

                        T.showToastyCenter(getContext(), "不能再多了");

                    }
                });

                // Removes one minBuy step and sends the new count only if the result is at least
                // minBuy and at least purchaseFloor. With goodsNum 6, minBuy 3 and purchaseFloor
                // 5, the result is 3, which is below 5, so no request is sent.
                holder.findView(R.id.goods_num_iv_jian).setOnClickListener(v -> {
                    changeParams.put("itemId", "" + item.getItemId());
                    int goodsNum = item.getGoodsNum();
                    int minBuy = item.getMinBuy();
                    goodsNum = goodsNum - minBuy;
                    if (goodsNum >= item.getMinBuy() && goodsNum >= item.getPurchaseFloor()) {
                        changeParams.put("goodsNum", "" + goodsNum);
                        changeParams.put("sku", item.getSku());
                        changeParams.put("isCopyCode", "" + item.getIsCopyCode());
                        changeParams.put("minBuy", "" + item.getMinBuy());
                        requestChangeNum();
                    } else {

                        T.show(getContext(), "不能再少了");

                    }

                });

                // Typing sends nothing by itself. The watcher only stores the row and the pending
                // count in changeParams, and keyBoardHide rounds the count and sends it.
                etNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        currentPosition = position;
                        if (changeParams != null) {

                            // Empty or non-numeric text makes parseInt throw. The exception is
                            // caught and num stays 0, so the check below treats it as under the
                            // purchase floor.
                            int num = 0;
                            try {
                                num = Integer.parseInt(s.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A count below purchaseFloor is replaced with the floor. With a floor
                            // of 5 and "2" typed, the stored count is "5"; any other text is
                            // stored exactly as typed.
                            if (num < item.getPurchaseFloor()) {
                                T(item.getPurchaseFloor() + item.getItem() + "起购");
                                changeParams.put("goodsNum", "" + item.getPurchaseFloor());
                            } else {
                                changeParams.put("goodsNum", s.toString());
                            }
                            changeParams.put("itemId", "" + item.getItemId());
                            changeParams.put("sku", item.getSku());


                        }
                    }
                });

                // Opens the goods detail for this item's goodsId and sku, tagged with the page
                // name; isFastClick drops quick repeated taps.
                holder.getView(R.id.rl_all).setOnClickListener(v -> {
                    if (isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", "" + item.getGoodsId());
                    bundle.putString("goodsSku", item.getSku());
                    bundle.putString("intentPageTag", "gouwuche");
                    startActivity(GoodsDetailActivity.class, bundle);
                });
            }

        };


        //失效
        invalidCartListAdapter = new CommentAdapter<ShoppingCartBean.Item>(R.layout.item_invalid_gouwuche_layout, invalidList) {
            // Fills one invalid row. It shows the same fields as a purchasable row, plus a status
            // image in place of the check box.
            @Override
            public void setViewData(BaseViewHolder holder, ShoppingCartBean.Item item, int position) {

                LinearLayout liner = (LinearLayout) holder.findView(R.id.rl_all);
                liner.setBackground(getResources().getDrawable(R.drawable.bg_white));

                ImageView statusImageView = (ImageView) holder.findView(R.id.goods_status);

                ImageView iv_dariqi = (ImageView) holder.getView(R.id.dariqi_iv);

                // A state of 1 shows the date badge instead of a status image. Otherwise
                // failureGoods "0" shows the invalid image, and any other value shows the sold-out
                // image.
                if (item.getState() == 1) {
                    iv_dariqi.setVisibility(View.VISIBLE);
                    statusImageView.setVisibility(View.GONE);
                } else {
                    statusImageView.setVisibility(View.VISIBLE);
                    iv_dariqi.setVisibility(View.GONE);

                    if ("0".equals(item.getFailureGoods())) {  //失效
                        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.cart_item_invalid));
                    } else {
                        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.cart_item_stockout));  //已售罄
                    }
                }


                if ("0".equals(item.getStockType())) {

                    holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_orderdetail_ziying);

                } else {

                    holder.findView(R.id.iv_sign).setBackgroundResource(R.mipmap.icon_orderdetail_daicai);

                }


                // Uses the same corner rule as the purchasable list, based on the size of the
                // visible invalidList, so folding to three rows moves the bottom shape to the
                // third row.
                if (invalidList.size() == 1) {

                    liner.setBackground(getResources().getDrawable(R.drawable.shopping_cart_item_selector));
                } else {
                    if (position == 0) {
                        liner.setBackground(getResources().getDrawable(R.drawable.shopping_cart_item_top_selector));
                    }

                    if (position == invalidList.size() - 1) {
                        liner.setBackground(getContext().getDrawable(R.drawable.shopping_cart_item_bottom_selector));
                    }

                }


                TextView goodsTvName = (TextView) holder.getView(R.id.goods_tv_name);
                TextView goodsTvGuige = (TextView) holder.getView(R.id.goods_tv_guige);
                TextView goodsTvNewPrice = (TextView) holder.getView(R.id.goods_tv_new_price);

                goodsTvName.setText(item.getGoodsName());
                goodsTvGuige.setText(item.getSpecKeyName());
                goodsTvNewPrice.setText(SpannableUtils.changeSpannableTv("¥" +
                        item.getGoodsPrice() + "/" + item.getItem()));

                GlideUtils.showRoundBorderGildeImg(getContext(), item.getThumbnailImageUrl(),
                        (ImageView) holder.getView(R.id.goods_iv_show), 0.2f, Color.parseColor("#80000000"), 20, 0);

                holder.setText(R.id.et_number, item.getGoodsNum() + "");
            }

            @Override
            public void setEvent(BaseViewHolder holder, ShoppingCartBean.Item item, int position) {
                // Items with failureGoods "0" ignore taps. Sold-out items still open their detail
                // page.
                holder.getView(R.id.rl_all).setOnClickListener(v -> {

                    if ("0".equals(item.getFailureGoods())) {
                        return;
                    }
                    if (isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", "" + item.getGoodsId());
                    bundle.putString("goodsSku", item.getSku());
                    bundle.putString("intentPageTag", "gouwuche");
                    startActivity(GoodsDetailActivity.class, bundle);
                });
            }
        };

        // Both adapters read their lists directly, so later clear and add calls on those lists
        // appear after each notifyDataSetChanged.
        invalidRecycleView.setAdapter(invalidCartListAdapter);
        recycleView.setAdapter(cartListAdapter);

        // The keyboard listener's show and hide events frame one manual edit; the hide event is
        // what sends the typed count.
        softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                // Marks the start of an edit. If the keyboard hides again with nothing typed,
                // currentPosition stays -1 and no request is sent.
                currentPosition = -1;


            }

            @Override
            public void keyBoardHide(int height) {

                // No row was typed into since the keyboard opened, so there is nothing to send.
                if (currentPosition < 0) {
                    return;
                }

                //手动输入
                int goodsNum = Integer.parseInt(changeParams.get("goodsNum").equals("") ? "0" : changeParams.get("goodsNum"));
                // storeCount is cut to a whole number before use as a double, so a stock of 8.7 is
                // treated as 8.
                double storeCount = Double.valueOf(cartList.get(currentPosition).getStoreCount()).intValue();
                int minBuy = cartList.get(currentPosition).getMinBuy();
                changeParams.put("isCopyCode", "" + cartList.get(currentPosition).getIsCopyCode());
                changeParams.put("minBuy", "" + minBuy);

                // A count of zero or less is replaced with one minBuy step.
                if (goodsNum <= 0) {
                    goodsNum = cartList.get(currentPosition).getMinBuy();
                    T.showToastyCenter(getActivity(),"商品数量不能为空");
                } else {

                    // Rounds the count up to a multiple of minBuy, then caps it at the largest
                    // multiple within stock. With 7 typed, minBuy 3 and storeCount 8: 7 % 3 = 1,
                    // so the count becomes 3 × 3 = 9. That is over 8, so it becomes (8 / 3) × 3 =
                    // 6.
                    int ratio = goodsNum % minBuy;
                    int profit = goodsNum / minBuy;
                    if (ratio > 0) {
                        goodsNum = (profit + 1) * minBuy;
                    }
                    if (goodsNum > storeCount) {
                        goodsNum = (int) (storeCount / minBuy) * minBuy;
                        T.showToastyCenter(getActivity(),"不能再多了");
                    }

                }

                // Writes the adjusted count back so the request body and the later HomeEvent use
                // the rounded value.
                changeParams.put("goodsNum", "" + goodsNum);
                requestChangeNum();
            }
        });

        // The first load. onResume and onHiddenChanged also reload, so the list is fetched again
        // each time the screen is shown.
        requestCarList();


    }

    /**
     * Creates the animator that editInfoUpdate and the tv_edit guard use.
     */
    @Override
    protected void initData() {
        super.initData();

        animator = new GouwucheAnimator();
        animator.initAlphaAnimator();
    }

    /**
     * One handler for every bottom-bar and header button, switched on the id of the tapped view.
     */
    @OnClick({R.id.gouwuche_iv_return,
            R.id.tv_delete, R.id.tv_jiesuan, R.id.ll_checked, R.id.tv_reload, R.id.tv_edit, R.id.tv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:

                if (isFastClick()) {

                    return;
                }

                requestCarList();


                break;

            // Closes the host activity, not just this fragment.
            case R.id.gouwuche_iv_return:

                getActivity().finish();

                break;

            case R.id.tv_delete:

                if (isFastClick()) {

                    return;
                }

                requestDelete();
                break;


            // Settling needs UserPermissionUtils.declareOrderCreateStyle() to return 1; otherwise
            // nothing is requested.
            case R.id.tv_jiesuan:

                if (isFastClick()) {

                    return;
                }

                if (UserPermissionUtils.declareOrderCreateStyle() == 1) {

                    settlementGoods();

                } else {
                    T.show(getActivity(), "没有该权限");
                }

                break;

            // Select-all sends every purchasable cart id. If all of them already have selected ==
            // 1 it sends "0" to clear them, otherwise "1". For example, with 3 items and 2
            // selected it sends "1".
            case R.id.ll_checked:

                if (isFastClick()) {

                    return;
                }

                //修改选择状态
                List<HashMap<String, String>> list = new ArrayList();
                boolean allSelect = true;
                for (ShoppingCartBean.Item item : cartList) {

                    HashMap<String, String> map = new HashMap();
                    map.put("cartId", "" + item.getCartId());
                    list.add(map);

                    if (item.getSelected() != 1) {

                        allSelect = false;
                    }

                }

                requestSelected(list, allSelect ? "0" : "1");

                break;

            // Taps are ignored while the fade is running, so edit mode cannot flip halfway through
            // the button swap.
            case R.id.tv_edit:
                if (animator.isAlphaAniming()) {
                    return;
                }


                isEditStatus = !isEditStatus;

                editInfoUpdate();

                break;
            // Deletes every invalid item, including the ones hidden by folding, because it walks
            // invalidAllList.
            case R.id.tv_clean:   //清除所有失效商品

                ArrayList<String> idList = new ArrayList<>();
                for (ShoppingCartBean.Item item : invalidAllList) {
                    idList.add(item.getCartId() + "");
                }
                requestDeleteById(idList);
                break;


        }
    }

    /**
     * Entering edit mode fades settle out and delete in and hides the total; leaving edit mode
     * does the reverse, each over 200 ms.
     */
    private void editInfoUpdate() {
        //编辑状态
        tvEdit.setText(isEditStatus ? "完成" : "编辑");
        animator.switchAnima(isEditStatus ? tvJiesuan : tvDelete, isEditStatus ? tvDelete : tvJiesuan, 200);

        if (isEditStatus) {
            animator.alphaAnima(tvAllPrice, 200, 1.0f, 0.0f);
        } else {
            animator.alphaAnima(tvAllPrice, 200, 0.0f, 1.0f);
        }

    }

    /**
     * Runs after every load attempt. It sets view visibility, the select-all icon and the total,
     * and posts the cart-count event.
     */
    private void updateBaseInfo() {

        // Example: with no network error, no purchasable items and two invalid items, the empty
        // view stays hidden because the invalid card is showing.
        rlNoData.setVisibility((isNetError || cartList.size() != 0) || invalidList.size() != 0 ? View.GONE : View.VISIBLE);
        recycleView.setVisibility(isNetError || cartList.size() == 0 ? View.GONE : View.VISIBLE);
        rlNoNet.setVisibility(isNetError ? View.VISIBLE : View.GONE);
        // The bottom bar and the edit button exist only while there are purchasable items.
        rlBottom.setVisibility(cartList.size() == 0 ? View.GONE : View.VISIBLE);
        tvEdit.setVisibility(cartList.size() == 0 ? View.GONE : View.VISIBLE);


        // When the cart becomes empty, edit mode is switched off so the settle button and the
        // total come back for the next load.
        if (cartList.size() == 0) {
            isEditStatus = false;
            editInfoUpdate();
        }

        //刷新全选状态
        boolean isSelect = true;
        // Stops at the first item with selected == 0; an empty list leaves isSelect true.
        for (ShoppingCartBean.Item item : cartList) {
            if (item.getSelected() == 0) {
                isSelect = false;
                break;
            }
        }
        ivBottomAllSelect.setImageResource(isSelect ? R.drawable.img_check_yes : R.drawable.img_check_no);
        //刷新右上角购物车数量
        requestCartNum();

        //刷新总价
        double allMoney = 0;
        // Adds goodsNum × goodsPrice for each selected item through BigDecimalUtils.mul. For
        // example, 2 × 12.5 adds 25.0.
        for (ShoppingCartBean.Item item : cartList) {
            if (item.getSelected() == 1) {
                item.getGoodsNum();
                allMoney += BigDecimalUtils.mul(item.getGoodsNum() + "", String.valueOf(item.getGoodsPrice()));
            }
        }

        // BigDecimalUtils.round declares a checked IllegalAccessException, so it is called inside
        // try; the total is rounded to two decimals.
        String price = null;
        try {
            price = "¥ " + BigDecimalUtils.round(allMoney, 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The label is drawn in gray and the amount in red through Html.fromHtml.
        String priceInfo = "<font color=\"#999999\">合计：</font><font color=\"#F71717\">" + price + "</font>";
        tvAllPrice.setText(Html.fromHtml(priceInfo));
    }

    /**
     * Reloads each time the fragment resumes, to pick up cart changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestCarList();
    }

    /**
     * Fragments shown and hidden by a transaction don't resume, so the list is also reloaded when
     * the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestCarList();
        }
    }

    //结算选中商品
    private void settlementGoods() {

        // isSelected records that any item is selected; is_dariqi records that at least one
        // selected item has state 1.
        boolean isSelected = false;
        boolean is_dariqi = false;
        for (ShoppingCartBean.Item item : cartList) {
            if (item.getSelected() == 1) {
                if (item.getState() == 1) {
                    isSelected = true;
                    is_dariqi = true;
                } else {
                    isSelected = true;
                }
            }
        }

        if (!isSelected) {
            T.showToastyCenter(getActivity(), "您还没有选择商品哦");
            return;
        }

        // When a selected item has state 1, the stock check runs only after the user confirms the
        // dialog; cancelling stops here.
        if (is_dariqi) {
            new CommomDialog(getActivity(), "结算商品包含大日期商品，确定\n继续下单？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        checkStoreNum();
                    }
                }
            }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();

        } else {

            checkStoreNum();
        }


    }


    /**
     * Fetches the cart for the stored user id. Success rebuilds the lists; onFinish then refreshes
     * the adapter and the summary whether the call succeeded or failed.
     */
    public void requestCarList() {
        showLoading();
        // Cleared first so a successful reload hides the no-network view that an earlier failure
        // turned on.
        isNetError = false;
        HttpParams params = new HttpParams();
        params.put("currentUserId", PreferenceManager.instance().getUserId());
        OkGo.<String>get(UrlContent.SHOPPING_CART_LIST).tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                                // The body is parsed a second time as ShoppingCartBean. All three
                                // lists are cleared before refilling so items from the last load
                                // never remain.
                                ShoppingCartBean shoppingCartBean = JsonUtils.parse(response.body(), ShoppingCartBean.class);
                                cartList.clear();
                                invalidList.clear();
                                invalidAllList.clear();

                                for (ShoppingCartBean.Item item : shoppingCartBean.getList()) {
                                    // An item is invalid when failureGoods or stockOut equals "0";
                                    // everything else is purchasable.
                                    if ("0".equals(item.getFailureGoods()) || "0".equals(item.getStockOut())) {

                                        invalidAllList.add(item);

                                    } else {
                                        cartList.add(item);
                                    }
                                }

                                if (cartList.size() == 0) {
                                    cv_normal.setVisibility(View.GONE);
                                } else {
                                    cv_normal.setVisibility(View.VISIBLE);
                                }

                                if (invalidAllList.size() > 0) {  //展示失效商品

                                    cardView.setVisibility(View.VISIBLE);


                                    // More than three invalid items start folded. With 5,
                                    // invalidList gets the first 3, the expand menu shows, and the
                                    // header reads "5件失效商品".
                                    if (invalidAllList.size() > 3) {
                                        invalidList.add(invalidAllList.get(0));
                                        invalidList.add(invalidAllList.get(1));
                                        invalidList.add(invalidAllList.get(2));
                                        isFold = true;
                                        invalid_menu.setVisibility(View.VISIBLE);
                                        invalid_menu.setImageResource(R.drawable.invalid_down);
                                    } else {
                                        invalid_menu.setVisibility(View.GONE);
                                        invalidList.addAll(invalidAllList);
                                    }

                                    invalidCartListAdapter.notifyDataSetChanged();
                                    tvInvalidNum.setText(invalidAllList.size() + "件失效商品");
                                } else {
                                    cardView.setVisibility(View.GONE);
                                }
                            }
                        });

                    }

                    // Runs after success or error. On error the old cartList is kept but hidden,
                    // because isNetError is now true.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        cartListAdapter.notifyDataSetChanged();
                        updateBaseInfo();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        isNetError = true;
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * Builds the dialog once with a transparent window and a close button, then shows it with the
     * given text.
     */
    private void showDialog(String content) {

        if (storeDialog == null) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store, null);
            storeDialog = new AlertDialog.Builder(getContext()).setView(inflate).create();

            inflate.findViewById(R.id.tv_sure).setOnClickListener(v -> {
                storeDialog.dismiss();
            });

            storeDialog.setCanceledOnTouchOutside(false);

        }

        //设置dialog背景为透明
        storeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // tv_content is looked up after show(), once the dialog's content view is in place.
        storeDialog.show();

        TextView tvContent = storeDialog.findViewById(R.id.tv_content);

        // A null content leaves whatever text the previous warning set.
        if (content != null) {
            tvContent.setText(content);
        }
    }


    //检查库存
    public void checkStoreNum() {

        // Code 200 continues to getGoodsTime. Code 205 carries the arrays of sold-out and
        // short-stock item names to show. Other codes only end the loading state.
        showLoading();
        OkGo.<String>get(UrlContent.SHOPPING_CART_CHECK_STORE).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);

                        if (bean.getCode() == 200) {
                            getGoodsTime();
                        } else if (bean.getCode() == 205) {


                            try {
                                //已售罄
                                JSONArray emptyStock = null;
                                // The raw body is read again with org.json, because the arrays are
                                // not part of BaseBean.
                                JSONObject jsonObject = new JSONObject(response.body());
                                if (jsonObject.has("emptyStock")) {
                                    emptyStock = jsonObject.getJSONArray("emptyStock");
                                }

                                //报货数量超出库存

                                JSONArray nomalStock = null;
                                if (jsonObject.has("noEnoughStock")) {
                                    nomalStock = jsonObject.getJSONArray("noEnoughStock");
                                }


                                String emptyTips = "";
                                String stockTips = "";

                                // Each name gets a "，" after it and the shortage sentence goes
                                // last. For ["A","B"] the text starts "A，B，".
                                if (nomalStock != null && nomalStock.length() > 0) {
                                    for (int i = 0; i < nomalStock.length(); i++) {
                                        stockTips += nomalStock.getString(i) + "，";
                                    }
                                    stockTips += "报货数量超出库存范围\n";
                                }

                                if (emptyStock != null && emptyStock.length() > 0) {
                                    for (int i = 0; i < emptyStock.length(); i++) {
                                        emptyTips += emptyStock.getString(i) + "，";
                                    }
                                    emptyTips += "已售罄，请去掉已售罄商品在提交结算，谢谢！";
                                }

                                // The shortage text goes before the sold-out text. If both arrays
                                // are missing or empty, the dialog opens with empty content.
                                showDialog(stockTips + emptyTips);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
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
     * The last check before settling. Only code 200 opens OrderCommitActivity; other codes stop
     * here.
     */
    private void getGoodsTime() {

        showLoading();
        OkGo.<String>get(UrlContent.GET_BAOHUO_TIME).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean bean = JsonUtils.parse(response.body(), BaseBean.class);

                        if (bean.getCode() == 200) {
                            startActivity(OrderCommitActivity.class);
                        } else if (bean.getCode() == 500) {
                            T.show(getActivity(), bean.getMsg());
                        } else {
                            T.show(getActivity(), bean.getMsg());

                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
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
     * Posts a MainEvent with tag 0 on the default EventBus; updateBaseInfo calls it after every
     * load.
     */
    public void requestCartNum() {
        MainEvent mainEvent = new MainEvent();
        mainEvent.setTag(0);
        EventBus.getDefault().post(mainEvent);
    }

    /**
     * 根据选中状态来删除
     */
    public void requestDelete() {

        // Collects the cart ids of the selected purchasable items only; invalid items are removed
        // through tv_clean.
        ArrayList<String> idList = new ArrayList<>();
        for (ShoppingCartBean.Item item : cartList) {

            if (item.getSelected() == 1) {

                idList.add(item.getCartId() + "");

            }

        }

        // With nothing selected, no request is sent and no loading state is shown.
        if (idList.size() == 0) {

            return;
        }

        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Sends the body {"ids": [...]}, the same shape requestDeleteById uses.
        hashMap.put("ids", idList);

        OkGo.<String>post(UrlContent.SHOPPING_CART_DELETE).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON,
                        JsonUtils.toJsonString(hashMap)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Reloads after success or error, so the screen shows what the server
                        // holds.
                        requestCarList();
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
     * 根据购物车id删除
     */
    public void requestDeleteById(ArrayList<String> idList) {

        // An empty id list sends nothing, for example when tv_clean is tapped with no invalid
        // items.
        if (idList.size() == 0) {
            return;
        }

        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ids", idList);

        OkGo.<String>post(UrlContent.SHOPPING_CART_DELETE).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON,
                        JsonUtils.toJsonString(hashMap)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        requestCarList();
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
     * 改变选中状态
     */
    public void requestSelected(List<HashMap<String, String>> list, String checkType) {
        // Sends the given cart ids with checkType; the list then reloads in onFinish, which is
        // when the check icons change.
        showLoading();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cartList", list);
        hashMap.put("checkType", checkType);// 0-取消选中 1-选中


        OkGo.<String>post(UrlContent.SHOPPING_CART_SELECTED).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON,
                        JsonUtils.toJsonString(hashMap)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {

                            }
                        });

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The new selection appears only through this reload; nothing is updated
                        // locally.
                        requestCarList();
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
     * 改变选中商品的数量
     */
    public void requestChangeNum() {
        // Sends the whole changeParams map as JSON, including any keys left over from earlier
        // edits.
        showLoading();


        RequestBody requestBody = RequestBody.create(UrlContent.JSON,
                JsonUtils.toJsonString(changeParams));

        OkGo.<String>post(UrlContent.SHOPPING_CART_CHANGE_NUM).tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            // Posts a HomeEvent built from itemId and goodsNum in changeParams.
                            // The two values are read when the response arrives, from the map that
                            // other edits also write to.
                            @Override
                            public void onParsingSuccess() {

                                //更新主界面的购物车数据
                                EventBus.getDefault().post(new AHomeFragment.HomeEvent(Integer.valueOf(changeParams.get("itemId"))
                                        , Integer.valueOf(changeParams.get("goodsNum"))));
                            }
                        });
                    }


                    @Override
                    public void onFinish() {
                        // The loading state is dismissed before the reload, and requestCarList
                        // shows it again.
                        super.onFinish();
                        dissMissLoading();
                        requestCarList();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

}
