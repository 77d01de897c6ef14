package com.kwai.common.notice.bridge;

import android.webkit.JavascriptInterface;

/** JS bridge of the notice page; the page can ask which notice it shows. */
public class GameNoticeBridge {
    private final int mNoticeType;

    public GameNoticeBridge(int noticeType) {
        mNoticeType = noticeType;
    }

    @JavascriptInterface
    public int getNoticeType() {
        return mNoticeType;
    }
}
