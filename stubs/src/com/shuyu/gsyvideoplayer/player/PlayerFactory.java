// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.player;

import androidx.annotation.NonNull;

/** Remembers which player engine class new players use. */
public final class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    private PlayerFactory() {
    }

    /**
     * Only stored here; the real factory builds engines from it.
     */
    public static void setPlayManager(@NonNull Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }
}
