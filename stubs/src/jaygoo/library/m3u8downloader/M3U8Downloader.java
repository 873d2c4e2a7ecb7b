// Stand-in for M3U8Downloader (jaygoo.library.m3u8downloader), not served on Maven Central: only the members this app calls.
package jaygoo.library.m3u8downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jaygoo.library.m3u8downloader.bean.CourseInfo;
import jaygoo.library.m3u8downloader.bean.M3U8Task;

/**
 * Downloads HLS videos one task at a time on a single background thread. For each task it calls
 * onDownloadPending on the main thread, then reads the save directory from the preferences file
 * "M3U8PreferenceHelper", key "TAG_SAVE_DIR_M3U8" (a folder under the app's files when empty). It
 * fetches the playlist (following a master playlist to its first variant), saves every segment, and
 * every key or init file named by a URI="..." attribute, into that directory, reusing files already
 * there, then writes "local.m3u8" there pointing at the saved files by absolute path. Progress,
 * success and error callbacks are delivered on the main thread.
 */
public final class M3U8Downloader {
    private static final String TAG = "M3U8Downloader";
    private static final String PREFS = "M3U8PreferenceHelper";
    private static final String KEY_SAVE_DIR = "TAG_SAVE_DIR_M3U8";
    private static final String LOCAL_PLAYLIST = "local.m3u8";
    private static final Pattern URI_ATTR = Pattern.compile("URI=\"([^\"]+)\"");
    private static final M3U8Downloader INSTANCE = new M3U8Downloader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "m3u8-download");
        t.setDaemon(true);
        return t;
    });
    /** Queued or running jobs by playlist URL. */
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();
    @Nullable
    private volatile OnM3U8DownloadListener listener;

    private static final class Job {
        final M3U8Task task;
        volatile boolean cancelled;
        Future<?> future;

        Job(M3U8Task task) {
            this.task = task;
        }
    }

    private interface Callback {
        void on(OnM3U8DownloadListener listener);
    }

    private M3U8Downloader() {
    }

    @NonNull
    public static M3U8Downloader getInstance() {
        return INSTANCE;
    }

    public void setOnM3U8DownloadListener(@Nullable OnM3U8DownloadListener listener) {
        this.listener = listener;
    }

    /** Queues the URL; does nothing when it is already queued or running. */
    public synchronized void download(@NonNull String url, @Nullable CourseInfo courseInfo) {
        if (jobs.containsKey(url)) return;
        Job job = new Job(new M3U8Task(url, courseInfo));
        job.task.setState(M3U8Task.PENDING);
        jobs.put(url, job);
        job.future = executor.submit(() -> run(job));
    }

    /**
     * Drops a queued task or stops a running one after its current chunk, without callbacks. Saved
     * segments stay and are reused by a later download of the same URL into the same directory.
     */
    public synchronized void cancel(@NonNull String url) {
        Job job = jobs.remove(url);
        if (job == null) return;
        job.cancelled = true;
        job.future.cancel(true);
    }

    private void run(Job job) {
        M3U8Task task = job.task;
        try {
            File dir = pendingAndReadDir(job);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            task.setState(M3U8Task.DOWNLOADING);
            File playlist = save(job, dir);
            task.setLocalPlaylist(playlist.getAbsolutePath());
            task.setProgress(1f);
            task.setState(M3U8Task.SUCCESS);
            post(job, l -> l.onDownloadSuccess(task));
        } catch (InterruptedException e) {
            // Cancelled.
        } catch (Exception e) {
            if (job.cancelled) return;
            Log.w(TAG, "download failed: " + task.getUrl(), e);
            task.setState(M3U8Task.ERROR);
            post(job, l -> l.onDownloadError(task, e));
        } finally {
            jobs.remove(task.getUrl(), job);
            Thread.interrupted();
        }
    }

    /** Calls onDownloadPending and reads the save directory after it, both on the main thread. */
    private File pendingAndReadDir(Job job) throws InterruptedException {
        Context context = M3U8DownloaderConfig.get().getContext();
        if (context == null) throw new IllegalStateException("M3U8DownloaderConfig.build(Context) was not called");
        CountDownLatch latch = new CountDownLatch(1);
        String[] dir = new String[1];
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                OnM3U8DownloadListener l = listener;
                if (l != null && !job.cancelled) l.onDownloadPending(job.task);
                dir[0] = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SAVE_DIR, "");
            } finally {
                latch.countDown();
            }
        });
        latch.await();
        checkCancelled(job);
        if (dir[0] != null && !dir[0].isEmpty()) return new File(dir[0]);
        return new File(new File(context.getFilesDir(), "m3u8"), Integer.toHexString(job.task.getUrl().hashCode()));
    }

    /** Saves all files of the playlist into dir and returns the written local playlist. */
    private File save(Job job, File dir) throws IOException, InterruptedException {
        URL base = new URL(job.task.getUrl());
        List<String> lines = new ArrayList<>();
        for (int depth = 0; ; depth++) {
            lines.clear();
            base = fetchLines(base, lines);
            String variant = depth < 3 ? firstVariant(lines) : null;
            if (variant == null) break;
            base = new URL(base, variant);
        }
        int total = 0;
        for (String line : lines) {
            if (isUriLine(line) || (line.startsWith("#") && URI_ATTR.matcher(line).find())) total++;
        }
        StringBuilder out = new StringBuilder();
        int done = 0;
        for (String line : lines) {
            String local = line;
            if (isUriLine(line)) {
                local = fetchFile(job, new URL(base, line.trim()), new File(dir, name(done, line.trim(), ".ts"))).getAbsolutePath();
                progress(job, ++done, total);
            } else if (line.startsWith("#")) {
                Matcher m = URI_ATTR.matcher(line);
                if (m.find()) {
                    File f = fetchFile(job, new URL(base, m.group(1)), new File(dir, name(done, m.group(1), ".bin")));
                    local = line.substring(0, m.start(1)) + f.getAbsolutePath() + line.substring(m.end(1));
                    progress(job, ++done, total);
                }
            }
            out.append(local).append('\n');
        }
        File playlist = new File(dir, LOCAL_PLAYLIST);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(playlist), StandardCharsets.UTF_8)) {
            w.write(out.toString());
        }
        return playlist;
    }

    private static boolean isUriLine(String line) {
        return !line.trim().isEmpty() && !line.startsWith("#");
    }

    /** The URI after the first #EXT-X-STREAM-INF tag, or null for a media playlist. */
    @Nullable
    private static String firstVariant(List<String> lines) {
        boolean seen = false;
        for (String line : lines) {
            if (line.startsWith("#EXT-X-STREAM-INF")) seen = true;
            else if (seen && isUriLine(line)) return line.trim();
        }
        return null;
    }

    /** Index-based file name keeping the URI's extension when it has a short one. */
    private static String name(int index, String uri, String fallbackExt) {
        String path = uri.replaceAll("[?#].*$", "");
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        String ext = dot >= 0 && last.length() - dot <= 6 ? last.substring(dot) : fallbackExt;
        return String.format(Locale.ROOT, "%05d%s", index, ext);
    }

    private void progress(Job job, int done, int total) {
        job.task.setProgress(total == 0 ? 1f : done / (float) total);
        post(job, l -> l.onDownloadProgress(job.task));
    }

    private URLConnection open(URL url) throws IOException {
        M3U8DownloaderConfig config = M3U8DownloaderConfig.get();
        URLConnection c = url.openConnection();
        c.setConnectTimeout(config.getConnTimeout());
        c.setReadTimeout(config.getReadTimeout());
        if (c instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) c).getResponseCode();
            if (code < 200 || code >= 300) {
                ((HttpURLConnection) c).disconnect();
                throw new IOException("HTTP " + code + " for " + url);
            }
        }
        return c;
    }

    /** Reads the text lines at url into lines; returns the URL after redirects. */
    private URL fetchLines(URL url, List<String> lines) throws IOException {
        URLConnection c = open(url);
        try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) lines.add(line);
        }
        if (lines.isEmpty() || !lines.get(0).trim().startsWith("#EXTM3U")) throw new IOException("Not an m3u8 playlist: " + url);
        return c.getURL();
    }

    /** Downloads url into target unless target already holds a completed file. */
    private File fetchFile(Job job, URL url, File target) throws IOException, InterruptedException {
        checkCancelled(job);
        if (target.length() > 0) return target;
        if (M3U8DownloaderConfig.get().isDebugMode()) Log.d(TAG, "get " + url + " -> " + target);
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = open(url).getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                checkCancelled(job);
                out.write(buf, 0, n);
            }
        }
        if (!tmp.renameTo(target)) throw new IOException("Cannot rename " + tmp);
        return target;
    }

    private static void checkCancelled(Job job) throws InterruptedException {
        if (job.cancelled || Thread.currentThread().isInterrupted()) throw new InterruptedException();
    }

    /** Delivers a callback on the main thread unless the job was cancelled meanwhile. */
    private void post(Job job, Callback call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnM3U8DownloadListener l = listener;
            if (l != null && !job.cancelled) call.on(l);
        });
    }
}
