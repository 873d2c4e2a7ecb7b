// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    @Nullable
    public static Activity getTopActivity() {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static void startActivity(@NonNull Class<? extends Activity> clz) {
        XbaseApp.ensure();
        com.blankj.utilcode.util.ActivityUtils.startActivity(clz);
    }

    public static boolean startActivity(@NonNull Intent intent) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
