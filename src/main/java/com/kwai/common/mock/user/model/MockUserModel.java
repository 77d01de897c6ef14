/*
 * Fetches the user info for a game login over KwaiHttp and passes the outcome to a callback the
 * caller supplies; one shared instance serves all callers.
 */
package com.kwai.common.mock.user.model;

import com.kwai.common.internal.net.KwaiHttp;
import com.kwai.common.mock.user.request.UserInfoRequest;
import com.kwai.common.user.User;
import com.kwai.common.utils.DataUtil;

public class MockUserModel {
    private static final MockUserModel INSTANCE = new MockUserModel();

    /**
     * onResponse leads to handleUserInfo with the parsed User, and onFailure leads to exception
     * with the failure's message.
     */
    public interface UserInfoCallback {
        void exception(String msg);

        void handleUserInfo(User user);
    }

    public static MockUserModel getInstance() {
        return INSTANCE;
    }

    /**
     * Sends DataUtil's app id together with the given game id and token. The callback must be
     * non-null, because both branches call it without a check.
     */
    public void requestUserInfo(String gameId, String gameToken, final UserInfoCallback callback) {
        KwaiHttp.ins().create(UserInfoRequest.class).requestUserInfo(DataUtil.getAppId(), gameId, gameToken)
                .subscribe(new KwaiHttp.KwaiHttpSubscriber<User>() {
                    @Override
                    public void onResponse(User body) {
                        callback.handleUserInfo(body);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Only the message is passed on, and getMessage may return null.
                        callback.exception(e.getMessage());
                    }
                });
    }
}
