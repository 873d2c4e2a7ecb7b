// Plain stand-in for the GSYVideoPlayer renderer (com.shuyu.gsyvideoplayer), not served on Maven Central: only the members this app calls; no video is rendered.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

/**
 * One player engine: it keeps the url it was given and a position that runs on the clock while it
 * plays. As an engine does, it reports prepared later, on the main thread, and seek-complete only
 * once prepared; a seek before that only sets where playing starts.
 */
public class GSYVideoBaseManager {
    private GSYMediaPlayerListener listener;
    private GSYMediaPlayerListener lastListener;
    private String url;
    private long position;
    private long startedAt = -1;
    private boolean prepared;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void initContext(Context context) {
    }

    /**
     * Headers, looping, speed, cache and extension are ignored here; the real engine applies them
     * to the source.
     */
    public void prepare(String url, Map<String, String> headers, boolean looping, float speed, boolean cache, File cachePath, String overrideExtension) {
        this.url = url;
        position = 0;
        startedAt = -1;
        prepared = false;
        handler.post(() -> {
            if (url != null && url.equals(this.url)) {
                prepared = true;
                if (listener != null) listener.onPrepared();
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        if (startedAt < 0) startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        position = getCurrentPosition();
        startedAt = -1;
    }

    public void seekTo(long time) {
        position = time;
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
        if (prepared && listener != null) listener.onSeekComplete();
    }

    public long getCurrentPosition() {
        return startedAt < 0 ? position : position + SystemClock.uptimeMillis() - startedAt;
    }

    /**
     * Draws nothing, unlike the real engine.
     */
    public void setDisplay(Surface surface) {
    }

    public void releaseMediaPlayer() {
        pause();
        url = null;
        prepared = false;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public GSYMediaPlayerListener lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener;
    }
}
