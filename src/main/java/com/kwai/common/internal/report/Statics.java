/*
 * Thin wrappers that send login, pay and privacy-dialog statistics through SDKReport.report. Login
 * and pay results use fixed event names; the other methods take the event name from the caller.
 */
package com.kwai.common.internal.report;

import java.util.Map;

/**
 * Statistics events of the login, pay and privacy flows.
 */
public class Statics {
    public static void logAllinLoginResult(Map<String, String> params) {
        SDKReport.report("allin_sdk_login_result", params);
    }

    public static void logAllinLoginShowOrClickEvent(String event, Map<String, String> params) {
        SDKReport.report(event, params);
    }

    public static void logAllinPayEvent(String event, Map<String, String> params) {
        SDKReport.report(event, params);
    }

    public static void logPayResult(Map<String, String> params) {
        SDKReport.report("allin_sdk_pay_result", params);
    }

    public static void privacyDialogEvent(String event, Map<String, String> params) {
        SDKReport.report(event, params);
    }
}
