/*
 * Declares the pay-host POST call for verifying a subscription purchase. It mirrors the product
 * request but sends the id under subscription_id, alongside the app id and purchase token, and
 * returns a GoogleVerifyResponse describer.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.GoogleVerifyResponse;

public interface GoogleSubscriptionVerifyRequest {

    @POST(host = KwaiHttpHost.PAY, path = "/api/google/subscription/verify")
    KwaiHttp.KwaiHttpDescriber<GoogleVerifyResponse> subscribeVerify(@Param("app_id") String appId, @Param("subscription_id") String subscription_id,
                                                            @Param("purchase_token") String purchase_token);
}
