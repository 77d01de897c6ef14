/*
 * Declares the POST call that binds a Google account on the USER host, with the same path template
 * and response type as the Facebook bind.
 */
package com.kwai.google.user.bind.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.user.bind.bean.OverseaBindResBean;

public interface OverseaBindGoogleRequest {

    /**
     * It differs from the Facebook bind only in sending the credential as id_token rather than
     * access_token. platform and appId still fill %1$s and %2$s in the path.
     */
    @POST(path = "/bind?platform=%1$s&app_id=%2$s", host = KwaiHttpHost.USER, paramToJson = true)
    KwaiHttp.KwaiHttpDescriber<OverseaBindResBean> bindAccount(@Param(value = "platform", inPath = true) String platform,
                                                      @Param(value = "app_id", inPath = true) String appId,
                                                      @Param(value = "user_id") String uid,
                                                      @Param(value = "id_token") String idToken,
                                                      @Param(value = "userName") String userName);
}
