// Stand-in for the maker's event-logging library (Kanas): a web page's element-shown event (Gson bean).
package com.kwai.kanas.js;

import com.google.gson.JsonElement;

public class JsElement extends JsParams {
    public String action;
    /** A JSON object or string; passed on as JSON text. */
    public JsonElement elementParams;
    public JsonElement content;
}
