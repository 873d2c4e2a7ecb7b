// Stand-in for the live-video SDK's PLVUIUtil (com.easefun.polyv.livecommon), not served on Maven Central: only the members this app calls.
package com.easefun.polyv.livecommon.ui.widget.magicindicator.buildins;

import android.content.Context;

public final class PLVUIUtil {
    private PLVUIUtil() {
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
