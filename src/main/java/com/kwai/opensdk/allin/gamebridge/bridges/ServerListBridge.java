/*
 * Fetches game-zone and server-list data from the Gateway singleton and answers the game
 * asynchronously. Each method starts a Gateway request and returns at once. Its listener builds
 * the reply, lifting the "data" member out of the info object's original JSON string, and sends it
 * through AllinBridge.sendAllinResponse against the caller's requestJSON.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.text.TextUtils;

import com.kwai.common.gateway.Gateway;
import com.kwai.common.gateway.bean.KwaiGatewayServerListInfo;
import com.kwai.common.gateway.bean.KwaiGatewayZoneInfo;
import com.kwai.common.gateway.listener.KwaiGatewayServerListListener;
import com.kwai.common.gateway.listener.KwaiGatewayZoneListener;
import com.kwai.common.internal.log.Flog;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import org.json.JSONObject;

public class ServerListBridge extends BaseBridge {

    public ServerListBridge() {
    }

    public void getGameZone(JSONObject dataJSON, final JSONObject requestJSON) {
        Flog.d(getTag(),"getGameZone");
        // The zone reply carries code, zoneId and zoneName. "kwaiGatewayZoneInfo" is added only
        // when the original JSON is non-empty, and it holds "data" as a string, so a nested object
        // arrives as its JSON text.
        Gateway.getInstance().getGameZone(new KwaiGatewayZoneListener() {
            @Override
            public void onResult(int code, long zoneId, String zoneName, KwaiGatewayZoneInfo kwaiGatewayZoneInfo) {
                try {
                    JSONObject responseJSON = new JSONObject();
                    responseJSON.put("code", code);
                    responseJSON.put("zoneId", zoneId);
                    responseJSON.put("zoneName", zoneName);
                    // A null info object or unparsable original JSON throws here, and the catch
                    // only prints it, so no reply is sent for this request.
                    String originJson = kwaiGatewayZoneInfo.getOriginJSON();
                    if (!TextUtils.isEmpty(originJson)) {
                        JSONObject originJSON = new JSONObject(originJson);
                        responseJSON.put("kwaiGatewayZoneInfo", originJSON.optString("data"));
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseJSON);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getServerList(JSONObject dataJSON, final JSONObject requestJSON) {
        Flog.d(getTag(),"getServerList");
        // A missing "zoneId" or "groupNum" defaults to 0 through optLong and optInt.
        long zoneId = dataJSON.optLong("zoneId");
        int groupNum = dataJSON.optInt("groupNum");
        Gateway.getInstance().getServerList(zoneId, groupNum, new KwaiGatewayServerListListener() {
            // On success only the data part is sent. "serverListData" is left out when the
            // original JSON is empty.
            @Override
            public void onSuccess(KwaiGatewayServerListInfo kwaiGatewayServerListInfo) {
                try {
                    JSONObject responseJSON = new JSONObject();
                    String originJson = kwaiGatewayServerListInfo.getOriginJSON();
                    if (!TextUtils.isEmpty(originJson)) {
                        JSONObject originJSON = new JSONObject(originJson);
                        responseJSON.put("serverListData", originJSON.optString("data"));
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseJSON);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // On failure the error part is sent instead, holding code and msg. It also holds the
            // same "serverListData" string when the info object and its original JSON exist.
            @Override
            public void onFail(int code, String msg, KwaiGatewayServerListInfo kwaiGatewayServerListInfo) {
                JSONObject errorJSON = new JSONObject();
                try {
                    errorJSON.put("code", code);
                    errorJSON.put("msg", msg);

                    if (kwaiGatewayServerListInfo != null) {
                        String originJson = kwaiGatewayServerListInfo.getOriginJSON();
                        if (!TextUtils.isEmpty(originJson)) {
                            JSONObject originJSON = new JSONObject(originJson);
                            errorJSON.put("serverListData", originJSON.optString("data"));
                        }
                    }

                    AllinBridge.getInstance().sendAllinResponse(requestJSON, errorJSON, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
