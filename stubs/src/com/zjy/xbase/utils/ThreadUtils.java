// Stand-in for the xbase utility library (com.zjy.xbase.utils), not served on Maven Central: only the members this app calls, delegating to com.blankj:utilcodex.
package com.zjy.xbase.utils;

import androidx.annotation.NonNull;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Runs at once on the main thread, otherwise posts to it. */
    public static void runOnUiThread(@NonNull Runnable runnable) {
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread(runnable);
    }

    /** Runs doInBackground on blankj's single-thread pool and delivers the result on the main thread. */
    public static <T> void executeBySingle(@NonNull com.blankj.utilcode.util.ThreadUtils.Task<T> task) {
        com.blankj.utilcode.util.ThreadUtils.executeBySingle(task);
    }

    /** doInBackground, onSuccess, onCancel and onFail are all left to the subclass. */
    public abstract static class Task<T> extends com.blankj.utilcode.util.ThreadUtils.Task<T> {
    }

    /** onCancel and onFail do nothing unless overridden. */
    public abstract static class SimpleTask<T> extends com.blankj.utilcode.util.ThreadUtils.SimpleTask<T> {
    }
}
