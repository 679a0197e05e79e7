/*
 * Tests the receipt screen for a shipped declare order, using orders seeded in the stub store.
 * Each test logs in as MERCHANT, seeds an order with status "2", and opens the screen with the
 * order's JSON in the intent. It then lays out the goods list by hand so that its rows and footer
 * exist. Helpers drive the quantity dialog, the reason dialog and the photo picker. Assertions
 * read the stub store for the order's new status and any difference order, and check the
 * DeclareOrderDetailEvent posts that onEvent collects while the test instance is registered.
 */
package com.obranor.www.orderdeclare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.obranor.www.eventbus.DeclareOrderDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import stubserver.DeclareOrders;
import stubserver.TestBackend;

/** Confirm the receipt of a shipped declare order, or report a difference with photos. */
@RunWith(AppTestRunner.class)
public class ConfirmgoodsActivityTest extends AppTest {

    @org.junit.Before
    public void clickable() {
    }

    /**
     * Filled by onEvent; the tests check the number of events, the tag, and the map held in each
     * event's object.
     */
    private final List<DeclareOrderDetailEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(DeclareOrderDetailEvent e) {
        events.add(e);
    }

    @Before
    public void listen() {
        // Registering here and unregistering in stopListening keeps events from other tests on the
        // shared default bus out of this list.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private ConfirmgoodsActivity open(JsonObject order) {
        // The extras carry the order number, its JSON, a list position and a page tag;
        // groupItemIndex 2 later comes back in the event.
        Intent intent = new Intent()
                .putExtra("orderSn", DeclareOrders.str(order, "orderSn"))
                .putExtra("groupItemIndex", 2)
                .putExtra("pageTag", "全部")
                .putExtra("dataJson", order.toString());
        ConfirmgoodsActivity a = Robolectric.buildActivity(ConfirmgoodsActivity.class, intent).setup().get();
        // Without a measure and layout pass the RecyclerView has no child rows, and getChildAt
        // would return null.
        layout(a.findViewById(R.id.confirm_goods_rv_list));
        return a;
    }

