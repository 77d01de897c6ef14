// Stand-in for the maker's event-logging library (Kanas): the settings Kanas is started with.
package com.kwai.kanas.interfaces;

import android.content.Context;

import java.util.List;

public final class KanasConfig {

    private final Context context;
    private final boolean qrDebugLogger;
    private final boolean delayInit;
    private final boolean pageInfoView;
    private final String deviceId;
    private final Supplier<String> oaid;
    private final boolean encryptLog;
    private final boolean autoLaunchEvent;
    private final int platform;
    private final List<String> hosts;
    private final KanasAgent agent;
    private final long logReportIntervalMs;
    private final boolean autoDeviceStatEvent;
    private final boolean autoAppListStatEvent;
    private final boolean autoWifiStatEvent;

    private KanasConfig(Builder builder) {
        context = builder.context;
        qrDebugLogger = builder.qrDebugLogger;
        delayInit = builder.delayInit;
        pageInfoView = builder.pageInfoView;
        deviceId = builder.deviceId;
        oaid = builder.oaid;
        encryptLog = builder.encryptLog;
        autoLaunchEvent = builder.autoLaunchEvent;
        platform = builder.platform;
        hosts = builder.hosts;
        agent = builder.agent;
        logReportIntervalMs = builder.logReportIntervalMs;
        autoDeviceStatEvent = builder.autoDeviceStatEvent;
        autoAppListStatEvent = builder.autoAppListStatEvent;
        autoWifiStatEvent = builder.autoWifiStatEvent;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** Asks the supplier each time; "" when none was given. */
    public String getOaid() {
        return oaid == null ? "" : oaid.get();
    }

    public int getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        return "KanasConfig{hosts=" + hosts + ", platform=" + platform + ", deviceId=" + deviceId
                + ", logReportIntervalMs=" + logReportIntervalMs + ", encryptLog=" + encryptLog
                + ", qrDebugLogger=" + qrDebugLogger + ", delayInit=" + delayInit + ", pageInfoView=" + pageInfoView
                + ", autoLaunchEvent=" + autoLaunchEvent + ", autoDeviceStatEvent=" + autoDeviceStatEvent
                + ", autoAppListStatEvent=" + autoAppListStatEvent + ", autoWifiStatEvent=" + autoWifiStatEvent
                + ", agent=" + agent + ", context=" + context + "}";
    }

    public static final class Builder {
        private final Context context;
        private boolean qrDebugLogger;
        private boolean delayInit;
        private boolean pageInfoView;
        private String deviceId;
        private Supplier<String> oaid;
        private boolean encryptLog;
        private boolean autoLaunchEvent;
        private int platform;
        private List<String> hosts;
        private KanasAgent agent;
        private long logReportIntervalMs;
        private boolean autoDeviceStatEvent;
        private boolean autoAppListStatEvent;
        private boolean autoWifiStatEvent;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enableQrDebugLogger(boolean enable) {
            qrDebugLogger = enable;
            return this;
        }

        public Builder allowDelayInitButLostSomeEvent(boolean allow) {
            delayInit = allow;
            return this;
        }

        public Builder showPageInfoView(boolean show) {
            pageInfoView = show;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder oaid(Supplier<String> oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder encryptLog(boolean encrypt) {
            encryptLog = encrypt;
            return this;
        }

        public Builder autoLaunchEvent(boolean auto) {
            autoLaunchEvent = auto;
            return this;
        }

        public Builder platform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder hosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        public Builder agent(KanasAgent agent) {
            this.agent = agent;
            return this;
        }

        public Builder logReportIntervalMs(long intervalMs) {
            logReportIntervalMs = intervalMs;
            return this;
        }

        public Builder autoDeviceStatEvent(boolean auto) {
            autoDeviceStatEvent = auto;
            return this;
        }

        public Builder autoAppListStatEvent(boolean auto) {
            autoAppListStatEvent = auto;
            return this;
        }

        public Builder autoWifiStatEvent(boolean auto) {
            autoWifiStatEvent = auto;
            return this;
        }

        public KanasConfig build() {
            return new KanasConfig(this);
        }
    }
}
