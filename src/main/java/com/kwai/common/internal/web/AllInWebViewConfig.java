package com.kwai.common.internal.web;

import com.kwai.common.internal.web.model.AllInWebViewFloatingWindowSize;
import com.kwai.common.internal.web.model.AllInWebViewOrientation;
import com.kwai.common.internal.web.model.AllInWebViewWindowStyle;

/** How an AllInWebViewClient window looks. */
public class AllInWebViewConfig {
    AllInWebViewWindowStyle windowStyle = AllInWebViewWindowStyle.FullScreen;
    AllInWebViewFloatingWindowSize floatingWindowSize;
    AllInWebViewOrientation orientation = AllInWebViewOrientation.AUTO;
    boolean hideToolBar;
    boolean hideTitle;
    boolean hideProgressBar;
    int shareValue;

    public void setWindowStyle(AllInWebViewWindowStyle windowStyle) {
        this.windowStyle = windowStyle;
    }

    public void setFloatingWindowSize(AllInWebViewFloatingWindowSize floatingWindowSize) {
        this.floatingWindowSize = floatingWindowSize;
    }

    public void setOrientation(AllInWebViewOrientation orientation) {
        this.orientation = orientation;
    }

    public void setHideToolBar(boolean hideToolBar) {
        this.hideToolBar = hideToolBar;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setHideProgressBar(boolean hideProgressBar) {
        this.hideProgressBar = hideProgressBar;
    }

    public void setShareValue(int shareValue) {
        this.shareValue = shareValue;
    }
}
