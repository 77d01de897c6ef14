/*
 * Value object built from the login's anti-addiction JSON; toAddictionInfo maps each snake_case
 * key to one field.
 */
package com.kwai.common.antiaddict;

import org.json.JSONObject;

/** The anti-addiction state that came with a login. */
public class AddictionInfo {
    private int status;
    private int remindStatus;
    private int remindWay;
    private String message;
    private long interval;
    private long gameTimeLeft;

    public static AddictionInfo toAddictionInfo(JSONObject json) {
        // Null JSON gives null, not an empty object.
        if (json == null) {
            return null;
        }
        AddictionInfo info = new AddictionInfo();
        // Missing or unparseable keys read as 0, or as an empty string for message, because the
        // opt getters return defaults instead of throwing.
        info.status = json.optInt("status");
        info.remindStatus = json.optInt("remind_status");
        info.remindWay = json.optInt("remind_way");
        info.message = json.optString("message");
        info.interval = json.optLong("interval");
        info.gameTimeLeft = json.optLong("game_time_left");
        return info;
    }

    public int getStatus() {
        return status;
    }

    public int getRemindStatus() {
        return remindStatus;
    }

    public int getRemindWay() {
        return remindWay;
    }

    public String getMessage() {
        return message;
    }

    public long getInterval() {
        return interval;
    }

    public long getGameTimeLeft() {
        return gameTimeLeft;
    }

    @Override
    public String toString() {
        return "AddictionInfo{status=" + status + ", remindStatus=" + remindStatus + ", remindWay=" + remindWay
                + ", message=" + message + ", interval=" + interval + ", gameTimeLeft=" + gameTimeLeft + "}";
    }
}
