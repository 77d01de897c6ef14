/*
 * Reply model for the game-zone request, with a code, a message and a data part holding the zone
 * id and name.
 */
package com.kwai.common.gateway.bean;

/** Reply of the game-zone request; originJSON is the raw reply. */
public class KwaiGatewayZoneInfo {
    private int code;
    private String msg;
    private Data data;
    /**
     * Gson skips transient fields, so this is neither filled from nor written to JSON and must be
     * assigned apart from parsing.
     */
    private transient String originJSON;

    public static class Data {
        private long zoneId;
        private String zoneName;

        public long getZoneId() {
            return zoneId;
        }

        public String getZoneName() {
            return zoneName;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public String getOriginJSON() {
        return originJSON;
    }
}
