/*
 * A plain mutable holder: every field starts at its Java default (null, 0 or false) until a setter
 * runs, and nothing here checks or converts a value, so a reader such as KanasManager.reportData
 * sees exactly what the caller set.
 */
package com.kwai.sdk.allin.baseoversea.kanas;

import android.os.Bundle;

/**
 * One event for KanasManager.reportData; the Kanas form of the SDK's LogData.
 */
public class KanasLogData {
    /**
     * Chooses which Kanas event the data becomes; it stays null until setKanasLogType is called.
     */
    private KanasLogType kanasLogType;
    private String action;
    /**
     * The Bundle is held by reference, so changes the caller makes to it after setParams show up
     * in later getParams calls.
     */
    private Bundle params;
    private String details;
    private String subBiz;
    private boolean realTime;
    /**
     * The int fields from here down (type, status, operationType, actionType, mode, source) accept
     * any value; this class checks no range and gives them no meaning.
     */
    private int type;
    private int status;
    private int operationType;
    private String sessionId;
    /**
     * The class assigns no time of its own, so this stays 0 unless the caller sets it.
     */
    private long createTime;
    private String name;
    private int actionType;
    private int mode;
    private int source;

    public KanasLogType getKanasLogType() {
        return kanasLogType;
    }

    public void setKanasLogType(KanasLogType kanasLogType) {
        this.kanasLogType = kanasLogType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Bundle getParams() {
        return params;
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setSubBiz(String subBiz) {
        this.subBiz = subBiz;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
