/*
 * Callback contract: an implementer receives one channel string through adVideoShow.
 */
package com.kwai.common.internal.event.event;

public interface ADVideoShowEvent {
    void adVideoShow(String channel);
}
