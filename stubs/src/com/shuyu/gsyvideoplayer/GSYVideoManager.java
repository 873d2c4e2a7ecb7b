// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The shared player state: the URL being played and whether it is paused. */
public final class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    @Nullable
    private volatile String currentUrl;
    private volatile boolean paused;

    private GSYVideoManager() {
    }

    @NonNull
    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Pauses the current video, if any. */
    public static void onPause() {
        if (INSTANCE.currentUrl != null) INSTANCE.paused = true;
    }

    /** Stops and forgets the current video. */
    public static void releaseAllVideos() {
        INSTANCE.currentUrl = null;
        INSTANCE.paused = false;
    }

    /** Starts playing url (unpaused); null stops. */
    public void play(@Nullable String url) {
        currentUrl = url;
        paused = false;
    }

    @Nullable
    public String getCurrentUrl() {
        return currentUrl;
    }

    public boolean isPaused() {
        return paused;
    }
}
