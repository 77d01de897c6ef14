/*
 * start records the task id as running and runs download on a pool thread. download tries the main
 * URL, then each backup in turn, streams the body into a per-task temp file, updates TaskExtra and
 * the listener as bytes arrive, then moves the file to the task's path. The first successful URL
 * ends with onCompleted. If none succeeds, onFailed gets the last URL tried, the last HTTP code
 * received and the last message. clearCache deletes temp files whose id isn't running, under the
 * same lock start uses.
 */
package com.kwai.opensdk.download;

import android.os.SystemClock;

import com.kwai.common.GlobalData;
import com.kwai.common.internal.log.Flog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Downloads a task's URL to its file path, trying the backup URLs in order when one fails. The
 * bytes go to a file in the cache directory first and move to the file path when complete.
 */
public class KwaiGameDownloader {
    private static final String TAG = "KwaiGameDownloader";
    private static final KwaiGameDownloader INSTANCE = new KwaiGameDownloader();
    /** Error code of onFailed: every URL failed. */
    public static final int ERROR_ALL_URLS_FAILED = -1;

    /**
     * One client serves every download, so they share its connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * The cached pool gives each concurrent download its own thread, with no upper limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Holds the ids of tasks started and not yet finished. Every access locks on the list itself,
     * because start, worker threads and clearCache all touch it.
     */
    private final List<String> running = new ArrayList<>();

    public static KwaiGameDownloader getInstance() {
        return INSTANCE;
    }

    public void start(final KwaiGameDownloadTask task, final KwaiGameDownloadListener listener) {
        // The id is added before the task is queued, so clearCache can't delete its temp file
        // while the task waits for a thread.
        synchronized (running) {
            running.add(task.getTaskId());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    download(task, listener);
                } finally {
                    // Removal sits in finally, so a listener that throws still unregisters the
                    // task.
                    synchronized (running) {
                        running.remove(task.getTaskId());
                    }
                }
            }
        });
    }

    private void download(KwaiGameDownloadTask task, KwaiGameDownloadListener listener) {
        listener.onStart(task, System.currentTimeMillis());
        task.downloadStatus = KwaiGameDownloadTask.KwaiGameDownloadStatus.DOWNLOADING;
        List<String> urls = new ArrayList<>();
        urls.add(task.getDownloadUrl());
        urls.addAll(task.getBackupUrls());
        // Stays 0 until some server answers. Afterwards it keeps the code of the last response
        // received, even when a later URL fails without one.
        int httpCode = 0;
        String message = "no url";
        String lastUrl = task.getDownloadUrl();
        for (String url : urls) {
            lastUrl = url;
            // Every URL of the task uses the same temp name, and finally deletes it after each
            // attempt, so no partial bytes carry over to the next URL.
            File temp = new File(cacheDir(task), task.getTaskId() + ".download");
            Request.Builder request;
            try {
                request = new Request.Builder().url(url);
            } catch (IllegalArgumentException e) {
                message = e.getMessage();
                continue;
            }
            for (Map.Entry<String, String> header : task.getHeaders().entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            try (Response response = client.newCall(request.build()).execute()) {
                httpCode = response.code();
                // A non-2xx code or a missing body moves on to the next URL.
                if (!response.isSuccessful() || response.body() == null) {
                    message = "http " + httpCode;
                    Flog.e(TAG, url + ": " + message);
                    continue;
                }
                KwaiGameDownloadTask.TaskExtra extra = task.getTaskExtra();
                // contentLength returns -1 when the length is unknown.
                extra.totalBytes = response.body().contentLength();
                extra.soFarBytes = 0;
                long begin = SystemClock.elapsedRealtime();
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        extra.soFarBytes += read;
                        // The elapsed time is clamped to at least 1 ms so the first chunk doesn't
                        // divide by zero. For example, 65536 bytes after 200 ms give
                        // 65536*1000/200 = 327680 bytes per second.
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - begin);
                        extra.speed = extra.soFarBytes * 1000f / elapsed;
                        // For example, 4096 of 16384 bytes give 0.25.
                        extra.progress = extra.totalBytes > 0 ? (float) extra.soFarBytes / extra.totalBytes : 0;
                        listener.onProgress(task, extra.soFarBytes, extra.totalBytes, extra.speed);
                    }
                }
                File target = new File(task.getFilePath());
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                // The old file is deleted first so the rename can take its place.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    // The file path may lie on another filesystem than the cache: copy the bytes over.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(target)); Source source = Okio.source(temp)) {
                        sink.writeAll(source);
                    }
                }
                // The total is set to the bytes actually read, so a download without a known
                // length still reports its size at completion.
                extra.totalBytes = extra.soFarBytes;
                extra.progress = 1;
                task.downloadStatus = KwaiGameDownloadTask.KwaiGameDownloadStatus.DONE;
                listener.onCompleted(task, task.getFilePath(), url);
                // return skips the failure report. finally still deletes the temp file, which
                // after a rename no longer exists.
                return;
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null".
                message = String.valueOf(e.getMessage());
                Flog.e(TAG, url + ": " + message);
            } finally {
                temp.delete();
            }
        }
        task.downloadStatus = KwaiGameDownloadTask.KwaiGameDownloadStatus.FAILED;
        listener.onFailed(task, lastUrl, ERROR_ALL_URLS_FAILED, httpCode, message);
    }

    private File cacheDir(KwaiGameDownloadTask task) {
        // Uses the app's cache directory when a context exists. Otherwise the temp file goes in
        // the target's own directory.
        File dir = GlobalData.getContext() != null ? new File(GlobalData.getContext().getCacheDir(), "kwai_game_download")
                : new File(task.getFilePath()).getAbsoluteFile().getParentFile();
        dir.mkdirs();
        return dir;
    }

    /** Deletes the partial downloads that no running task writes. */
    public void clearCache() {
        if (GlobalData.getContext() == null) {
            return;
        }
        File[] files = new File(GlobalData.getContext().getCacheDir(), "kwai_game_download").listFiles();
        if (files == null) {
            return;
        }
        synchronized (running) {
            for (File file : files) {
                // A temp file is named by the task id plus .download, so stripping the suffix
                // gives the id to look up. Holding the lock stops a task from registering between
                // the check and the delete.
                if (!running.contains(file.getName().replace(".download", ""))) {
                    file.delete();
                }
            }
        }
    }
}
