/*
 * Declares the POST call that unbinds an account on the USER host, using the same path template
 * style as the bind requests.
 */
package com.kwai.google.user.bind.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.user.bind.bean.OverseaBindResBean;

public interface OverseaUnBindRequest {

    /**
     * Both arguments fill the query-string placeholders, so the call carries no other named
     * parameters.
     */
    @POST(path = "/unbind?platform=%1$s&app_id=%2$s", host = KwaiHttpHost.USER, paramToJson = true)
    KwaiHttp.KwaiHttpDescriber<OverseaBindResBean> unBindAccount(@Param(value = "platform", inPath = true) String platform,
                                                        @Param(value = "app_id", inPath = true) String appId);
}
