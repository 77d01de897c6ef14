/*
 * Shows a GameNoticeView in a FrameViewContainer on a Robolectric activity. The view must become
 * the top frame, and its web view must load the URL passed in the bundle. A click on its outer
 * container must close the container entirely.
 */
package com.kwai.common.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.notice.view.GameNoticeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameNoticeViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        SdkTestSupport.bind();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the view from a bundle holding the URL and a notice type of 1, then adds it as a
     * frame to a container created for this activity.
     */
    private GameNoticeView open(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(GameNoticeView.GAME_NOTICE_URL, url);
        bundle.putInt(GameNoticeView.GAME_NOTICE_TYPE, 1);
        GameNoticeView view = new GameNoticeView(activity, bundle);
        FrameViewContainer.newInstance(activity).addFrame(view);
        return view;
    }

    @Test
    public void noticeLoadsItsPageAndATapOutsideClosesIt() {
        GameNoticeView view = open("https://notice.example/index");
        assertSame(view, FrameViewContainer.getCurrent().getTopFrame());
        WebView web = (WebView) ResourceManager.findViewByName(activity, view.getView(), "game_notice_webview");
        assertEquals("https://notice.example/index", shadowOf(web).getLastLoadedUrl());

        // The click lands on the outer container view. Afterwards getCurrent returns null rather
        // than an empty container.
        ResourceManager.findViewByName(activity, view.getView(), "game_notice_container").performClick();
        assertNull(FrameViewContainer.getCurrent());
    }
}
