// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.graphics.Bitmap;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static Bitmap addCircleBorder(Bitmap src, float borderSize, int color, boolean recycle) {
        return com.blankj.utilcode.util.ImageUtils.addCircleBorder(src, borderSize, color, recycle);
    }

    /** The app passes the border width as whole pixels (from dp2px). */
    public static Bitmap addCircleBorder(Bitmap src, int borderSize, int color, boolean recycle) {
        return addCircleBorder(src, (float) borderSize, color, recycle);
    }
}
