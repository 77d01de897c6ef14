/*
 * Generic completion callback with a result code and message; Push.changeBadgeImpl takes one.
 */
package com.kwai.common.task;

public interface AllInTaskListener {
    void onResult(int code, String msg);
}
