package com.obranor.www.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices and quantities (double arithmetic would show 0.1 + 0.2 as
 * 0.30000000000000004), and the display form of such numbers.
 */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /**
     * Drops the zeros after the decimal point that carry no value: "12.50" → "12.5", "3.000" → "3",
     * "100" stays "100". Text that is not a number comes back unchanged.
     */
    public static String removeInvalidZero(String number) {
        if (number == null) return null;
        String s = number.trim();
        try {
            BigDecimal value = new BigDecimal(s);
            if (value.signum() == 0) return "0";
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** v1 × v2, exactly. */
    public static double mul(String v1, String v2) {
        return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())).doubleValue();
    }

    /** v1 × v2, exactly. */
    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 × v2, exactly. */
    public static double mul(double v1, String v2) {
        return BigDecimal.valueOf(v1).multiply(new BigDecimal(v2.trim())).doubleValue();
    }

    /** v1 − v2, exactly. */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** The value with exactly two decimals, rounded half up: 12.345 → "12.35", 3 → "3.00". */
    public static String keepTwoDecimalPlaces(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The value rounded half up to scale decimals: round(45.904, 2) = 45.9.
     *
     * @throws IllegalAccessException when scale is negative
     */
    public static double round(double value, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确位数不能小于0");
        }
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
