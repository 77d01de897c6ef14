/*
 * Parses the data JSON once in the constructor and keeps the resulting server URL, read later
 * through the getter.
 */
package com.talviria.gameServer.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The whitelist answer's data, e.g. {"gameServerUrl":"https://localhost:8443"}. Without a URL
 * there, the current base stays.
 */
public class WarriorGameServerDynamicParamResult
{
    private final String m_GameServerUrl;

    public WarriorGameServerDynamicParamResult(String arg_DataJson)
    {
        JSONObject data = JSON.parseObject(arg_DataJson);
        String url = data == null ? null : data.getString("gameServerUrl");
        // A missing or empty gameServerUrl, or data that parses to null, falls back to
        // WarriorGameServer's current URL.
        if(url == null || url.equals(""))
        {
            url = WarriorGameServer.getInstance().getServerUrl();
        }
        while(url.endsWith("/"))
        {
            url = url.substring(0, url.length() - 1);
        }
        m_GameServerUrl = url;
    }

    public String getGameServerUrl()
    {
        return m_GameServerUrl;
    }
}
