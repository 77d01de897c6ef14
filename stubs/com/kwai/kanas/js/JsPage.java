// Stand-in for the maker's event-logging library (Kanas): a web page's current-page call (Gson bean).
package com.kwai.kanas.js;

import com.google.gson.JsonElement;

public class JsPage extends JsParams {
    public String page;
    public int status;
    /** A JSON object or string; passed on as JSON text. */
    public JsonElement pageParams;
    public JsonElement content;
}
