// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppDebug() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.AppUtils.isAppDebug();
    }

    public static boolean isAppDebug(String packageName) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.AppUtils.isAppDebug(packageName);
    }

    public static String getAppPackageName() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }

    public static String getAppName() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.AppUtils.getAppName();
    }

    public static String getAppVersionName() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static int getAppVersionCode() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static void installApp(String filePath) {
        XbaseApp.ensure();
        com.blankj.utilcode.util.AppUtils.installApp(filePath);
    }

    public static void relaunchApp(boolean isKillProcess) {
        XbaseApp.ensure();
        com.blankj.utilcode.util.AppUtils.relaunchApp(isKillProcess);
    }

    public static void exitApp() {
        XbaseApp.ensure();
        com.blankj.utilcode.util.AppUtils.exitApp();
    }
}
