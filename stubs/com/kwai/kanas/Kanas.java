// Stand-in for the maker's event-logging library (Kanas). It keeps the config it is started with, turns each
// event into one JSON record (kind, time, device id, oaid, platform, current page, the event), logs it and
// keeps the latest records. Events before the start are lost. It uploads nothing: there is no log server.
package com.kwai.kanas;

import android.app.Application;
import android.util.Log;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Kanas {

    private static final String TAG = "Kanas";

    private static final int KEPT_EVENTS = 100;

    private static final Kanas INSTANCE = new Kanas();

    private volatile KanasConfig config;

    private Page currentPage;

    private final LinkedList<String> recent = new LinkedList<>();

    private Kanas() {
    }

    public static Kanas get() {
        return INSTANCE;
    }

    /** Null until startWithConfig. */
    public KanasConfig getConfig() {
        return config;
    }

    public void startWithConfig(Application application, KanasConfig config) {
        this.config = config;
        Log.i(TAG, "started (no upload in this stand-in): " + config);
    }

    public void addAppLaunchEvent(ClientStat.LaunchEvent event) {
        try {
            record("launch", new JSONObject().put("cold", event.cold).put("mode", event.mode)
                    .put("detail", event.detail).put("source", event.source));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void addCustomStatEvent(String key, String value) {
        try {
            record("custom", new JSONObject().put("key", key).put("value", value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The page becomes the one later task and element events belong to. */
    public void setCurrentPage(Page page) {
        synchronized (this) {
            currentPage = page;
        }
        record("page", page);
    }

    public void addTaskEvent(Task task) {
        record("task", task);
    }

    public void addElementShowEvent(Element element) {
        record("element", element);
    }

    public void addExceptionEvent(String details, int type) {
        try {
            record("exception", new JSONObject().put("type", type).put("details", details));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** This stand-in records no page views on its own, so there is nothing to turn off. */
    public void disableAutoPageView() {
    }

    /** The latest records handed on, oldest first. */
    public synchronized List<String> recentEvents() {
        return new ArrayList<>(recent);
    }

    /** event is a JSONObject or an event whose toString() is JSON text. */
    private synchronized void record(String kind, Object event) {
        KanasConfig started = config;
        if (started == null) {
            Log.w(TAG, "not started, " + kind + " event lost: " + event);
            return;
        }
        String text;
        try {
            text = new JSONObject()
                    .put("kind", kind)
                    .put("time", System.currentTimeMillis())
                    .put("deviceId", started.getDeviceId())
                    .put("oaid", started.getOaid())
                    .put("platform", started.getPlatform())
                    .put("page", currentPage == null ? null : new JSONObject(currentPage.toString()))
                    .put("event", event instanceof JSONObject ? event : new JSONObject(event.toString()))
                    .toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Log.i(TAG, text);
        recent.addLast(text);
        if (recent.size() > KEPT_EVENTS) {
            recent.removeFirst();
        }
    }
}
