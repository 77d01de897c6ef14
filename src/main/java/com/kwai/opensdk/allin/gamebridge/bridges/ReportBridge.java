/*
 * Copies game-supplied reporting data into the SDK. Shared fields go into the CommonConfig
 * singleton, and per-role events become a ReportModel sent through AllInSDKClient.reportExtraData.
 * Both methods read a nested object from dataJSON and catch every exception, logging it instead of
 * passing it back to the caller. The bridge is one eagerly created instance reached through
 * getInstance.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.internal.report.model.ReportModel;
import com.kwai.opensdk.allin.client.AllInSDKClient;

import org.json.JSONObject;

public class ReportBridge extends BaseBridge {

    /**
     * Created when the class loads. The private constructor keeps it the only instance.
     */
    private static ReportBridge INSTANCE = new ReportBridge();

    public static ReportBridge getInstance() {
        return INSTANCE;
    }

    private ReportBridge() {
    }

    private final String TAG = ReportBridge.class.getSimpleName();

    /**
     * If "commonReport" is absent, optJSONObject returns null and the first read throws, so the
     * catch logs the error and none of the five setters run. All reads happen before any setter,
     * so a failed read never leaves the config half updated.
     */
    public void setCommonReport(JSONObject dataJSON) {
        Flog.d(TAG, "setCommonReport!");
        try {
            JSONObject commonReportJSON = dataJSON.optJSONObject("commonReport");

            String userId = commonReportJSON.optString("userId", "");
            // A missing "zoneId" falls back to the value under "zeneId", and to "" when neither
            // key exists.
            String zoneId = commonReportJSON.optString("zoneId", commonReportJSON.optString("zeneId", ""));
            String serverId = commonReportJSON.optString("serverId", "");
            String scenes = commonReportJSON.optString("scenes", "");
            String extension = commonReportJSON.optString("extension", "");

            CommonConfig.getInstance().setUserId(userId);
            CommonConfig.getInstance().setZoneId(zoneId);
            CommonConfig.getInstance().setServerId(serverId);
            CommonConfig.getInstance().setScenes(scenes);
            CommonConfig.getInstance().setExtension(extension);

            Flog.d(TAG, "setCommonReport finished!");
        } catch (Exception e) {
            Flog.d(TAG, "setCommonReport date error!");
            e.printStackTrace();
        }
    }

    /**
     * As in setCommonReport, a missing "reportModel" object ends in the catch, and nothing is
     * reported.
     */
    public void reportExtraData(JSONObject dataJSON) {
        Flog.d(TAG, "reportExtraData!");
        try {
            JSONObject reportModelJSON = dataJSON.optJSONObject("reportModel");

            int type = reportModelJSON.optInt("type", 0);
            String serverName = reportModelJSON.optString("serverName", "");
            String serverId = reportModelJSON.optString("serverId", "");
            String roleId = reportModelJSON.optString("roleId", "");
            String roleName = reportModelJSON.optString("roleName", "");
            String roleLevel = reportModelJSON.optString("roleLevel", "");
            int roleSex = reportModelJSON.optInt("roleSex", 0);
            int rolePower = reportModelJSON.optInt("rolePower", 0);

            ReportModel reportModel = new ReportModel();
            // Maps the numeric type to a state: 0 is LOGIN, 1 is CREATE, 2 and 4 are LEVEL, 3 is
            // EXIT. Any other number leaves setReportType uncalled.
            if (type == 0) {
                reportModel.setReportType(ReportModel.ROLE.STATE.LOGIN);
            } else if (type == 1) {
                reportModel.setReportType(ReportModel.ROLE.STATE.CREATE);
            } else if (type == 2) {
                reportModel.setReportType(ReportModel.ROLE.STATE.LEVEL);
            } else if (type == 3) {
                reportModel.setReportType(ReportModel.ROLE.STATE.EXIT);
            } else if (type == 4) {
                reportModel.setReportType(ReportModel.ROLE.STATE.LEVEL);
            }

            // 0 maps to UNKNOWN, 1 to MAN and 2 to WOMEN, and a missing "roleSex" defaults to 0,
            // so UNKNOWN. Other values skip setRoleSex.
            if (roleSex == 0) {
                reportModel.setRoleSex(ReportModel.ROLE.SEX.UNKNOWN);
            } else if (roleSex == 1) {
                reportModel.setRoleSex(ReportModel.ROLE.SEX.MAN);
            } else if (roleSex == 2) {
                reportModel.setRoleSex(ReportModel.ROLE.SEX.WOMEN);
            }

            reportModel.setServerName(serverName);
            reportModel.setServerId(serverId);
            reportModel.setRoleName(roleName);
            reportModel.setRoleId(roleId);
            reportModel.setRoleLevel(roleLevel);
            reportModel.setRolePower(rolePower);

            AllInSDKClient.reportExtraData(reportModel);

            Flog.d(TAG, "reportExtraData finished!");
        } catch (Exception e) {
            Flog.d(TAG, "reportExtraData date error!");
            e.printStackTrace();
        }
    }

}
