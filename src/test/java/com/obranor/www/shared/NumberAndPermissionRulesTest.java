/*
 * Pins down the BigDecimalUtils behaviour that prices and quantities rely on: trimming zeros,
 * exact arithmetic and half-up rounding. It also checks the style codes UserPermissionUtils gives
 * buttons for the permission list in AppApplication.permissionArray. That list is static state
 * shared across tests, so it is saved when the test instance is made and put back after each test.
 */
package com.obranor.www.shared;

import static org.junit.Assert.assertEquals;

import com.obranor.www.AppApplication;
import com.obranor.www.AppTest;
import com.obranor.www.AppTestRunner;
import com.obranor.www.util.BigDecimalUtils;
import com.obranor.www.util.UserPermissionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The number rules that prices and quantities rest on, and the permission → button mapping. */
@RunWith(AppTestRunner.class)
public class NumberAndPermissionRulesTest extends AppTest {
    /**
     * JUnit makes a new instance for each test method, so this holds the list as it was before
     * that test replaced it.
     */
    private final List<String> savedPermissions = AppApplication.permissionArray;

    @After
    public void restorePermissions() {
        AppApplication.permissionArray = savedPermissions;
    }

    @Test
    public void removeInvalidZeroDropsOnlyZerosThatCarryNoValue() {
        assertEquals("12.5", BigDecimalUtils.removeInvalidZero("12.50"));
        assertEquals("3", BigDecimalUtils.removeInvalidZero("3.000"));
        assertEquals("100", BigDecimalUtils.removeInvalidZero("100"));
        assertEquals("0", BigDecimalUtils.removeInvalidZero("0.00"));
        // A text that is no number, here "null", comes back unchanged.
        assertEquals("null", BigDecimalUtils.removeInvalidZero("null"));
    }

    @Test
    public void arithmeticIsExactAndRoundsHalfUp() {
        // Plain double arithmetic gives 0.30000000000000004 for 0.1 × 3, so the exact 0.3 shows
        // the multiplication is done in decimal.
        assertEquals(0.3, BigDecimalUtils.mul("0.1", "3"), 0);
        assertEquals(0.7, BigDecimalUtils.sub(1.0, 0.3), 0);
        assertEquals("12.35", BigDecimalUtils.keepTwoDecimalPlaces(12.345));
        assertEquals("3.00", BigDecimalUtils.keepTwoDecimalPlaces(3));
        // 45.904 rounded to two places is 45.90, which compares equal to 45.9.
        assertEquals(45.9, roundOrFail(45.904, 2), 0);
        // The double 1.005 lies just below 1.005, so expecting 1.01 requires round to work from
        // the decimal value rather than the binary one.
        assertEquals(1.01, roundOrFail(1.005, 2), 0);
    }

    /**
     * round reports a negative scale with the checked IllegalAccessException, which is why the
     * other tests go through roundOrFail.
     */
    @Test(expected = IllegalAccessException.class)
    public void roundRejectsANegativeScale() throws IllegalAccessException {
        BigDecimalUtils.round(1.5, -1);
    }

    @Test
    public void aButtonShowsOnlyWithItsPermission() {
        AppApplication.permissionArray = new ArrayList<>(Arrays.asList("23", "26", "38"));
        assertEquals(1, UserPermissionUtils.declareOrderCreateStyle());
        assertEquals(1, UserPermissionUtils.declarePayStyle());
        assertEquals(0, UserPermissionUtils.salePrintSTicketStyle());
        assertEquals(2, UserPermissionUtils.declareCancelStyle());
        assertEquals(2, UserPermissionUtils.settingRechargeStyle());

        AppApplication.permissionArray = null; // not loaded yet: every button hidden
        assertEquals(2, UserPermissionUtils.declareOrderCreateStyle());
        assertEquals(2, UserPermissionUtils.saleDeliverStyle());
    }

    /**
     * Turns round's checked exception into an AssertionError, so a failure fails the test without
     * a throws clause on each test method.
     */
    private static double roundOrFail(double v, int scale) {
        try {
            return BigDecimalUtils.round(v, scale);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
