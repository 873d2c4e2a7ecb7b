// Stand-in for StateLayout (com.drake.statelayout), not served on Maven Central: only the members this app calls.
package com.drake.statelayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/** App-wide default layouts for the empty, error and loading states, and the ids that retry. */
public final class StateConfig {
    /** 0 means not set. */
    private static int emptyLayout;
    private static int errorLayout;
    private static int loadingLayout;
    private static int[] retryIds = new int[0];

    private StateConfig() {
    }

    public static void setEmptyLayout(@LayoutRes int layout) {
        emptyLayout = layout;
    }

    public static int getEmptyLayout() {
        return emptyLayout;
    }

    public static void setErrorLayout(@LayoutRes int layout) {
        errorLayout = layout;
    }

    public static int getErrorLayout() {
        return errorLayout;
    }

    public static void setLoadingLayout(@LayoutRes int layout) {
        loadingLayout = layout;
    }

    public static int getLoadingLayout() {
        return loadingLayout;
    }

    /** Clicking a view with one of these ids inside the empty or error layout shows loading again. */
    public static void setRetryIds(@NonNull int... ids) {
        retryIds = ids.clone();
    }

    @NonNull
    public static int[] getRetryIds() {
        return retryIds.clone();
    }
}
