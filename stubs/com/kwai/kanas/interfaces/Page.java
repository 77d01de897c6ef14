// Stand-in for the maker's event-logging library (Kanas): a page (the screen events belong to), fixed once built.
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Page {

    private final CommonParams commonParams;
    private final int actionType;
    private final String name;
    private final int status;
    private final long createDuration;
    private final String params;
    private final String details;
    private final int pageType;

    private Page(Builder builder) {
        commonParams = builder.commonParams;
        actionType = builder.actionType;
        name = builder.name;
        status = builder.status;
        createDuration = builder.createDuration;
        params = builder.params;
        details = builder.details;
        pageType = builder.pageType;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The page as JSON text. */
    @Override
    public String toString() {
        return Json.of("common", commonParams == null ? null : commonParams.toJson(), "actionType", actionType,
                "name", name, "status", status, "createDuration", createDuration, "params", params,
                "details", details, "pageType", pageType).toString();
    }

    public static final class Builder {
        private CommonParams commonParams;
        private int actionType;
        private String name;
        private int status;
        private long createDuration;
        private String params;
        private String details;
        private int pageType;

        public Builder commonParams(CommonParams commonParams) {
            this.commonParams = commonParams;
            return this;
        }

        public Builder actionType(int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder status(int status) {
            this.status = status;
            return this;
        }

        public Builder createDuration(long createDuration) {
            this.createDuration = createDuration;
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

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Builder pageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public Page build() {
            return new Page(this);
        }
    }
}
