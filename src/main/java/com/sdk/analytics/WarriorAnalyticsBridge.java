/*
 * Links the game to the Warrior analytics SDKs. InitSDK uses the AppsFlyer UID as the analytics
 * user id, marks the user active, and registers a provider of dynamic super properties. That
 * provider reads the player data Unity pushes in through ReceiveGameData. CustomEvent forwards
 * game events whose properties arrive as JSON.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.appsflyer.AppsFlyerLib;
import com.unity3d.player.UnityPlayerActivity;
import com.talviria.warriorAnalytics.WarriorAnalytics;
import com.talviria.warriorAnalytics.WarriorThinkingAnalytics;
import com.talviria.warriorAnalytics.WarriorThinkingSetSuperPropertiesListener;

import java.util.Map;

import org.json.JSONObject;

public class WarriorAnalyticsBridge {
    private static final String TAG = "Warrior Analytics";
    private static Activity m_BindAct;
    /**
     * A comma-separated player snapshot. ReceiveGameData writes it and the super-properties
     * provider reads it. It stays null until Unity first sends one.
     */
    private static String m_PlayerData;

    public static void InitSDK(Activity act) {
        m_BindAct = act;

        WarriorAnalytics.getInstance().setUserId(AppsFlyerLib.getInstance().getAppsFlyerUID(m_BindAct));
        WarriorAnalytics.getInstance().active();

        WarriorThinkingAnalytics.getInstance().setDynamicSuperPropertiesDelegate(new WarriorThinkingSetSuperPropertiesListener() {
            @Override
            public JSONObject getGameInfo() {
                JSONObject properties = new JSONObject();
                Log.e(TAG, "获取游戏公共数据 ： " + m_PlayerData);

                try {
                    // The split below reads m_PlayerData as it stands after this call returns. A
                    // null value throws right away and leaves properties empty.
                    UnityPlayerActivity.CallToUnity("~CWarriorServerSDK", "SendPlayerData", "");
                    String[] playerArr = m_PlayerData.split(",");
                    Log.e(TAG, "解析游戏公共数据：" + playerArr);

                    // Fields map by position: "12,3400,5,80,2,7" gives star level 12, money 3400,
                    // efficiency 5, diamond 80, hat 2 and battle level 7. All values stay strings.
                    properties.put("common_star_level", playerArr[0]);
                    properties.put("common_money", playerArr[1]);
                    properties.put("common_money_efficiency", playerArr[2]);
                    properties.put("common_diamond", playerArr[3]);
                    properties.put("common_hat", playerArr[4]);
                    properties.put("common_battle_level", playerArr[5]);

                } catch (Exception ex) {
                    // Missing or incomplete player data leaves the properties partly filled
                }
                return properties;
            }
        });
    }

    public static void ReceiveGameData(String info) {
        Log.e(TAG, "接收游戏公共数据 : " + info);
        m_PlayerData = info;
    }

    /**
     * info is "name;json". An event whose name contains "Factory_wr" is dropped. Any other has its
     * JSON object parsed into a map and sent. Input with no ';' throws
     * ArrayIndexOutOfBoundsException. JSON that itself holds ';' is cut at that point.
     */
    public static void CustomEvent(String info) {
        String[] arr = info.split(";");

        String event_name = arr[0];
        String event_properties = arr[1];

        if (!event_name.contains("Factory_wr")) {

            Map<String, Object> _params = (Map<String, Object>) JSON.parse(event_properties);
            WarriorAnalytics.getInstance().event(event_name, _params);
        }
    }
}
