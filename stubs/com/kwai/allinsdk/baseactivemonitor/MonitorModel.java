// Stand-in for the attribution front (ActiveMonitor): one ad network's keys and its channel type.
package com.kwai.allinsdk.baseactivemonitor;

public class MonitorModel {

    private String appKey;

    private String appId;

    private String appName;

    private int channelType;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    @Override
    public String toString() {
        return "{type=" + channelType + ", appId=" + appId + ", appKey=" + appKey + ", appName=" + appName + "}";
    }
}
