// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.listener;

/** Told each state the player's UI enters. */
public interface GSYStateUiListener {
    void onStateChanged(int state);
}
