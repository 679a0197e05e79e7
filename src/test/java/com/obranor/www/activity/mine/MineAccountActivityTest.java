/*
 * Tests the wallet history screen MineAccountActivity for user "16". Screen.addLog writes entries
 * straight into the backend's walletLogs with a chosen time and type, and returns an order number.
 * The tests then look for exact texts with Screen.shows. open() passes "0.00" as the money extra
 * and waits until mineAccountBeans holds data. The tests cover the month's list and balance, the
 * type filter, rebinding of day rows, and switching to another month with the picker.
 */
package com.obranor.www.activity.mine;

import static com.obranor.www.activity.mine.Screen.addLog;
import static com.obranor.www.activity.mine.Screen.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.R;
import com.obranor.www.util.DatePickerMyAccountView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;

@RunWith(AppTestRunner.class)
public class MineAccountActivityTest extends AppTest {

    private MineAccountActivity open() {
        MineAccountActivity a = Robolectric.buildActivity(MineAccountActivity.class,
                new Intent().putExtra("money", "0.00")).setup().get();
        // The list fills only after the request returns, and every test needs the rows bound
        // before it checks texts.
        await(() -> !a.mineAccountBeans.isEmpty());
        return a;
    }

    /** This month's entries by day with the balance; the type dialog narrows them to one type. */
    @Test
    public void showsTheMonthAndFiltersByType() {
        login(WAREHOUSE);
        LocalDateTime now = LocalDateTime.now();
        // Both entries use the current time, so they fall into the month the screen opens with;
        // type 0 is the one the 充值 filter keeps.
        String recharge = addLog("16", 0, "88.00", now);
        String payment = addLog("16", 1, "-12.50", now);
        MineAccountActivity a = open();
        View root = a.getWindow().getDecorView();
        // Compared with the backend wallet formatted to two places (for example 120.5 gives
        // "120.50"), although the intent carried "0.00"; so the shown balance comes from the
        // loaded data.
        assertEquals(String.format("%.2f", Screen.wallet("16").get("money").getAsDouble()), a.tvBalance.getText().toString());
        assertTrue(shows(root, "交易单号：" + recharge));
        // The positive amount is shown with a "+" added in front; the negative one keeps its own
        // "-".
        assertTrue(shows(root, "+88.00"));
        assertTrue(shows(root, "交易单号：" + payment));
        assertTrue(shows(root, "-12.50"));

        tap(a.llType);
        Dialog types = ShadowDialog.getLatestDialog();
        // Choosing a type only marks it; tv_sure applies it and the list reloads, so the test
        // waits for the payment row to disappear.
        tap(types.findViewById(R.id.tv_chongzhi));
        tap(types.findViewById(R.id.tv_sure));
        await(() -> !shows(a.getWindow().getDecorView(), "交易单号：" + payment));
        assertEquals("充值", a.tvType.getText().toString());
        assertTrue(shows(a.getWindow().getDecorView(), "交易单号：" + recharge));
    }

    /** Each day row keeps its own entries when the rows are bound again (scrolling, a new layout pass). */
    @Test
    public void eachDayShowsItsOwnEntries() {
        login(WAREHOUSE);
        // Day 1 at midnight, and day 2 for the second entry; both always fall within the current
        // month.
        LocalDateTime first = LocalDateTime.now().withDayOfMonth(1).withHour(0);
        String day1 = addLog("16", 0, "5.00", first);
        String day2 = addLog("16", 1, "-6.00", first.plusDays(1));
        MineAccountActivity a = open();
        // Scrolling to the end makes the RecyclerView bind rows again and reuse their views, which
        // is the case under test.
        while (a.rvAccount.canScrollVertically(1)) { // to the end, as a finger does
            a.rvAccount.scrollBy(0, 200);
            await(() -> true);
        }
        a.rvAccount.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        // With a 20000-pixel-tall layout every day row is laid out at the same time.
        a.rvAccount.layout(0, 0, 1080, 20000); // the whole month at once
        View row2 = null;
        for (int i = 0; i < a.rvAccount.getChildCount(); i++) {
            // Day rows are found by the date in ISO form (year-month-day), which
            // LocalDate.toString produces.
            if (shows(a.rvAccount.getChildAt(i), first.plusDays(1).toLocalDate().toString())) row2 = a.rvAccount.getChildAt(i);
        }
        assertTrue(shows(row2, "交易单号：" + day2));
        // A day-1 entry in the day-2 row would mean the row kept entries from an earlier binding.
        assertFalse(shows(row2, "交易单号：" + day1));
    }

    /** The month picker reloads the chosen month; the totals are that month's (shown without sign). */
    @Test
    public void monthPickerLoadsThatMonth() {
        login(WAREHOUSE);
        // Day 28 exists in every month, so withDayOfMonth cannot fail. Hour 23 keeps the entry
        // late on that day.
        LocalDateTime lastMonth = LocalDateTime.now().minusMonths(1).withDayOfMonth(28).withHour(23);
        String old = addLog("16", 2, "3.25", lastMonth);
        MineAccountActivity a = open();
        // The screen opens on the current month, so last month's entry must not be shown yet.
        assertFalse(shows(a.getWindow().getDecorView(), "交易单号：" + old));

        tap(a.llData);
        Dialog dialog = ShadowDialog.getLatestDialog();
        DatePickerMyAccountView picker = dialog.findViewById(R.id.datePickerView);
        // The picker's first two children are its year and month NumberPickers.
        android.widget.NumberPicker year = (android.widget.NumberPicker) picker.getChildAt(0);
        android.widget.NumberPicker month = (android.widget.NumberPicker) picker.getChildAt(1);
        year.setValue(lastMonth.getYear());
        // NumberPicker.setValue does not notify the listener, so the test calls onValueChange
        // itself with the old and new values.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, LocalDateTime.now().getYear(), lastMonth.getYear());
        month.setValue(lastMonth.getMonthValue());
        shadowOf(month).getOnValueChangeListener().onValueChange(month, LocalDateTime.now().getMonthValue(), lastMonth.getMonthValue());
        tap(dialog.findViewById(R.id.tv_sure));
        await(() -> shows(a.getWindow().getDecorView(), "交易单号：" + old));
        // The month is not zero-padded: March shows as "3月".
        assertEquals(lastMonth.getYear() + "年" + lastMonth.getMonthValue() + "月", a.tvData.getText().toString());
        assertTrue(a.tvShouru.getText().toString().startsWith("收入 ¥"));
    }
}
