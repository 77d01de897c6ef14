/*
 * Passes a game-supplied list of scheme strings to AllInSchemeClient.init through one eagerly
 * created instance.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import android.text.TextUtils;

import com.kwai.common.internal.log.Flog;
import com.kwai.opensdk.AllInSchemeClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchemeBridge extends BaseBridge {

    private static SchemeBridge INSTANCE = new SchemeBridge();

    public static SchemeBridge getInstance() {
        return INSTANCE;
    }

    private SchemeBridge() {
    }

    private final String TAG = SchemeBridge.class.getSimpleName();

    /**
     * getJSONArray throws when "schemeList" is missing or is not an array, so init is skipped and
     * only the error is logged. Empty entries are dropped, so ["a","","b"] initialises with [a,
     * b].
     */
    public void initSchemeList(JSONObject dataJSON) {
        Flog.d(TAG, "initSchemeList!");
        try {

            ArrayList<String> schemeList = new ArrayList<>();
            JSONArray schemeArray = dataJSON.getJSONArray("schemeList");
            for (int i = 0; i < schemeArray.length(); i++) {
                String schemeStr = schemeArray.optString(i, "");
                if (!TextUtils.isEmpty(schemeStr)) {
                    schemeList.add(schemeStr);
                }
            }

            AllInSchemeClient.init(schemeList);

            Flog.d(TAG, "initSchemeList finished!");
        } catch (Exception e) {
            Flog.d(TAG, "initSchemeList date error!");
            e.printStackTrace();
        }
    }
}
