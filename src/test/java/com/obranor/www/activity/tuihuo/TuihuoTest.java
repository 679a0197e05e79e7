/*
 * Robolectric tests of the return-order screens against the stub backend: the tabbed list, the
 * detail, filling in a shipment, viewing it and deleting a cancelled order. Expected values come
 * from the backend store itself, through stored() or DiffReturnFixtures. Assertions on fixture
 * JsonObjects wait for the backend to change those same objects. Helper methods build each screen
 * from the intent extras it reads (thOrderId, thOrderSn, position) and wait for its data before
 * the test acts.
 */
package com.obranor.www.activity.tuihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import stubserver.DiffReturnFixtures;
import stubserver.TestBackend;

@RunWith(AppTestRunner.class)
public class TuihuoTest extends AppTest {

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Picks, among the activity's attached fragments, the TuihuoFragment whose order type equals
     * the tab index. A tab that was never added to the fragment manager is reported as an
     * AssertionError.
     */
    private static TuihuoFragment tab(TuihuoListActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TuihuoFragment && ((TuihuoFragment) f).getMOrderType() == index) return (TuihuoFragment) f;
        }
        throw new AssertionError("no tab " + index);
    }

    /**
     * Counts the store's return orders whose thDel is not "1", which also excludes orders deleted
     * by deletingACancelledOrder. With a status it counts only orders with that thStatus; null
     * counts every status.
     */
    private static long stored(Integer thStatus) {
        long n = 0;
        for (JsonElement e : TestBackend.server().store().array("returnOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (!"1".equals(o.get("thDel").getAsString()) && (thStatus == null || o.get("thStatus").getAsInt() == thStatus)) n++;
        }
        return n;
    }

    /** All return orders first; the 待退货 tab shows only orders waiting to be returned. */
    @Test
    public void listShowsReturnOrdersByStatusTab() {
        login(WAREHOUSE);
        ActivityController<TuihuoListActivity> screen = Robolectric.buildActivity(TuihuoListActivity.class).setup();
        TuihuoListActivity activity = screen.get();
        TuihuoFragment all = tab(activity, 0);
        await(() -> !all.getListBean().isEmpty());
        // The first page holds at most ten orders. With 14 stored orders the list shows 10; with 6
        // it shows all 6.
        assertEquals(Math.min(10, stored(null)), all.getListBean().size());

        CommonTabLayout tabs = activity.findViewById(R.id.tablayout);
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // the tab strip's second tab
        TuihuoFragment waiting = tab(activity, 1);
        // The waiting tab loads on its own after the tab click, so this waits until its size
        // equals the store's count of status-1 orders.
        await(() -> waiting.getListBean().size() == stored(1));
        for (TuihuoHistoryListBeanItem item : waiting.getListBean()) assertEquals(1, item.getThStatus());
        RecyclerView list = waiting.requireView().findViewById(R.id.keseOrderRV);
        await(() -> Views.texts(list).contains("填写退货信息"));
        screen.destroy(); // its fragments leave EventBus (the default bus outlives the test)
    }

    /** The detail of an order in review shows its status and times; 查看退货信息 opens the shipment. */
    @Test
    public void detailShowsTheOrderAndOpensItsShipment() {
        login(WAREHOUSE);
        // Order 3 is expected to be in review (待审核). Its number and list position travel as
        // extras, the same way the list would open it.
        Intent intent = new Intent(context(), TuihuoOrderDetailActivity.class)
                .putExtra("thOrderId", 3).putExtra("thOrderSn", "TH202412030003").putExtra("position", 2);
        TuihuoOrderDetailActivity activity = Robolectric.buildActivity(TuihuoOrderDetailActivity.class, intent).setup().get();
        TextView status = activity.findViewById(R.id.imgTypeText);
        // The status text is set only when the detail request returns, so every later check
        // depends on this wait.
        await(() -> "待审核".equals(status.getText().toString()));

        View root = activity.getWindow().getDecorView();
        assertTrue(Views.texts(root).contains("TH202412030003"));
        assertTrue(Views.texts(root).contains("供应商："));
        assertTrue(Views.texts(root).contains("收货时间：2024-12-04 10:00:00"));
        // The quxiaoTime row stays hidden for this order.
        assertEquals(View.GONE, activity.findViewById(R.id.quxiaoTime).getVisibility());
        TextView right = activity.findViewById(R.id.tvBottomRight);
        assertEquals("查看退货信息", right.getText().toString());

        tap(right);
        Intent look = shadowOf(activity).getNextStartedActivity();
        assertEquals(TuihuoItemLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(3, look.getIntExtra("thOrderId", 0));
    }

    /** Opens the shipment screen of the return order and waits for its goods. */
    private static TuihuoItemAddActivity openShipment(JsonObject order) {
        // Takes id and order number from the fixture object, so the screen loads exactly the order
        // the test later checks.
        Intent intent = new Intent(context(), TuihuoItemAddActivity.class).putExtra("thOrderId", order.get("id").getAsInt())
                .putExtra("thOrderSn", order.get("thOrderSn").getAsString()).putExtra("position", 0);
        TuihuoItemAddActivity activity = Robolectric.buildActivity(TuihuoItemAddActivity.class, intent).setup().get();
        // Waits until the order's two goods lines have loaded; only then does saving send goods
        // quantities.
        await(() -> activity.getGoodsDatas().size() == 2);
        return activity;
    }

    /** A 7-byte photo in the activity's cache, as the picker hands it back. */
    private static LocalMedia photo(TuihuoItemAddActivity activity) throws IOException {
        // Writes a real file under the cache directory, because the upload reads the bytes from
        // the media's path. The seven bytes start with the PNG signature, and their count is
        // checked again after the upload.
        File photo = new File(activity.getCacheDir(), "ship.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        // Both path and real path point to the file, since either may be used to find the local
        // image.
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        return media;
    }

    /** The checks in screen order, then photos upload and the shipment is submitted: 待收货. */
    @Test
    public void fillingInTheShipmentChecksThenSubmits() throws IOException {
        login(WAREHOUSE);
        JsonObject order = DiffReturnFixtures.returnOrder(1);
        TuihuoItemAddActivity activity = openShipment(order);
        View save = activity.findViewById(R.id.tv_save);

        // Everything is empty, so the first check (driver name) fires. Each later tap fixes one
        // field and reaches the next check in screen order.
        tap(save);
        assertEquals("请填写司机名字", lastToast());
        TextView name = activity.findViewById(R.id.carPeopleName);
        name.setText("张三abc");
        assertEquals("张三", name.getText().toString()); // only Chinese characters stay
        TextView phone = activity.findViewById(R.id.carPeoplePhone);
        // Seven digits fails the phone check; the eleven-digit number below passes it.
        phone.setText("1351234");
        tap(save);
        assertEquals("请填写正确手机号", lastToast());
        phone.setText("13512345678");
        tap(save);
        assertEquals("请填写车牌号", lastToast());
        ((TextView) activity.findViewById(R.id.carNum)).setText("川A88888");
        tap(save);
        assertEquals("请填选择图片", lastToast());

        activity.getImgData().add(0, photo(activity)); // what the picker hands back
        tap(save);
        // The await passes only when the backend sets thStatus to 2 on this same fixture object.
        // The activity finishes after that.
        await(() -> order.get("thStatus").getAsInt() == 2);
        await(activity::isFinishing);

        assertEquals("提交成功", lastToast());
        JsonObject deliver = order.getAsJsonObject("thOrderDeliver");
        assertEquals("张三", deliver.get("deliverMan").getAsString());
        assertEquals(1, deliver.get("carType").getAsInt());
        String url = deliver.getAsJsonArray("deliverImages").get(0).getAsJsonObject().get("imageUrl").getAsString();
        // Fetches the stored image URL back from the stub server; seven bytes prove it holds the
        // written photo.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(7, in.readAllBytes().length); // the uploaded photo is served back
        }
        // A delta of 0 makes this an exact comparison of the delivered quantity.
        assertEquals(2.0, order.getAsJsonArray("thOrderGoodsList").get(0).getAsJsonObject().get("thDeliverNum").getAsDouble(), 0);
    }

    /** A chosen image with no local file, ahead of a real one, is passed over and the shipment is submitted. */
    @Test
    public void anImageWithoutALocalFileIsPassedOver() throws IOException {
        login(WAREHOUSE);
        JsonObject order = DiffReturnFixtures.returnOrder(1);
        TuihuoItemAddActivity activity = openShipment(order);
        ((TextView) activity.findViewById(R.id.carPeopleName)).setText("张三");
        ((TextView) activity.findViewById(R.id.carPeoplePhone)).setText("13512345678");
        ((TextView) activity.findViewById(R.id.carNum)).setText("川A88888");

        // Both inserts go to index 0, so the empty LocalMedia ends up first and the real photo
        // second. The entry without a path is met before the real one.
        activity.getImgData().add(0, photo(activity));
        activity.getImgData().add(0, new LocalMedia()); // no local path
        tap(activity.findViewById(R.id.tv_save));
        await(() -> order.get("thStatus").getAsInt() == 2);
        await(activity::isFinishing);

        assertEquals("提交成功", lastToast());
        // Only the real photo becomes a delivery image; the pathless entry adds none.
        assertEquals(1, order.getAsJsonObject("thOrderDeliver").getAsJsonArray("deliverImages").size());
    }

    /** The submitted shipment: vehicle type, driver, phone, plate and photos. */
    @Test
    public void shipmentInfoIsShown() {
        login(WAREHOUSE);
        Intent intent = new Intent(context(), TuihuoItemLookActivity.class).putExtra("thOrderId", 3);
        TuihuoItemLookActivity activity = Robolectric.buildActivity(TuihuoItemLookActivity.class, intent).setup().get();
        TextView driver = activity.findViewById(R.id.carPeopleName);
        // The driver name is the last sign that the shipment request has been bound. The other
        // fields are read without waiting.
        await(() -> "王师傅".equals(driver.getText().toString()));
        assertEquals("远航车辆", ((TextView) activity.findViewById(R.id.carTypeName)).getText().toString());
        assertEquals("13612345678", ((TextView) activity.findViewById(R.id.carPeoplePhone)).getText().toString());
        assertEquals("川A67890", ((TextView) activity.findViewById(R.id.carNum)).getText().toString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.imgSelect)).getAdapter().getItemCount());
    }

    /** A cancelled order is deleted from its detail behind the dialog, and the detail closes. */
    @Test
    public void deletingACancelledOrder() {
        login(WAREHOUSE);
        // returnOrder(0) is the fixture for a cancelled order, the state in which the left button
        // offers deletion.
        JsonObject order = DiffReturnFixtures.returnOrder(0);
        Intent intent = new Intent(context(), TuihuoOrderDetailActivity.class).putExtra("thOrderId", order.get("id").getAsInt())
                .putExtra("thOrderSn", order.get("thOrderSn").getAsString()).putExtra("position", 0);
        TuihuoOrderDetailActivity activity = Robolectric.buildActivity(TuihuoOrderDetailActivity.class, intent).setup().get();
        TextView left = activity.findViewById(R.id.tvBottomLeft);
        // Waits for both the text and the visibility, since the button can exist with another
        // label or hidden before the detail loads.
        await(() -> "删除订单".equals(left.getText().toString()) && left.getVisibility() == View.VISIBLE);

        tap(left);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete request is sent only after the confirm dialog's positive button.
        dialog.findViewById(R.id.dialog_commom_tv_positive).performClick();
        // Deletion sets thDel to "1" on the store's object rather than removing it, the same flag
        // stored() skips.
        await(() -> "1".equals(order.get("thDel").getAsString()));
        await(activity::isFinishing);
        assertEquals("操作成功", lastToast());
    }
}
