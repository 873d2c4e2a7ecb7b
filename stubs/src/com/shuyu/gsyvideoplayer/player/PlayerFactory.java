// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Remembers which player engine class new players use. */
public final class PlayerFactory {
    @Nullable
    private static Class<? extends IPlayerManager> playManager;

    private PlayerFactory() {
    }

    public static void setPlayManager(@NonNull Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    /** A new instance of the set engine class, or null when none was set. */
    @Nullable
    public static IPlayerManager getPlayManager() {
        if (playManager == null) return null;
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + playManager.getName(), e);
        }
    }
}
