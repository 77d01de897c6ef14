/*
 * Declares the anonymous login call: a POST to /anonymous on the user host that sends only app_id
 * and returns a TouristLoginResponse.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.login.tourist.TouristLoginResponse;

public interface TouristLoginRequest {
    @POST(host = KwaiHttpHost.USER, path = "/anonymous")
    KwaiHttp.KwaiHttpDescriber<TouristLoginResponse> touristLogin(@Param("app_id") String appId);
}
