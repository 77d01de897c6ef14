/*
 * Lets the game ask whether a quick jump is available for a key and trigger it, with the jump's
 * outcome sent back asynchronously.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.quickjump.QuickJumpListener;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickJumpBridge extends BaseBridge {

    public QuickJumpBridge() {
    }

    /**
     * A missing "key" becomes an empty string from optString and is passed through unchanged.
     */
    public boolean checkQuickJumpEnable(JSONObject dataJSON) {
        Flog.d(getTag(), "checkQuickJumpEnable");
        return AllInSDKClient.checkQuickJumpEnable(dataJSON.optString("key"));
    }

    /**
     * Returns at once. The reply to requestJSON is sent later from the listener, with {"code",
     * "msg"} as the data part and a null error part.
     */
    public void quickJump(JSONObject dataJSON, JSONObject requestJSON) {
        Flog.d(getTag(), "quickJump");
        AllInSDKClient.quickJump(dataJSON.optString("key"), new QuickJumpListener() {
            @Override
            public void result(int code, String msg) {
                JSONObject responseJSON = new JSONObject();
                try {
                    responseJSON.put("code", code);
                    responseJSON.put("msg", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AllinBridge.getInstance().sendAllinResponse(requestJSON, null, responseJSON);
            }
        });
    }
}
