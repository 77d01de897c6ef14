/*
 * Defines the numeric result codes of an ad request and maps each one to a short message.
 */
package com.kwai.allin.ad;

/**
 * Result codes of an ad request and their texts.
 */
public class ADCode {
    public static final int SUCCESS = 0;
    public static final int CHANNEL_LOAD_ERROR = 101;
    public static final int EMPTY_SLOT_ID = 102;

    public static String code2msg(int code) {
        switch (code) {
            case SUCCESS:
                return "success";
            case CHANNEL_LOAD_ERROR:
                return "ad channel load error";
            case EMPTY_SLOT_ID:
                return "ad slot id is empty";
            default:
                // Unlisted codes keep their number in the text; for example, 7 gives "unknown ad
                // error:7".
                return "unknown ad error:" + code;
        }
    }
}
