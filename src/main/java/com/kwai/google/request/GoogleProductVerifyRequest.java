/*
 * Declares the POST call to the pay host that asks the server to verify a product purchase. It
 * sends the app id, product id and purchase token as params, and the reply is decoded as a
 * GoogleVerifyResponse.
 */
package com.kwai.google.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.google.bean.GoogleVerifyResponse;

public interface GoogleProductVerifyRequest {

    @POST(host = KwaiHttpHost.PAY, path = "/api/google/product/verify")
    KwaiHttp.KwaiHttpDescriber<GoogleVerifyResponse> productVerify(@Param("app_id") String appId, @Param("product_id") String product_id,
                                                          @Param("purchase_token") String purchase_token);
}
