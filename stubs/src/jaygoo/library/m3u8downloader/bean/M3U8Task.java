// Stand-in for M3U8Downloader (jaygoo.library.m3u8downloader), not served on Maven Central: only the members this app calls.
package jaygoo.library.m3u8downloader.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** One video download, identified by its playlist URL. */
public class M3U8Task {
    public static final int DEFAULT = 0;
    /** Queued, not started yet. */
    public static final int PENDING = -1;
    public static final int DOWNLOADING = 2;
    public static final int SUCCESS = 3;
    public static final int ERROR = 4;
    public static final int PAUSE = 5;

    private final String url;
    @Nullable
    private final CourseInfo courseInfo;
    private volatile int state = DEFAULT;
    private volatile float progress;
    @Nullable
    private volatile String localPlaylist;

    public M3U8Task(@NonNull String url, @Nullable CourseInfo courseInfo) {
        this.url = url;
        this.courseInfo = courseInfo;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    @Nullable
    public CourseInfo getCourseInfo() {
        return courseInfo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** From 0 to 1: the share of segments saved. */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    /** Path of the written local.m3u8 once the download succeeded, else null. */
    @Nullable
    public String getLocalPlaylist() {
        return localPlaylist;
    }

    public void setLocalPlaylist(@Nullable String localPlaylist) {
        this.localPlaylist = localPlaylist;
    }
}
