// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static String format(float value, int fractionDigits) {
        return com.blankj.utilcode.util.NumberUtils.format(value, fractionDigits);
    }

    public static String format(double value, int fractionDigits) {
        return com.blankj.utilcode.util.NumberUtils.format(value, fractionDigits);
    }
}
