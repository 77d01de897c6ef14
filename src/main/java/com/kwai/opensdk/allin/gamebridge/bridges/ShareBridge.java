/*
 * Configures third-party share platforms and runs share requests for the game. init stores the
 * WEI_XIN and QQ app credentials in PlatformConfig. share turns the game's platform number and
 * model into a channel and a ShareModel, calls Share.share, and replies to requestJSON from the
 * share listener.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.internal.PlatformConfig;
import com.kwai.common.internal.log.Flog;
import com.kwai.common.share.AllInShareListener;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;
import com.kwai.opensdk.kwaigame.client.Share;
import com.kwai.opensdk.kwaigame.client.model.ShareModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareBridge extends BaseBridge {

    public ShareBridge() {
    }

    /**
     * Each "paramList" item is read through its "Channel", "Key" and "Id" fields. WEI_XIN entries
     * register only the key, QQ entries register the id and the key, and other channels are
     * ignored. An item that is not an object throws and ends the loop, leaving the earlier items
     * registered.
     */
    public void init(JSONObject dataJSON) {
        try {
            Flog.d(getTag(), "init:" + dataJSON);
            JSONArray paramList = dataJSON.optJSONArray("paramList");
            if (paramList != null) {
                for (int i = 0; i < paramList.length(); i++) {
                    JSONObject item = paramList.getJSONObject(i);
                    String channel = item.optString("Channel");
                    String appKey = item.optString("Key", "");
                    String appId = item.optString("Id", "");
                    if ("WEI_XIN".equals(channel)) {
                        PlatformConfig.getInstance().addWinXinParam(appKey);
                    } else if ("QQ".equals(channel)) {
                        PlatformConfig.getInstance().addQQParam(appId, appKey);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share(JSONObject dataJSON, final JSONObject requestJSON) {
        Flog.d(getTag(), "share:" + dataJSON);
        int sharePlatform = dataJSON.optInt("sharePlatform", 0);
        // Maps the game's platform number to the channel passed to Share.share: 1→2, 2→3, 3→4,
        // 4→5, 5→1. Anything else, including a missing value, stays 0, and sharePlatform 3, for
        // example, shares on channel 4.
        int shareChannel = 0;
        if (sharePlatform == 1) {
            shareChannel = 2;
        } else if (sharePlatform == 2) {
            shareChannel = 3;
        } else if (sharePlatform == 3) {
            shareChannel = 4;
        } else if (sharePlatform == 4) {
            shareChannel = 5;
        } else if (sharePlatform == 5) {
            shareChannel = 1;
        }

        JSONObject dataByShare = dataJSON.optJSONObject("model");

        // With no "model" object, or with a shareType other than 1 or 2, no share starts and no
        // reply is ever sent for requestJSON.
        if (dataByShare != null) {
            int shareType = dataByShare.optInt("shareType");
            String title = dataByShare.optString("title");
            String targetUrl = dataByShare.optString("url");
            String text = dataByShare.optString("content");
            String image = dataByShare.optString("image");
            ShareModel model = null;
            if (shareType == 2) {
                //图片
                model = ShareModel.createImage(image);

            } else if (shareType == 1) {
                //链接
                model = ShareModel.createWeb(title, text, targetUrl, image);

            }
            if (model != null) {
                // The reply carries {"msg", "code"} as the data part with a null error part,
                // whatever the code.
                Share.share(model, new AllInShareListener() {
                    @Override
                    public void onResult(int code, String msg) {
                        JSONObject responseJSON = new JSONObject();
                        try {
                            responseJSON.put("msg", msg);
                            responseJSON.put("code", code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseJSON);
                    }
                }, shareChannel);
            }

        }
    }
}
