/*
 * Declarative paged POST to the server-list path. page_num and page_size pick the page, and the
 * five ext values are sent as given. The describer yields a KwaiGatewayServerListInfo whose pages
 * and count describe the full list.
 */
package com.kwai.common.gateway.request;

import com.kwai.common.gateway.bean.KwaiGatewayServerListInfo;
import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;

public interface KwaiGatewayServerListRequest {
    @POST(host = KwaiHttpHost.USER, path = "/gateway/server_list")
    KwaiHttp.KwaiHttpDescriber<KwaiGatewayServerListInfo> requestServerListInfo(
            @Param("app_id") String appId, @Param("app_version") String appVersionName,
            @Param("page_num") int pageNum, @Param("page_size") int pageSize,
            @Param("ext1") String ext1, @Param("ext2") String ext2, @Param("ext3") String ext3,
            @Param("ext4") int ext4, @Param("ext5") int ext5);
}
