/*
 * Tests two helpers the order screens share: callKefu asks the backend for the customer-service
 * phone, shows it in a confirm dialog and, on confirm, starts a dial Intent for that number;
 * copyText puts a TextView's text on the clipboard and shows a toast.
 */
package com.obranor.www.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.activity.orderdeclare.baseOrderDetail.CommonFunUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Copy an order number, and call customer service (phone from GETPHONE). */
@RunWith(AppTestRunner.class)
public class CommonFunUtilsTest extends AppTest {

    @Test
    public void callKefuDialsTheServicePhoneOfTheUsersCityWarehouse() {
        // The merchant user is used here so that the phone returned comes from that user's own
        // seed record.
        login(MERCHANT); // exhibiId 3, which has its own phone in the seed
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // callKefu makes a network request, so the dialog with the number appears only after the
        // loading dialog; the wait below skips past that first dialog by requiring the content
        // view.
        new CommonFunUtils(activity).callKefu();
        // the request's loading dialog shows first; the service phone comes in the confirm dialog
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commom_tv_content) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.dialog_commom_tv_content);
        assertTrue(content.getText().toString().contains("028-86001234"));
        // A plain performClick is enough here; Robolectric records the dial Intent rather than
        // opening a dialer.
        dialog.findViewById(R.id.dialog_commom_tv_positive).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-86001234", dial.getData().toString());
    }

    @Test
    public void copyTextPutsTheOrderNumberOnTheClipboard() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TextView orderNo = new TextView(activity);
        orderNo.setText("BH202401010001");
        // Only the view's text is copied, and the clipboard's first item must hold exactly that
        // string.
        new CommonFunUtils(activity).copyText(orderNo);

        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertNotNull(cm.getPrimaryClip());
        assertEquals("BH202401010001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }
}
