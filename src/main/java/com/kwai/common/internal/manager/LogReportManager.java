package com.kwai.common.internal.manager;

public class LogReportManager {
    public interface LogUploadListener {
        void onResult(int code, String message);
    }
}
