package com.kwai.common.mock;

import com.kwai.opensdk.allin.client.AllInSDKClient;

public class MockSDKClient {
    /** The same switch as AllInSDKClient.isMock. */
    public static boolean isMock() {
        return AllInSDKClient.isMock;
    }
}
