// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class LogUtils {
    private LogUtils() {
    }

    public static com.blankj.utilcode.util.LogUtils.Config getConfig() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.LogUtils.getConfig();
    }

    public static void e(Object... contents) {
        XbaseApp.ensure();
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void i(Object... contents) {
        XbaseApp.ensure();
        com.blankj.utilcode.util.LogUtils.i(contents);
    }
}
