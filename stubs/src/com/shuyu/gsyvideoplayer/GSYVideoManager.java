// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer;

/** The shared player: with no video rendered there is nothing to pause or release. */
public final class GSYVideoManager {
    private GSYVideoManager() {
    }

    public static void onPause() {
    }

    public static void releaseAllVideos() {
    }
}
