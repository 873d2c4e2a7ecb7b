// Stand-in for M3U8Downloader (jaygoo.library.m3u8downloader), not served on Maven Central: only the members this app calls.
package jaygoo.library.m3u8downloader;

import jaygoo.library.m3u8downloader.bean.M3U8Task;

/** Download callbacks, all on the main thread; every method does nothing unless overridden. */
public abstract class OnM3U8DownloadListener {
    /** A task is starting; the save directory is read from the preferences right after this returns. */
    public void onDownloadPending(M3U8Task task) {
    }

    /** After each saved segment; task.getProgress() runs from 0 to 1. */
    public void onDownloadProgress(M3U8Task task) {
    }

    public void onDownloadSuccess(M3U8Task task) {
    }

    /**
     * Never called by this stub; the library calls it when a running task is paused.
     */
    public void onDownloadPause(M3U8Task task) {
    }

    public void onDownloadError(M3U8Task task, Throwable errorMsg) {
    }
}
