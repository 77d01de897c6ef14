/*
 * Callback contract: an implementer receives one channel string through rewardVideoShow.
 */
package com.kwai.common.internal.event.event;

public interface RewardVideoShowEvent {
    void rewardVideoShow(String channel);
}
