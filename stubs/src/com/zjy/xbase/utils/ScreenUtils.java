// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Passes each call to blankj's ScreenUtils; the four getters first hand it the running Application
 * through XbaseApp.ensure().
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }

    public static boolean isLandscape() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ScreenUtils.isLandscape();
    }

    public static boolean isPortrait() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ScreenUtils.isPortrait();
    }

    public static void setLandscape(@NonNull Activity activity) {
        com.blankj.utilcode.util.ScreenUtils.setLandscape(activity);
    }

    public static void setPortrait(@NonNull Activity activity) {
        com.blankj.utilcode.util.ScreenUtils.setPortrait(activity);
    }
}
