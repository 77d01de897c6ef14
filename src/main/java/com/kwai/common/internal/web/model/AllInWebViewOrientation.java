package com.kwai.common.internal.web.model;

public enum AllInWebViewOrientation {
    AUTO, Portrait, Landscape
}
