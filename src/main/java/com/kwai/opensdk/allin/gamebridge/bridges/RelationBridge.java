/*
 * Turns game-side JSON calls into social and sharing operations on AllInSDKClient, KwaiSocialAPI
 * and CommonConfig. Each method pulls its fields out of dataJSON with defaults. Calls that need a
 * UI host use the last activity recorded by ActivityLifeCycleManager. Only transformGameIds
 * answers asynchronously, sending its result against the original requestJSON, while save returns
 * its result directly.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.ActivityLifeCycleManager;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.common.internal.log.Flog;
import com.kwai.opensdk.allin.KwaiSocialAPI;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelationBridge extends BaseBridge {
    public RelationBridge() {
    }

    /**
     * Nothing changes when "scopes" is absent. If reading an element throws, the loop stops, but
     * the elements read before it are still stored.
     */
    public void setScope(JSONObject dataJSON) {
        Flog.d(getTag(), "setScope");
        JSONArray scopesJSONArray = dataJSON.optJSONArray("scopes");
        if (scopesJSONArray != null) {
            List<String> scopes = new ArrayList<String>();

            try {
                for (int i = 0; i < scopesJSONArray.length(); ++i) {
                    scopes.add(scopesJSONArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            CommonConfig.getInstance().setScope(scopes);
        }
    }

    /**
     * The response for requestJSON is sent from the API callback, not by this method.
     */
    public void transformGameIds(JSONObject dataJSON, final JSONObject requestJSON) {
        Flog.d(getTag(), "transformGameIds:" + dataJSON.toString());
        JSONArray gameIdsJSONArray = dataJSON.optJSONArray("gameIds");
        StringBuilder sb = new StringBuilder();
        if (gameIdsJSONArray != null) {
            try {
                // Joins the ids with commas and no trailing comma, so ["11","22","33"] becomes
                // "11,22,33". A missing array leaves the string as "", and the API is still called
                // with it.
                for (int i = 0; i < gameIdsJSONArray.length(); ++i) {
                    sb.append(gameIdsJSONArray.getString(i));
                    if (i != gameIdsJSONArray.length() - 1) {
                        sb.append(",");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        KwaiSocialAPI.transformGameIds(sb.toString(), new KwaiSocialAPI.CallBack() {
            @Override
            public void onResult(Map<String, String> map) {
                JSONObject dataJSON = new JSONObject();
                try {
                    JSONObject map1JSON = new JSONObject();

                    Set<String> gameIdKeys = map.keySet();
                    for (String gameIdKey : gameIdKeys) {
                        map1JSON.put(gameIdKey, map.get(gameIdKey));
                    }
                    dataJSON.put("openIdMps", map1JSON);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinResponse(requestJSON, null, dataJSON);
            }
        });
    }

    /**
     * A missing "targetOpenId" is passed as an empty string.
     */
    public void showProfile(JSONObject dataJSON) {
        Flog.d(getTag(), "showProfile: " + dataJSON);
        String targetOpenId = dataJSON.optString("targetOpenId", "");
        AllInSDKClient.showProfile(ActivityLifeCycleManager.getInstance().getLastActivity(),
                targetOpenId);
    }

    /**
     * Returns AllInSDKClient.save's result for the file at "filePath". Any exception thrown while
     * logging, building the File or saving is printed and becomes false.
     */
    public boolean save(JSONObject dataJSON) {
        try {
            Flog.d(getTag(), "save: " + dataJSON.toString());
            String filePath = dataJSON.optString("filePath", "");
            File picFile = new File(filePath);

            return AllInSDKClient.save(ActivityLifeCycleManager.getInstance().getLastActivity(),
                    picFile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Fields missing from dataJSON become empty strings. Exceptions are printed and swallowed, so
     * the caller gets no signal of failure.
     */
    public void share(JSONObject dataJSON) {
        try {
            Flog.d(getTag(), "share: " + dataJSON.toString());
            String filePath = dataJSON.optString("filePath", "");
            String exParams = dataJSON.optString("exParams", "");
            String tag = dataJSON.optString("tag", "");
            File picFile = new File(filePath);
            AllInSDKClient.share(ActivityLifeCycleManager.getInstance().getLastActivity(),
                    picFile, exParams, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All six fields default to empty strings and are passed, with the last activity as host, in
     * the order shareMessage takes them.
     */
    public void shareMessage(JSONObject dataJSON) {
        Flog.d(getTag(), "shareMessage: " + dataJSON.toString());
        String openId = dataJSON.optString("openId", "");
        String targetOpenId = dataJSON.optString("targetOpenId", "");
        String url = dataJSON.optString("url", "");
        String title = dataJSON.optString("title", "");
        String description = dataJSON.optString("description", "");
        String image = dataJSON.optString("image", "");

        AllInSDKClient.shareMessage(ActivityLifeCycleManager.getInstance().getLastActivity(),
                openId, targetOpenId,
                url, title, description, image);
    }
}
