// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/** The player's debug log. */
public final class Debuger {
    private Debuger() {
    }

    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log);
    }
}
