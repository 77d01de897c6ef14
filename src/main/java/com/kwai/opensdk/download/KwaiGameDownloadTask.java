/*
 * Describes one download for KwaiGameDownloader. The Builder fills in the URL, backup URLs, file
 * path and headers. The downloader writes the package-private status and TaskExtra fields as it
 * runs, and callers read them through the getters. Each task gets a random UUID id, which the
 * downloader also uses as the name of its temporary file.
 */
package com.kwai.opensdk.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * One download: where from (the URL, then the backup URLs in order), where to, with which headers,
 * and how far it is.
 */
public class KwaiGameDownloadTask {

    /** The ordinal goes to the game, so the order stays. */
    public enum KwaiGameDownloadStatus {
        /**
         * In the shown code the status moves from WAITING to DOWNLOADING, then to DONE or FAILED,
         * and never back.
         */
        WAITING, DOWNLOADING, DONE, FAILED
    }

    public enum KwaiGameDownloadPolicy {
        DEFAULT
    }

    /** How far the download is: progress 0..1, bytes, speed in bytes per second. */
    public static class TaskExtra {
        /**
         * The fields are volatile because the download thread writes them while other threads read
         * them. Each read stands alone, so values read one after another may come from different
         * updates.
         */
        volatile float progress;
        volatile long soFarBytes;
        /**
         * It stays -1 until a response arrives, and stays -1 when the server sends no length;
         * progress then stays 0 until completion.
         */
        volatile long totalBytes = -1;
        volatile float speed;

        public float getProgress() {
            return progress;
        }

        public long getSoFarBytes() {
            return soFarBytes;
        }

        public long getTotalBytes() {
            return totalBytes;
        }

        public float getSpeed() {
            return speed;
        }
    }

    /**
     * Random per task, so two tasks for the same URL still get separate temp files and separate
     * entries in the downloader's running list.
     */
    private final String taskId = UUID.randomUUID().toString();
    private String downloadUrl;
    private String filePath;
    private List<String> backupUrls = new ArrayList<>();
    private HashMap<String, String> headers = new HashMap<>();
    private final KwaiGameDownloadPolicy downloadPolicy = KwaiGameDownloadPolicy.DEFAULT;
    /**
     * Package-private so the downloader can set it.
     */
    volatile KwaiGameDownloadStatus downloadStatus = KwaiGameDownloadStatus.WAITING;
    private final TaskExtra taskExtra = new TaskExtra();

    public String getTaskId() {
        return taskId;
    }

    public KwaiGameDownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public KwaiGameDownloadPolicy getDownloadPolicy() {
        return downloadPolicy;
    }

    /**
     * The live map is returned, so changes to it alter the headers sent on later attempts.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public TaskExtra getTaskExtra() {
        return taskExtra;
    }

    /**
     * Each builder wraps one task, so build returns the same instance every time, and setters
     * called after build still change that task.
     */
    public static class Builder {
        private final KwaiGameDownloadTask task = new KwaiGameDownloadTask();

        public Builder setDownloadUrl(String url) {
            task.downloadUrl = url;
            return this;
        }

        public Builder setFilePath(String filePath) {
            task.filePath = filePath;
            return this;
        }

        public Builder setBackupUrls(List<String> backupUrls) {
            // Null becomes an empty list so the downloader can add all backups without a check. A
            // non-null list is kept by reference.
            task.backupUrls = backupUrls == null ? new ArrayList<String>() : backupUrls;
            return this;
        }

        public Builder setHeaders(HashMap<String, String> headers) {
            task.headers = headers == null ? new HashMap<String, String>() : headers;
            return this;
        }

        public KwaiGameDownloadTask build() {
            return task;
        }
    }
}