    private static void layout(RecyclerView rv) {
        // Exact specs of 1000 by 5000 pixels leave room for every goods row and the footer in a
        // single pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 5000);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view of the page, the goods list's footer included. */
    private static <V extends View> V view(ConfirmgoodsActivity a, int id) {
        // Lays the list out again before each lookup, so the footer matches the current state. The
        // search starts at the decor view, which also reaches the footer views inside the list.
        layout(a.findViewById(R.id.confirm_goods_rv_list));
        return a.getWindow().getDecorView().findViewById(id);
    }

    private static String text(ConfirmgoodsActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }


    /** Changes the received count of goods row i with the quantity dialog. */
    private static void modifyCount(ConfirmgoodsActivity a, int row, String count) {
        RecyclerView rv = a.findViewById(R.id.confirm_goods_rv_list);
        layout(rv);
        // Tapping the row's count opens the quantity dialog, which ShadowDialog.getLatestDialog
        // then returns.
        tap(rv.getChildAt(row).findViewById(R.id.item_confirm_goods_tv_modified_count));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_decimal_count_et_number)).setText(count);
        // A refused value leaves the dialog open; the bounds test dismisses it before trying
        // again.
        dialog.findViewById(R.id.dialog_decimal_count_tv_positive).performClick();
    }

    /**
     * Opens the reason dialog from the footer and clicks the radio button at index; index 1 gives
     * the 破损 reason checked in the difference test.
     */
    private static void pickReason(ConfirmgoodsActivity a, int index) {
        tap(view(a, R.id.confirm_goods_ll_diff_reason));
        RadioGroup reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_reasons_differences_rg);
        reasons.getChildAt(index).performClick();
    }

    /**
     * Grants the camera permission, writes a small file with a nanoTime-based unique name into the
     * cache dir, and taps the last image tile. It then hands the file to the picker library's
     * static result listener as the chosen media.
     */
    private static void addPhoto(ConfirmgoodsActivity a) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(app.getCacheDir(), "receipt-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        layout(a.findViewById(R.id.confirm_goods_rv_list));
        RecyclerView images = view(a, R.id.confirm_goods_rv_img);
        tap(images.getChildAt(images.getChildCount() - 1)); // the add tile opens the picker
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setRealPath(photo.getAbsolutePath());
        // Calling the listener directly delivers the result without running a picker screen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
    }

    @Test
    public void directReceiptCompletesTheOrder() {
        login(MERCHANT);
        // The suffix starts every goods name, as "DECL7苹果" shows, so each test's goods are told
        // apart.
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL7");
        ConfirmgoodsActivity a = open(order);
        RecyclerView rv = a.findViewById(R.id.confirm_goods_rv_list);
        // Row 0 shows an original count of 10, and row 1 shows a received count of 2.5; later
        // tests rely on these values.
        assertEquals("DECL7苹果", text(rv.getChildAt(0), R.id.item_confirm_goods_tv_goods_name));
        assertEquals("10", text(rv.getChildAt(0), R.id.item_confirm_goods_tv_original_count));
        assertEquals("2.5", text(rv.getChildAt(1), R.id.item_confirm_goods_tv_modified_count));

        tap(a.findViewById(R.id.btn_direct_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认提交", text(dialog.getWindow().getDecorView(), R.id.dialog_commom_tv_content));
        dialog.findViewById(R.id.dialog_commom_tv_positive).performClick();
        await(a::isFinishing);

        JsonObject stored = DeclareOrders.find(DeclareOrders.str(order, "orderSn"));
        // Confirming the direct receipt moves the stored status from "2" to "3".
        assertEquals("3", DeclareOrders.str(stored, "orderStatus"));
        assertEquals("收货成功", lastToast());
        assertEquals(1, events.size());
        // The event's tag is 2, and its map carries the groupItemIndex 2 that open put in the
        // intent.
        assertEquals(2, events.get(0).getTag());
        HashMap<?, ?> map = (HashMap<?, ?>) events.get(0).getObject();
        assertEquals("DecOrderReceivedSuccess", map.get("doTag"));
        assertEquals(2, map.get("groupItemIndex"));
    }

    @Test
    public void directReceiptIsRefusedWhenADeliveredQuantityDiffers() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL7B");
        // The edit is made under the store's lock and before open serializes the order into
        // dataJson. The screen therefore sees 9 delivered against 10 bought and refuses the direct
        // receipt itself, and the stored status stays "2".
        synchronized (TestBackend.server().store()) {
            order.getAsJsonArray("orderGoodsList").get(0).getAsJsonObject().addProperty("deliveryNum", "9");
        }
        ConfirmgoodsActivity a = open(order);
        tap(a.findViewById(R.id.btn_direct_commit));
        assertEquals("实收数量与购买数量不一致，请提交差异单", lastToast());
        assertFalse(a.isFinishing());
        assertEquals("2", DeclareOrders.str(DeclareOrders.find(DeclareOrders.str(order, "orderSn")), "orderStatus"));
    }

    @Test
    public void aDifferenceReportUploadsThePhotoAndCreatesADifferenceOrder() throws IOException {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL7C");
        ConfirmgoodsActivity a = open(order);
        // Difference mode hides the button row, and the amount stays 0 until a count changes.
        tap(a.findViewById(R.id.btn_upnum));
        assertEquals(View.GONE, a.findViewById(R.id.confirm_goods_ll_btn_view).getVisibility());
        assertEquals("0", text(a, R.id.confirm_goods_tv_diff_amount));

        modifyCount(a, 0, "8");
        // Row 0 lowered from 10 to 8 is a shortfall of 2, and the amount is 116, or 58 per unit.
        assertEquals("116", text(a, R.id.confirm_goods_tv_diff_amount));
        pickReason(a, 1);
        assertEquals("破损", text(a, R.id.confirm_goods_tv_diff_reason));
        ((EditText) view(a, R.id.confirm_goods_et_diff_des)).setText("两箱压坏");
        addPhoto(a);
        tap(a.findViewById(R.id.confirm_goods_bt_commit));
        await(a::isFinishing);

        assertEquals("差异单提交成功", lastToast());
        String orderSn = DeclareOrders.str(order, "orderSn");
        // The order's status becomes "6". The difference order has examine state "1" and the
        // refund 116 with two decimals, and its image URL lies under the stub's file path.
        assertEquals("6", DeclareOrders.str(DeclareOrders.find(orderSn), "orderStatus"));
        JsonObject diff = DeclareOrders.diffOrderOf(orderSn);
        assertNotNull(diff);
        assertEquals("1", DeclareOrders.str(diff, "examineState"));
        assertEquals("116.00", DeclareOrders.str(diff, "refund"));
        assertEquals("破损", DeclareOrders.str(diff, "differencesReason"));
        assertEquals("两箱压坏", DeclareOrders.str(diff, "differencesExplain"));
        assertTrue(DeclareOrders.str(diff, "differenceImg").startsWith(TestBackend.server().baseUrl() + "file/file/img/"));
        JsonObject line = diff.getAsJsonArray("differenceOrderGoods").get(0).getAsJsonObject();
        assertEquals("DECL7C苹果", DeclareOrders.str(line, "goodsName"));
        // Only row 0 changed, so the difference order has a single line, with dgoodsNum 2 = 10 −
        // 8.
        assertEquals("2", DeclareOrders.str(line, "dgoodsNum"));
        assertEquals(1, diff.getAsJsonArray("differenceOrderGoods").size());
        HashMap<?, ?> map = (HashMap<?, ?>) events.get(0).getObject();
        assertEquals("DiffOrderCreated", map.get("doTag"));
    }

    @Test
    public void theDifferenceChecksStopAtTheFirstMissingItem() throws IOException {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL7D");
        ConfirmgoodsActivity a = open(order);
        RecyclerView rv = a.findViewById(R.id.confirm_goods_rv_list);
        // Outside difference mode, tapping a count shows only the hint toast and opens no dialog.
        tap(rv.getChildAt(0).findViewById(R.id.item_confirm_goods_tv_modified_count));
        assertEquals("请点击修改收货数量按钮进行修改", lastToast());

        tap(a.findViewById(R.id.btn_upnum));
        View commit = a.findViewById(R.id.confirm_goods_bt_commit);
        // Each commit stops at the first missing item, in this order: reason, description, changed
        // count, then photo.
        tap(commit);
        assertEquals("请选择差异原因", lastToast());
        pickReason(a, 0);
        tap(commit);
        assertEquals("请填写差异说明", lastToast());
        ((EditText) view(a, R.id.confirm_goods_et_diff_des)).setText("少了");
        tap(commit);
        assertEquals("请修改实取数量", lastToast());
        // Row 1 shipped 2.5, so 3 is refused with a toast naming that limit; after the dismiss,
        // 2.25 is accepted.
        modifyCount(a, 1, "3");
        assertEquals("实取数量不能大于实发数量2.5", lastToast());
        ShadowDialog.getLatestDialog().dismiss();
        modifyCount(a, 1, "2.25");
        tap(commit);
        assertEquals("请上传凭证", lastToast());
        // The commit never reached the backend, so the stored status is still "2".
        assertEquals("2", DeclareOrders.str(DeclareOrders.find(DeclareOrders.str(order, "orderSn")), "orderStatus"));
    }

    @Test
    public void aLoweredReceivedQuantityCanBeRaisedAgain() {
        login(MERCHANT);
        JsonObject order = DeclareOrders.add(MERCHANT, "2", "DECL7E");
        ConfirmgoodsActivity a = open(order);
        tap(a.findViewById(R.id.btn_upnum));
        modifyCount(a, 0, "8");
        modifyCount(a, 0, "9"); // the limit stays the shipped 10
        RecyclerView rv = a.findViewById(R.id.confirm_goods_rv_list);
        assertEquals("9", text(rv.getChildAt(0), R.id.item_confirm_goods_tv_modified_count));
        // The amount is recomputed from the current count, (10 − 9) × 58 = 58, rather than added
        // to the earlier 116.
        assertEquals("58", text(a, R.id.confirm_goods_tv_diff_amount));
    }
}
