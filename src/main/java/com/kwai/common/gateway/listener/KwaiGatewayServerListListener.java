/*
 * Server-list result callback; onFail passes a code and a message together with the reply info.
 */
package com.kwai.common.gateway.listener;

import com.kwai.common.gateway.bean.KwaiGatewayServerListInfo;

public interface KwaiGatewayServerListListener {
    void onSuccess(KwaiGatewayServerListInfo info);

    void onFail(int code, String msg, KwaiGatewayServerListInfo info);
}
