package com.evrenor.ipen.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的除法与四舍五入
 */
public class ArithmeticUtils {

    /** v1 / v2, rounded half up to scale decimals. */
    public static double div(double v1, double v2, int scale) {
        // valueOf uses the double's decimal text, so 0.1 stays 0.1. For example, div(10, 3, 2)
        // gives 3.33. A v2 of 0 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** v rounded half up to scale decimals. */
    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
