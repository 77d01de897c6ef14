/*
 * Lets the game show or fetch in-game notices by naming a notice type as a string. Both methods
 * accept only "LoginNoticeType" and "GameNoticeType" and map them to the NoticeType enum.
 * showGameNoticeDialog does nothing for other values. getGameNotice always answers the given
 * request object: with the content on success, or with a code and message on failure or for an
 * unknown type.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.notice.GameNoticeCallback;
import com.kwai.common.notice.NoticeType;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwai.opensdk.allin.gamebridge.AllinBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the other bridges, it has a public constructor and no shared instance, so each caller
 * creates its own.
 */
public class NoticeBridge extends BaseBridge {

    private static final String TAG = "NoticeBridge";

    public NoticeBridge() {
    }

    /**
     * An unknown or missing type does nothing and sends no reply.
     */
    public void showGameNoticeDialog(JSONObject ppdata) {
        String noticeType = ppdata.optString("noticeType");
        Flog.d(TAG, "showGameNoticeDialog: " + noticeType);
        NoticeType noticeTypeEnum = null;
        if ("LoginNoticeType".equals(noticeType)) {
            noticeTypeEnum = NoticeType.LoginNoticeType;
        } else if ("GameNoticeType".equals(noticeType)) {
            noticeTypeEnum = NoticeType.GameNoticeType;
        }
        if (noticeTypeEnum != null) {
            AllInSDKClient.showGameNoticeDialog(noticeTypeEnum);
        }
    }

    /**
     * The callback keeps requestJSON and uses it to address the reply, which may come after this
     * method has returned.
     */
    public void getGameNotice(JSONObject ppdata, final JSONObject requestJSON) {
        String noticeType = ppdata.optString("noticeType");
        Flog.d(TAG, "showGameNoticeDialog: " + noticeType);
        NoticeType noticeTypeEnum = null;
        if ("LoginNoticeType".equals(noticeType)) {
            noticeTypeEnum = NoticeType.LoginNoticeType;
        } else if ("GameNoticeType".equals(noticeType)) {
            noticeTypeEnum = NoticeType.GameNoticeType;
        }
        if (noticeTypeEnum != null) {
            AllInSDKClient.getGameNotice(noticeTypeEnum, new GameNoticeCallback() {
                @Override
                public void onSuccess(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        // Success puts the notice text under "content" in the third argument and
                        // leaves the second null.
                        response.put("content", data);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, null, response);
                }

                @Override
                public void onFail(int code, String msg) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("code", code);
                        response.put("msg", msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Failure reverses the slots, so code and msg go in the second argument.
                    AllinBridge.getInstance().sendAllinResponse(requestJSON, response, null);
                }
            });
        } else {
            JSONObject response = new JSONObject();
            try {
                // An unsupported type is answered at once with code -1000 and a fixed message
                // saying the notice type is not supported, without calling the SDK.
                response.put("code", -1000);
                response.put("msg", "公告类型不支持");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AllinBridge.getInstance().sendAllinResponse(requestJSON, response, null);
        }
    }
}
