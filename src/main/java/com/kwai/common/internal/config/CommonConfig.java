package com.kwai.common.internal.config;

import android.text.TextUtils;

import com.kwai.common.GlobalData;
import com.kwai.common.KwaiGameConstant;
import com.kwai.common.utils.DataUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's common settings: app id, authorised scopes and the ids it reports with.
 */
public class CommonConfig {
    private static final CommonConfig INSTANCE = new CommonConfig();
    private List<String> scope = new ArrayList<>();
    private String userId;
    private String zoneId;
    private String serverId;
    private String scenes;
    private String extension;

    public static CommonConfig getInstance() {
        return INSTANCE;
    }

    public static String getPublishAppMarketFromProfile() {
        return GlobalData.getPublishAppMarket();
    }

    public String getAppId() {
        return DataUtil.getAppId();
    }

    /** 1 when the user-center notice changed since it was last seen; the SDK tracks none. */
    public int getHasChange() {
        return 0;
    }

    public boolean isBlackTag() {
        return "true".equalsIgnoreCase(GlobalData.getPropertieByKey(KwaiGameConstant.KEY_BLACK_TAG_ACCOUNT_SWITCH, ""));
    }

    /** Never null. */
    public List<String> getScope() {
        return scope;
    }

    public void setScope(List<String> scope) {
        this.scope = scope == null ? new ArrayList<String>() : scope;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /** The common report values the game set, empty ones left out; every SDK report carries them. */
    public Map<String, String> getCommonReport() {
        String[] names = {"userId", "zoneId", "serverId", "scenes", "extension"};
        String[] values = {userId, zoneId, serverId, scenes, extension};
        Map<String, String> report = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            if (!TextUtils.isEmpty(values[i])) {
                report.put(names[i], values[i]);
            }
        }
        return report;
    }
}
