// Stand-in for the maker's middleware (Azeroth): the logger the app hands to Azeroth.setLogger. The middleware's
// debugger (Azeroth2) passes its error lines to it.
package com.kwai.middleware.azeroth.logger;

public interface IKwaiLogger {
    /** One error line of the middleware; t may be null. */
    void e(String tag, String msg, Throwable t);
}
