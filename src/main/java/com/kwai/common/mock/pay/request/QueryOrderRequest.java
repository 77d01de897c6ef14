/*
 * Declares the order query to the pay host as an annotated interface. KwaiHttp.create supplies its
 * implementation. Each call posts order_id and app_id and gives back a describer whose reply is
 * parsed into QueryOrderBean.
 */
package com.kwai.common.mock.pay.request;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.internal.net.KwaiHttpHost;
import com.kwai.common.internal.net.annotation.POST;
import com.kwai.common.internal.net.annotation.Param;
import com.kwai.common.mock.pay.bean.QueryOrderBean;

public interface QueryOrderRequest {
    @POST(host = KwaiHttpHost.PAY, path = "/api/order/query")
    KwaiHttp.KwaiHttpDescriber<QueryOrderBean> requestQueryOrder(@Param("order_id") String orderId,
                                                                 @Param("app_id") String appId);
}
