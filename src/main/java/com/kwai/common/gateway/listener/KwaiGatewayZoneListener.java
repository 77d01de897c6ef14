/*
 * Zone result callback with a code, the zone id, the zone name and the full reply.
 */
package com.kwai.common.gateway.listener;

import com.kwai.common.gateway.bean.KwaiGatewayZoneInfo;

public interface KwaiGatewayZoneListener {
    void onResult(int code, long zoneId, String zoneName, KwaiGatewayZoneInfo info);
}
