// Stand-in for part of the maker's event-logging library (Kanas): turns event fields and Bundles into JSON.
package com.kwai.kanas.interfaces;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class Json {

    private Json() {
    }

    /** Key/value pairs to one JSON object; a null value leaves its key out. */
    static JSONObject of(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    /** A Bundle as JSON text, e.g. {"k":"v"}; null stays null. */
    static String text(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString();
    }
}
