/*
 * Declares the POST call that binds a Facebook account on the USER host, returning a describer
 * typed to OverseaBindResBean.
 */
package com.kwai.google.user.bind.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.user.bind.bean.OverseaBindResBean;

public interface OverseaBindFacebookRequest {

    /**
     * %1$s and %2$s take platform and appId, the two parameters marked inPath. user_id,
     * access_token and userName are passed as named parameters, with paramToJson set.
     */
    @POST(path = "/bind?platform=%1$s&app_id=%2$s", host = KwaiHttpHost.USER, paramToJson = true)
    KwaiHttp.KwaiHttpDescriber<OverseaBindResBean> bindAccount(@Param(value = "platform", inPath = true) String platform,
                                                      @Param(value = "app_id", inPath = true) String appId,
                                                      @Param(value = "user_id") String uid,
                                                      @Param(value = "access_token") String accessToken,
                                                      @Param(value = "userName") String userName);

}
