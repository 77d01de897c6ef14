/*
 * Declarative HTTP interface: the POST annotation gives host and path, and each Param names a form
 * field. Calling requestGmInfo returns a describer for a KwaiGatewayZoneInfo reply.
 */
package com.kwai.common.gateway.request;

import com.kwai.common.gateway.bean.KwaiGatewayZoneInfo;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;

public interface KwaiGatewayGMRequest {
    @POST(host = KwaiHttpHost.USER, path = "/gateway/zone")
    KwaiHttp.KwaiHttpDescriber<KwaiGatewayZoneInfo> requestGmInfo(@Param("app_id") String appId,
                                                                  @Param("app_version") String appVersionName);
}
