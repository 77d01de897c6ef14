/*
 * Converts internal login error codes to AllIn codes and builds "code:X-msg:Y" strings;
 * GoogleSDK's login-failure callback uses both.
 */
package com.kwai.google;

public class ErrorCodeUtils {

    public static String toAllInMsg(Object code, String errorMsg) {
        return "code:" + code + "-msg:" + errorMsg;
    }

    // 将内部错误码转换为 AllIn 错误码
    public static int toAllInErrorCode(int code) {
        if (code == 1001) {
            return 1005;
        }
        if (code == 1002) {
            return 2007;
        }
        if (code == 1004) {
            return 2004;
        }
        if(code == -100300100){
            return -100300100;
        }
        if(code == -100300101){
            return 2007;
        }
        // Unlisted codes become 2002, so 1003 gives 2002, while -100300100 passes through
        // unchanged.
        return 2002;

    }

}
