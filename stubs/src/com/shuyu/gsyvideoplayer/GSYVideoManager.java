// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/** The shared player: pausing reaches the view that plays last; with no video rendered there is nothing to release. */
public final class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYMediaPlayerListener listener;

    private GSYVideoManager() {
    }

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public static void onPause() {
        if (INSTANCE.listener != null) INSTANCE.listener.onVideoPause();
    }

    public static void releaseAllVideos() {
        INSTANCE.listener = null;
    }
}
