/*
 * Declares a user-and-password login on the same /login path as the third-party requests, with
 * platform and app_id matching the path's %1$s and %2$s slots. Argument order matters: password
 * comes before user, and the reply is a BaseLoginResponse.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.login.BaseLoginResponse;

public interface TouristAccountLoginRequest {

    /**  游客账号登录接口
     platForm 平台编号
     app_id 游戏id
     */
    @POST(host = KwaiHttpHost.USER ,paramToJson = true, path = "/login?platform=%1$s&app_id=%2$s")
    KwaiHttp.KwaiHttpDescriber<BaseLoginResponse> touristAccountLogin(@Param(value = "platform", inPath = true) String platForm,
                                                                      @Param(value = "app_id", inPath = true) String app_id,@Param(value = "password") String password,
                                                                      @Param(value = "user") String user);
}
