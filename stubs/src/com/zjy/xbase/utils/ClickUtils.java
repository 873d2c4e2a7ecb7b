// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.view.View;

import androidx.annotation.NonNull;

public final class ClickUtils {
    private ClickUtils() {
    }

    public static void expandClickArea(@NonNull View view, int expandSize) {
        com.blankj.utilcode.util.ClickUtils.expandClickArea(view, expandSize);
    }
}
