/*
 * Reads and writes string values in SharedPreferences. A fixed file holds general keys and the
 * mock login as JSON; a file named by the channel holds the game token as JSON and one refresh
 * token per game id. Gson converts the two bean types, and an empty stored string reads back as
 * null. Without a context, reads give empty or null and writes are dropped.
 */
package com.kwai.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kwai.common.GlobalData;
import com.kwai.common.login.GameToken;
import com.kwai.common.mock.login.bean.GameLoginBean;

/**
 * Stored SDK values: the gateway cache and the mock login in one file, game and refresh tokens in
 * a file named after the channel.
 */
public class PreferenceUtil {
    private static final String SP_NAME = "allin_preference";
    private static final String KEY_GAME_LOGIN = "mock_game_login";
    private static final String KEY_GAME_TOKEN = "game_token";
    /**
     * Prefix to which the game id is appended; for example, game id 42 gives key refresh_token_42,
     * so each game keeps its own refresh token in a channel's file.
     */
    private static final String KEY_REFRESH_TOKEN = "refresh_token_";

    private static SharedPreferences sp(Context context, String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        SharedPreferences sp = sp(GlobalData.getContext(), SP_NAME);
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void save(String key, String value) {
        SharedPreferences sp = sp(GlobalData.getContext(), SP_NAME);
        if (sp != null) {
            sp.edit().putString(key, value).commit();
        }
    }

    /** The last mock login, or null. */
    public static GameLoginBean getGameLogin() {
        String json = get(KEY_GAME_LOGIN);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GameLoginBean.class);
    }

    public static void saveGameLogin(GameLoginBean bean) {
        // Saving null stores an empty string, which getGameLogin then reads back as null.
        save(KEY_GAME_LOGIN, bean == null ? "" : new Gson().toJson(bean));
    }

    public static GameToken getGameToken(Context context, String channel) {
        // The channel string is the file name, so different channels do not share tokens.
        SharedPreferences sp = sp(context, channel);
        String json = sp == null ? "" : sp.getString(KEY_GAME_TOKEN, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, GameToken.class);
    }

    public static void saveGameToken(Context context, GameToken token, String channel) {
        SharedPreferences sp = sp(context, channel);
        if (sp != null) {
            sp.edit().putString(KEY_GAME_TOKEN, token == null ? "" : new Gson().toJson(token)).commit();
        }
    }

    public static String getRefreshToken(Context context, String gameId, String channel) {
        SharedPreferences sp = sp(context, channel);
        return sp == null ? "" : sp.getString(KEY_REFRESH_TOKEN + gameId, "");
    }

    public static void saveRefreshToken(Context context, String gameId, String refreshToken, String channel) {
        SharedPreferences sp = sp(context, channel);
        if (sp != null) {
            sp.edit().putString(KEY_REFRESH_TOKEN + gameId, refreshToken).commit();
        }
    }

    /** Empties the channel's token file. */
    public static void clear(Context context, String channel) {
        // Removes the game token and every game's refresh token in that channel's file, but leaves
        // the general file untouched.
        SharedPreferences sp = sp(context, channel);
        if (sp != null) {
            sp.edit().clear().commit();
        }
    }
}
