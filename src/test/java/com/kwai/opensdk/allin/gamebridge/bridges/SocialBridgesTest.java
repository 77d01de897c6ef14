/*
 * Robolectric tests that play the game side of the bridge. Each test sends a router/function
 * command with a JSON payload. It then checks either the string the send call returns or the
 * response awaited afterwards, and finally inspects Android state: posted notifications, started
 * intents, pinned shortcuts, pinned files and shown dialogs. setUp starts the game before every
 * test and keeps its activity, and tearDown stops it. The helpers response and event wrap await
 * for command answers and WebView events. picture writes a small file to share, and webView finds
 * the page inside a dialog.
 */
package com.kwai.opensdk.allin.gamebridge.bridges;

import static com.kwai.opensdk.allin.gamebridge.GameSide.about;
import static com.kwai.opensdk.allin.gamebridge.GameSide.await;
import static com.kwai.opensdk.allin.gamebridge.GameSide.received;
import static com.kwai.opensdk.allin.gamebridge.GameSide.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.kwai.common.KwaiGameConstant;
import com.kwai.common.internal.config.CommonConfig;
import com.kwai.opensdk.allin.gamebridge.GameSide;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

/** Notifications, share, relation, quick jump, server list and web view commands. */
@RunWith(RobolectricTestRunner.class)
public class SocialBridgesTest {
    /**
     * The activity GameSide.startGame returns. Started intents are read from its shadow, and its
     * content resolver opens the shared URIs.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameSide.startGame();
        // received() is called once the game has started and before any test sends a command. The
        // same call follows showNotify and openUrl before their effects are inspected.
        received();
    }

    @After
    public void tearDown() {
        GameSide.stopGame();
    }

    /**
     * Waits for the message about this router and function and returns its response object. Tests
     * read data.code from it, expecting 0 for a success and -1 for the error cases below.
     */
    private static JSONObject response(String router, String function) throws Exception {
        return await(about(router, function)).getJSONObject("response");
    }

    /**
     * WebView events come as messages for the WebView router, so their payload is read from
     * request.data rather than response. Each call waits through await for the named event.
     */
    private static JSONObject event(String function) throws Exception {
        return await(about("WebView", function)).getJSONObject("request").getJSONObject("data");
    }

    /** A three-byte picture in the app's files. */
    private static File picture() throws Exception {
        // The file always has the same name in the files dir, so a second call overwrites the
        // earlier file. The three bytes let the image share test expect a read of exactly 3.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        return picture;
    }

