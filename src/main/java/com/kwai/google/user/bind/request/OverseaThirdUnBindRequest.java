/*
 * Declares the POST call that unbinds a third-party account through the GAME host rather than the
 * USER host.
 */
package com.kwai.google.user.bind.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.user.bind.bean.OverseaBindResBean;

public interface OverseaThirdUnBindRequest {

    /**
     * The path has no placeholders and paramToJson is not set, so all four values go out as plain
     * named parameters: platform, app_id, game_id and game_token.
     */
    @POST(path = "/game/unbind",host = KwaiHttpHost.GAME)
    KwaiHttp.KwaiHttpDescriber<OverseaBindResBean> unBindAccount(@Param(value = "platform")String platformType,
                                                        @Param(value = "app_id") String appId,
                                                        @Param(value = "game_id") String gameId,
                                                        @Param(value = "game_token")String gameToken);
}
