// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void hideSoftInput(@NonNull Activity activity) {
        XbaseApp.ensure();
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
