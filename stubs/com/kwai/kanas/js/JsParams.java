// Stand-in for the maker's event-logging library (Kanas): what every web page call carries (Gson bean).
package com.kwai.kanas.js;

public class JsParams {
    /** Name of the page's JS function that gets the answer. */
    public String callback;
}
