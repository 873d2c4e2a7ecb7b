// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isMobileData() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.NetworkUtils.isMobileData();
    }
}
