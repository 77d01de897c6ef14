package com.kwai.opensdk.allin.gamebridge.bean.allinsdkclient;

/**
 * The router and function of a game command's request, read by Gson; other keys are ignored.
 */
public class BaseBean {
    private String router;
    private String function;

    public String getRouter() {
        return router;
    }

    public String getFunction() {
        return function;
    }
}
