package com.kwai.common.pay;

import java.util.UUID;

/** The trace id that ties the events of one run's login together. */
public class TraceIdManager {
    private static final TraceIdManager INSTANCE = new TraceIdManager();
    private final String mLoginTraceId = UUID.randomUUID().toString();

    public static TraceIdManager getInstance() {
        return INSTANCE;
    }

    public String getLoginTraceId() {
        return mLoginTraceId;
    }
}
