/*
 * Lets JavaScript running in a WebView log events to Kanas. Each exposed method receives a JSON
 * string, and invoke parses it into the matching Js* parameter class. A handler turns that into a
 * Task, Page or Element event for Kanas.get(). A JsResult is then returned by running the callback
 * named in the JSON. Replies are posted to the WebView so that loadUrl runs on its UI thread.
 */
package com.kwai.kanas;

import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.js.JsElement;
import com.kwai.kanas.js.JsPage;
import com.kwai.kanas.js.JsParams;
import com.kwai.kanas.js.JsResult;
import com.kwai.kanas.js.JsTask;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.skywalker.utils.TextUtils;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 *
 * @Deprecated JS埋点相关，此类已废弃
 *
 */
@Deprecated
public class KanasJsInterface {

    public static final String NAME = "Kanas";

    private static final String TAG = "KanasJsInterface";

    /**
     * Builds a javascript: URL that calls the callback with the JSON result as its only argument.
     * For example, cb and {"result":1} give javascript:cb({"result":1}).
     */
    private static final String CALLBACK_FORMAT = "javascript:%s(%s)";

    /**
     * Result code sent back whenever parsing or handling throws; success uses 1.
     */
    private static final int ERROR_CODE_EXCEPTION = 412;

    private static final int MAX_ERROR_MSG_LENGTH = 1000;

    private static final Gson GSON = new Gson();

    private WebView webView;

    public KanasJsInterface(WebView webView) {
        this.webView = webView;
    }

    /**
     * Each exposed method only chooses the parameter class and handler. Parsing, logging and the
     * callback reply are shared in invoke.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void addTask(String args) {
        invoke(args, JsTask.class, KanasJsInterface::handleTask);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void setCurrentPage(String args) {
        invoke(args, JsPage.class, KanasJsInterface::handlePage);
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void showElement(String args) {
        invoke(args, JsElement.class, KanasJsInterface::handleElement);
    }

    private static void handleElement(JsElement element) {
        Element event =
                Element.builder()
                        .action(element.action)
                        .params(TextUtils.toStringOrEmpty(element.elementParams))
                        .details(TextUtils.toStringOrEmpty(element.content))
                        .build();

        Kanas.get().addElementShowEvent(event);
    }

    private static void handleTask(JsTask task) {
        Task event =
                Task.builder()
                        .action(task.action)
                        .type(task.taskType)
                        .status(task.status)
                        .operationType(task.operationType)
                        .sessionId(task.sessionId)
                        .params(TextUtils.toStringOrEmpty(task.elementParams))
                        .details(TextUtils.toStringOrEmpty(task.content))
                        .build();

        Kanas.get().addTaskEvent(event);
    }

    private static void handlePage(JsPage page) {
        Page current =
                Page.builder()
                        .name(page.page)
                        .status(page.status)
                        .params(TextUtils.toStringOrEmpty(page.pageParams))
                        .details(TextUtils.toStringOrEmpty(page.content))
                        .pageType(2)
                        .build();

        Kanas.get().setCurrentPage(current);
    }

    private void sendSuccess(String callback) {
        // Without a callback name there is nowhere to reply, so nothing is sent.
        if (callback == null) {
            return;
        }

        JsResult result = new JsResult();
        result.result = 1;

        sendResponse(callback, result);
    }

    private void sendError(String callback, Throwable e) {
        if (callback == null) {
            return;
        }

        JsResult result = new JsResult();
        result.result = ERROR_CODE_EXCEPTION;
        // The stack trace is passed to TextUtils.take with MAX_ERROR_MSG_LENGTH before being
        // serialized into error_msg.
        result.error_msg = TextUtils.take(Log.getStackTraceString(e), MAX_ERROR_MSG_LENGTH);

        sendResponse(callback, result);
    }

    private void sendResponse(String callback, Object obj) {
        // Both senders pass a JsResult. A null object would call the callback with an empty
        // argument list.
        String json = obj == null ? "" : GSON.toJson(obj);
        String js = String.format(Locale.US, CALLBACK_FORMAT, callback, json);
        // Bridge calls do not arrive on the UI thread, and WebView methods must run there, so the
        // script is posted rather than loaded directly.
        webView.post(() -> webView.loadUrl(js));
    }

    private <T extends JsParams> void invoke(String json, Type type, JsHandler<T> handler) {
        // The JSON is parsed twice. This first pass reads only the callback name, so an error can
        // still be reported when the typed parse below fails.
        String callback = null;
        try {
            JsParams params = GSON.fromJson(json, JsParams.class);
            if (params != null) {
                callback = params.callback;
            }
        } catch (JsonSyntaxException e) {
            // Reported by the parsing below.
        }
        // A missing callback is only logged. The event is still handled; only the reply is
        // skipped.
        if (callback == null) {
            Azeroth2.INSTANCE.getDebugger().e(TAG, "Missing callback function: " + json);
        }

        try {
            T obj = GSON.fromJson(json, type);
            // Gson returns null for empty or "null" input. That case is turned into a syntax error
            // so it gets the same log line and error reply.
            if (obj == null) {
                throw new JsonSyntaxException(json);
            } else {
                handler.handle(obj);
                // Success is reported only after the handler returns without throwing.
                sendSuccess(callback);
            }
        } catch (JsonSyntaxException e) {
            Azeroth2.INSTANCE.getDebugger().e(TAG, "Invalid parameter format: " + json);
            sendError(callback, e);
        } catch (Throwable e) {
            Azeroth2.INSTANCE.getDebugger().e(TAG, "Unhandled exception : ", e);
            sendError(callback, e);
        }
    }

    /**
     * Lets the exposed methods pass the static handlers as method references, typed to the parsed
     * parameter class.
     */
    private interface JsHandler<T> {
        void handle(T obj);
    }
}
