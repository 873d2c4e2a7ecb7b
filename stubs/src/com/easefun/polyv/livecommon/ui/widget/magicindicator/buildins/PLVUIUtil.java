// Stand-in for the live-video SDK's PLVUIUtil (com.easefun.polyv.livecommon), not served: only the member this app calls.
package com.easefun.polyv.livecommon.ui.widget.magicindicator.buildins;

import android.content.Context;

/** Unit conversion for the live views. */
public final class PLVUIUtil {
    private PLVUIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
