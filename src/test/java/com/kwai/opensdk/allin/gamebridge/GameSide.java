package com.kwai.opensdk.allin.gamebridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.kwgames.packagefactory.StartRunner;
import com.kwai.common.KwaiGameSDK;
import com.kwai.common.SdkTestSupport;
import com.kwai.common.internal.manager.ResourceManager;
import com.kwai.common.internal.view.FrameViewContainer;
import com.kwai.common.permission.PermissionRemindManager;
import com.kwai.common.plugins.PluginsManager;
import com.kwai.common.plugins.SdkDataLoader;
import com.kwai.google.AllinApiProxy;
import com.kwai.google.user.login.LoginListenerManager;
import com.kwai.google.user.login.LoginTypeManager;
import com.kwai.opensdk.allin.client.AllInSDKClient;
import com.kwgames.packagefactory.stub.LocalSdkServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The game's side of the bridge in tests: sends commands and reads the SDK's messages from the Unity stand-in. */
public final class GameSide {
    private GameSide() {
    }

    /** The game's activity. */
    public static class GameActivity extends Activity {
    }

    /**
     * The game starts on a device with a network, against the local SDK server, and inits the SDK
     * with Launcher/init (the SDK starts once a run; later tests take it over with their activity).
     */
    public static Activity startGame() throws Exception {
        return startGame(false);
    }

    /** The same start, in the SDK's mock mode or not; the SDK starts afresh. */
    public static Activity startGame(boolean mock) throws Exception {
        stopGame();
        AllInSDKClient.isMock = mock;
        SdkTestSupport.bind();
        LocalSdkServer.shared();
        StartRunner.bindPlayServices();
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        send("Launcher", "init", 2, "{\"gameName\":\"warrior\"}");
        SdkTestSupport.setActivity(activity);
        AllinApiProxy.setContext(RuntimeEnvironment.getApplication());
        // until this start's options are applied (the local server's ask for the privacy remind, whose dialog then shows)
        SdkTestSupport.await(PermissionRemindManager.getInstance()::isPrivacyRemind);
        return activity;
    }

    /** Forgets the SDK's start (Robolectric keeps statics between tests), so the next test starts it as it needs. */
    public static void stopGame() {
        ReflectionHelpers.setStaticField(KwaiGameSDK.class, "sApplication", null);
        ReflectionHelpers.setStaticField(KwaiGameSDK.class, "sStartedCount", 0);
        ReflectionHelpers.setStaticField(SdkDataLoader.class, "hasLoadPlugins", false);
        ((Map<?, ?>) ReflectionHelpers.getField(PluginsManager.getInstance(), "mPlugins")).clear();
        // the dropped channel plugin's login listeners go with it (its next start registers anew)
        ((List<?>) ReflectionHelpers.getField(LoginListenerManager.getInstance(), "loginListenerList")).clear();
        ((List<?>) ReflectionHelpers.getField(LoginTypeManager.getInstance(), "subLoginListeners")).clear();
        // and the last start's options: the next start waits for its own
        ReflectionHelpers.setField(PermissionRemindManager.getInstance(), "privacyRemind", false);
        AllInSDKClient.isMock = false;
    }

    /** The player taps the view with that id name on the SDK's top page. */
    public static void tap(String idName) throws Exception {
        view(idName).performClick();
    }

    /** The view with that id name on the SDK's top page, once it shows. */
    public static View view(String idName) throws Exception {
        SdkTestSupport.await(() -> {
            FrameViewContainer container = FrameViewContainer.getCurrent();
            View page = container == null || container.getTopFrame() == null ? null : container.getTopFrame().getView();
            return page != null && page.findViewById(ResourceManager.findIdByName(RuntimeEnvironment.getApplication(), idName)) != null;
        });
        return FrameViewContainer.getCurrent().getTopFrame().getView()
                .findViewById(ResourceManager.findIdByName(RuntimeEnvironment.getApplication(), idName));
    }

    /** Waits (at most 10 s) until the Unity side has a message about that function, leaving it queued. */
    public static void awaitAnswer(String function) throws Exception {
        SdkTestSupport.await(() -> {
            List<String> seen = new ArrayList<>(StartRunner.printed);
            seen.addAll(UnityPlayer.messages);
            for (String message : seen) {
                if (message.contains("\"function\":\"" + function + "\"")) {
                    return true;
                }
            }
            return false;
        });
    }

    public static String command(String router, String function, int returnType, String data) {
        return "{\"header\":{\"messageVersion\":\"1.0.1\",\"navigation\":\"gameToSDK\"},\"request\":{\"router\":\""
                + router + "\",\"function\":\"" + function + "\",\"returnType\":" + returnType
                + (data == null ? "" : ",\"data\":" + data) + "}}";
    }

    public static String send(String router, String function, int returnType, String data) {
        return AllinBridge.receiveProxyCommand(command(router, function, returnType, data));
    }

    private static final List<JSONObject> kept = new ArrayList<>();

    /** Runs the main looper and returns the SDK messages received so far. */
    public static List<JSONObject> received() throws JSONException {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> raw = new ArrayList<>();
        UnityPlayer.messages.drainTo(raw);
        List<JSONObject> messages = new ArrayList<>(kept);
        kept.clear();
        for (String message : raw) {
            String[] parts = message.split(" ", 3);
            if (ShadowAllinBridge.GAME_OBJECT.equals(parts[0])) {
                messages.add(new JSONObject(parts[2]));
            }
        }
        return messages;
    }

    /** Waits (at most 10 s) for an SDK message that matches and returns it. */
    public static JSONObject await(Predicate<JSONObject> match) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            List<JSONObject> messages = received();
            for (JSONObject message : messages) {
                if (match.test(message)) {
                    messages.remove(message);
                    kept.addAll(messages);
                    return message;
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("no such message");
    }

    /** A response to that function, or a request (event) of that function. */
    public static Predicate<JSONObject> about(String router, String function) {
        return m -> {
            JSONObject part = m.has("response") ? m.optJSONObject("response") : m.optJSONObject("request");
            return part != null && router.equals(part.optString("router")) && function.equals(part.optString("function"));
        };
    }
}
