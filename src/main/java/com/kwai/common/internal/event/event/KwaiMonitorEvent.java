/*
 * Callback contract that passes an event name and its JSON data to its implementer.
 */
package com.kwai.common.internal.event.event;

import org.json.JSONObject;

public interface KwaiMonitorEvent {
    void monitorEvent(String event, JSONObject data);
}
