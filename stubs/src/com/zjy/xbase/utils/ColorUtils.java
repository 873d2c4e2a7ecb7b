// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import androidx.annotation.ColorRes;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(@ColorRes int id) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.ColorUtils.getColor(id);
    }
}
