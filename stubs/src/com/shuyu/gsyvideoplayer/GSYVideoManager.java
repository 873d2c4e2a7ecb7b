// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The shared player engine; the view playing on it is its listener. */
public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager instance = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return instance;
    }

    /** A second engine that prepares a source while the shared one keeps playing. */
    public static GSYVideoManager tmpInstance(GSYMediaPlayerListener listener) {
        GSYVideoManager manager = new GSYVideoManager();
        manager.setListener(listener);
        return manager;
    }

    public static void changeManager(GSYVideoManager manager) {
        instance = manager;
    }

    public static void onPause() {
        if (instance.listener() != null) instance.listener().onVideoPause();
    }

    public static void releaseAllVideos() {
        if (instance.listener() != null) instance.listener().onCompletion();
        instance.releaseMediaPlayer();
        instance.setListener(null);
    }

    /** Leaves the full-screen player of the activity, if one is open. */
    public static boolean backFromWindowFull(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && GSYBaseVideoPlayer.backFromFull((Activity) context);
    }
}
