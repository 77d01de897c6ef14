/*
 * Builds a UserInfoRequest through the shared HTTP client and runs it synchronously, sending the
 * app id from DataUtil together with the caller's game id and token.
 */
package com.kwai.common.user;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.user.request.UserInfoRequest;
import com.kwai.common.utils.DataUtil;

public class UserInfoManager {
    /** Blocking user_info request; null when it fails. */
    public static User queryUserInfo(String gameId, String gameToken) {
        return KwaiHttp.ins().create(UserInfoRequest.class).requestUserInfo(DataUtil.getAppId(), gameId, gameToken).requestSync();
    }
}
