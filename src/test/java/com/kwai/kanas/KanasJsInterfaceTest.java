/*
 * Robolectric tests of KanasJsInterface, the object a WebView page calls with JSON strings. setUp
 * starts Kanas with a fixed device id and places a WebView in a started activity before wrapping
 * it. Answers go back to the page as javascript: URLs on that view, run through the main looper.
 * Each test therefore idles the looper and reads the last loaded URL. Events handed on to Kanas
 * are read back as JSON records from recentEvents.
 */
package com.kwai.kanas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.kwai.kanas.interfaces.KanasConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KanasJsInterfaceTest {

    private WebView webView;

    private KanasJsInterface js;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The device id "dev-1" is what the task record is later checked to carry.
        Kanas.get().startWithConfig(app, KanasConfig.builder(app).deviceId("dev-1").platform(1).build());
        webView = new WebView(app);
        // the answers are posted to the page's view, which runs them once it is on screen
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(webView);
        js = new KanasJsInterface(webView);
    }

    @Test
    public void pageTaskReachesKanasAndThePageGetsResultOne() throws Exception {
        // The page is set first so the task that follows is recorded under page "shop".
        js.setCurrentPage("{\"callback\":\"onPage\",\"page\":\"shop\",\"status\":1}");
        js.addTask("{\"callback\":\"onTask\",\"action\":\"buy\",\"taskType\":1,\"status\":7,"
                + "\"elementParams\":{\"item\":\"gem\"}}");
        // Runs the posted answers so the WebView has loaded them.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:onTask({\"result\":1})", shadowOf(webView).getLastLoadedUrl());
        List<String> events = Kanas.get().recentEvents();
        // The newest recent event is the one this task produced.
        JSONObject record = new JSONObject(events.get(events.size() - 1));
        assertEquals("task", record.getString("kind"));
        assertEquals("dev-1", record.getString("deviceId"));
        assertEquals("shop", record.getJSONObject("page").getString("name"));
        assertEquals(2, record.getJSONObject("page").getInt("pageType"));
        JSONObject task = record.getJSONObject("event");
        assertEquals("buy", task.getString("action"));
        assertEquals(7, task.getInt("status"));
        // elementParams arrive in the record as a JSON string under "params", so it is parsed a
        // second time.
        assertEquals("gem", new JSONObject(task.getString("params")).getString("item"));
    }

    @Test
    public void malformedFieldIsAnsweredWith412AndNothingIsHandedOn() throws Exception {
        // Events timed at or after this mark are the only ones this test could have added.
        long start = System.currentTimeMillis();

        // The null payload comes first; only the later showElement answer is checked, as the last
        // loaded URL.
        js.addTask(null);
        // action holds an object where text is expected, so parsing this payload fails.
        js.showElement("{\"callback\":\"onShow\",\"action\":{\"not\":\"text\"}}");
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:onShow({"));
        // Strips "javascript:onShow(" and the closing parenthesis to parse the argument as JSON.
        JSONObject answer = new JSONObject(url.substring("javascript:onShow(".length(), url.length() - 1));
        assertEquals(412, answer.getInt("result"));
        assertTrue(answer.getString("error_msg").contains("JsonSyntaxException"));
        for (String event : Kanas.get().recentEvents()) {
            JSONObject record = new JSONObject(event);
            // No element event may appear from this test; older ones are passed over by the time
            // check.
            assertFalse(event, "element".equals(record.getString("kind")) && record.getLong("time") >= start);
        }
    }
}
