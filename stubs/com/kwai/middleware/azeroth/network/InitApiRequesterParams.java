// Stand-in for the maker's middleware (Azeroth): how the app wants the middleware's API requests made.
package com.kwai.middleware.azeroth.network;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface InitApiRequesterParams {
    BaseApiParams getApiParams();

    List<String> getHosts();

    boolean useHttps();

    List<Interceptor> getCustomApiInterceptors();

    String apiTraceContext();

    void reprocessOkHttpClientBuilder(OkHttpClient.Builder builder);

    boolean enableSecuritySig3();

    boolean useStandardSSLSocketFactory();
}
