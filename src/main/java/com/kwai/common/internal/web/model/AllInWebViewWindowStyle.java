package com.kwai.common.internal.web.model;

public enum AllInWebViewWindowStyle {
    FullScreen, Floating
}
