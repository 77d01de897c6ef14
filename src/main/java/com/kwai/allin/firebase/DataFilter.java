/*
 * Prepares event parameters for Firebase. For three SDK actions, reGenerateData returns the
 * caller's Bundle unchanged. For every other action it copies each parameter into a new Bundle as
 * a String and drops keys listed in FILTER_PARAMS. Limits on the action, the keys, the values and
 * the parameter count are checked only by logging an error through Flog, and nothing is shortened.
 * The lists are filled once in the static block and only read after that.
 */
package com.kwai.allin.firebase;

import android.os.Bundle;

import com.kwai.common.internal.log.Flog;
import com.kwai.common.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class DataFilter {
    public final static int COMMON_PARAMS_COUNT = 8;
    /**
     * Length limit in characters, checked against both the action name and each parameter key.
     */
    private static final int MAX_EVENT_NAME_COUNT = 40;
    /**
     * Kept-parameter count above which an error is logged; the filled Bundle is returned either
     * way.
     */
    private final static int MAX_PARAMS = 25;

    /**
     * Value length in characters above which an error is logged for that key.
     */
    private final static int MAX_VALUE_COUNT = 100;
    private static final List<String> COMMON_PARAMS = new ArrayList<>(COMMON_PARAMS_COUNT);

    /**
     * Keys left out of every non-default event, matched by exact, case-sensitive equals.
     */
    private static final List<String> FILTER_PARAMS = new ArrayList<>();

    /**
     * Actions whose parameters skip filtering and String conversion entirely.
     */
    private static final List<String> DEFAULT_ACTION = new ArrayList<>(3);

    private static final String ALLIN_SDK_MERGE = "allin_sdk_merge_";
    private static final String TAG ="FirebaseKLogImpl";

    static {
        DEFAULT_ACTION.add("allin_sdk_init");
        DEFAULT_ACTION.add("allin_sdk_privacy_policy_agree");
        DEFAULT_ACTION.add("allin_sdk_login");

        //六个字段+两个
        COMMON_PARAMS.add(DataUtil.AF_ID);
        COMMON_PARAMS.add("gaid");
        COMMON_PARAMS.add("kwai_device_id");
        COMMON_PARAMS.add("game_account_id");
        COMMON_PARAMS.add("imei");
        COMMON_PARAMS.add("oaid");
        COMMON_PARAMS.add("allin_sdk_version");
        COMMON_PARAMS.add("channel_sdk_version");

        //需要过滤的key，这些不上报Firebase
        FILTER_PARAMS.add("distribution-channels");

        FILTER_PARAMS.add("random_id");
        FILTER_PARAMS.add("allin_sdk_name");
        FILTER_PARAMS.add("allin_sdk_env");
        //设备信息字段
        FILTER_PARAMS.add("wifiRssi");
        FILTER_PARAMS.add("signalLevel");
        FILTER_PARAMS.add("proxy");
        FILTER_PARAMS.add("appMemory");
        FILTER_PARAMS.add("allMemory");
        FILTER_PARAMS.add("allDisk");
        FILTER_PARAMS.add("residueDisk");
        FILTER_PARAMS.add("cpuModel");
        FILTER_PARAMS.add("cpuCore");
        FILTER_PARAMS.add("cpuFreq");
        FILTER_PARAMS.add("macAddress");
        FILTER_PARAMS.add("ldns");

    }

    /**
     * For a non-default action, each value becomes a String through get. For example, action
     * level_up with {random_id: x, level: 3, gaid: null} returns {level: "3", gaid: ""}.
     */
    public static Bundle reGenerateData(String action, Bundle params) {
        if (action.length() > MAX_EVENT_NAME_COUNT) {
            Flog.e(TAG,"\u4e8b\u4ef6\u540d\u79f0\u7684\u957f\u5ea6\u4e0d\u5f97\u8d85\u8fc740\u4e2a\u5b57\u7b26 error action:" + action);
        }

        // This check runs after the length warning, so an overlong default action is still logged.
        if (DEFAULT_ACTION.contains(action)) {
            return params;
        }

        Bundle data = new Bundle();
        int count = 0;
            // If an exception stops the loop, the keys copied before it stay in the returned
            // Bundle.
            try {
                for (String key : params.keySet()) {
                    if (key.length() > MAX_EVENT_NAME_COUNT) {
                        Flog.e(TAG,"\u4e8b\u4ef6\u540d\u79f0\u7684\u957f\u5ea6\u4e0d\u5f97\u8d85\u8fc740\u4e2a\u5b57\u7b26 error key:" + key);
                    }

                        String value = get(key, params);
                        if(value.length() > MAX_VALUE_COUNT){
                            Flog.e(TAG,"\u4e8b\u4ef6\u53c2\u6570\u503c\u7684\u957f\u5ea6\u4e0d\u5f97\u8d85\u8fc7100\u5b57\u7b26, key:+"+key+" error value:"+value);

                        //todo 如果value 太长如何处理？
                    }

                    // Filtered keys are still length-checked above, but they are never copied or
                    // counted.
                    if (!FILTER_PARAMS.contains(key)) {
                        data.putString(key, get(key, params));
                        // count ends as the number of keys kept, not the size of params.
                        count = ++count;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Flog.e(TAG,e.getMessage());

            }

        if(count > MAX_PARAMS){
            Flog.e(TAG,"\u6bcf\u4e2a\u4e8b\u4ef6\u7684\u4e8b\u4ef6\u53c2\u6570\u6700\u591a25\u4e2a,\u591a\u51fa\u7684\u53c2\u6570\u4f1a\u88ab\u4e22\u5f03");
        }
        return data;
    }

    /**
     * Turns a missing key or a null value into an empty string and any other value into its
     * toString, so callers never get null.
     */
    private static String get(String key, Bundle params) {
        if (params.get(key) != null) {
            return params.get(key).toString();
        } else {
            return "";
        }
    }
}
