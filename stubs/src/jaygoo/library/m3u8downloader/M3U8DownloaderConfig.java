// Stand-in for M3U8Downloader (jaygoo.library.m3u8downloader), not served on Maven Central: only the members this app calls.
package jaygoo.library.m3u8downloader;

import android.content.Context;

import androidx.annotation.NonNull;

/** Settings shared by the downloader; build(Context) must run before the first download. */
public final class M3U8DownloaderConfig {
    private static final M3U8DownloaderConfig INSTANCE = new M3U8DownloaderConfig();

    private Context context;
    private int connTimeout = 10_000;
    private int readTimeout = 10_000;
    private int threadCount = 1;
    private boolean debugMode;

    private M3U8DownloaderConfig() {
    }

    @NonNull
    public static M3U8DownloaderConfig build(@NonNull Context context) {
        INSTANCE.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return INSTANCE;
    }

    static M3U8DownloaderConfig get() {
        return INSTANCE;
    }

    Context getContext() {
        return context;
    }

    /** Milliseconds. */
    public M3U8DownloaderConfig setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
        return this;
    }

    public int getConnTimeout() {
        return connTimeout;
    }

    /** Milliseconds. */
    public M3U8DownloaderConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /** Kept for callers; the stand-in always downloads one task and one segment at a time. */
    public M3U8DownloaderConfig setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public M3U8DownloaderConfig setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
