// Stand-in for the maker's middleware (Azeroth): what the app gives Azeroth.init.
package com.kwai.middleware.azeroth.configs;

import com.kwai.middleware.azeroth.network.InitApiRequesterParams;

public interface InitParams {
    InitCommonParams getCommonParams();

    InitApiRequesterParams getApiRequesterParams();

    long sdkConfigRequestBkgIntervalMs();

    InitCameraSdkParams getCameraSdkParams();
}
