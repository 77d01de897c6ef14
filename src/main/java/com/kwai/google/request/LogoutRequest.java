/*
 * Declares the server logout call: a POST to /logout on the user host with app id, game id and
 * game token, read back as a BaseResponse.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.BaseResponse;

public interface LogoutRequest {

    @POST(host = KwaiHttpHost.USER, path = "/logout")
    KwaiHttp.KwaiHttpDescriber<BaseResponse> logout(@Param("app_id") String appId, @Param("game_id") String gameId, @Param("game_token") String gameToken);

}
