// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.listener;

/** What a player engine reports to the view that shows it; a view that only pauses needs no more than onVideoPause. */
public interface GSYMediaPlayerListener {
    default void onPrepared() {
    }

    default void onAutoCompletion() {
    }

    default void onCompletion() {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onSeekComplete() {
    }

    default void onError(int what, int extra) {
    }

    default void onInfo(int what, int extra) {
    }

    default void onVideoSizeChanged() {
    }

    default void onBackFullscreen() {
    }

    void onVideoPause();

    default void onVideoResume() {
    }

    default void onVideoResume(boolean seek) {
    }
}
