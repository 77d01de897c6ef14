/*
 * Each public method builds a fresh map with params and reports it under its own event name
 * through Log.report. All four events therefore carry the same eight keys, and only the result
 * sent to the game adds a ninth.
 */
package com.kwai.allin.ad;

import com.kwai.allin.ad.base.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad funnel: a request from the game, the request to the channel, the channel's result and the
 * result handed to the game, each reported as one event.
 */
public class Statistics {

    public static void reportLoadStartFromGameToAllin(String channel, String slotId, int type, int callFrom, String seq,
                                                      String position, long startTs, String scene) {
        Log.report("allin_sdk_ad_game_request", params(channel, slotId, type, callFrom, seq, position, startTs, scene));
    }

    public static void reportLoadStartFromAllinToChannel(String channel, String slotId, int type, int callFrom, String seq,
                                                         String position, long startTs, String scene) {
        Log.report("allin_sdk_ad_channel_request", params(channel, slotId, type, callFrom, seq, position, startTs, scene));
    }

    public static void reportResultFromChannelToAllin(String channel, String slotId, int type, int callFrom, String seq,
                                                      String position, long startTs, String scene) {
        Log.report("allin_sdk_ad_channel_result", params(channel, slotId, type, callFrom, seq, position, startTs, scene));
    }

    public static void reportResultFromAllinToGame(String channel, String slotId, int type, int callFrom, boolean fromCache,
                                                   String seq, String position, long startTs, String scene) {
        Map<String, String> params = params(channel, slotId, type, callFrom, seq, position, startTs, scene);
        // Stored as the text "true" or "false".
        params.put("ad_from_cache", fromCache + "");
        Log.report("allin_sdk_ad_game_result", params);
    }

    private static Map<String, String> params(String channel, String slotId, int type, int callFrom, String seq,
                                              String position, long startTs, String scene) {
        // A new HashMap is made for each call, so a caller may add keys such as ad_from_cache
        // without affecting other reports; null arguments are stored as null values.
        Map<String, String> params = new HashMap<>();
        params.put("ad_product", channel);
        params.put("ad_slot", slotId);
        // Numbers are turned into decimal strings, so a type of 2 becomes "2".
        params.put("ad_type", type + "");
        params.put("ad_source", callFrom + "");
        params.put("seq", seq);
        params.put("ad_position", position);
        params.put("ad_scene", scene);
        // Elapsed milliseconds since the request began: a startTs of 1000 and a current time of
        // 1500 give "500", and a startTs of 0 or less gives "0".
        params.put("ad_cost", (startTs > 0 ? System.currentTimeMillis() - startTs : 0) + "");
        return params;
    }
}
