// Stand-in for the maker's event-logging library (Kanas): an element-shown event, fixed once built.
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Element {

    private final CommonParams commonParams;
    private final String action;
    private final String details;
    private final boolean realtime;
    private final String params;

    private Element(Builder builder) {
        commonParams = builder.commonParams;
        action = builder.action;
        details = builder.details;
        realtime = builder.realtime;
        params = builder.params;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The event as JSON text. */
    @Override
    public String toString() {
        return Json.of("common", commonParams == null ? null : commonParams.toJson(), "action", action,
                "details", details, "realtime", realtime, "params", params).toString();
    }

    public static final class Builder {
        private CommonParams commonParams;
        private String action;
        private String details;
        private boolean realtime;
        private String params;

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

        public Element build() {
            return new Element(this);
        }
    }
}
