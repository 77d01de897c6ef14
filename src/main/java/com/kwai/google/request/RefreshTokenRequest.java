/*
 * Declares the token refresh POST to /refresh_token on the user host; the argument named sign
 * carries the refresh_token value, and the reply is a BaseLoginResponse.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.login.BaseLoginResponse;

public interface RefreshTokenRequest {

    @POST(host = KwaiHttpHost.USER, path = "/refresh_token")
    KwaiHttp.KwaiHttpDescriber<BaseLoginResponse> refreshToken(@Param("app_id") String appId, @Param("game_id") String gameId, @Param("refresh_token") String sign);

}
