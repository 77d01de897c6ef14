// Stand-in for the maker's event-logging library (Kanas): the answer to a web page call (Gson bean).
package com.kwai.kanas.js;

public class JsResult {
    public int result;
    public String error_msg;
}
