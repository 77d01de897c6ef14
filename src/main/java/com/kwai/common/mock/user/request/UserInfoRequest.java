/*
 * Declares the user-info call to the user host's /user_info path with the app_id, game_id and
 * game_token params. KwaiHttp.create supplies the implementation, and the reply is parsed as a
 * User.
 */
package com.kwai.common.mock.user.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.common.user.User;

public interface UserInfoRequest {
    @POST(host = KwaiHttpHost.USER, path = "/user_info")
    KwaiHttp.KwaiHttpDescriber<User> requestUserInfo(@Param("app_id") String appId, @Param("game_id") String gameId,
                                                     @Param("game_token") String gameToken);
}