    /**
     * Depth-first search of the view tree. It returns the view itself if it is a WebView,
     * otherwise the first WebView found under the children in child order, or null when there is
     * none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showNotifyPostsANotification() throws Exception {
        // A send with 1 returns its answer at once as a string, here "true" for the notification
        // check. showNotify is sent with 0, and its effect is checked on the NotificationManager
        // shadow.
        assertEquals("true", send("Push", "isNotificationEnable", 1, "{}"));
        send("Push", "showNotify", 0, "{\"title\":\"Energy full\",\"content\":\"Come back and fight\"}");
        received();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) expects showNotify to have posted at least one notification. The title is read
        // back from the extras under EXTRA_TITLE.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void shareOpensTheSystemShareSheetWithTheLink() throws Exception {
        // Share is initialised with one channel key before sharing, then sent a model with title,
        // url and content for platform 5.
        send("Share", "init", 0, "{\"paramList\":[{\"Channel\":\"WEI_XIN\",\"Key\":\"wx_key\"}]}");
        send("Share", "share", 0, "{\"sharePlatform\":5,\"model\":{\"shareType\":1,\"title\":\"Warrior\",\"url\":\"https://game.example/invite\",\"content\":\"Join me\"}}");
        assertEquals(0, response("Share", "share").getJSONObject("data").getInt("code"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join me https://game.example/invite", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareOfAnImageFileHandsTheTargetAReadableContentUri() throws Exception {
        File image = picture();
        // Concatenating the File puts its path into the JSON as image.
        send("Share", "share", 0, "{\"sharePlatform\":5,\"model\":{\"shareType\":2,\"image\":\"" + image + "\"}}");
        assertEquals(0, response("Share", "share").getJSONObject("data").getInt("code"));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme rather than file means the target receives a provider URI. Opening it
        // with the activity's resolver and reading into an 8-byte buffer returns 3, the size
        // picture() wrote.
        assertEquals("content", stream.getScheme());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(3, in.read(new byte[8]));
        }
    }

    @Test
    public void shareToAnUnknownPlatformOrAMissingAppAnswersAnError() throws Exception {
        // Platform 9 is expected to answer -1. Platform 1 answers -1 as well, with no app
        // installed for it in the test package manager.
        send("Share", "share", 0, "{\"sharePlatform\":9,\"model\":{\"shareType\":2,\"image\":\"/sdcard/shot.png\"}}");
        assertEquals(-1, response("Share", "share").getJSONObject("data").getInt("code"));
        send("Share", "share", 0, "{\"sharePlatform\":1,\"model\":{\"shareType\":2,\"image\":\"/sdcard/shot.png\"}}");
        assertEquals(-1, response("Share", "share").getJSONObject("data").getInt("code"));
    }

    @Test
    public void relationTransformsTheKnownGameIdsAndSavesPictures() throws Exception {
        // The scopes sent here end up in CommonConfig, checked after login as the list [friends].
        send("Relation", "setScope", 0, "{\"scopes\":[\"friends\"]}");
        send("Account", "login", 2, "{\"loginType\":\"VISITOR\"}");
        // The visitor login is completed by tapping tv_enter_game before its answer is read. The
        // gameUserId in accountInfo is the player's own id.
        GameSide.tap("tv_enter_game");
        String me = response("Account", "login").getJSONObject("data").getJSONObject("accountInfo").getString("gameUserId");
        assertEquals("[friends]", CommonConfig.getInstance().getScope().toString());

        // Of the two ids, only the player's own maps to an open id. So openIdMps holds exactly one
        // entry, keyed by that id, with a non-empty value.
        send("Relation", "transformGameIds", 0, "{\"gameIds\":[\"" + me + "\",\"99999\"]}");
        JSONObject openIds = response("Relation", "transformGameIds").getJSONObject("data").getJSONObject("openIdMps");
        assertEquals(1, openIds.length());
        assertFalse(openIds.getString(me).isEmpty());

        File picture = picture();
        // save is sent with 1 and returns "true" for the existing picture and "false" for a path
        // that does not exist.
        assertEquals("true", send("Relation", "save", 1, "{\"filePath\":\"" + picture + "\"}"));
        assertEquals("false", send("Relation", "save", 1, "{\"filePath\":\"/no/such.png\"}"));

        // Registering this resolve entry makes the package manager resolve an image ACTION_SEND to
        // the Kwai package as if that app were installed, giving the Relation share a target.
        ResolveInfo kwai = new ResolveInfo();
        kwai.activityInfo = new ActivityInfo();
        kwai.activityInfo.packageName = KwaiGameConstant.PACKAGE_NAME_KWAI;
        kwai.activityInfo.name = "Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*")
                .setPackage(KwaiGameConstant.PACKAGE_NAME_KWAI), kwai);
        send("Relation", "share", 0, "{\"filePath\":\"" + picture + "\"}");
        // Idling the main looper runs posted work, so the share's activity start is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Uri stream = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void quickJumpPinsAShortcutForTheGame() throws Exception {
        // The pinned shortcut id is quick_jump_ followed by the key, so key g1 gives
        // quick_jump_g1.
        assertEquals("true", send("QuickJump", "checkQuickJumpEnable", 1, "{\"key\":\"g1\"}"));
        send("QuickJump", "quickJump", 0, "{\"key\":\"g1\"}");
        assertEquals(0, response("QuickJump", "quickJump").getJSONObject("data").getInt("code"));
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        assertEquals("quick_jump_g1", shortcuts.getPinnedShortcuts().get(0).getId());
    }

    @Test
    public void serverListComesThroughTheGateway() throws Exception {
        // getGameZone is expected to answer zone 1 named zone-1 from the gateway.
        send("ServerList", "getGameZone", 0, "{}");
        JSONObject zone = response("ServerList", "getGameZone").getJSONObject("data");
        assertEquals(1, zone.getLong("zoneId"));
        assertEquals("zone-1", zone.getString("zoneName"));
        send("ServerList", "getServerList", 0, "{\"zoneId\":1,\"groupNum\":10}");
        // serverListData is itself a JSON string, so it is parsed again before its datas array (25
        // entries here) is counted.
        JSONObject list = new JSONObject(response("ServerList", "getServerList").getJSONObject("data").getString("serverListData"));
        assertEquals(25, list.getJSONArray("datas").length());
    }

    @Test
    public void webViewOpensThePageAndSendsItsEvents() throws Exception {
        // The config and the bridge name are sent before openUrl. The name game is the one later
        // looked up as the page's JavascriptInterface.
        send("WebView", "initWithConfig", 0, "{\"config\":{\"windowStyle\":0,\"orientation\":2}}");
        send("WebView", "registerJSBridge", 0, "{\"bridgeName\":\"game\"}");
        send("WebView", "openUrl", 0, "{\"url\":\"https://localhost/event\"}");
        received();
        Dialog dialog = null;
        WebView page = null;
        // The page opens in a dialog. Every shown dialog that is still showing and holds a WebView
        // is taken, the last such one winning, and its WebView is kept as page.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && webView(shown.getWindow().getDecorView()) != null) {
                dialog = shown;
                page = webView(shown.getWindow().getDecorView());
            }
        }
        assertEquals("https://localhost/event", shadowOf(page).getLastLoadedUrl());

        // Page start and finish are driven by calling the WebView client directly. Each call is
        // followed by event(), which waits for the matching start or finish event.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://localhost/event", null);
        event("onDidStartLoadCallback");
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://localhost/event");
        event("onDidFinishLoadCallback");
        Object bridge = shadowOf(page).getJavascriptInterface("game");
        // The interface object is reached through reflection, and setAccessible lets the call go
        // through even if its class is not public. The posted text comes back as
        // onDidReceiveJSMessage in its message field.
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "reward claimed");
        assertEquals("reward claimed", event("onDidReceiveJSMessage").getString("message"));

        // close is expected to send onDestroyCallback and dismiss the dialog found above.
        send("WebView", "close", 0, "{}");
        event("onDestroyCallback");
        assertFalse(dialog.isShowing());
    }
}
