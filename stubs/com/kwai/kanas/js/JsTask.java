// Stand-in for the maker's event-logging library (Kanas): a web page's task event (Gson bean).
package com.kwai.kanas.js;

import com.google.gson.JsonElement;

public class JsTask extends JsParams {
    public String action;
    public int taskType;
    public int status;
    public int operationType;
    public String sessionId;
    /** A JSON object or string; passed on as JSON text. */
    public JsonElement elementParams;
    public JsonElement content;
}
