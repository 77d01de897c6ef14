/*
 * Callback that receives a converted time as a long UTC value.
 */
package com.kwai.common.user;

public interface TimeConvertListener {
    void onResult(long utcTime);
}
