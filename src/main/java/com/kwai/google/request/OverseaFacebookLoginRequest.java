/*
 * Declares the Facebook login call to the user host, with platform and app_id marked inPath to
 * match the %1$s and %2$s slots of the path. The token, though its argument is named id_token, is
 * sent under the access_token key with user_id and userName.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.third.ThirdLoginResponse;

public interface OverseaFacebookLoginRequest {

    @POST(host = KwaiHttpHost.USER, paramToJson = true, path = "/login?platform=%1$s&app_id=%2$s")
    KwaiHttp.KwaiHttpDescriber<ThirdLoginResponse> login(@Param(value = "platform", inPath = true) String platForm,
                                                         @Param(value = "app_id", inPath = true) String app_id, @Param(value = "user_id") String user_id,
                                                         @Param(value = "access_token") String id_token, @Param(value = "userName") String userName);

}
