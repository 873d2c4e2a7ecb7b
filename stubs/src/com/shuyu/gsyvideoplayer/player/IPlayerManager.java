// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer.player;

/** Marks a player engine that PlayerFactory can create. */
public interface IPlayerManager {
}
