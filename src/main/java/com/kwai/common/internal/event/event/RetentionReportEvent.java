/*
 * Callback contract that passes one retention value, an int, to its implementer.
 */
package com.kwai.common.internal.event.event;

public interface RetentionReportEvent {
    void onReceiveRetention(int retention);
}
