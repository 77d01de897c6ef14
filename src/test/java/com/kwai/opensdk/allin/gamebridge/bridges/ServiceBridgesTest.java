/*
 * Sends report, notice, customer service, permission, log upload and crash commands and checks
 * their effects: Kanas events, the notice frame, the started feedback page, permission callbacks,
 * the upload answer and crash parameters handed back to the game. Answers are read either as
 * responses through about and await, or as SDK requests through event(), which returns
 * request.data. tearDown finishes every frame left on the current FrameViewContainer before
 * stopping the game, so a frame such as the notice view does not outlive its test.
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
import android.content.Intent;
import android.os.Looper;

import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.internal.web.KwaiWebViewActivity;
import com.kwai.common.notice.view.GameNoticeView;
import com.kwai.common.permission.PermissionLimitManager;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.kanas.Kanas;
import com.kwai.opensdk.allin.gamebridge.GameSide;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Report, notice, customer service, permission, log upload and crash commands. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBridgesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = GameSide.startGame();
        received();
    }

    @After
    public void tearDown() {
        FrameViewContainer container = FrameViewContainer.getCurrent();
        // The loop relies on finish() taking the top frame off the container; the null check
        // covers tests that never opened one.
        while (container != null && container.getTopFrame() != null) {
            container.getTopFrame().finish();
        }
        GameSide.stopGame();
    }

    private static JSONObject event(String router, String function) throws Exception {
        return await(about(router, function)).getJSONObject("request").getJSONObject("data");
    }

    /** The latest Kanas event with that action (null without one). */
    private static JSONObject kanasEvent(String action) throws Exception {
        List<String> events = Kanas.get().recentEvents();
        // Scans newest first, so a repeated action yields its latest params; params is itself a
        // JSON string and is parsed a second time.
        for (int i = events.size() - 1; i >= 0; i--) {
            JSONObject event = new JSONObject(events.get(i)).optJSONObject("event");
            if (event != null && action.equals(event.optString("action"))) {
                return new JSONObject(event.getString("params"));
            }
        }
        return null;
    }

    @Test
    public void gameAndRoleReportsReachTheSdkReport() throws Exception {
        send("Launcher", "report", 0, "{\"reportAction\":\"boss_killed\",\"reportParam\":{\"boss\":\"dragon\",\"turns\":7}}");
        send("Report", "reportExtraData", 0, "{\"reportModel\":{\"type\":1,\"roleId\":\"r9\",\"roleLevel\":\"1\",\"roleSex\":1}}");
        // received() lets both sends be handled before the Kanas events are read.
        received();
        JSONObject report = kanasEvent("boss_killed");
        assertEquals("dragon", report.getString("boss"));
        // Parameter values come back as strings, so turns 7 reads as "7"; the role report's type 1
        // appears as report_type "1".
        assertEquals("7", report.getString("turns"));
        JSONObject role = kanasEvent("allin_sdk_role_report");
        assertEquals("1", role.getString("report_type"));
        assertEquals("r9", role.getString("role_id"));
    }

    @Test
    public void commonReportValuesGoWithEveryLaterReport() throws Exception {
        send("Report", "setCommonReport", 0, "{\"commonReport\":{\"userId\":\"u1\",\"zeneId\":\"z1\",\"serverId\":\"s1\",\"scenes\":\"main\"}}");
        send("Launcher", "report", 0, "{\"reportAction\":\"shop_open\",\"reportParam\":{\"item\":\"gem\"}}");
        received();
        JSONObject report = kanasEvent("shop_open");
        // The common report is cleared right after the event is read, so its values do not reach
        // later tests.
        send("Report", "setCommonReport", 0, "{\"commonReport\":{}}");
        assertEquals("gem", report.getString("item"));
        assertEquals("u1", report.getString("userId"));
        // The zeneId sent in the common report appears in the event as zoneId.
        assertEquals("z1", report.getString("zoneId"));
        assertEquals("main", report.getString("scenes"));
        // No extension key is added when the game sends none.
        assertFalse(report.has("extension"));
    }

    @Test
    public void noticeContentComesFromTheServerAndTheDialogShowsIt() throws Exception {
        send("Notice", "getGameNotice", 0, "{\"noticeType\":\"GameNoticeType\"}");
        // content is a JSON string inside data and is parsed again to read the title.
        JSONObject content = new JSONObject(await(about("Notice", "getGameNotice")).getJSONObject("response")
                .getJSONObject("data").getString("content"));
        assertEquals("Game notice", content.getString("title"));

        send("Notice", "showGameNoticeDialog", 0, "{\"noticeType\":\"LoginNoticeType\"}");
        received();
        // The notice dialog is shown as a GameNoticeView frame on top of the current container.
        assertTrue(FrameViewContainer.getCurrent().getTopFrame() instanceof GameNoticeView);
    }

    @Test
    public void unsupportedNoticeTypeAnswersMinus1000() throws Exception {
        send("Notice", "getGameNotice", 0, "{\"noticeType\":\"PopupNoticeType\"}");
        JSONObject error = await(about("Notice", "getGameNotice")).getJSONObject("response").getJSONObject("error");
        // The unsupported type gets an error object with code -1000 in place of data.
        assertEquals(-1000, error.getInt("code"));
    }

    @Test
    public void customServiceOpensTheFeedbackPageWithTheGamesParams() throws Exception {
        // isSupportCustomServicePage answers synchronously with the string "true".
        assertEquals("true", send("CustomService", "isSupportCustomServicePage", 1, "{}"));
        send("CustomService", "register", 0, "{\"exParams\":{\"server\":\"s1\"}}");
        send("CustomService", "showUserFeedback", 0, "{\"exParams\":{\"role\":\"Hero\"}}");
        received();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(KwaiWebViewActivity.class.getName(), page.getComponent().getClassName());
        // exParams from register and from showUserFeedback both land in the page's game_cookie
        // map, and GAME_USER_ID is "0" since no one logged in.
        Map<?, ?> cookies = (HashMap<?, ?>) page.getSerializableExtra("game_cookie");
        assertEquals("s1", cookies.get("server"));
        assertEquals("Hero", cookies.get("role"));
        assertEquals("0", cookies.get("GAME_USER_ID"));
    }

    @Test
    public void permissionAgreementAndProxyRequestsReachTheGame() throws Exception {
        send("Permission", "setPolicyPermissionListener", 0, "{}");
        send("Permission", "setPermissionProxyListener", 0, "{}");
        // Both listeners are set before anything happens, so the SDK forwards the later events to
        // the game.
        received();
        // Setting the oversea privacy state to agreed is what raises
        // onPolicyPermissionAgreeCallback.
        PermissionRemindManager.getInstance().setOverseaPrivacyState(activity, true);
        event("Permission", "onPolicyPermissionAgreeCallback");

        PermissionLimitManager.getInstance().permissionProxy(7, new String[]{"android.permission.CAMERA"});
        // Advances the main looper by 250 ms so main-thread work posted with a delay up to that
        // long runs before the proxy callback is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        JSONObject proxy = event("Permission", "onPermissionProxyCallback");
        assertEquals(7, proxy.getInt("requestCode"));
        assertEquals("android.permission.CAMERA", proxy.getJSONArray("permissions").getString(0));
    }

    @Test
    public void uploadLogAnswersTheServersResult() throws Exception {
        send("Launcher", "uploadLog", 2, "{\"flagName\":\"bug_1234\"}");
        JSONObject data = await(about("Launcher", "uploadLog")).getJSONObject("response").getJSONObject("data");
        // The upload answer, tagged with the flag name, has data.code 1.
        assertEquals(1, data.getInt("code"));
    }

    @Test
    public void crashReportHandsItsParamsToTheGame() throws Exception {
        send("Crash", "registerCrashReportParamsListener", 0, "{}");
        send("Crash", "crashLogReport", 0, "{\"crashType\":\"native\",\"errorType\":\"SIGSEGV\",\"errorMessage\":\"boom\",\"errorStack\":\"at 0x0\"}");
        Map<String, String> params = new HashMap<>();
        // Crash params come one key/value pair per request and may arrive over several polls, so
        // pairs are collected until error_stack shows up; JSON errors are wrapped in
        // AssertionError so the condition lambda can report them.
        SdkTestSupport.await(() -> {
            try {
                for (JSONObject message : received()) {
                    JSONObject data = message.getJSONObject("request").getJSONObject("data");
                    params.put(data.getString("key"), data.getString("value"));
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return params.containsKey("error_stack");
        });
        // Each crash field comes back under a snake_case key: errorType as error_type and
        // errorMessage as error_message.
        assertEquals("SIGSEGV", params.get("error_type"));
        assertEquals("boom", params.get("error_message"));
    }
}
