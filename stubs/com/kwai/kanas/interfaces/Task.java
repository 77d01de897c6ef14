// Stand-in for the maker's event-logging library (Kanas): a task event, fixed once built.
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Task {

    private final CommonParams commonParams;
    private final String action;
    private final String details;
    private final boolean realtime;
    private final String params;
    private final int operationType;
    private final String sessionId;
    private final int status;
    private final int type;

    private Task(Builder builder) {
        commonParams = builder.commonParams;
        action = builder.action;
        details = builder.details;
        realtime = builder.realtime;
        params = builder.params;
        operationType = builder.operationType;
        sessionId = builder.sessionId;
        status = builder.status;
        type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The event as JSON text. */
    @Override
    public String toString() {
        return Json.of("common", commonParams == null ? null : commonParams.toJson(), "action", action,
                "details", details, "realtime", realtime, "params", params, "operationType", operationType,
                "sessionId", sessionId, "status", status, "type", type).toString();
    }

    public static final class Builder {
        private CommonParams commonParams;
        private String action;
        private String details;
        private boolean realtime;
        private String params;
        private int operationType;
        private String sessionId;
        private int status;
        private int type;

        public Builder commonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder realtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public Builder params(Bundle params) {
            this.params = Json.text(params);
            return this;
        }

        public Builder params(String params) {
            this.params = params;
            return this;
        }

        public Builder operationType(int operationType) {
            this.operationType = operationType;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }
}
