package com.kwai.opensdk.download;

/**
 * Events of one download, called on the download's thread.
 */
public interface KwaiGameDownloadListener {
    /** The task began; startTime in ms. */
    void onStart(KwaiGameDownloadTask task, long startTime);

    void onCompleted(KwaiGameDownloadTask task, String filePath, String url);

    void onProgress(KwaiGameDownloadTask task, long soFarBytes, long totalBytes, float speed);

    void onCancel(KwaiGameDownloadTask task, String reason);

    /** httpCode is 0 when no answer came. */
    void onFailed(KwaiGameDownloadTask task, String url, int errorCode, int httpCode, String message);
}
