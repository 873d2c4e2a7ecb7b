// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }

    public static int px2dp(float pxValue) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ConvertUtils.px2dp(pxValue);
    }

    /** The app also passes whole pixel counts. */
    public static int px2dp(int pxValue) {
        return px2dp((float) pxValue);
    }
}
