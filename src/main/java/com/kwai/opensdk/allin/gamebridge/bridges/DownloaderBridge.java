/*
 * Starts downloads through KwaiGameDownloader from JSON settings and answers queries about them by
 * task id. A task enters downloadTasks when the downloader calls onStart and leaves on onCancel;
 * completed and failed tasks stay. The query methods look up "downloadId" and return a fixed value
 * when it is unknown. quickStart and start return the task id that callers later pass as
 * downloadId.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.opensdk.download.KwaiGameDownloadListener;
import com.kwai.opensdk.download.KwaiGameDownloadTask;
import com.kwai.opensdk.download.KwaiGameDownloader;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloaderBridge extends BaseBridge {
    private final static String TAG = "DownloaderBridge";
    private static DownloaderBridge INSTANCE = new DownloaderBridge();
    /**
     * Maps task id to task. It is written by the listener in starDownloadTask and read by every
     * query method.
     */
    private ConcurrentHashMap<String, KwaiGameDownloadTask> downloadTasks = new ConcurrentHashMap<>();

    private DownloaderBridge() {
    }

    public static DownloaderBridge getInstance() {
        return INSTANCE;
    }

    /**
     * Only url and filePath are used; missing values become empty strings. Queries find the task
     * only after the downloader has called onStart.
     */
    public String quickStart(JSONObject jsonObject) {
        String url = jsonObject.optString("url");
        String filePath = jsonObject.optString("filePath");

        KwaiGameDownloadTask task = new KwaiGameDownloadTask.Builder()
                .setDownloadUrl(url)
                .setFilePath(filePath)
                .build();

        starDownloadTask(task);
        return task.getTaskId();
    }

    public String start(JSONObject jsonObject) {
        // The "config" object must be present; without it, reading its fields throws
        // NullPointerException from this method.
        JSONObject taskJson = jsonObject.optJSONObject("config");
        String url = taskJson.optString("url");
        List<String> backupUrls = new LinkedList<>();
        JSONArray jsonArray = taskJson.optJSONArray("backupUrls");

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Backup URLs keep their array order, and non-string elements are converted by
                // optString.
                backupUrls.add(jsonArray.optString(i));
            }
        }
        String filePath = taskJson.optString("filePath");
        HashMap<String, String> headers = new HashMap<>();
        JSONObject headerJson = taskJson.optJSONObject("customHeader");
        if (headerJson != null) {
            Iterator<String> iterator = headerJson.keys();
            while (iterator.hasNext()) {
                String next = iterator.next();
                // Each header value is turned into text with toString; for example, 5 becomes "5".
                headers.put(next, headerJson.opt(next).toString());
            }
        }
        KwaiGameDownloadTask task = new KwaiGameDownloadTask.Builder()
                .setDownloadUrl(url)
                .setFilePath(filePath)
                .setBackupUrls(backupUrls)
                .setHeaders(headers)
                .build();
        starDownloadTask(task);
        return task.getTaskId();
    }

    private void starDownloadTask(KwaiGameDownloadTask task) {
        KwaiGameDownloader.getInstance().start(task, new KwaiGameDownloadListener() {
            @Override
            public void onStart(KwaiGameDownloadTask kwaiGameDownloadTask, long startTime) {
                // This is the only place in the shown code where tasks are added to the map.
                downloadTasks.put(kwaiGameDownloadTask.getTaskId(), kwaiGameDownloadTask);
            }

            @Override
            public void onCompleted(KwaiGameDownloadTask kwaiGameDownloadTask, String filePath, String url) {

            }

            @Override
            public void onProgress(KwaiGameDownloadTask kwaiGameDownloadTask, long soFarBytes, long totalBytes, float speed) {

            }

            @Override
            public void onCancel(KwaiGameDownloadTask kwaiGameDownloadTask, String reason) {
                // A cancelled task is removed, so later queries for its id return the fixed values
                // for an unknown id.
                removeTasks(kwaiGameDownloadTask.getTaskId());
            }

            @Override
            public void onFailed(KwaiGameDownloadTask kwaiGameDownloadTask, String url, int errorCode, int httpCode, String message) {

            }
        });
    }

    private void addTask(KwaiGameDownloadTask task) {
        try {
            if (downloadTasks.size() > 16) {
                Iterator<Map.Entry<String, KwaiGameDownloadTask>> iterator = downloadTasks.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, KwaiGameDownloadTask> next = iterator.next();
                    KwaiGameDownloadTask cacheTask = next.getValue();
                    if (cacheTask.getDownloadStatus() == KwaiGameDownloadTask.KwaiGameDownloadStatus.DONE ||
                            cacheTask.getDownloadStatus() == KwaiGameDownloadTask.KwaiGameDownloadStatus.FAILED) {
                        iterator.remove();
                    }
                }
                downloadTasks.put(task.getTaskId(), task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeTasks(String taskId) {
        try {
            downloadTasks.remove(taskId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearCache(JSONObject jsonObject) {
        KwaiGameDownloader.getInstance().clearCache();
    }

    /**
     * Returns an empty object for an unknown id. The policy is 0 for DEFAULT and 1 for any other
     * value. If an exception occurs partway, the fields already added are still returned.
     */
    public JSONObject currentConfig(JSONObject jsonObject) {
        String downloadId = jsonObject.optString("downloadId", "");
        KwaiGameDownloadTask task = downloadTasks.get(downloadId);
        if (task != null) {
            JSONObject result = new JSONObject();
            try {
                result.put("url", task.getDownloadUrl());
                result.put("filePath", task.getFilePath());
                result.put("policy", task.getDownloadPolicy() == KwaiGameDownloadTask.KwaiGameDownloadPolicy.DEFAULT ? 0 : 1);
                HashMap<String, String> headers = task.getHeaders();
                JSONObject headerJson = new JSONObject();
                if (headers != null && headers.size() > 0) {
                    Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        headerJson.put(next.getKey(), next.getValue());
                    }
                }
                result.put("customHeader", headerJson);

                List<String> backUrls = task.getBackupUrls();
                JSONArray arr = new JSONArray();
                if (backUrls != null && backUrls.size() > 0) {
                    for (String url : backUrls) {
                        arr.put(url);
                    }
                }
                result.put("backupUrls", arr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        return new JSONObject();
    }

    public int status(JSONObject jsonObject) {
        String downloadId = jsonObject.optString("downloadId", "");
        KwaiGameDownloadTask task = downloadTasks.get(downloadId);
        if (task != null) {
            // Returns the ordinal of the task's download status, or -1 when the id is unknown.
            return task.getDownloadStatus().ordinal();
        }
        return -1;
    }

    public float progress(JSONObject jsonObject) {
        String downloadId = jsonObject.optString("downloadId", "");
        KwaiGameDownloadTask task = downloadTasks.get(downloadId);
        if (task != null) {
            return task.getTaskExtra().getProgress();
        }
        // An unknown id yields 0, the same as a task with no progress.
        return 0;
    }

    public long receiveByte(JSONObject jsonObject) {
        String downloadId = jsonObject.optString("downloadId", "");
        KwaiGameDownloadTask task = downloadTasks.get(downloadId);
        if (task != null) {
            return task.getTaskExtra().getSoFarBytes();
        }
        // -1 marks an unknown id, which lets callers tell it apart from 0 bytes received.
        return -1;
    }

    public long totalByte(JSONObject jsonObject) {
        String downloadId = jsonObject.optString("downloadId", "");
        KwaiGameDownloadTask task = downloadTasks.get(downloadId);
        if (task != null) {
            return task.getTaskExtra().getTotalBytes();
        }
        return -1;
    }

    public float speed(JSONObject jsonObject) {
        String downloadId = jsonObject.optString("downloadId", "");
        KwaiGameDownloadTask task = downloadTasks.get(downloadId);
        if (task != null) {
            return task.getTaskExtra().getSpeed();
        }
        // An unknown id yields 0, the same as a stalled download.
        return 0;
    }
}
