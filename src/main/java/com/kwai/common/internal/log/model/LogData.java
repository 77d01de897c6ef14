/*
 * Mutable carrier of one log event, handed to ILog.report. A reporter such as SDKReport creates
 * it, sets action and the type fields, then fills the bundle returned by getParams in place.
 */
package com.kwai.common.internal.log.model;

import android.os.Bundle;

import com.kwai.common.internal.report.IReportData;

/** One log event for the log backends; type and params are never null. */
public class LogData implements IReportData {
    private String action;
    private int actionType;
    /**
     * Stamped once, when the object is constructed, not when it is reported.
     */
    private long createTime = System.currentTimeMillis();
    private String details;
    /**
     * Defaults to CUSTOM; SDKReport switches it to TASK.
     */
    private LogType kanasType = LogType.CUSTOM;
    private int mode;
    private String name;
    private int operationType;
    /**
     * Created once per instance; getParams returns this same bundle, so callers add parameters
     * directly to it.
     */
    private Bundle params = new Bundle();
    private String sessionId;
    private int source;
    private int status;
    private String subBiz;
    private int type;
    private boolean realTime;

    /**
     * Fulfils IReportData, so a backend can read the event name without knowing this class.
     */
    @Override
    public String getAction() {
        return action;
    }

    public int getActionType() {
        return actionType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDetails() {
        return details;
    }

    public LogType getKanasType() {
        return kanasType;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getOperationType() {
        return operationType;
    }

    public Bundle getParams() {
        return params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public String getSubBiz() {
        return subBiz;
    }

    public int getType() {
        return type;
    }

    /**
     * SDKReport sets this to true for each of its reports.
     */
    public boolean isRealTime() {
        return realTime;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setKanasType(LogType kanasType) {
        this.kanasType = kanasType;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
