/*
 * Drives the count dialog under Robolectric. Each test builds it with decimals and a quantity
 * limit switched on or off, types into its number field and clicks the positive button. It then
 * reads what the positive callback wrote into chosen, and for a refused value it reads the toast
 * shown.
 */
package com.obranor.www.shared;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.dialog.DecimalCountModifyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The quantity rules of the delivered / picked-up / received count dialog. */
@RunWith(AppTestRunner.class)
public class DecimalCountModifyDialogTest extends AppTest {
    /**
     * One slot, so the positive lambda can write to it; -1 means the callback has not fired yet.
     */
    private final double[] chosen = {-1};

    private DecimalCountModifyDialog dialog(boolean decimals, boolean limit) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DecimalCountModifyDialog d = new DecimalCountModifyDialog.Builder(activity)
                .setSupportDecimalPlaces(decimals).setDecimalPlaceLength(3)
                .setHaveNumberLimit(limit).setMaxNumber("10.5").setOriginalNumber("8.500")
                .setNumberOverToastStr("实取数量不能大于实发数量10.5")
                .setPositiveButton("确定", n -> chosen[0] = n)
                .setNegativeButton("取消", () -> {
                })
                .create();
        d.show();
        return d;
    }

    private void enter(DecimalCountModifyDialog d, String text) {
        EditText et = d.findViewById(R.id.dialog_decimal_count_et_number);
        et.setText("");
        et.append(text);
        d.findViewById(R.id.dialog_decimal_count_tv_positive).performClick();
    }

    @Test
    public void aQuantityAboveTheLimitIsRefusedAndDecimalsAreCut() {
        DecimalCountModifyDialog d = dialog(true, true);
        // The original "8.500" is shown with its trailing zeros dropped.
        assertEquals("8.5", ((EditText) d.findViewById(R.id.dialog_decimal_count_et_number)).getText().toString());
        enter(d, "11");
        assertEquals("实取数量不能大于实发数量10.5", lastToast());
        // chosen is still -1, so 11 (above the 10.5 limit) never reached the positive callback.
        assertEquals(-1, chosen[0], 0);
        enter(d, "2.1234");
        // With three decimal places allowed, 2.1234 arrives as 2.123.
        assertEquals(2.123, chosen[0], 0);
    }

    @Test
    public void withoutDecimalsOrLimitAnyWholeNumberIsTaken() {
        DecimalCountModifyDialog d = dialog(false, false);
        enter(d, "12.5");
        // Decimals are off, so 12.5 arrives as 12, and with no limit 12 is accepted although it is
        // above 10.5.
        assertEquals(12, chosen[0], 0);
    }
}
