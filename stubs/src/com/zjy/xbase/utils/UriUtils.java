// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    @Nullable
    public static Uri file2Uri(File file) {
        XbaseApp.ensure();
        return com.blankj.utilcode.util.UriUtils.file2Uri(file);
    }
}
