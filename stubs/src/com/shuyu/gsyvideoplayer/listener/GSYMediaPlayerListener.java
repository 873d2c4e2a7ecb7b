// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.listener;

/** The player view the shared player works for. */
public interface GSYMediaPlayerListener {
    void onVideoPause();
}
