package com.kwai.common.mock.certification;

import com.kwai.common.AllInServer;

/** Mock-mode real-name step: the mock user counts as a certified adult. */
public class KwaiMockCertification {
    private static final KwaiMockCertification INSTANCE = new KwaiMockCertification();

    public static KwaiMockCertification getInstance() {
        return INSTANCE;
    }

    public void checkCertify(boolean queryOnly) {
        if (queryOnly) {
            AllInServer.getInstance().onQueryResult(0, "{\"certificated\":true,\"adult\":true}");
        } else {
            AllInServer.getInstance().onRealNameResult(0, "mock real name success, please subpackage test");
        }
    }
}
