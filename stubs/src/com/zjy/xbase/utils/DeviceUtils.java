// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTablet() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.DeviceUtils.isTablet();
    }

    public static String getAndroidID() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.DeviceUtils.getAndroidID();
    }

    public static String getModel() {
        return com.blankj.utilcode.util.DeviceUtils.getModel();
    }

    public static String getUniqueDeviceId() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }
}
