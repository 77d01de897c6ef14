// Stand-in for the maker's event-logging library (Kanas): the parameters shared by a caller's events.
package com.kwai.kanas.interfaces;

import org.json.JSONObject;

public final class CommonParams {

    private final String sdkName;
    private final String subBiz;
    private final boolean realtime;

    private CommonParams(Builder builder) {
        sdkName = builder.sdkName;
        subBiz = builder.subBiz;
        realtime = builder.realtime;
    }

    public static Builder builder() {
        return new Builder();
    }

    JSONObject toJson() {
        return Json.of("sdkName", sdkName, "subBiz", subBiz, "realtime", realtime);
    }

    public static final class Builder {
        private String sdkName;
        private String subBiz;
        private boolean realtime;

        public Builder sdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder subBiz(String subBiz) {
            this.subBiz = subBiz;
            return this;
        }

        public Builder realtime(boolean realtime) {
            this.realtime = realtime;
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }
}
